/*
 * Keeps the two gender radio buttons on the reservation view screen mutually exclusive. The chosen
 * button's text turns white and the other's turns to the info text colour.
 */
package com.selvolio.eggplant;

import android.widget.RadioGroup;

/**
 * 性别选择
 */
class GenderCheckListener implements RadioGroup.OnCheckedChangeListener {

	final ViewReservationActivity activity;

	GenderCheckListener(ViewReservationActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Any other checked id, including -1 when the group is cleared, changes nothing.
		switch (checkedId) {
		case R.id.rbn_man:
			activity.manButton.setChecked(true);
			activity.womanButton.setChecked(false);
			activity.manButton.setTextColor(activity.getResources().getColor(R.color.white));
			activity.womanButton.setTextColor(activity.getResources().getColor(R.color.info_text));
			break;
		case R.id.rbn_woman:
			activity.manButton.setChecked(false);
			activity.womanButton.setChecked(true);
			activity.manButton.setTextColor(activity.getResources().getColor(R.color.info_text));
			activity.womanButton.setTextColor(activity.getResources().getColor(R.color.white));
			break;
		}
	}
}
