package com.calbelix.userapp.tomntoms;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

/**
 * Tells the user that the internet is not connected.
 */
public class NetworkNotConnection extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_network_not_connection);
	}
}
