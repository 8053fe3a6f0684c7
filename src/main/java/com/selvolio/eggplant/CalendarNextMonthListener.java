/*
 * Moves the calendar of CalendarActivity1 forward one month on each click, the same call made when
 * a next-month day is tapped.
 */
package com.selvolio.eggplant;

import android.view.View;
import android.view.View.OnClickListener;

class CalendarNextMonthListener implements OnClickListener {

	final CalendarActivity1 activity;

	CalendarNextMonthListener(CalendarActivity1 activity_) {
		activity = activity_;
	}

	@Override
	public void onClick(View v) {
		activity.calendar.nextMonth();
	}

}
