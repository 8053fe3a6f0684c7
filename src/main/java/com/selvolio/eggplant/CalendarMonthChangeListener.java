/*
 * On each month change, relabels the month header and requests page 1 of up to 20 bookings for the
 * given date, asking for both the list and the booked dates.
 */
package com.selvolio.eggplant;

import java.util.HashMap;

import com.selvolio.eggplant.view.MonthChangeListener;

class CalendarMonthChangeListener implements MonthChangeListener {

	final CalendarActivity1 activity;

	CalendarMonthChangeListener(CalendarActivity1 activity_) {
		activity = activity_;
	}

	@Override
	public void onMonthChanged(int year, int month, int day) {
		activity.monthText.setText(year + "年" + month + "月");
		// Month and day are not zero-padded, so month 3 and day 5 give year-3-5.
		String toDay = year + "-" + month + "-" + day;

		HashMap<String, String> params = new HashMap<String, String>();
		params.put("PageSize", "20");
		params.put("PageIndex", "1");
		params.put("IsGetDate", "true");
		params.put("IsGetList", "true");
		params.put("Date", toDay);
		activity.requestHelper.getPatientBookingList(activity.context4,
				activity.handler, 2, params);
	}
}
