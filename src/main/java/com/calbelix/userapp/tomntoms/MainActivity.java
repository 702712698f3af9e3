/*
 * Start screen that stores the Firebase token, screen size and network status in
 * GlobalMemberValues. On a first launch it broadcasts a home-screen shortcut request. It then
 * prepares the database on a worker thread. Whether tables are dropped first depends on the
 * "NZAppInstalled" flag, which is read before the thread starts. When the work ends, a Handler
 * returns to the main thread, forwards the salesCode and webViewUrl extras to MainWebView, and
 * finishes.
 */
package com.calbelix.userapp.tomntoms;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Window;
import android.widget.LinearLayout;

import com.google.firebase.iid.FirebaseInstanceId;

public class MainActivity extends Activity
{
	public static Activity mActivity;
	public static Context mContext;
	
    ProgressDialog dialog;    
    private LinearLayout mainActivityLinearLayout;

    /**
     * Static because the static setDatabaseAndApiDataDownload reads it; "N" means drop every table
     * before creating them.
     */
    static String mAppInstalled = "N";
    public static boolean isOpenApplication = false;
    Intent mIntent;
    String mRegistered = "N";
    String mWebViewUrl = "";
    String mGetSalesCode = "";
    
    // 현재 접속한 URL
    private String mCurrentUrl;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState) ;
		GlobalMemberValues.setActivityOrientation(this, MainActivity.this, 2);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main);
		setFinishOnTouchOutside(false);// 다이얼로그 밖을 선택하면 끄나..
		
		mActivity = MainActivity.this;
		mContext = MainActivity.this;
		
		GlobalMemberValues.APP_INSTANCE_ID = FirebaseInstanceId.getInstance().getToken();

		Log.i("FirebaseInstanceIdLog", "id : " + GlobalMemberValues.APP_INSTANCE_ID + "\n");

		isOpenApplication = true;
		
		// The "check" key marks that the shortcut was requested; it is written after this block on
		// every launch, so only a launch with an empty key sends the broadcast.
		SharedPreferences pref = getSharedPreferences("pref", Activity.MODE_PRIVATE);

		String regUrl = pref.getString("check","");
		
		// 최초 실행시 바로가기 아이콘 생성..
		if(regUrl.isEmpty())
		{  
		   Intent shortcutIntent = new Intent(Intent.ACTION_MAIN);
			shortcutIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		   shortcutIntent.setClassName(this, getClass().getName());
		    shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
		                            Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		    
		    Intent intent = new Intent();
		    intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
		    intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, getResources().getString(R.string.app_name));
		    intent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, 
		            Intent.ShortcutIconResource.fromContext(this, R.mipmap.icon_foreground));
		    // Asks the launcher not to add a second icon if one already exists.
		    intent.putExtra("duplicate", false);
		    intent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
		    sendBroadcast(intent);
		}
		
		SharedPreferences.Editor edit = pref.edit();
		edit.putString("check", "exist");
		edit.commit();
		
	   DisplayMetrics display = getResources().getDisplayMetrics();
	   // Raw pixel sizes; FoodAlarmPopup compares the height with 800 to choose its popup height.
	   GlobalMemberValues.thisTabletRealWidth = display.widthPixels;
	   GlobalMemberValues.thisTabletRealHeight = display.heightPixels;

	   Log.i("MainActivityLog", "width : " + GlobalMemberValues.thisTabletRealWidth + "\n");
	   Log.i("MainActivityLog", "height : " + GlobalMemberValues.thisTabletRealHeight + "\n");

		// Read once here and cached; IntroRegister.checkStoreFromCloud later tests this cached
		// value.
		GlobalMemberValues.GLOBALNETWORKSTATUS = NetworkUtil.getConnectivityStatus(mContext);
		mAppInstalled = getSharedPreferences(GlobalMemberValues.SHAREDPREFERENCES_XMLFILE, Activity.MODE_PRIVATE).getString("NZAppInstalled", "");
		
		// A missing preference comes back as "", which is normalised to "N" so a fresh install
		// drops and rebuilds the tables.
		if (GlobalMemberValues.isStrEmpty(mAppInstalled)) {
			mAppInstalled = "N";
		}

		Log.i("MainActivityLog", "mAppInstalled : " + mAppInstalled + "\n");
		
		setDatabaseAndApiDataDownloadThread();
	}
	
	protected void setDatabaseAndApiDataDownloadThread() {
		// Database work runs off the main thread; the empty message then sends control back
		// through the Handler, because setContents starts an activity.
		Thread dialogThread = new Thread(new Runnable() {
			@Override
			public void run() {
				setDatabaseAndApiDataDownload();

				handler.sendEmptyMessage(0);				
			}
		});
		dialogThread.start();
	}
	
	public static void setDatabaseAndApiDataDownload() {
		// 디비 -----> 테이블을 처음사용하거나 버전업을 할경우가 발생하면 먼저 기존에 남아 있는 테이블 모두 삭제후에 새롭게 add 한다
		// 만일 테이블 데이터값을 보존 해야할 경우에는 테이블로 데이터를 백업하고. 다시 셋팅해야 할 것이다..

		DatabaseInit dbInit = new DatabaseInit(mContext);
		// 전면 삭제를 하려는 상황이면..
		if (mAppInstalled.equals("N")) {
			// Dropping must come before initDatabaseTables so that the tables are recreated from
			// scratch.
			dbInit.dropAllDatabaseTables(GlobalMemberValues.dbTableNameGroup);
		}
		// 디비..
		dbInit.initDatabaseTables();

		// Setting the flag to "Y" after setup means later launches skip the drop and keep existing
		// data.
		GlobalMemberValues.setSharedPreferencesLogin(mContext, GlobalMemberValues.SHAREDPREFERENCES_XMLFILE, "NZAppInstalled", "Y");
		Log.i("MainActivityLog", "database 생성" + "\n");
	}
	
	// 핸들러 실행..
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			setContents();
		}
	};
	
	private void setContents() {
		// Extras that were not supplied come back null and are forwarded to MainWebView as null.
		mIntent = getIntent();
		if (mIntent != null) {
			mRegistered = "N";
			mGetSalesCode = mIntent.getStringExtra("salesCode");
			mWebViewUrl = mIntent.getStringExtra("webViewUrl");
		}

		// 메인 웹뷰로 이동..
		Intent intent = new Intent(mContext, MainWebView.class);
		intent.putExtra("salesCode", mGetSalesCode);
		intent.putExtra("webViewUrl", mWebViewUrl);
		startActivity(intent);
		// Finishing removes this start screen from the back stack, so Back from MainWebView does
		// not return here.
		finish();
	}
}
