/*
 * Keeps the time screen's currentTime string in step with the time picker; the submit step appends
 * it after the date with a space.
 */
package com.selvolio.eggplant;

import android.widget.TimePicker;

class SelectTimeChangeListener implements TimePicker.OnTimeChangedListener {

	final SelectTimeActivity activity;

	SelectTimeChangeListener(SelectTimeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
		// Zero-padded "HH:mm", as the initial value: 9:05 is stored as "09:05".
		activity.currentTime = String.format("%02d:%02d", hourOfDay, minute);
	}
	
}
