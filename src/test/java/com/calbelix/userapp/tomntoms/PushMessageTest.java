/*
 * Exercises the push-message path end to end under Robolectric. push builds a data-message intent
 * and starts the app's messaging service with it, and the tests then read what the service
 * produced: a posted notification, the vibrator state, or a FoodAlarmPopup it starts. popup
 * pushes, waits for the started popup and builds it so its views and buttons can be checked. The
 * reservation popup is built directly from an intent, and an activity of another package is
 * registered in the shadow package manager before its view button is tested.
 */
package com.calbelix.userapp.tomntoms;

import static com.calbelix.userapp.tomntoms.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Vibrator;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {

    @Before
    public void setUp() {
        // Sets the shared permission-agreement flag to true before any test code runs, so every
        // test starts from the agreed state.
        agreePermissions(true);
    }

    /** Delivers a data message to the app's service, as the push service does. */
    private static void push(String... keysAndValues) {
        // Uses the messaging event action so the intent is delivered as an incoming data message;
        // each key/value pair becomes a string extra.
        Intent message = new Intent("com.google.firebase.MESSAGING_EVENT");
        // Arguments are read as pairs, key then value, so push("title", "Order") adds one extra,
        // title=Order; an odd count makes index i + 1 run past the array and throw
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            message.putExtra(keysAndValues[i], keysAndValues[i + 1]);
        }
        // Creates the service, then calls onStartCommand with flags 0 and start id 1, handing it
        // the message; whatever the service posts or starts is then visible to the shadows.
        Robolectric.buildService(FirebaseMessagingService.class, message).create().startCommand(0, 1);
    }

    private static Notification notification() {
        NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        // Reads the notification posted under id 9123, or null if none; a later notify with the
        // same id replaces the earlier one, which is why the first test's second push is read from
        // the same slot.
        return shadowOf(manager).getNotification(9123);
    }

    private static boolean vibrating() {
        // Tests use this to tell alarms, which vibrate, from plain notices, which do not.
        return shadowOf((Vibrator) app().getSystemService(Context.VIBRATOR_SERVICE)).isVibrating();
    }

    private static FoodAlarmPopup popup(String... keysAndValues) {
        // The popup is not built by the push itself: nextStarted waits for the intent the service
        // started and checks that it targets FoodAlarmPopup, and the activity is then built and
        // set up from that intent so its views are laid out.
        push(keysAndValues);
        return Robolectric.buildActivity(FoodAlarmPopup.class, nextStarted(FoodAlarmPopup.class)).setup().get();
    }

    private static String text(Activity activity, int id) {
        // The view with that id is cast to TextView, so any other view type throws
        // ClassCastException.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void aDataMessagePostsANotificationThatOpensTheApp() {
        // A notice: title, message and ticker must land in the notification, its tap must open
        // MainActivity, and there must be no vibration.
        push("title", "Order", "message", "Welcome back", "ticker", "New message", "pushMsgType", "notice", "salesCode", "S1");
        Notification shown = notification();
        assertEquals("Order", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Welcome back", shown.extras.getString(Notification.EXTRA_TEXT));
        assertEquals("New message", shown.tickerText.toString());
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        // The notice's salesCode S1 is not passed on to the tap intent.
        assertNull(tap.getStringExtra("salesCode"));
        assertFalse(vibrating());

        // An order alarm replaces the notification, and its tap intent now carries salesCode S2.
        push("title", "Order", "message", "Ready", "ticker", "Ready", "pushMsgType", "orderalarm", "salesCode", "S2",
                "orderMenus", "Latte", "deliverytakeaway", "T", "customMsgTailMsg", "");
        assertEquals("S2", shadowOf(notification().contentIntent).getSavedIntent().getStringExtra("salesCode"));
    }

    @Test
    public void orderAlarmsAndCancellationsVibrateAndShowThePopup() {
        // An order alarm with deliverytakeaway T: the popup prefixes the menus with a [MENUS] line
        // and reports the order as ready.
        FoodAlarmPopup ready = popup("pushMsgType", "orderalarm", "salesCode", "S2", "orderMenus", "Latte x2",
                "deliverytakeaway", "T", "customMsgTailMsg", "");
        assertTrue(vibrating());
        assertEquals("[MENUS]\nLatte x2", text(ready, R.id.orderedMenusTv));
        assertEquals("Your order is ready", text(ready, R.id.orderreadyMsgTv));

        // Switching deliverytakeaway to D changes the message to the shipping text.
        FoodAlarmPopup shipped = popup("pushMsgType", "orderalarm", "salesCode", "S3", "orderMenus", "Mocha",
                "deliverytakeaway", "D", "customMsgTailMsg", "");
        assertEquals("Your order is being shipped", text(shipped, R.id.orderreadyMsgTv));

        // A cancellation with a tail message shows the canceled text and swaps the status image;
        // the drawable's source resource id identifies which image was set.
        FoodAlarmPopup cancelled = popup("pushMsgType", "ordercancel", "salesCode", "S4", "orderMenus", "Mocha",
                "deliverytakeaway", "D", "customMsgTailMsg", "cancel");
        assertEquals("Your order is canceled", text(cancelled, R.id.orderreadyMsgTv));
        ImageView image = cancelled.findViewById(R.id.orderstatusimage);
        assertEquals(R.drawable.aa_images_ordercanceled, shadowOf(image.getDrawable()).getCreatedFromResId());

        // Without deliverytakeaway and customMsgTailMsg the popup shows the same ready text as the
        // T case.
        FoodAlarmPopup bare = popup("pushMsgType", "orderalarm", "salesCode", "S7", "orderMenus", "Tea");
        assertEquals("Your order is ready", text(bare, R.id.orderreadyMsgTv));
    }

    @Test
    public void closeStopsTheAlarmAndViewOpensTheOrderPage() {
        FoodAlarmPopup closed = popup("pushMsgType", "orderalarm", "salesCode", "S5", "orderMenus", "Tea",
                "deliverytakeaway", "T", "customMsgTailMsg", "");
        // Close must stop the vibration the alarm started and finish the popup.
        closed.findViewById(R.id.closeBtn).performClick();
        assertFalse(vibrating());
        assertTrue(closed.isFinishing());

        FoodAlarmPopup viewed = popup("pushMsgType", "orderalarm", "salesCode", "S6", "orderMenus", "Tea",
                "deliverytakeaway", "T", "customMsgTailMsg", "");
        // View also stops the alarm, then starts MainActivity carrying the sales code.
        viewed.findViewById(R.id.viewBtn).performClick();
        assertFalse(vibrating());
        assertTrue(viewed.isFinishing());
        Intent relaunch = nextStarted(MainActivity.class);
        assertEquals("S6", relaunch.getStringExtra("salesCode"));
        // launch runs MainActivity and the MainWebView it starts, so loadedUrl reads the order
        // page with sscode appended.
        launch(relaunch);
        assertEquals(GlobalMemberValues.MOBILE_WEB_ORDERPAGE_URL + "sscode=S6", loadedUrl());
    }

    private static ReservationPopup reservation() {
        // Built straight from the extras the popup reads; no push is involved here.
        Intent intent = new Intent(app(), ReservationPopup.class).putExtra("SalonName", "Main Street Store")
                .putExtra("reservationDate", "12-24-2026").putExtra("reservationTime", "18:30")
                .putExtra("SalonIdx", "1001").putExtra("webViewUrl", "https://userapp.example/r.asp");
        return Robolectric.buildActivity(ReservationPopup.class, intent).setup().get();
    }

    @Test
    public void reservationPopupShowsTheReservationAndHandsItOn() {
        ReservationPopup popup = reservation();
        assertEquals("Main Street Store", text(popup, R.id.reservedSalonTv));
        assertEquals("12-24-2026", text(popup, R.id.reservedDateTv));
        assertEquals("18:30", text(popup, R.id.reservedTimeTv));
        popup.findViewById(R.id.closeBtn).performClick();
        assertTrue(popup.isFinishing());

        // Registers an activity of another package with a MAIN/LAUNCHER filter in the shadow
        // package manager, so a launch-intent lookup for that package can resolve to it.
        ShadowPackageManager packages = shadowOf(app().getPackageManager());
        ComponentName salonApp = new ComponentName("com.calbelix.menupan.phone", "com.calbelix.menupan.phone.Main");
        packages.addActivityIfNotPresent(salonApp);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(salonApp, launcher);

        popup = reservation();
        // View must start the registered activity with the reservation's SalonIdx and webViewUrl
        // extras and close the popup.
        popup.findViewById(R.id.viewBtn).performClick();
        Intent handedOn = nextIntent();
        assertEquals(salonApp, handedOn.getComponent());
        assertEquals("1001", handedOn.getStringExtra("SalonIdx"));
        assertEquals("https://userapp.example/r.asp", handedOn.getStringExtra("webViewUrl"));
        assertTrue(popup.isFinishing());
    }
}
