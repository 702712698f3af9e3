/*
 * Registration entry screen offering three ways to choose a store: typing a code (RegisterStore),
 * reading an NFC tag (NFCReading), or scanning a QR code. On Android M and later the QR button
 * asks AppPermissionCheck2 for the CAMERA group, and the answer comes back through
 * onRequestPermissionsResult; older versions open the scanner directly. openQRCodeReader starts
 * QRCodeScan for a result. onActivityResult then hands the scanned text to checkStoreFromCloud,
 * which looks the store up when the network status is positive. It opens StoreInformation on a
 * non-empty answer, or shows a dialog otherwise.
 */
package com.calbelix.userapp.tomntoms;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;

public class IntroRegister extends Activity {
	/**
	 * Static so that the static openQRCodeReader, which has no instance, can start the scanner
	 * from this activity; both are set in onCreate.
	 */
	static Activity mActivity;
	static Context mContext;

	private Button qrcodeButton, nfcButton, codeButton;
	/**
	 * Request code that onActivityResult matches to recognise the scanner's reply.
	 */
	public static final int CALL_ZXING_RESULT = 1234;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 2 asks for sensor portrait.
		GlobalMemberValues.setActivityOrientation(this, IntroRegister.this, 2);
		setContentView(R.layout.activity_intro_register);
		setFinishOnTouchOutside(false);// 다이얼로그 밖을 선택하면 끄나..

		final LinearLayout mainLayout = (LinearLayout) findViewById(R.id.parentLinearLayout);
		// Tapping the background hides the soft keyboard.
		mainLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(mainLayout.getWindowToken(), 0);
			}
		});

		mActivity = IntroRegister.this;
		mContext = IntroRegister.this;
		
		setContent();
	}

	public void setContent() {
		GlobalMemberValues.checkStore(mActivity, mContext);
		
		nfcButton = (Button)findViewById(R.id.nfcButton);
		qrcodeButton = (Button)findViewById(R.id.qrcodeButton);
		codeButton = (Button)findViewById(R.id.codeButton);
		nfcButton.setOnClickListener(btnClickListener);
		qrcodeButton.setOnClickListener(btnClickListener);
		codeButton.setOnClickListener(btnClickListener);
	}

	View.OnClickListener btnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.codeButton:
				Intent intent = new Intent(mContext, RegisterStore.class);
				mActivity.startActivity(intent);
				
				mActivity.overridePendingTransition(R.anim.act_in_bottom,
						R.anim.act_out_bottom);
				break;
			case R.id.nfcButton:
				// Switch cases share one scope, so this reuses the intent variable declared in the
				// codeButton case.
				intent = new Intent(mContext, NFCReading.class);
				// Tells NFCReading which screen asked for the read.
				intent.putExtra("sendpagetonfcreading", "stationinformation");
				mActivity.startActivity(intent);
				mActivity.overridePendingTransition(
						R.anim.anim_slide_in_bottom, R.anim.anim_slide_out_bottom);
				break;
			case R.id.qrcodeButton:
				if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
					AppPermissionCheck2 appPermissionCheck2 = new AppPermissionCheck2(mActivity, mContext);
					// 권한 허가 창을 보여주는 함수 실행..
					// 권한이 없는 그룹 인 CAMERA를 명시하면서!!
					appPermissionCheck2.permissionCheck(mActivity, mContext, "CAMERA");
				}else{
					openQRCodeReader();
				}
				break;
			}
		}
	};
	
	public static void openQRCodeReader() {
		// Built from MainActivity.mContext, so MainActivity must have run onCreate first; the
		// result still returns to this activity through mActivity.
		Intent intent = new Intent(MainActivity.mContext, QRCodeScan.class);
		intent.putExtra("SCAN_MODE", "QR_CODE_MODE");
		mActivity.startActivityForResult(intent, CALL_ZXING_RESULT);
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == CALL_ZXING_RESULT) {
			// Cancelled scans and other request codes are ignored, though every result is still
			// passed to super.
			if (resultCode == RESULT_OK) {
				String contents = data.getStringExtra("SCAN_RESULT");
		        checkStoreFromCloud(contents);
			}
		}
		
		super.onActivityResult(requestCode, resultCode, data);
	}	

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		AppPermissionCheck2.onRequestPermissionsResult(this, requestCode, grantResults);
	}
	
	public void checkStoreFromCloud(final String paramShopCode) {
		// GLOBALNETWORKSTATUS is the value MainActivity.onCreate stored from NetworkUtil; any
		// value above zero counts as connected.
		if (GlobalMemberValues.GLOBALNETWORKSTATUS > 0) {
			// 네트워크가 된다면..
			String getStoreInformation = GlobalMemberValues.getCheckStationInformation(mContext, paramShopCode);

			// 제대로 된 정보가 넘어 올경우..
			if (!GlobalMemberValues.isStrEmpty(getStoreInformation)) {
				Intent intent = new Intent(mContext, StoreInformation.class);
				// The whole lookup string is forwarded unparsed for StoreInformation to read.
				intent.putExtra("storeinformationstring", getStoreInformation);
				
				mActivity.startActivity(intent);
				mActivity.overridePendingTransition(
						R.anim.anim_slide_in_bottom, R.anim.anim_slide_out_bottom);
			} else {
				GlobalMemberValues.displayDialog(mContext, "Information", "No Store Information", "Close");
			}
		} else {
			GlobalMemberValues.openNetworkNotConnected();
		}			

	}	
}
