/*
 * Stores the date picked on the time screen both as a year-month-day string and as separate
 * fields.
 */
package com.selvolio.eggplant;

import android.widget.DatePicker;

class SelectDateChangeListener implements DatePicker.OnDateChangedListener {

	final SelectTimeActivity activity;

	SelectDateChangeListener(SelectTimeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onDateChanged(DatePicker view, int selectedyear,
			int monthOfYear, int dayOfMonth) {
		// DatePicker months start at 0, so March (2) becomes 3; the parts are not zero-padded,
		// giving Y-3-5.
		monthOfYear += 1;
		activity.currentDate = String.valueOf(selectedyear) + "-"
				+ monthOfYear + "-" + dayOfMonth;
		activity.year = selectedyear;
		activity.month = monthOfYear;
		activity.day = dayOfMonth;
	}
	
}
