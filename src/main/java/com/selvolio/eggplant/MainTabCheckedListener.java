/*
 * Forwards each checked change in the main tab radio group to MainTabActivity.selectTab with the
 * id of the checked button.
 */
package com.selvolio.eggplant;

import android.widget.RadioGroup;

class MainTabCheckedListener implements RadioGroup.OnCheckedChangeListener {
	final MainTabActivity activity;

	MainTabCheckedListener(MainTabActivity activity) {
		this.activity = activity;
	}

	public void onCheckedChanged(RadioGroup group, int checkedId) {
		this.activity.selectTab(checkedId);
	}
}
