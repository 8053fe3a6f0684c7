/*
 * Copies the spinner's selected position from the time screen's hours list into pickedHour, so the
 * spinner items and hours must share positions.
 */
package com.selvolio.eggplant;

import android.view.View;
import android.widget.AdapterView;

class HourSelectListener implements AdapterView.OnItemSelectedListener {

	final SelectTimeActivity activity;

	HourSelectListener(SelectTimeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemSelected(AdapterView parent, View view, int position, long id) {
		activity.pickedHour = activity.hours.get(position);
	}

	@Override
	public void onNothingSelected(AdapterView parent) {
		
	}
	
}
