/*
 * Asks the user for a shop code, checks it, and on success opens StoreInformation with the store
 * details found for that code. onCreate sets up the screen and calls setContent, which runs
 * GlobalMemberValues.checkStore and attaches one listener to both buttons. Register runs the input
 * checks and then checkStoreFromCloud, while Cancel goes to openIntroRegister. The back key is
 * disabled, so the buttons are the only way off this screen.
 */
package com.calbelix.userapp.tomntoms;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

public class RegisterStore extends Activity {

    Activity mActivity;
    Context mContext;
    DatabaseInit dbInit;

    private EditText shopCodeEditText;
    private Button cancelButton;
    private Button registerButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GlobalMemberValues.setActivityOrientation(this, RegisterStore.this, 2);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_register_store);

        setFinishOnTouchOutside(false);

        // Tapping anywhere on the background closes the soft keyboard.
        final LinearLayout mainLayout = (LinearLayout) findViewById(R.id.parentLinearLayout);
        mainLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(mainLayout.getWindowToken(), 0);
            }
        });

        setContent();
    }

    public void setContent()
    {
        mActivity = this;
        mContext = this;

        // checkStore runs before the views are looked up and receives this activity and context.
        GlobalMemberValues.checkStore(mActivity, mContext);

        shopCodeEditText = (EditText) findViewById(R.id.shopCodeEditText);
        cancelButton = (Button) findViewById(R.id.cancelButton);
        registerButton = (Button) findViewById(R.id.registerButton);

        cancelButton.setOnClickListener(btnClickListener);
        registerButton.setOnClickListener(btnClickListener);
    }


    /**
     * A single listener serves both buttons and tells them apart by view id.
     */
    View.OnClickListener btnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.cancelButton:
                    GlobalMemberValues.openIntroRegister(mActivity, mContext);
                    break;
                case R.id.registerButton:
                    String tempShopCode = shopCodeEditText.getText().toString();
                    // Empty input shows the enter-shop-code warning; otherwise only the length is
                    // checked, so 123 is rejected while 1234 or 12345 goes on to the lookup.
                    if(!GlobalMemberValues.isStrEmpty(tempShopCode)) {
                        if(tempShopCode.length() < 4)
                        {
                            GlobalMemberValues.displayDialog(mContext, "Warning", "Shop code must be 4 digits", "Close");
                        }
                        else
                        {
                            //매장 체크하고 결과 값 얻음.
                            checkStoreFromCloud(tempShopCode);
                        }
                    }
                    else
                    {
                        GlobalMemberValues.displayDialog(mContext, "Warning", "Enter shop code", "Close");
                    }
                    break;
                default:
                    break;
            }
        }
    };

    public void checkStoreFromCloud(final String shopCode) {
        // Relies on the last network status stored in GlobalMemberValues rather than checking the
        // connection again here.
        if(GlobalMemberValues.GLOBALNETWORKSTATUS > 0)
        {
            // The lookup returns its result directly; an empty result means no store matched the
            // code.
            String getStationInformation = GlobalMemberValues.getCheckStationInformation(mContext, shopCode);
            if(!GlobalMemberValues.isStrEmpty(getStationInformation))
            {

                Intent intent = new Intent(mContext, StoreInformation.class);
                // The whole result string is passed to StoreInformation as an extra.
                intent.putExtra("storeinformationstring", getStationInformation);
                mActivity.startActivity(intent);
                mActivity.overridePendingTransition(R.anim.anim_slide_in_bottom,R.anim.anim_slide_out_bottom);
            }
            else
            {
                GlobalMemberValues.displayDialog(mContext, "Information", "No Store Information", "Close");
            }
        }
        else
        {
            GlobalMemberValues.openNetworkNotConnected();
        }
    }

    @Override
    public void onBackPressed() {

    }
}
