package com.calbelix.userapp.tomntoms;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the phone is online: 1 on wifi, 2 on a mobile or other network, 0 when offline.
 */
public class NetworkUtil {

	public static int getConnectivityStatus(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
		if (activeNetwork == null || !activeNetwork.isConnected()) {
			return 0;
		}
		return activeNetwork.getType() == ConnectivityManager.TYPE_WIFI ? 1 : 2;
	}
}
