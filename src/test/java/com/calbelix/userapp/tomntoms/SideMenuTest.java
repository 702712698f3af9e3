/*
 * Tests SideMenu as opened by MainWebView's Menu key: each entry's target page, the ways to close
 * the menu, and the quit and initialize confirmations. setUp launches the app and sets a store, so
 * every entry's URL is expected to end in STORE. openMenu presses Menu, waits for SideMenu to be
 * started and builds it, and pageOf clicks an entry and builds the MainWebView it starts, so
 * loadedUrl reports that entry's page.
 */
package com.calbelix.userapp.tomntoms;

import static com.calbelix.userapp.tomntoms.TestSupport.*;
import static org.junit.Assert.*;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.KeyEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SideMenuTest {
    /**
     * The query each page URL must end with, built from salon code 1234 and store index 1001 as
     * set in setUp.
     */
    private static final String STORE = "?user_scode=1234&sidx=1001";
    private MainWebView web;

    @Before
    public void setUp() {
        agreePermissions(true);
        web = launch(new Intent(Intent.ACTION_MAIN));
        GlobalMemberValues.setStoreInformation("demo01", "1234", "1001", "Demo Coffee", "Main Street Store", "1");
    }

    /** Opens the menu as a person does, with the Menu key over the pages. */
    private SideMenu openMenu() {
        // onKeyDown must report the Menu key as handled; SideMenu is then built from the intent it
        // started.
        assertTrue(web.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU)));
        return Robolectric.buildActivity(SideMenu.class, nextStarted(SideMenu.class)).setup().get();
    }

    private String pageOf(int entry) {
        openMenu().findViewById(entry).performClick();
        // Building the started MainWebView is what loads the page that loadedUrl then reports.
        Robolectric.buildActivity(MainWebView.class, nextStarted(MainWebView.class)).setup();
        return loadedUrl();
    }

    @Test
    public void eachEntryOpensItsPageForTheStore() {
        // The first entry opens URL_SIDE_05_01 while logged out; after the login preference is set
        // to Y below, it opens URL_SIDE_05_02.
        assertEquals(WebUrlString.URL_SIDE_05_01 + STORE, pageOf(R.id.side_menu_01));
        assertEquals(WebUrlString.URL_SIDE_01 + STORE, pageOf(R.id.side_menu_02));
        assertEquals(WebUrlString.URL_SIDE_02 + STORE, pageOf(R.id.side_menu_03));
        assertEquals(WebUrlString.URL_SIDE_03 + STORE, pageOf(R.id.side_menu_04));
        assertEquals(WebUrlString.URL_SIDE_06 + STORE, pageOf(R.id.side_menu_05));
        assertEquals(WebUrlString.URL_SIDE_07 + STORE, pageOf(R.id.side_menu_06));
        assertEquals(WebUrlString.URL_USER_BOTTOM_01 + STORE, pageOf(R.id.btn_home));

        GlobalMemberValues.setSharedPreferencesLogin(app(), "NZSalonWebMinihome", "UserLoginYN", "Y");
        assertEquals(WebUrlString.URL_SIDE_05_02 + STORE, pageOf(R.id.side_menu_01));
    }

    @Test
    public void theMenuButtonEmptyAreasBackAndMenuCloseIt() {
        // Each of the four views is tried on a fresh menu, because each click finishes the menu it
        // is on.
        for (int id : new int[]{R.id.btn_menu, R.id.topLn, R.id.leftLn, R.id.bottomLn}) {
            SideMenu menu = openMenu();
            menu.findViewById(id).performClick();
            assertTrue(menu.isFinishing());
        }
        // Back and Menu must both be reported as handled and close the menu.
        for (int key : new int[]{KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_MENU}) {
            SideMenu menu = openMenu();
            assertTrue(menu.onKeyDown(key, new KeyEvent(KeyEvent.ACTION_DOWN, key)));
            assertTrue(menu.isFinishing());
        }
    }

    @Test
    public void closeAsksToQuitAndNoKeepsTheApp() {
        SideMenu menu = openMenu();
        menu.findViewById(R.id.closeBtn).performClick();
        AlertDialog quit = latestDialog();
        assertEquals("Do you want to quit?", message(quit));
        // No dismisses the quit dialog and leaves the menu open.
        click(quit, AlertDialog.BUTTON_NEGATIVE);
        assertFalse(quit.isShowing());
        assertFalse(menu.isFinishing());
    }

    @Test
    public void initializeAsksThenDeletesTheSavedStore() {
        DatabaseInit db = new DatabaseInit(app());
        // One saved store row for initialize to delete.
        db.dbExecuteWrite("insert into companyinfo (sid, scode, sidx) values ('demo01', '1234', 1001)");
        SideMenu menu = openMenu();
        menu.findViewById(R.id.initBtn).performClick();
        AlertDialog ask = latestDialog();
        assertEquals("Are you sure initialize this app?", message(ask));
        // No keeps both the row and the store code set in setUp.
        click(ask, AlertDialog.BUTTON_NEGATIVE);
        assertEquals("1", db.dbExecuteReadReturnString("select count(*) from companyinfo"));
        assertEquals("1234", GlobalMemberValues.SALON_CODE);

        menu.findViewById(R.id.initBtn).performClick();
        // Yes deletes the saved store, clears the store globals, starts IntroRegister and closes
        // the menu.
        click(latestDialog(), AlertDialog.BUTTON_POSITIVE);
        assertEquals("0", db.dbExecuteReadReturnString("select count(*) from companyinfo"));
        assertEquals("", GlobalMemberValues.SALON_CODE);
        assertEquals("", GlobalMemberValues.STORE_INDEX);
        nextStarted(IntroRegister.class);
        assertTrue(menu.isFinishing());
    }
}
