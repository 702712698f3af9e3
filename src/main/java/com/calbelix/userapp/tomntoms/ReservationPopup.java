/*
 * Shows a popup-sized activity with the reserved salon name, date and time taken from the
 * launching intent's extras. Close only finishes the popup. View passes the salon index and web
 * view URL on, either to MainActivity or to the launch intent of another package, and then
 * finishes. The panel is sized as a share of the display: 75% of the width and 35% of the height,
 * or 40% of the height when thisTabletRealHeight is below 800.
 */
package com.calbelix.userapp.tomntoms;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ReservationPopup extends Activity {

    /**
     * Static, so every instance shares it; each onCreate overwrites it with the newest popup, as
     * it does mActivity.
     */
    static Context context;
    Intent mIntent;
    static Activity mActivity;

    private TextView reservedSalonTv,reservedDateTv,reservedTimeTv;
    private Button closeBtn, viewBtn;
    private LinearLayout parentLn;

    String mGetSalonName = "";
    String mGetDate = "";
    String mGetTime = "";
    String mGetSidx = "";
    String mGetWebViewUrl="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_reservation_popup);

        // Touches outside the panel do not dismiss it, so only the two buttons or Back close it.
        setFinishOnTouchOutside(false);

        mActivity = this;
        context = this;

        // Integer division runs before the multiply, so a 1080-pixel width gives 1080 / 100 = 10,
        // then 10 * 75 = 750, not 810.
        int parentLnWidth = (GlobalMemberValues.getDisplayWidth(context) / 100) * 75;
        int parentLnHeight = (GlobalMemberValues.getDisplayHeight(context) / 100) * 35;
        if(GlobalMemberValues.thisTabletRealHeight<800){
            parentLnHeight = (GlobalMemberValues.getDisplayHeight(context) / 100) * 40;
        }
        LinearLayout.LayoutParams parentLnParams = new LinearLayout.LayoutParams(parentLnWidth,parentLnHeight);
        parentLnParams.setMargins(0,0,0,0);
        parentLn = (LinearLayout)findViewById(R.id.reservedPopupLn);
        parentLn.setLayoutParams(parentLnParams);


        // The extras keys here must match the ones the caller used; a missing key leaves that
        // field null.
        mIntent = getIntent();
        if(mIntent != null){
            mGetSidx = mIntent.getStringExtra("SalonIdx");
            mGetWebViewUrl = mIntent.getStringExtra("webViewUrl");
            mGetSalonName = mIntent.getStringExtra("SalonName");
            mGetDate = mIntent.getStringExtra("reservationDate");
            mGetTime = mIntent.getStringExtra("reservationTime");
        }else{
            finish();
        }

        // Runs after the extras are read, so the text views get the values from the intent.
        setContents();
    }

    public void setContents(){
        reservedSalonTv = (TextView)findViewById(R.id.reservedSalonTv);
        reservedDateTv = (TextView)findViewById(R.id.reservedDateTv);
        reservedTimeTv = (TextView)findViewById(R.id.reservedTimeTv);
        closeBtn = (Button)findViewById(R.id.closeBtn);
        viewBtn = (Button)findViewById(R.id.viewBtn);

        closeBtn.setOnClickListener(popupBtnClickListener);
        viewBtn.setOnClickListener(popupBtnClickListener);

        reservedSalonTv.setText(mGetSalonName);
        reservedDateTv.setText(mGetDate);
        reservedTimeTv.setText(mGetTime);
    }

    // 팝업 버튼 클릭 리스너
    View.OnClickListener popupBtnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Both buttons share this listener, and the view id picks the action; any other id
            // does nothing.
            switch (v.getId()){
                case R.id.closeBtn:{
                    finish();
                    break;
                }
                case R.id.viewBtn:{
                    viewReservation();
                    break;
                }
            }
        }
    };

    // 예약 확인
    private void viewReservation(){
        Intent intent;

        // When the check reports that package as running, this app's MainActivity is opened;
        // otherwise the intent comes from the package manager's launch intent for that package.
        if(GlobalMemberValues.isServiceRunningCheck(context, "com.calbelix.menupan.phone")){
            intent = new Intent(context, MainActivity.class);
        }else{
            intent = context.getPackageManager().getLaunchIntentForPackage("com.calbelix.menupan.phone");
        }
        // The same two extras read in onCreate are passed on unchanged to whichever screen opens.
        intent.putExtra("SalonIdx",mGetSidx);
        intent.putExtra("webViewUrl",mGetWebViewUrl);
        startActivity(intent);
        // Called right after startActivity so the slide-from-bottom animation applies to this
        // switch.
        overridePendingTransition(R.anim.act_in_bottom, R.anim.act_out_bottom);
        finish();
    }
}
