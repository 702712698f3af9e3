/*
 * Shows an order-notification popup sized from the screen and filled from the launching intent's
 * extras: sales code, ordered menus, delivery flag and tail message. setContents picks the status
 * picture and text. A tail message of "cancel" gives the canceled image in red; anything else
 * gives grey text saying shipped or ready. Both buttons stop FirebaseMessagingService's vibrator.
 * Close just finishes. View either loads the order page into MainWebView's web view, when
 * GlobalMemberValues.isServiceRunningCheck passes for SALON_PACKAGENAME, or starts that package's
 * launch activity with the sales code, then finishes.
 */
package com.calbelix.userapp.tomntoms;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.firebase.iid.FirebaseInstanceId;

public class FoodAlarmPopup extends Activity {
	/**
	 * Static and set to this instance in onCreate; viewOrder reads context from here.
	 */
	static Activity mActivity;
	static Context context;

	private ImageView orderstatusimage;
	private LinearLayout parentLn;
	private TextView orderedMenusTv, orderreadyMsgTv;
	private Button closeBtn, viewBtn;
	String mGetSalesCode = "";
	String mGetOrderMenus = "";
	String mGetDeliveryTakeaway = "";
	String mGetCustomMsgTailMsg = "";
	Intent mIntent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_food_alarm_popup);
		setFinishOnTouchOutside(false);
		mActivity = FoodAlarmPopup.this;
		context = FoodAlarmPopup.this;

		LinearLayout.LayoutParams parentLnParams;
		// Integer division runs before the multiply, so a 1080-pixel width gives 10 * 85 = 850,
		// not 918; height works the same at 65 percent.
		int parentLnWidth = (GlobalMemberValues.getDisplayWidth(context)
				/ 100) * 85;
		int parentLnHeight = (GlobalMemberValues.getDisplayHeight(context)
				/ 100) * 65;

		// 800 보다 작은 높이값에 대해 특화된 화면..
		if(GlobalMemberValues.thisTabletRealHeight < 800) {
			// thisTabletRealHeight is the pixel height stored by MainActivity.onCreate; for
			// example a 600-pixel display height gives 6 * 70 = 420 instead of 390.
			parentLnHeight = (GlobalMemberValues.getDisplayHeight(context)
					/ 100) * 70;
		} //if..
		parentLnParams = new LinearLayout.LayoutParams(parentLnWidth,
				parentLnHeight); // 크기 지정..
		parentLnParams.setMargins(0, 0, 0, 0);
		parentLn = (LinearLayout) findViewById(R.id.reservedPopupLn);
		parentLn.setLayoutParams(parentLnParams);

		// Extras that were never put come back null, which setContents' checks read as no match.
		// Calling finish() does not stop onCreate, so setContents still runs.
		mIntent = getIntent();
		if (mIntent != null) {
			mGetSalesCode = mIntent.getStringExtra("salesCode");
			mGetOrderMenus = mIntent.getStringExtra("orderMenus");
			mGetDeliveryTakeaway = mIntent.getStringExtra("deliverytakeaway");
			mGetCustomMsgTailMsg = mIntent.getStringExtra("customMsgTailMsg");

		} else {
			FoodAlarmPopup.this.finish();
		}

		setContents();
	}

	public void setContents() {
		orderedMenusTv = (TextView)findViewById(R.id.orderedMenusTv);
		// String concatenation turns a missing menus extra into the literal text "null" under the
		// heading.
		orderedMenusTv.setText("[MENUS]\n" + mGetOrderMenus);
		orderstatusimage = (ImageView)findViewById(R.id.orderstatusimage);
		orderreadyMsgTv = (TextView)findViewById(R.id.orderreadyMsgTv);
		// A missing extra counts as no match.
		if("cancel".equals(mGetCustomMsgTailMsg)){
			orderstatusimage.setImageResource(R.drawable.aa_images_ordercanceled);
			orderreadyMsgTv.setTextColor(Color.parseColor("#f53c27"));
			orderreadyMsgTv.setText("Your order is canceled");
		}else{
			orderreadyMsgTv.setTextColor(Color.parseColor("#d5d5d5"));
			// "D" selects the shipping message. Every other value, including an empty or missing
			// one, shows the ready message.
			if("D".equals(mGetDeliveryTakeaway)){
				orderreadyMsgTv.setText("Your order is being shipped");
			}else{
				orderreadyMsgTv.setText("Your order is ready");
			}
		}
		closeBtn = (Button) findViewById(R.id.closeBtn);
		viewBtn = (Button)findViewById(R.id.viewBtn);
		// Both buttons share one listener, which tells them apart by view id.
		closeBtn.setOnClickListener(popupBtnClickListener);
		viewBtn.setOnClickListener(popupBtnClickListener);
	}

	View.OnClickListener popupBtnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.closeBtn:
				// The vibration is cancelled before leaving, so it stops whichever button is
				// pressed.
				FirebaseMessagingService.vibrator.cancel();
				FoodAlarmPopup.this.finish();
				break;
			case R.id.viewBtn:
				FirebaseMessagingService.vibrator.cancel();
				viewOrder();
				break;
			}
		}
	};

	private void viewOrder(){
		if(GlobalMemberValues.isServiceRunningCheck(context, GlobalMemberValues.SALON_PACKAGENAME)) {
			// 푸시로 웹뷰 화면 일시 변경..
			// 값이 없다면..
			if(GlobalMemberValues.isStrEmpty(GlobalMemberValues.APP_INSTANCE_ID)) {
				// The token is fetched again only when the cached id is empty.
				GlobalMemberValues.APP_INSTANCE_ID = FirebaseInstanceId.getInstance().getToken();
			} //if..

			// The sales code is appended straight after "sscode=" with no separator added, so the
			// base URL must already end where a query parameter can follow.
			String mobileWebUrl = GlobalMemberValues.MOBILE_WEB_ORDERPAGE_URL + "sscode=" + mGetSalesCode;

			Log.i("MainWebViewActLog", "여기 실행..333  받아온 mobileWebUrl : " + mobileWebUrl + "\n");
			// Relies on MainWebView.mwv_mobileWebView already being set, because that static web
			// view is reused rather than a new screen being opened.
			MainWebView.mwv_mobileWebView.loadUrl(mobileWebUrl);

		} else {
			// 패키지 인텐트로 런처 액티비티 구동해서 강제로 구동시켜야 한다...
			Intent intent = context.getPackageManager().getLaunchIntentForPackage(GlobalMemberValues.SALON_PACKAGENAME);
			// The launched app receives the sales code under the same "salesCode" key this popup
			// was given.
			intent.putExtra("salesCode", mGetSalesCode);
			startActivity(intent);
			Log.i("MainWebViewActLog", "여기 실행..555 mGetSalesCode : " + mGetSalesCode + "\n");
			Log.i("MainWebViewActLog", "여기 실행..555" + "\n");
		}
		// Both branches share the slide animation and then close the popup.
		overridePendingTransition(R.anim.act_in_bottom, R.anim.act_out_bottom);
		FoodAlarmPopup.this.finish();
	}

}
