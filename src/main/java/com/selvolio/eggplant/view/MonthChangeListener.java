/*
 * KCalendar's moveMonth always passes 1 as day.
 */
package com.selvolio.eggplant.view;

/**
 * KCalendar月份切换回调; month 1-12.
 */
public interface MonthChangeListener {
	void onMonthChanged(int year, int month, int day);
}
