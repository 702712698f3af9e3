/*
 * Follows the first-run path from Splash to TabPermissionPager with no agreement saved, and checks
 * the permission list, its requests and the start and back buttons. openPager waits out the splash
 * delay on the main looper and builds the pager from the intent Splash started.
 */
package com.calbelix.userapp.tomntoms;

import static com.calbelix.userapp.tomntoms.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PermissionAgreementTest {
    /**
     * The order matters: the all-agree request must list the phone permission before location.
     */
    private static final String[] BOTH = {Manifest.permission.CALL_PHONE, Manifest.permission.ACCESS_FINE_LOCATION};
    private TabPermissionPager pager;

    @Before
    public void setUp() {
        agreePermissions(false);
    }

    private void openPager() {
        Robolectric.buildActivity(Splash.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        pager = Robolectric.buildActivity(TabPermissionPager.class, nextStarted(TabPermissionPager.class)).setup().get();
    }

    private CheckBox rowBox(int row) {
        ListView list = pager.findViewById(R.id.tab_permission_list);
        // Rows are read as the list's child views, so both rows must already be laid out.
        return list.getChildAt(row).findViewById(R.id.checkbox);
    }

    private CheckBox allAgree() {
        return pager.findViewById(R.id.fragment_permission_two_allagree);
    }

    @Test
    public void splashWaitsThreeSecondsThenOpensTheAgreementOrThePages() {
        Robolectric.buildActivity(Splash.class).setup();
        // Nothing starts at 2900 ms; 100 ms more reaches the 3-second delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(shadowOf(app()).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        nextStarted(TabPermissionPager.class);

        // With the agreement saved, Splash opens MainWebView instead and finishes itself.
        agreePermissions(true);
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        nextStarted(MainWebView.class);
        assertTrue(splash.isFinishing());

        // Backing out during the delay cancels the pending start.
        Robolectric.buildActivity(Splash.class).setup().get().onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void listShowsBothPermissionsAndAsksForThem() {
        openPager();
        ListView list = pager.findViewById(R.id.tab_permission_list);
        assertEquals(2, list.getChildCount());
        // The two leading spaces are part of the row's text.
        assertEquals("  Phone", rowBox(0).getText().toString());
        assertEquals("Used for customer service and phone orders",
                ((TextView) list.getChildAt(0).findViewById(R.id.textview1)).getText().toString());
        assertEquals("  Agree to terms and conditions of location-based services", rowBox(1).getText().toString());
        assertFalse(rowBox(0).isChecked());
        assertFalse(rowBox(1).isChecked());

        // Tapping the location row asks for location alone, with request code 1.
        rowBox(1).performClick();
        PermissionsRequest request = shadowOf(pager).getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, request.requestedPermissions);

        // Checking all-agree asks for both permissions at once, under request code 9999.
        allAgree().setChecked(true);
        request = shadowOf(pager).getLastRequestedPermission();
        assertEquals(9999, request.requestCode);
        assertArrayEquals(BOTH, request.requestedPermissions);
    }

    @Test
    public void startWaitsForBothPermissionsThenSavesTheAgreementAndOpensThePages() {
        openPager();
        // Before both are granted, Start shows the warning toast and opens nothing.
        pager.findViewById(R.id.fragment_permission_two_start).performClick();
        assertEquals("모두 동의 하셔야 합니다..", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app()).getNextStartedActivity());

        // The grant is made in the shadow first, then the result is handed to the pager as the
        // system would; idling lets the list redraw.
        shadowOf(app()).grantPermissions(BOTH);
        pager.onRequestPermissionsResult(9999, BOTH, new int[]{0, 0});
        shadowOf(Looper.getMainLooper()).idle();
        // Once granted, each row is checked and locked, and so is all-agree.
        for (int row = 0; row < 2; row++) {
            assertTrue(rowBox(row).isChecked());
            assertFalse(rowBox(row).isEnabled());
        }
        assertFalse(allAgree().isEnabled());
        // The agreement is stored as agree=true in the permission_agree_tomntoms preferences.
        assertTrue(app().getSharedPreferences("permission_agree_tomntoms", 0).getBoolean("agree", false));

        pager.findViewById(R.id.fragment_permission_two_start).performClick();
        // Only now does Start open MainWebView.
        nextStarted(MainWebView.class);
    }

    @Test
    public void backButtonClosesTheFirstPage() {
        openPager();
        // On the first page, back closes the pager.
        pager.findViewById(R.id.permission_btn_back).performClick();
        assertTrue(pager.isFinishing());
    }
}
