/*
 * Moves the calendar of CalendarActivity1 back one month on each click, the same call made when a
 * previous-month day is tapped.
 */
package com.selvolio.eggplant;

import android.view.View;
import android.view.View.OnClickListener;

class CalendarPreviousMonthListener implements OnClickListener {

	final CalendarActivity1 activity;

	CalendarPreviousMonthListener(CalendarActivity1 activity_) {
		activity = activity_;
	}

	@Override
	public void onClick(View v) {
		activity.calendar.previousMonth();
	}

}
