/*
 * Keeps the come and go radio buttons on the reservation view screen mutually exclusive. The
 * chosen button's text turns white and the other's turns to the info text colour.
 */
package com.selvolio.eggplant;

import android.widget.RadioGroup;

/**
 * 就诊状态
 */
class VisitStatusCheckListener implements RadioGroup.OnCheckedChangeListener {

	final ViewReservationActivity activity;

	VisitStatusCheckListener(ViewReservationActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Any other checked id, including -1 when the group is cleared, changes nothing.
		switch (checkedId) {
		case R.id.rbn_come:
			activity.comeButton.setChecked(true);
			activity.goButton.setChecked(false);
			activity.comeButton.setTextColor(activity.getResources().getColor(R.color.white));
			activity.goButton.setTextColor(activity.getResources().getColor(R.color.info_text));
			break;
		case R.id.rbn_go:
			activity.comeButton.setChecked(false);
			activity.goButton.setChecked(true);
			activity.comeButton.setTextColor(activity.getResources().getColor(R.color.info_text));
			activity.goButton.setTextColor(activity.getResources().getColor(R.color.white));
			break;
		}
	}
}
