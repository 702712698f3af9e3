package com.calbelix.userapp.tomntoms;

import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * One GET to GlobalMemberValues.API_WEB_URL with the given query. The reply's text and mFlag are
 * set in doInBackground, because the callers sleep API_THREAD_TIME on their own thread and then
 * read them; mFlag stays false when the request fails.
 */
public abstract class API_cloudrequest extends AsyncTask<Void, Void, Void> {
	String mQuery;
	public volatile String mReturnValue = "";
	public volatile boolean mFlag = false;

	API_cloudrequest(String paramQuery) {
		mQuery = paramQuery;
	}

	/** Makes "apitype=NAME&PARAM=VALUE" with the value encoded. */
	static String apiQuery(String paramApiType, String paramName, String paramValue) {
		return "apitype=" + paramApiType + "&" + paramName + "=" + Uri.encode(paramValue);
	}

	@Override
	protected Void doInBackground(Void... params) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(GlobalMemberValues.API_WEB_URL + "?" + mQuery).openConnection();
			try (InputStream in = conn.getInputStream()) {
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				byte[] buf = new byte[4096];
				for (int n; (n = in.read(buf)) > 0; ) {
					out.write(buf, 0, n);
				}
				mReturnValue = out.toString("UTF-8").trim();
				mFlag = true;
			} finally {
				conn.disconnect();
			}
		} catch (IOException e) {
			Log.e("API_cloudrequest", "query : " + mQuery, e);
		}
		return null;
	}
}
