/*
 * Copies the spinner's selected position from the time screen's minutes list into pickedMinute, so
 * the spinner items and minutes must share positions.
 */
package com.selvolio.eggplant;

import android.view.View;
import android.widget.AdapterView;

class MinuteSelectListener implements AdapterView.OnItemSelectedListener {

	final SelectTimeActivity activity;

	MinuteSelectListener(SelectTimeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemSelected(AdapterView parent, View view, int position, long id) {
		activity.pickedMinute = activity.minutes.get(position);
	}

	@Override
	public void onNothingSelected(AdapterView parent) {
		
	}
	
}
