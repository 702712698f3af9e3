/*
 * Shows a translucent side menu over the previous screen. Taps on the margin areas or the menu
 * label close it with a slide-out, and Back and Menu keys close it too. Most buttons build a URL
 * from a WebUrlString constant plus user_scode and sidx query parameters, then open MainWebView
 * with it. The first button's image and target depend on the login flag saved in shared
 * preferences. The init button asks for confirmation, then deletes the companyinfo rows, blanks
 * the in-memory store fields and reopens the registration intro.
 */
package com.calbelix.userapp.tomntoms;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Vector;

public class SideMenu extends Activity {

	private LinearLayout rootLinearLayout, topLn, leftLn, bottomLn;
	private Button side_menu_01, side_menu_02, side_menu_03, side_menu_04, side_menu_05, side_menu_06, initBtn, facebookBtn, closeBtn;
	private Activity mActivity;
	private Context mContext;
	private TextView btn_menu, btn_home;
	/**
	 * Read once in setContents from preferences and only used by side_menu_01, so a login change
	 * takes effect the next time the menu is created.
	 */
	private String mLoginYN = "N";
	
	@Override
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_side_menu);
        // A transparent window background keeps the activity behind visible around the menu.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        setContents();
    }
	
	private void setContents()
	{
		mActivity = this;
		mContext = this;
		
		rootLinearLayout = (LinearLayout)findViewById(R.id.rootLinearLayout);
		// The alpha byte is 00, so the root layout is fully transparent and only the menu's own
		// views show.
		rootLinearLayout.setBackgroundColor(Color.parseColor("#00ff0000"));
		
		topLn = (LinearLayout)findViewById(R.id.topLn);
		leftLn = (LinearLayout)findViewById(R.id.leftLn);
		bottomLn = (LinearLayout)findViewById(R.id.bottomLn);
		// The top, left and bottom areas around the menu act as close targets, sharing the same
		// listener as the buttons.
		topLn.setOnClickListener(btnClick);
		leftLn.setOnClickListener(btnClick);
		bottomLn.setOnClickListener(btnClick);
		
		side_menu_01 = (Button)findViewById(R.id.side_menu_01);
		side_menu_02 = (Button)findViewById(R.id.side_menu_02);
		side_menu_03 = (Button)findViewById(R.id.side_menu_03);
		side_menu_04 = (Button)findViewById(R.id.side_menu_04);
		side_menu_05 = (Button)findViewById(R.id.side_menu_05);
		side_menu_06 = (Button)findViewById(R.id.side_menu_06);
		initBtn = (Button)findViewById(R.id.initBtn);
		facebookBtn = (Button)findViewById(R.id.facebookBtn);
		closeBtn = (Button)findViewById(R.id.closeBtn);

		side_menu_01.setOnClickListener(btnClick);
		side_menu_02.setOnClickListener(btnClick);
		side_menu_03.setOnClickListener(btnClick);
		side_menu_04.setOnClickListener(btnClick);
		side_menu_05.setOnClickListener(btnClick);
		side_menu_06.setOnClickListener(btnClick);
		initBtn.setOnClickListener(btnClick);
		facebookBtn.setOnClickListener(btnClick);
		closeBtn.setOnClickListener(btnClick);

		// 저장된 로그인 여부 Y/N 값에 따라 버튼이미지, URL 변경
		SharedPreferences prfs = getSharedPreferences(GlobalMemberValues.SHAREDPREFERENCES_XMLFILE, Activity.MODE_PRIVATE);
		String loginYN = prfs.getString("UserLoginYN", "");
		// An empty value counts as logged out like "N"; any other stored value, such as "Y",
		// counts as logged in and shows the logout image.
		if (loginYN.equals("N") || GlobalMemberValues.isStrEmpty(loginYN)){
			mLoginYN="N";
			side_menu_01.setBackgroundResource(R.drawable.button_selector_login);
		}else{
			mLoginYN="Y";
			side_menu_01.setBackgroundResource(R.drawable.button_selector_logout);
		}

		btn_menu = (TextView)findViewById(R.id.btn_menu);
		btn_menu.setOnClickListener(btnClick);
		btn_home = (TextView)findViewById(R.id.btn_home);
		btn_home.setOnClickListener(btnClick);
	}
	
	@Override
	protected void onApplyThemeResource(Resources.Theme theme, int resid, boolean first) {
		// Forcing this style after the normal theme is applied gives a translucent, untitled
		// window whatever theme the activity was given.
		super.onApplyThemeResource(theme, resid, first);
		// 제목 없는 반투명 테마 적용
		theme.applyStyle(android.R.style.Theme_Translucent_NoTitleBar, true);
	}

	View.OnClickListener btnClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Intent intent;
			String tempUrl;
			// All clickable views share this listener; the view id chooses the action.
			switch (v.getId()) {
				case R.id.btn_menu:
				case R.id.topLn:
				case R.id.leftLn:
				case R.id.bottomLn:
				{
					finish();
					// No enter animation is given for the screen beneath; only this menu slides
					// out to the right.
					overridePendingTransition(0,R.anim.anim_slide_out_right);
					break;
				}
				case R.id.btn_home:
				{
					// 메인 URL
					tempUrl = WebUrlString.URL_USER_BOTTOM_01  + "?user_scode=" + GlobalMemberValues.SALON_CODE
							+ "&sidx=" + GlobalMemberValues.STORE_INDEX;
					intent = new Intent(mContext, MainWebView.class);
					intent.putExtra("webViewUrl",tempUrl);
					// The menu is not finished here, so it stays under MainWebView in the back
					// stack.
					startActivity(intent);
					break;
				}

				case R.id.closeBtn:
				{
					GlobalMemberValues.setCloseAndroidApp(mActivity);
					break;
				}
				
				// The target follows mLoginYN: "N" opens the login page (URL_SIDE_05_01), any
				// other value the logout page (URL_SIDE_05_02).
				case R.id.side_menu_01:{
					// 로그인/로그아웃
					if ( mLoginYN.equals("N")){
						// 비회원-->로그인
						tempUrl = WebUrlString.URL_SIDE_05_01  + "?user_scode=" + GlobalMemberValues.SALON_CODE
								+ "&sidx=" + GlobalMemberValues.STORE_INDEX;
					}else{
						// 회원-->로그아웃
						tempUrl = WebUrlString.URL_SIDE_05_02  + "?user_scode=" + GlobalMemberValues.SALON_CODE
								+ "&sidx=" + GlobalMemberValues.STORE_INDEX;
					}
					intent = new Intent(mContext, MainWebView.class);
					intent.putExtra("webViewUrl",tempUrl);
					startActivity(intent);
					break;
				}
				case R.id.side_menu_02:{
					// The query is concatenated as is; for example, SALON_CODE "A1" and
					// STORE_INDEX 3 give the base URL followed by "?user_scode=A1&sidx=3".
					tempUrl = WebUrlString.URL_SIDE_01  + "?user_scode=" + GlobalMemberValues.SALON_CODE
							+ "&sidx=" + GlobalMemberValues.STORE_INDEX;
					
					intent = new Intent(mContext, MainWebView.class);
					intent.putExtra("webViewUrl",tempUrl);
					startActivity(intent);
					break;
				}
				case R.id.side_menu_03:{
					tempUrl = WebUrlString.URL_SIDE_02  + "?user_scode=" + GlobalMemberValues.SALON_CODE
							+ "&sidx=" + GlobalMemberValues.STORE_INDEX;
					
					intent = new Intent(mContext, MainWebView.class);
					intent.putExtra("webViewUrl",tempUrl);
					startActivity(intent);
					break;
				}
				case R.id.side_menu_04:{
					tempUrl = WebUrlString.URL_SIDE_03  + "?user_scode=" + GlobalMemberValues.SALON_CODE
							+ "&sidx=" + GlobalMemberValues.STORE_INDEX;
					
					intent = new Intent(mContext, MainWebView.class);
					intent.putExtra("webViewUrl",tempUrl);
					startActivity(intent);
					break;
				}
				case R.id.side_menu_05:{
					tempUrl = WebUrlString.URL_SIDE_06  + "?user_scode=" + GlobalMemberValues.SALON_CODE
							+ "&sidx=" + GlobalMemberValues.STORE_INDEX;
					
					intent = new Intent(mContext, MainWebView.class);
					intent.putExtra("webViewUrl",tempUrl);
					startActivity(intent);
					break;
				}
				case R.id.side_menu_06:{
					tempUrl = WebUrlString.URL_SIDE_07  + "?user_scode=" + GlobalMemberValues.SALON_CODE
							+ "&sidx=" + GlobalMemberValues.STORE_INDEX;
					
					intent = new Intent(mContext, MainWebView.class);
					intent.putExtra("webViewUrl",tempUrl);
					startActivity(intent);
					break;
				}
				case R.id.initBtn:{
					// Only Yes runs initApplication; No closes the dialog with no other effect.
					new AlertDialog.Builder(mContext)
					.setTitle("Initialize App")
					.setMessage("Are you sure initialize this app?")
					.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							initApplication();
						}
					})
					.setNegativeButton("No", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
						}
					})
					.show();
					break;
				}
			}
		}
	};

	/**
	 * Runs one delete on companyinfo as a transaction through DatabaseInit. A result of "N" or ""
	 * shows a Database Error dialog and leaves the menu open. Any other result sets all six
	 * in-memory store fields to empty strings, opens the intro registration screen and finishes
	 * the menu.
	 */
	public void initApplication(){
		Vector<String> strInsertQueryVec = new Vector<String>();
		String strQuery = " delete from companyinfo ";
		strInsertQueryVec.addElement(strQuery);
		
		// Logs each queued statement before it runs.
		for (String tempQuery : strInsertQueryVec) {
			// log
			Log.i("initQuery", "query : " + tempQuery + "\n");
		}
		
		DatabaseInit dbInit = new DatabaseInit(mContext);
		String returnResult = dbInit.dbExecuteWriteForTransactionReturnResult(strInsertQueryVec);
		
		if (returnResult == "N" || returnResult == "" ) {
			GlobalMemberValues.displayDialog(mContext, "Warning", "Database Error", "Close");
		}
        else {
        	GlobalMemberValues.setStoreInformation("", "", "", "", "", "");
        	GlobalMemberValues.openIntroRegister(mActivity, mContext);
        	finish();
        }
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
	    // Menu and Back both close the menu with the act_out_right animation and consume the key.
	    // Any other key goes to the default handling.
	    boolean bReturn = true;
	    switch(keyCode)
	    {
	        case KeyEvent.KEYCODE_MENU:
	        case KeyEvent.KEYCODE_BACK:
	        	finish();
				overridePendingTransition(0,R.anim.act_out_right);
	            return true;
	        default:
	        	bReturn = super.onKeyDown(keyCode, event); // default 처리
	        	break;
	    }
	    return bReturn;
	}
}
