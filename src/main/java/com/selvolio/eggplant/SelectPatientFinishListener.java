/*
 * Closes the patient selection screen when the view this listener is attached to is clicked.
 */
package com.selvolio.eggplant;

import android.view.View;

class SelectPatientFinishListener implements View.OnClickListener {

	final SelectPatientActivity activity;

	SelectPatientFinishListener(SelectPatientActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
