package com.calbelix.userapp.tomntoms;

import android.content.Context;

/** Asks the cloud for the store with this station code, in the same form as API_storeinformation_check. */
public class API_storeinformationbystcode_check extends API_cloudrequest {

	public API_storeinformationbystcode_check(Context paramContext, String paramStationCode) {
		super(apiQuery("storeinformationbystcode", "stcode", paramStationCode));
	}
}
