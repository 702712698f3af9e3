package com.calbelix.userapp.tomntoms;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;

public class Splash extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_splash);
		
		setFinishOnTouchOutside(false);
		
		
		
		Handler handler = new Handler();
	    // The splash stays for 3000 ms, then opens the next screen in its place; after Back has
	    // closed the splash, nothing opens.
	    handler.postDelayed(new Runnable(){
	         @Override
	         public void run(){
	        	 if (isFinishing()) {
	        		 return;
	        	 }
	             //로딩이 끝난 후 이벤트 구현
	        	 SharedPreferences pref = getSharedPreferences("permission_agree_tomntoms",Activity.MODE_PRIVATE);
	     	 	 boolean b_agree = pref.getBoolean("agree", false);

	     	 	if (b_agree) {
						startActivity(new Intent(Splash.this.getApplication(), MainWebView.class));
	     	 	} else {
						startActivity(new Intent(Splash.this.getApplication(), TabPermissionPager.class));
	     	 	}
	     	 	finish();
	          }
	    }, 3000);		// 3초 후에 Handler 실행
	}
}
