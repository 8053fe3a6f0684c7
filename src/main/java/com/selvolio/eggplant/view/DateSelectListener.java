package com.selvolio.eggplant.view;

/**
 * KCalendar日期点击回调; selectDay is "yyyy-M-d", monthOfYear 1-12.
 */
public interface DateSelectListener {
	void onDateSelected(int year, int monthOfYear, String selectDay);
}
