package com.calbelix.userapp.tomntoms;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * Opens the QR scanner once the camera may be used, and asks for the permission otherwise.
 */
public class AppPermissionCheck2 {
	public AppPermissionCheck2(Activity paramActivity, Context paramContext) {
	}

	/** paramPermission is the name after "android.permission.", such as "CAMERA". */
	public void permissionCheck(Activity paramActivity, Context paramContext, String paramPermission) {
		String permission = "android.permission." + paramPermission;
		if (ContextCompat.checkSelfPermission(paramContext, permission) == PackageManager.PERMISSION_GRANTED) {
			if (paramActivity instanceof IntroRegister) {
				IntroRegister.openQRCodeReader();
			} else {
				MainWebView.openQRCodeReader();
			}
		} else {
			ActivityCompat.requestPermissions(paramActivity, new String[]{permission},
					GlobalMemberValues.MY_PERMISSIONS_REQUEST_CAMERA_STATE);
		}
	}
}
