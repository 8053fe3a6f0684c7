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
			this.activity.manRadio.setChecked(true);
			this.activity.womanRadio.setChecked(false);
			this.activity.manRadio.setTextColor(this.activity.getResources()
					.getColor(R.color.white));
			this.activity.womanRadio.setTextColor(this.activity
					.getResources().getColor(R.color.info_text));
			this.activity.gender = "0";
			break;
		case R.id.rbn_woman:
			this.activity.manRadio.setChecked(false);
			this.activity.womanRadio.setChecked(true);
			this.activity.manRadio.setTextColor(this.activity.getResources()
					.getColor(R.color.info_text));
			this.activity.womanRadio.setTextColor(this.activity
					.getResources().getColor(R.color.white));
			this.activity.gender = "1";
			break;
		}
	}
}
