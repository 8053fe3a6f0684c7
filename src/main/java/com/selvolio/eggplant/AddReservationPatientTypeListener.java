/*
 * Switches the reservation form between new and old patient and recolors the two radio buttons the
 * way the sex selector does. Choosing new clears hasPatientCode; choosing old opens the patient
 * picker for a result instead.
 */
package com.selvolio.eggplant;

import android.content.Intent;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;

class AddReservationPatientTypeListener implements OnCheckedChangeListener {

	final AddReservationActivity activity;

	AddReservationPatientTypeListener(AddReservationActivity activity_) {
		activity = activity_;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.rbn_new_patient:
			activity.newPatientRadio.setChecked(true);
			activity.oldPatientRadio.setChecked(false);
			activity.newPatientRadio.setTextColor(activity.getResources()
					.getColor(R.color.white));
			activity.oldPatientRadio.setTextColor(activity.getResources()
					.getColor(R.color.info_text));
			activity.hasPatientCode = false;
			break;
		case R.id.rbn_old_patient:
			activity.oldPatientRadio.setChecked(true);
			activity.newPatientRadio.setChecked(false);
			activity.newPatientRadio.setTextColor(activity.getResources()
					.getColor(R.color.info_text));
			activity.oldPatientRadio.setTextColor(activity.getResources()
					.getColor(R.color.white));
			// hasPatientCode is not set on this path; the picked patient comes back with request
			// code 1000 in the activity's result callback.
			Intent intent = new Intent(activity.context2,
					SelectPatientActivity.class);
			activity.startActivityForResult(intent, 1000);
			break;
		}
	}

}
