/*
 * Keeps the two gender radio buttons of MyInfoActivity in step with the checked id. It sets which
 * one is checked, gives the checked one white text and the other info_text colour, and records sex
 * as "0" for rbn_man or "1" for rbn_woman. Any other id changes nothing.
 */
package com.selvolio.eggplant;

import android.widget.RadioGroup;

class MyInfoGenderListener implements RadioGroup.OnCheckedChangeListener {
	final MyInfoActivity activity;

	MyInfoGenderListener(MyInfoActivity activity) {
		this.activity = activity;
	}

	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.rbn_man:
			this.activity.rbnMan.setChecked(true);
			this.activity.rbnWoman.setChecked(false);
			this.activity.rbnMan.setTextColor(this.activity.getResources()
					.getColor(R.color.white));
			this.activity.rbnWoman.setTextColor(this.activity
					.getResources().getColor(R.color.info_text));
			this.activity.sex = "0";
			break;
		case R.id.rbn_woman:
			this.activity.rbnMan.setChecked(false);
			this.activity.rbnWoman.setChecked(true);
			this.activity.rbnMan.setTextColor(this.activity.getResources()
					.getColor(R.color.info_text));
			this.activity.rbnWoman.setTextColor(this.activity
					.getResources().getColor(R.color.white));
			this.activity.sex = "1";
			break;
		}
	}
}
