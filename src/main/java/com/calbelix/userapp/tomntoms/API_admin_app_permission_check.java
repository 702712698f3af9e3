package com.calbelix.userapp.tomntoms;

import android.content.Context;

/** Asks the cloud whether this phone number may use the app: "phone||Y" or "phone||N". */
public class API_admin_app_permission_check extends API_cloudrequest {

	public API_admin_app_permission_check(Context paramContext, String paramPhoneNumber) {
		super(apiQuery("apppermission", "phone", paramPhoneNumber));
	}
}
