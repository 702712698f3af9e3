/*
 * Launches the app with different intents under Robolectric and checks which page MainWebView
 * loads. Every test starts with agreePermissions(true); only the first-launch test switches it to
 * false.
 */
package com.calbelix.userapp.tomntoms;

import static com.calbelix.userapp.tomntoms.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.firebase.iid.FirebaseInstanceId;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppLaunchTest {

    @Before
    public void setUp() {
        agreePermissions(true);
    }

    /** The README's start command runs this: the app's launch, as the launcher starts it. */
    @Test
    public void firstLaunchPreparesTheAppAndLoadsTheMainPage() {
        agreePermissions(false);
        MainWebView web = launch(new Intent(Intent.ACTION_MAIN));
        System.out.println("MainActivity hands over to: " + web.getClass().getSimpleName());
        System.out.println("MainWebView loads: " + loadedUrl());

        // The expected URL carries the store code, an empty phone number, the current push token
        // and registered=N.
        assertEquals(GlobalMemberValues.MOBILE_WEB_URL + "schScode=" + GlobalMemberValues.SALON_CODE
                + "&apptype=ANDROID&apptelnumber=&appInsId=" + FirebaseInstanceId.getInstance().getToken()
                + "&appversion=100&appContactType=P&registered=N", loadedUrl());
        // The first launch marks the install in shared preferences and creates the companyinfo
        // table.
        assertEquals("Y", app().getSharedPreferences("NZSalonWebMinihome", 0).getString("NZAppInstalled", ""));
        assertEquals(1, new DatabaseInit(app()).checkTable("companyinfo"));
        // No agreement saved yet: the page opens the permission agreement.
        nextStarted(TabPermissionPager.class);

        // Across both launches, the recorded broadcasts must hold exactly one shortcut install
        // request.
        launch(new Intent(Intent.ACTION_MAIN));
        long shortcuts = shadowOf(app()).getBroadcastIntents().stream()
                .filter(i -> "com.android.launcher.action.INSTALL_SHORTCUT".equals(i.getAction())).count();
        assertEquals(1, shortcuts);
    }

    @Test
    public void salesCodeFromAPushOpensTheOrderPage() {
        // A push's salesCode is appended to the order page URL as sscode.
        launch(new Intent().putExtra("salesCode", "S100"));
        assertEquals(GlobalMemberValues.MOBILE_WEB_ORDERPAGE_URL + "sscode=S100", loadedUrl());
    }

    @Test
    public void webViewUrlIsHandedOnAndTakesPriority() {
        // With both extras present, webViewUrl is loaded as given and salesCode is not used.
        launch(new Intent().putExtra("salesCode", "S100").putExtra("webViewUrl", "https://userapp.example/x.asp"));
        assertEquals("https://userapp.example/x.asp", loadedUrl());
    }
}
