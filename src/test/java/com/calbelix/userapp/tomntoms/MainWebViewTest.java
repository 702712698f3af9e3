/*
 * Launches MainWebView with the agreement set, then drives its web view's clients, its back
 * handling, its quit dialog and an offline launch. The clients come from the Robolectric shadow of
 * the static mwv_mobileWebView. The dialogs are read and answered through latestDialog, message
 * and click.
 */
package com.calbelix.userapp.tomntoms;

import static com.calbelix.userapp.tomntoms.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.security.Permission;

@RunWith(RobolectricTestRunner.class)
public class MainWebViewTest {
    private MainWebView web;
    private WebView view;

    @Before
    public void setUp() {
        agreePermissions(true);
        web = launch(new Intent(Intent.ACTION_MAIN));
        view = MainWebView.mwv_mobileWebView;
    }

    @Test
    public void telLinksDialOtherLinksLoadAndARepeatIsSkippedOnce() {
        WebViewClient client = shadowOf(view).getWebViewClient();
        // A tel: link is consumed, returning true, and sent out as an ACTION_VIEW intent with the
        // same URI.
        assertTrue(client.shouldOverrideUrlLoading(view, "tel:0212345678"));
        Intent dial = nextIntent();
        assertEquals(Intent.ACTION_VIEW, dial.getAction());
        assertEquals("tel:0212345678", dial.getDataString());

        String page = "https://userapp.example/m_user_notice2/notice.asp";
        // Asking for the page loads it. After another URL is loaded, asking for the same page
        // again is ignored and the other URL stays. A third request loads the page once more.
        client.shouldOverrideUrlLoading(view, page);
        assertEquals(page, loadedUrl());
        view.loadUrl("https://userapp.example/other.asp");
        client.shouldOverrideUrlLoading(view, page);
        assertEquals("https://userapp.example/other.asp", loadedUrl());
        client.shouldOverrideUrlLoading(view, page);
        assertEquals(page, loadedUrl());
    }

    @Test
    public void alertAndConfirmShowNativeDialogsThatAnswerThePage() {
        WebChromeClient chrome = shadowOf(view).getWebChromeClient();
        boolean[] answered = new boolean[1];
        // The receiver runs when the dialog answers the result, which sets answered[0].
        JsResult alert = new JsResult(r -> answered[0] = true);
        assertTrue(chrome.onJsAlert(view, "https://userapp.example/", "Saved", alert));
        AlertDialog dialog = latestDialog();
        assertEquals("Saved", message(dialog));
        click(dialog, AlertDialog.BUTTON_POSITIVE);
        assertTrue(answered[0]);
        // Pressing OK confirms the alert, so getResult is true.
        assertTrue(alert.getResult());

        JsResult cancelled = new JsResult(r -> { });
        chrome.onJsConfirm(view, "https://userapp.example/", "Delete?", cancelled);
        dialog = latestDialog();
        assertEquals("Delete?", message(dialog));
        click(dialog, AlertDialog.BUTTON_NEGATIVE);
        // The negative button cancels the confirm.
        assertTrue(shadowOf(cancelled).wasCancelled());

        JsResult confirmed = new JsResult(r -> { });
        chrome.onJsConfirm(view, "https://userapp.example/", "Delete?", confirmed);
        click(latestDialog(), AlertDialog.BUTTON_POSITIVE);
        assertTrue(confirmed.getResult());

        JsResult backedOut = new JsResult(r -> { });
        chrome.onJsConfirm(view, "https://userapp.example/", "Delete?", backedOut);
        // Backing out posts the dialog's cancel to the main looper, so the looper is idled before
        // checking that the confirm was cancelled.
        latestDialog().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(backedOut).wasCancelled());
    }

    @Test
    public void locationGoesOnlyToTheAppsOwnPages() {
        String[] origin = new String[1];
        boolean[] allowed = new boolean[1];
        WebChromeClient chrome = shadowOf(view).getWebChromeClient();
        // The web app's own origin is granted location, and the callback receives the origin it
        // was asked about.
        chrome.onGeolocationPermissionsShowPrompt("https://userapp.example",
                (o, allow, retain) -> { origin[0] = o; allowed[0] = allow; });
        assertEquals("https://userapp.example", origin[0]);
        assertTrue(allowed[0]);

        // A foreign origin is answered with allow set to false.
        chrome.onGeolocationPermissionsShowPrompt("https://elsewhere.example",
                (o, allow, retain) -> { origin[0] = o; allowed[0] = allow; });
        assertEquals("https://elsewhere.example", origin[0]);
        assertFalse(allowed[0]);
    }

    @Test
    public void backWalksThePageHistoryThenAsksToQuit() {
        shadowOf(view).setCanGoBack(true);
        // With history, the back key goes back exactly once and reports the key as handled.
        assertTrue(web.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(1, shadowOf(view).getGoBackInvocations());

        shadowOf(view).setCanGoBack(false);
        web.onBackPressed();
        AlertDialog quit = latestDialog();
        assertEquals("Are you quit?", message(quit));
        // No only closes the dialog; the activity keeps running.
        click(quit, AlertDialog.BUTTON_NEGATIVE);
        assertFalse(quit.isShowing());
        assertFalse(web.isFinishing());
    }

    @Test
    @SuppressWarnings("removal")
    public void quitYesFinishesTheTaskAndEndsTheProcess() {
        web.onBackPressed();
        AlertDialog quit = latestDialog();
        int[] status = {-1};
        SecurityManager before = System.getSecurityManager();
        // checkExit records the status and throws, so System.exit returns to the test instead of
        // ending the JVM. checkPermission allows everything else, including putting the old
        // manager back.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int exitStatus) {
                status[0] = exitStatus;
                throw new SecurityException("System.exit(" + exitStatus + ")");
            }
        });
        try {
            click(quit, AlertDialog.BUTTON_POSITIVE);
            // Reached only if the Yes button never called System.exit.
            fail("the process did not end");
        } catch (SecurityException expected) {
        } finally {
            System.setSecurityManager(before);
        }
        // Because the blocked exit throws, the Yes handler must have called finish before
        // System.exit with status 0.
        assertEquals(0, status[0]);
        assertTrue(web.isFinishing());
    }

    @Test
    public void withoutNetworkItWarnsAndStillLoads() {
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the launch must record status 0, warn in a dialog and still load
        // the order page.
        shadowOf(cm).setActiveNetworkInfo(null);
        launch(new Intent().putExtra("salesCode", "S7"));
        assertEquals(0, GlobalMemberValues.GLOBALNETWORKSTATUS);
        assertEquals("Internet is not connected", message(latestDialog()));
        assertEquals(GlobalMemberValues.MOBILE_WEB_ORDERPAGE_URL + "sscode=S7", loadedUrl());
    }
}
