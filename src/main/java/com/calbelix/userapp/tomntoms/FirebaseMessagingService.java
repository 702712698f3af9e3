/*
 * Handles incoming Firebase data messages. Each message first posts a notification whose tap opens
 * MainActivity. Messages with pushMsgType "ordercancel" or "orderalarm" then also vibrate the
 * device and open FoodAlarmPopup, carrying the order fields from the payload. The payload values
 * are read by key from the data map, so an absent key gives null and travels on as a null extra.
 */
package com.calbelix.userapp.tomntoms;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.PowerManager;
import android.os.PowerManager.WakeLock;
import android.os.Vibrator;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.firebase.messaging.RemoteMessage;

public class FirebaseMessagingService extends com.google.firebase.messaging.FirebaseMessagingService {

    private static final String TAG = "FirebaseMsgService";
    /**
     * Public and static, so it keeps the Vibrator from the latest alarm message and is reachable
     * outside this service.
     */
    public static Vibrator vibrator;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        String salesCode = remoteMessage.getData().get("salesCode");
        String orderMenus = remoteMessage.getData().get("orderMenus");
		String pushMsgType = remoteMessage.getData().get("pushMsgType");
		String deliverytakeaway = remoteMessage.getData().get("deliverytakeaway");
		String customMsgTailMsg = remoteMessage.getData().get("customMsgTailMsg");

		//푸시메시지발송
		sendPushNotification(remoteMessage);
		
		// The null check is needed because switching on a null String throws a
		// NullPointerException; other or missing types get only the notification.
		if (pushMsgType != null) {
		switch (pushMsgType) {
			// "ordercancel" and "orderalarm" run the same steps and open the same popup with the
			// same four extras.
			case "ordercancel":
				// vibrate(10000) runs the vibrator for 10000 milliseconds, which is 10 seconds.
				vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
				// 바이브레이터를 실행 합니다
				vibrator.vibrate(10000);
				Intent intent = new Intent(this, FoodAlarmPopup.class);
				// A Service context can start an activity only with FLAG_ACTIVITY_NEW_TASK set.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("salesCode", salesCode);
				intent.putExtra("orderMenus", orderMenus);
				intent.putExtra("deliverytakeaway", deliverytakeaway);
				intent.putExtra("customMsgTailMsg", customMsgTailMsg);

				startActivity(intent);
				break;
			case "orderalarm":
				vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
				// 바이브레이터를 실행 합니다
				vibrator.vibrate(10000);
				Intent intent1 = new Intent(this, FoodAlarmPopup.class);
				intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent1.putExtra("salesCode", salesCode);
				intent1.putExtra("orderMenus", orderMenus);
				intent1.putExtra("deliverytakeaway", deliverytakeaway);
				intent1.putExtra("customMsgTailMsg", customMsgTailMsg);

				startActivity(intent1);
				break;
		}
		}
    }

    private void sendPushNotification(RemoteMessage remoteMessage) {
		String orderMenus = remoteMessage.getData().get("orderMenus");
		String salesCode = remoteMessage.getData().get("salesCode");
		String deliverytakeaway = remoteMessage.getData().get("deliverytakeaway");
		String ticker = remoteMessage.getData().get("ticker");
        String title = remoteMessage.getData().get("title");
        String message = remoteMessage.getData().get("message");
		String pushMsgType = remoteMessage.getData().get("pushMsgType");
		Log.d(TAG, "pushMsgType: " + pushMsgType);

		Resources res = this.getResources();
		Intent intent = new Intent(this, MainActivity.class);
		// Only "orderalarm" adds salesCode for MainActivity; every other type opens it with no
		// extras.
		if(!GlobalMemberValues.isStrEmpty(pushMsgType)){
			switch (pushMsgType) {
				case "orderalarm":
					intent.putExtra("salesCode", salesCode);
					break;
				default:
					break;
			}

		}

        // If MainActivity is already in the task, the activities above it are cleared so that
        // instance comes to the front.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 with FLAG_ONE_SHOT means the pending intent can be sent only once;
        // FLAG_UPDATE_CURRENT gives it this message's extras rather than an earlier message's.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.mipmap.icon)
            	.setLargeIcon(BitmapFactory.decodeResource(res, R.mipmap.icon)) 
                .setContentTitle(title)
                .setContentText(message)
                .setTicker(ticker)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setLights(0xAD, 500, 2000)
                .setContentIntent(pendingIntent);

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        
        // FULL_WAKE_LOCK together with ACQUIRE_CAUSES_WAKEUP turns the screen on. acquire(5000)
        // releases the lock by itself after 5 seconds, so no release call follows.
        PowerManager pm = (PowerManager) this.getSystemService(Context.POWER_SERVICE);
		WakeLock wakeLock = pm.newWakeLock(
				PowerManager.FULL_WAKE_LOCK |
				PowerManager.ACQUIRE_CAUSES_WAKEUP, "TAG");
		wakeLock.acquire(5000);

        // A fixed id means each new notification replaces the one still showing instead of adding
        // another.
        int idx = 9123;
        notificationManager.notify(idx, notificationBuilder.build());
    }
}
