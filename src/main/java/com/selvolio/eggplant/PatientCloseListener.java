/*
 * Click listener that closes the patient screen by finishing its PatientActivity.
 */
package com.selvolio.eggplant;

import android.view.View;

class PatientCloseListener implements android.view.View.OnClickListener {

	final PatientActivity activity;

	PatientCloseListener(PatientActivity activity) {

		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
