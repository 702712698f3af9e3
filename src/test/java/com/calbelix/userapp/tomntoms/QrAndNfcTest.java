/*
 * Tests the two ways a page can ask the app to read a store code, QR scanning and NFC, plus how
 * scanned texts are routed to web pages. setUp launches the app so MainWebView's static web view
 * exists; pageCalls then calls the page's JavaScript bridge object by reflection and drains the
 * main looper. answerCamera feeds a permission result back to the asking activity, and scan
 * renders a QR code into a preview frame for QRCodeScan's camera. The NFC tests enable the shadow
 * adapter, start NFCReading from a page call and deliver an NDEF intent to it.
 */
package com.calbelix.userapp.tomntoms;

import static com.calbelix.userapp.tomntoms.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.os.Looper;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNfcAdapter;

import java.lang.reflect.Method;

@RunWith(RobolectricTestRunner.class)
public class QrAndNfcTest {
    private MainWebView web;

    @Before
    public void setUp() {
        agreePermissions(true);
        // pageCalls and loadedUrl both read the static MainWebView.mwv_mobileWebView, so the app
        // is launched before every test.
        web = launch(new Intent(Intent.ACTION_MAIN));
    }

    /** What a page's script does: window.nzpanapp.setMessage(openPage). */
    private static void pageCalls(String openPage) throws Exception {
        // Looks up the object registered under the nzpanapp name, the name page scripts call.
        Object bridge = shadowOf(MainWebView.mwv_mobileWebView).getJavascriptInterface("nzpanapp");
        Method setMessage = bridge.getClass().getMethod("setMessage", String.class);
        // setAccessible lets the call through even when the bridge's class is not public.
        setMessage.setAccessible(true);
        setMessage.invoke(bridge, openPage);
        // Runs work the bridge posted to the main thread, such as a permission request or an
        // activity start, before the test inspects it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs QRCodeScan on the request and shows its camera a frame holding the text as a QR code. */
    private static Intent scan(Intent request, String text) throws Exception {
        ActivityController<QRCodeScan> controller = Robolectric.buildActivity(QRCodeScan.class, request).setup();
        QRCodeScan scanner = controller.get();
        // Reads the scanner's camera field directly so frames can be pushed through its preview
        // callback.
        Camera camera = scanner.mCamera;
        Camera.Size size = camera.getParameters().getPreviewSize();
        // The matrix has the preview's width and height and is indexed get(x, y), so each frame
        // pixel takes one matrix cell.
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size.width, size.height);
        // Preview frames are YUV 4:2:0: width*height luminance bytes followed by half as many
        // chroma bytes, so a 4x2 preview needs 12 bytes. Only the luminance plane is filled here,
        // 0 for dark modules and 255 for light, and the chroma bytes stay 0.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        for (int y = 0; y < size.height; y++) {
            for (int x = 0; x < size.width; x++) {
                frame[y * size.width + x] = (byte) (code.get(x, y) ? 0 : 255);
            }
        }
        // A blank frame goes first, and the scanner must keep running when no code is in it.
        shadowOf(camera).invokePreviewCallback(new byte[size.width * size.height * 3 / 2]);
        assertFalse(scanner.isFinishing());
        // The code frame must end the scan: the activity finishes, releases the camera and returns
        // RESULT_OK with its result intent.
        shadowOf(camera).invokePreviewCallback(frame);
        assertTrue(scanner.isFinishing());
        assertTrue(shadowOf(camera).isReleased());
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
        return shadowOf(scanner).getResultIntent();
    }

    /** Answers the activity's camera request as the system's permission dialog does. */
    private static void answerCamera(Activity asker, int answer) {
        // The first permission requested must be CAMERA; the request intent the activity started
        // is then taken from the queue.
        assertEquals(Manifest.permission.CAMERA, shadowOf(asker).getLastRequestedPermission().requestedPermissions[0]);
        Intent ask = nextIntent();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, ask.getAction());
        // A grant is also recorded in the shadow application so later permission checks see it; a
        // denial leaves the permission ungranted.
        if (answer == PackageManager.PERMISSION_GRANTED) {
            shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        }
        // Returns the names and results extras in the shape the platform's permission activity
        // returns them, then drains the looper so the activity's handling runs.
        shadowOf(asker).receiveResult(ask, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, new String[]{Manifest.permission.CAMERA})
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{answer}));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pageQrScanOpensTheScannedStorePage() throws Exception {
        // The web view must request the camera with its own request code, and a denial must start
        // nothing.
        pageCalls("QR");
        assertEquals(GlobalMemberValues.MY_PERMISSIONS_REQUEST_CAMERA_STATE, shadowOf(web).getLastRequestedPermission().requestCode);
        answerCamera(web, PackageManager.PERMISSION_DENIED);
        assertNull(shadowOf(app()).getNextStartedActivity());

        pageCalls("QR");
        answerCamera(web, PackageManager.PERMISSION_GRANTED);
        Intent request = nextStarted(QRCodeScan.class);
        // After a grant QRCodeScan starts; its SCAN_RESULT is fed back to the web view, which must
        // open the store page with sidx set to the scanned text.
        Intent result = scan(request, "1234");
        assertEquals("1234", result.getStringExtra("SCAN_RESULT"));
        shadowOf(web).receiveResult(request, Activity.RESULT_OK, result);
        assertEquals(GlobalMemberValues.MOBILE_WEB_STORE_URL + "sidx=1234", loadedUrl());
    }

    @Test
    public void scannedTextsRouteByTheirLength() {
        // A 17-character code opens the store page by stcode.
        GlobalMemberValues.goWebPageOnMainWebView("ST01GOFEI41305110");
        assertEquals(GlobalMemberValues.MOBILE_WEB_STORE_STCODE_URL + "stcode=ST01GOFEI41305110", loadedUrl());
        // A store-door address opens the store page with leading zeros dropped from sidx, so 0012
        // becomes 12.
        GlobalMemberValues.goWebPageOnMainWebView(GlobalMemberValues.MOBILE_WEB_ROOT_URL + "/sitedoor_sidx.asp?sidx=0012");
        assertEquals(GlobalMemberValues.MOBILE_WEB_STORE_URL + "sidx=12", loadedUrl());
        // Eight digits open the menu page with svcIdx.
        GlobalMemberValues.goWebPageOnMainWebView("12345678");
        assertEquals(GlobalMemberValues.MOBILE_WEB_MENU_URL + "svcIdx=12345678", loadedUrl());
        // Six digits load nothing new: the last loaded URL is still the previous menu page.
        GlobalMemberValues.goWebPageOnMainWebView("123456");
        assertEquals(GlobalMemberValues.MOBILE_WEB_MENU_URL + "svcIdx=12345678", loadedUrl());
    }

    @Test
    public void introRegisterQrScanLooksTheStoreUp() throws Exception {
        // Store lookups go to the local CloudServer, and the saved store table is emptied so
        // IntroRegister stays on its registration screen.
        useCloudServer();
        new DatabaseInit(app()).dbExecuteWrite("delete from companyinfo");
        IntroRegister intro = Robolectric.buildActivity(IntroRegister.class).setup().get();
        intro.findViewById(R.id.qrcodeButton).performClick();
        answerCamera(intro, PackageManager.PERMISSION_GRANTED);
        Intent request = nextStarted(QRCodeScan.class);
        // Scanning 56789 must pass the server's reply for that code to StoreInformation as is, its
        // fields joined by ||.
        shadowOf(intro).receiveResult(request, Activity.RESULT_OK, scan(request, "56789"));
        assertEquals("demo02||56789||2002||Demo Coffee||Station Square Store||3",
                nextStarted(StoreInformation.class).getStringExtra("storeinformationstring"));
    }

    private ActivityController<NFCReading> openNfcReading(boolean enabled) throws Exception {
        // Sets up NFC hardware, the NFC system feature and the adapter's enabled state before the
        // page call; enabled picks between the reading path and the settings dialog tested below.
        ShadowNfcAdapter.setNfcHardwareExists(true);
        shadowOf(app().getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        shadowOf(NfcAdapter.getDefaultAdapter(app())).setEnabled(enabled);
        pageCalls("NFC");
        Intent open = nextStarted(NFCReading.class);
        // The started intent must carry sendpagetonfcreading set to stationinformation.
        assertEquals("stationinformation", open.getStringExtra("sendpagetonfcreading"));
        return Robolectric.buildActivity(NFCReading.class, open).setup();
    }

    private static Intent tag(NdefRecord record) {
        // Wraps one record in an NDEF_DISCOVERED intent with a one-message array, the form a tag
        // dispatch takes.
        return new Intent(NfcAdapter.ACTION_NDEF_DISCOVERED)
                .putExtra(NfcAdapter.EXTRA_NDEF_MESSAGES, new NdefMessage[]{new NdefMessage(record)});
    }

    @Test
    public void pageNfcReadsAStoreTag() throws Exception {
        ActivityController<NFCReading> reading = openNfcReading(true);
        // With NFC on, no dialog appears and NFCReading must be the adapter's enabled
        // foreground-dispatch activity.
        assertNull(latestDialog());
        assertSame(reading.get(), shadowOf(NfcAdapter.getDefaultAdapter(app())).getEnabledActivity());
        // A URI record opens its URL unchanged and closes NFCReading; the text record below
        // holding an stcode is routed like a scanned stcode.
        reading.newIntent(tag(NdefRecord.createUri(GlobalMemberValues.MOBILE_WEB_STORE_URL + "sidx=1234")));
        assertEquals(GlobalMemberValues.MOBILE_WEB_STORE_URL + "sidx=1234", loadedUrl());
        assertTrue(reading.get().isFinishing());

        openNfcReading(true).newIntent(tag(NdefRecord.createTextRecord("en", "ST01GOFEI41305110")));
        assertEquals(GlobalMemberValues.MOBILE_WEB_STORE_STCODE_URL + "stcode=ST01GOFEI41305110", loadedUrl());
    }

    @Test
    public void nfcTurnedOffAsksForTheSettings() throws Exception {
        openNfcReading(false);
        assertEquals("You need allow the NFC permission", message(latestDialog()));
    }

    @Test
    public void aPageOnAnotherHostCannotCallTheBridge() throws Exception {
        // After a page from another host is loaded, the same NFC call that started NFCReading
        // above must start no activity.
        MainWebView.mwv_mobileWebView.loadUrl("https://elsewhere.example/page.html");
        pageCalls("NFC");
        assertNull(shadowOf(app()).getNextStartedActivity());
    }
}
