/*
 * Checks the static number, text, date and code helpers under plain JUnit, without the Robolectric
 * runner.
 */
package com.calbelix.userapp.tomntoms;

import static com.calbelix.userapp.tomntoms.GlobalMemberValues.*;
import static org.junit.Assert.*;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;

public class GlobalMemberValuesTest {

    @Test
    public void amountsGetThousandsSeparatorsAndTwoDecimals() {
        assertEquals("1,234.50", getCommaStringForDouble("1234.5"));
        assertEquals("1,000.00", getCommaStringForDouble("1000"));
        // The dollar sign and commas are stripped first, then 1234.567 rounds to 1,234.57.
        assertEquals("1,234.57", getCommaStringForDouble("$1,234.567"));
        assertEquals("0.00", getCommaStringForDouble(""));
        assertEquals("1,234,567.00", getCommaStringForLong("1234567"));
        assertEquals("1,234,567", getCommaStringForInteger("$1,234,567"));
        assertEquals("", getCommaStringForInteger(null));
        assertEquals("3.14", getStringFormatNumber(3.14159, "2"));
    }

    @Test
    public void numbersAreReadWithoutDollarsAndCommas() {
        assertEquals(1234, getIntAtString("$1,234"));
        assertEquals(0, getIntAtString(null));
        // getIntAtString2 also drops the decimal point, so $1,234.56 reads as 123456.
        assertEquals(123456, getIntAtString2("$1,234.56"));
        assertEquals(1234.56, getDoubleAtString("$1,234.56"), 0.0001);
        assertThrows(NumberFormatException.class, () -> getIntAtString("12.5"));
    }

    @Test
    public void textHelpersTreatNullAsEmpty() {
        assertTrue(isStrEmpty(null));
        assertTrue(isStrEmpty(""));
        assertFalse(isStrEmpty(" "));
        assertEquals("", getConvertText(null));
        assertEquals("0", getConvertTextReturn(null, "0"));
        assertEquals("$1000", getReplaceText("$1,000", ",", ""));
        // Mode 0 doubles each single quote for SQL text, and mode 1 turns doubled quotes back into
        // one.
        assertEquals("O''Neil", getDBTextAfterChecked("O'Neil", 0));
        assertEquals("O'Neil", getDBTextAfterChecked("O''Neil", 1));
        assertEquals("P", getSaveType("1"));
        assertEquals("", getSaveType("9"));
    }

    @Test
    public void datesAreReorderedToMonthDayYear() {
        assertEquals("03-05-2024", convertDate("2024-03-05"));
        assertEquals("03-05-2024", convertDate("2024.03.05"));
        // Slash-separated input comes back with its last part first and dashes between, unlike the
        // year-first dashed and dotted forms.
        assertEquals("24-03-05", convertDate("03/05/24"));
        // Two parts, or a single-digit first part, give an empty string.
        assertEquals("", convertDate("2024-03"));
        assertEquals("", convertDate("5-3-2024"));
    }

    @Test
    public void codesAndDatesUseTodaysDate() {
        String today = new SimpleDateFormat("MMddyyyy").format(new Date());
        // Each code starts with today's date as MMddyyyy, then 20 or 15 uppercase letters or
        // digits; the return code adds a leading R.
        assertTrue(makeSalesCode().matches(today + "[A-Z0-9]{20}"));
        assertTrue(makeReturnCode().matches("R" + today + "[A-Z0-9]{20}"));
        assertTrue(makeHoldCode().matches(today + "[A-Z0-9]{15}"));
        assertEquals(new SimpleDateFormat("MM-dd-yyyy").format(new Date()), STR_NOW_DATE);
        // The helper's time is read between two clock readings, so a minute rollover during the
        // test still matches one of them.
        String before = new SimpleDateFormat("HH:mm").format(new Date());
        String now = DateMethodClass.nowHourGet() + ":" + DateMethodClass.nowMinuteGet();
        String after = new SimpleDateFormat("HH:mm").format(new Date());
        assertTrue(now.equals(before) || now.equals(after));
    }

    @Test
    public void fontsShrinkOnlyBelow1100Pixels() {
        // The width is a shared static, so the old value is put back even if an assertion fails;
        // 720 pixels gives half size, 1200 full size.
        int width = thisTabletRealWidth;
        try {
            thisTabletRealWidth = 720;
            assertEquals(0.5f, getGlobalFontSize(), 0.0001f);
            thisTabletRealWidth = 1200;
            assertEquals(1f, getGlobalFontSize(), 0.0001f);
        } finally {
            thisTabletRealWidth = width;
        }
    }
}
