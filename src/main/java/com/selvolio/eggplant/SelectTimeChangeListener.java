package com.selvolio.eggplant;

import android.widget.TimePicker;

class SelectTimeChangeListener implements TimePicker.OnTimeChangedListener {

	final SelectTimeActivity activity;

	SelectTimeChangeListener(SelectTimeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
		// Not zero-padded: 9:05 is stored as "9:5".
		activity.currentTime = String.valueOf(hourOfDay) + ":" + minute;
	}
	
}
