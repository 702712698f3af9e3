package com.calbelix.userapp.tomntoms;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * Opens the QR scanner once the camera may be used, and asks for the permission otherwise; the
 * asking activity hands the answer to onRequestPermissionsResult.
 */
public class AppPermissionCheck2 {
	public AppPermissionCheck2(Activity paramActivity, Context paramContext) {
	}

	/** paramPermission is the name after "android.permission.", such as "CAMERA". */
	public void permissionCheck(Activity paramActivity, Context paramContext, String paramPermission) {
		String permission = "android.permission." + paramPermission;
		if (ContextCompat.checkSelfPermission(paramContext, permission) == PackageManager.PERMISSION_GRANTED) {
			openQRCodeReader(paramActivity);
		} else {
			ActivityCompat.requestPermissions(paramActivity, new String[]{permission},
					GlobalMemberValues.MY_PERMISSIONS_REQUEST_CAMERA_STATE);
		}
	}

	/** A granted camera request opens the asking activity's QR reader; a denied one opens nothing. */
	public static void onRequestPermissionsResult(Activity paramActivity, int requestCode, int[] grantResults) {
		if (requestCode == GlobalMemberValues.MY_PERMISSIONS_REQUEST_CAMERA_STATE
				&& grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
			openQRCodeReader(paramActivity);
		}
	}

	private static void openQRCodeReader(Activity paramActivity) {
		if (paramActivity instanceof IntroRegister) {
			IntroRegister.openQRCodeReader();
		} else {
			MainWebView.openQRCodeReader();
		}
	}
}
