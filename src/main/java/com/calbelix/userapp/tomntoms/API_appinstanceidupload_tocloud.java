package com.calbelix.userapp.tomntoms;

import android.content.Context;

/** Uploads the push token with the query string it is given (sidx, stcode, appinstanceid): success, nostore or nostation. */
public class API_appinstanceidupload_tocloud extends API_cloudrequest {

	public API_appinstanceidupload_tocloud(Context paramContext, String paramQueryString) {
		super("apitype=appinstanceidupload&" + paramQueryString);
	}
}
