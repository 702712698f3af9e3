/*
 * Tests registering a store by its shop code. IntroRegister's code button leads to RegisterStore,
 * the entered code is looked up on the local CloudServer, and the reply string goes to
 * StoreInformation, where Yes saves it to the companyinfo table and the store globals and starts
 * MainActivity. setUp points the API at that server, launches the app and empties companyinfo, so
 * each test begins with no saved store. Other tests cover code mistakes, an empty or error reply,
 * the skip when a store is already saved, and cloud calls made directly through
 * GlobalMemberValues.
 */
package com.calbelix.userapp.tomntoms;

import static com.calbelix.userapp.tomntoms.TestSupport.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class StoreRegistrationTest {
    /**
     * The server's reply for shop code 1234: sid, salon code, store index, company name, store
     * name and color type, joined by ||.
     */
    private static final String MAIN_STREET = "demo01||1234||1001||Demo Coffee||Main Street Store||1";
    private DatabaseInit db;

    @Before
    public void setUp() throws Exception {
        useCloudServer();
        agreePermissions(true);
        launch(new Intent(Intent.ACTION_MAIN));
        db = new DatabaseInit(app());
        // With a row in companyinfo IntroRegister skips straight to MainActivity, as
        // aSavedStoreSkipsRegistration shows, so the table is emptied first.
        db.dbExecuteWrite("delete from companyinfo");
    }

    private RegisterStore registerStore() {
        IntroRegister intro = Robolectric.buildActivity(IntroRegister.class).setup().get();
        // The code button starts RegisterStore, which is built from the started intent.
        intro.findViewById(R.id.codeButton).performClick();
        return Robolectric.buildActivity(RegisterStore.class, nextStarted(RegisterStore.class)).setup().get();
    }

    private static void enter(Activity register, String code) {
        ((EditText) register.findViewById(R.id.shopCodeEditText)).setText(code);
        // Enters the code, then presses Register, which runs the checks.
        register.findViewById(R.id.registerButton).performClick();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private StoreInformation storeInformation(String reply) {
        Intent intent = new Intent(app(), StoreInformation.class).putExtra("storeinformationstring", reply);
        return Robolectric.buildActivity(StoreInformation.class, intent).setup().get();
    }

    @Test
    public void aKnownCodeShowsTheStoreAndYesSavesIt() {
        enter(registerStore(), "1234");
        Intent shown = nextStarted(StoreInformation.class);
        assertEquals(MAIN_STREET, shown.getStringExtra("storeinformationstring"));
        // StoreInformation splits the reply and shows its company and store names.
        StoreInformation info = Robolectric.buildActivity(StoreInformation.class, shown).setup().get();
        assertEquals("Demo Coffee", text(info, R.id.stInfoSalonNameTextView));
        assertEquals("Main Street Store", text(info, R.id.stInfoStoreNameTextView));

        info.findViewById(R.id.stInfoYesButton).performClick();
        // In SQLite || joins strings, so one string compares every saved column of the row.
        assertEquals("demo01|1234|1001|Demo Coffee|Main Street Store|1", db.dbExecuteReadReturnString(
                "select sid || '|' || scode || '|' || sidx || '|' || companyname || '|' || storename || '|' || appColorType from companyinfo"));
        assertEquals("1234", GlobalMemberValues.SALON_CODE);
        assertEquals("1001", GlobalMemberValues.STORE_INDEX);
        assertEquals("Main Street Store", GlobalMemberValues.STORE_NAME);
        // After saving, MainActivity is started with Registered set to Y.
        assertEquals("Y", nextStarted(MainActivity.class).getStringExtra("Registered"));
    }

    @Test
    public void noAndCancelGoBackToIntroRegister() {
        storeInformation(MAIN_STREET).findViewById(R.id.stInfoNoButton).performClick();
        nextStarted(IntroRegister.class);
        registerStore().findViewById(R.id.cancelButton).performClick();
        nextStarted(IntroRegister.class);
        assertEquals("0", db.dbExecuteReadReturnString("select count(*) from companyinfo"));
    }

    @Test
    public void mistakesInTheCodeWarn() {
        RegisterStore register = registerStore();
        // Each mistake shows its own dialog: an empty code, three digits, and 9999, a four-digit
        // code the server has no store for.
        enter(register, "");
        assertEquals("Enter shop code", message(latestDialog()));
        enter(register, "123");
        assertEquals("Shop code must be 4 digits", message(latestDialog()));
        enter(register, "9999");
        assertEquals("No Store Information", message(latestDialog()));

        // Network status 0 sends even a known code to NetworkNotConnection.
        GlobalMemberValues.GLOBALNETWORKSTATUS = 0;
        enter(register, "1234");
        nextStarted(NetworkNotConnection.class);
    }

    @Test
    public void anEmptyStoreReplyWarnsAndCloses() {
        // An empty reply shows the no-information dialog and finishes the activity.
        StoreInformation info = storeInformation("");
        assertEquals("No Store Information", message(latestDialog()));
        assertTrue(info.isFinishing());
    }

    @Test
    public void aSavedStoreSkipsRegistration() {
        db.dbExecuteWrite("insert into companyinfo (sid, scode, sidx, companyname, storename, appColorType) "
                + "values ('demo02', '56789', 2002, 'Demo Coffee', 'Station Square Store', '3')");
        // The globals are cleared so the asserts prove IntroRegister reloads them from the saved
        // row.
        GlobalMemberValues.setStoreInformation("", "", "", "", "", "");
        IntroRegister intro = Robolectric.buildActivity(IntroRegister.class).setup().get();
        assertEquals("56789", GlobalMemberValues.SALON_CODE);
        assertEquals("2002", GlobalMemberValues.STORE_INDEX);
        assertEquals("Station Square Store", GlobalMemberValues.STORE_NAME);
        nextStarted(MainActivity.class);
        assertTrue(intro.isFinishing());

        // RegisterStore also reloads a saved store and moves on to MainActivity.
        GlobalMemberValues.setStoreInformation("", "", "", "", "", "");
        RegisterStore register = Robolectric.buildActivity(RegisterStore.class).setup().get();
        assertEquals("2002", GlobalMemberValues.STORE_INDEX);
        nextStarted(MainActivity.class);
        assertTrue(register.isFinishing());
    }

    @Test
    public void cloudCallsGiveTheServersAnswers() {
        Context context = app();
        // An unknown stcode returns the empty string; the permission check returns true for
        // 01011112222 and false for 01099999999.
        assertEquals(MAIN_STREET, GlobalMemberValues.getCheckStationInformationByStcode(context, "ST01GOFEI41305110"));
        assertEquals("", GlobalMemberValues.getCheckStationInformationByStcode(context, "ST99UNKNOWN000000"));
        assertTrue(GlobalMemberValues.getAppPermission(context, "01011112222"));
        assertFalse(GlobalMemberValues.getAppPermission(context, "01099999999"));

        // The counter stays 0 for store index 9999 and becomes 1 for 1001, so it reflects the
        // server's answer for the store.
        GlobalMemberValues.APPINSTANCEIDUP = 0;
        GlobalMemberValues.STATION_CODE = "";
        GlobalMemberValues.STORE_INDEX = "9999";
        GlobalMemberValues.sendAppInstanceIdByApi(context, "token-1");
        assertEquals(0, GlobalMemberValues.APPINSTANCEIDUP);
        GlobalMemberValues.STORE_INDEX = "1001";
        GlobalMemberValues.sendAppInstanceIdByApi(context, "token-1");
        assertEquals(1, GlobalMemberValues.APPINSTANCEIDUP);
    }

    @Test
    public void aServerErrorWordIsNoAnswer() throws Exception {
        // A local server on a system-chosen port that answers every path with status 200 and the
        // body error.
        HttpServer failing = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        failing.createContext("/", exchange -> {
            byte[] body = "error".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        failing.start();
        try {
            GlobalMemberValues.API_WEB_URL = "http://127.0.0.1:" + failing.getAddress().getPort() + "/";
            // With that body the permission check returns false, and the store lookup ends in the
            // no-information dialog.
            assertFalse(GlobalMemberValues.getAppPermission(app(), "01011112222"));

            enter(registerStore(), "1234");
            StoreInformation info = Robolectric.buildActivity(StoreInformation.class,
                    nextStarted(StoreInformation.class)).setup().get();
            assertEquals("No Store Information", message(latestDialog()));
            assertTrue(info.isFinishing());
        } finally {
            // Stops the server even when an assertion fails; API_WEB_URL still points at it, but
            // the next setUp resets it.
            failing.stop(0);
        }
    }
}
