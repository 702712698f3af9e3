/*
 * Shared helpers for these tests: they start the app's activities, wait for the activities the app
 * starts, read the web view's last URL and the latest dialog, and set the permission-agreement
 * flag. Hand-offs are observed through the shadow application's queue of started activities, so
 * each nextIntent call takes one entry off it. useCloudServer starts a CloudServer once, keeps it
 * in a static field, and points GlobalMemberValues.API_WEB_URL at it.
 */
package com.calbelix.userapp.tomntoms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import cloud.CloudServer;

/** Drives the app as its launcher does, and reads what it shows. */
final class TestSupport {
    /**
     * Created by the first useCloudServer call and reused afterwards; it is not stopped here.
     */
    private static HttpServer server;

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts MainActivity with the intent and returns the MainWebView it hands over to. */
    static MainWebView launch(Intent intent) {
        // MainActivity must start MainWebView, which is then built from that intent.
        Robolectric.buildActivity(MainActivity.class, intent).setup();
        return Robolectric.buildActivity(MainWebView.class, nextStarted(MainWebView.class)).setup().get();
    }

    /** Waits for the next activity the app starts, running the main looper meanwhile. */
    static Intent nextIntent() {
        // Polls up to 300 times with 20 ms sleeps, about 6 seconds, so starts that follow work on
        // other threads, such as server calls, are caught; each pass first drains the main looper.
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // fail throws, so the return below is never reached.
        fail("no activity started");
        return null;
    }

    static Intent nextStarted(Class<?> expected) {
        Intent next = nextIntent();
        // The intent must name the expected class; an intent with no component throws
        // NullPointerException here.
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    static String loadedUrl() {
        return shadowOf(MainWebView.mwv_mobileWebView).getLastLoadedUrl();
    }

    static void agreePermissions(boolean agree) {
        // Mode 0 is MODE_PRIVATE; commit writes synchronously, so the value is stored before any
        // activity starts.
        app().getSharedPreferences("permission_agree_tomntoms", 0).edit().putBoolean("agree", agree).commit();
    }

    static AlertDialog latestDialog() {
        // Drains the looper first so a dialog posted to the main thread is already shown when it
        // is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    static void click(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String message(AlertDialog dialog) {
        // Reads the dialog's standard message view.
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /** Points the app's API address at the stand-in cloud server on this machine. */
    static void useCloudServer() throws Exception {
        if (server == null) {
            // Port 0 lets the system choose a free port; the real port is read back from the
            // server's address below.
            server = new CloudServer("stubs/server/cloud/stores.txt").start(0);
        }
        GlobalMemberValues.API_WEB_URL = "http://127.0.0.1:" + server.getAddress().getPort() + CloudServer.PATH;
    }
}
