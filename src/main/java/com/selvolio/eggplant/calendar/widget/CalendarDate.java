/*
 * Holds a year, month and day in public mutable fields with no range checks, and prints them as
 * zero-padded text.
 */
package com.selvolio.eggplant.calendar.widget;

/**
 * 日历日期; month 1-12. toString gives "yyyy-MM-dd".
 */
public class CalendarDate {
	public int year;
	public int month;
	public int day;

	public CalendarDate(int year, int month, int day) {
		this.year = year;
		this.month = month;
		this.day = day;
	}

	@Override
	public String toString() {
		// Year is padded to four digits and month and day to two; longer values print in full.
		return String.format("%04d-%02d-%02d", year, month, day);
	}
}
