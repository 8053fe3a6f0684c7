/*
 * Keeps the reservation form's two sex radio buttons in step: the checked one gets white text, the
 * other gets info_text, and the activity's sex field is set to match.
 */
package com.selvolio.eggplant;

import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;

class AddReservationGenderListener implements OnCheckedChangeListener {

	final AddReservationActivity activity;

	AddReservationGenderListener(AddReservationActivity activity_) {
		activity = activity_;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.rbn_man:
			activity.manRadio.setChecked(true);
			activity.womanRadio.setChecked(false);
			activity.manRadio.setTextColor(activity.getResources().getColor(
					R.color.white));
			activity.womanRadio.setTextColor(activity.getResources().getColor(
					R.color.info_text));
			// Man maps to 0 and woman to 1; any other checked id, such as -1 when the group is
			// cleared, leaves sex unchanged.
			activity.sex = 0;
			break;
		case R.id.rbn_woman:
			activity.manRadio.setChecked(false);
			activity.womanRadio.setChecked(true);
			activity.manRadio.setTextColor(activity.getResources().getColor(
					R.color.info_text));
			activity.womanRadio.setTextColor(activity.getResources().getColor(
					R.color.white));
			activity.sex = 1;
			break;
		}
	}

}
