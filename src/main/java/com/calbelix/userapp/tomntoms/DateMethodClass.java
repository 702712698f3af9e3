package com.calbelix.userapp.tomntoms;

import java.util.Calendar;
import java.util.Locale;

/**
 * The current date and time as text: four digits for the year, two for every other part.
 */
public class DateMethodClass {

	public static String nowYearGet() {
		return nowPart(Calendar.YEAR, "%04d", 0);
	}

	public static String nowMonthGet() {
		// Calendar counts months from 0.
		return nowPart(Calendar.MONTH, "%02d", 1);
	}

	public static String nowDayGet() {
		return nowPart(Calendar.DAY_OF_MONTH, "%02d", 0);
	}

	public static String nowHourGet() {
		return nowPart(Calendar.HOUR_OF_DAY, "%02d", 0);
	}

	public static String nowMinuteGet() {
		return nowPart(Calendar.MINUTE, "%02d", 0);
	}

	private static String nowPart(int field, String format, int offset) {
		return String.format(Locale.US, format, Calendar.getInstance().get(field) + offset);
	}
}
