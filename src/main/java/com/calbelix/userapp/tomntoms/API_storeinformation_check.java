package com.calbelix.userapp.tomntoms;

import android.content.Context;

/** Asks the cloud for the store with this store code: "sid||scode||sidx||companyname||storename||appColorType", or nothing. */
public class API_storeinformation_check extends API_cloudrequest {

	public API_storeinformation_check(Context paramContext, String paramStoreCode) {
		super(apiQuery("storeinformation", "scode", paramStoreCode));
	}
}
