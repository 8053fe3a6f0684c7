/*
 * Handles a tapped calendar day. A day from an adjacent month moves the calendar to that month;
 * any other day is focused and its bookings are requested.
 */
package com.selvolio.eggplant;

import java.util.HashMap;

import com.selvolio.eggplant.view.DateSelectListener;

class CalendarDateSelectListener implements DateSelectListener {

	final CalendarActivity1 activity;

	CalendarDateSelectListener(CalendarActivity1 activity_) {
		activity = activity_;
	}

	@Override
	public void onDateSelected(int year, int monthOfYear, String selectDay) {
		// The month is the text between the first and last dash, so year-3-day gives 3. A string
		// with fewer than two dashes makes substring throw.
		int thisMonth = Integer.parseInt(selectDay.substring(
				selectDay.indexOf("-") + 1, selectDay.lastIndexOf("-")));
		// a day of the previous month was tapped
		if (activity.calendar.getCalendarMonth() - thisMonth == 1
				|| activity.calendar.getCalendarMonth() - thisMonth == -11) {
			activity.calendar.previousMonth();
			return;
		}
		// a day of the next month was tapped
		if (thisMonth - activity.calendar.getCalendarMonth() == 1
				|| thisMonth - activity.calendar.getCalendarMonth() == -11) {
			activity.calendar.nextMonth();

			return;
		}
		activity.calendar.clearFocusedDate();
		activity.calendar.setDateBackground(selectDay, R.drawable.calendar_date_focused);
		activity.selectedDate = selectDay;
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("PageSize", "20");
		params.put("PageIndex", "1");
		params.put("IsGetDate", "false");
		params.put("IsGetList", "true");
		params.put("Date", selectDay);
		// Asks for page 1 of up to 20 bookings for that day, list only and no date marks, with the
		// reply sent to the handler as message code 2.
		activity.requestHelper.getPatientBookingList(activity.context4,
				activity.handler, 2, params);
	}

}
