/*
 * Handles the start button on the guide screen by hiding the guide pages and indicator, switching
 * to the login background, opening LoginActivity, recording that the guide was shown and then
 * finishing the guide.
 */
package com.selvolio.eggplant;

import android.content.Intent;
import android.view.View;

class GuideStartClickListener implements View.OnClickListener {

	final GuideActivity activity;

	GuideStartClickListener(GuideActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.startBtn:
			activity.scrollLayout.setVisibility(View.GONE);
			activity.indicatorLayout.setVisibility(View.GONE);
			activity.mainLayout.setBackgroundResource(R.drawable.login_bg);
			activity.startActivity(new Intent(activity, LoginActivity.class));
			activity.markGuideShown();
			activity.finish();
			break;
		// Clicks from any other view are ignored.
		default:
			break;
		}
	}

}
