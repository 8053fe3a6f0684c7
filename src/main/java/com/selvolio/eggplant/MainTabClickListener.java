/*
 * Click handler for main tab views that switches on the view id, where every id goes to the
 * default branch and returns.
 */
package com.selvolio.eggplant;

import android.view.View;

class MainTabClickListener implements View.OnClickListener {
	final MainTabActivity activity;

	MainTabClickListener(MainTabActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		switch (v.getId()) {
		default:
			return;
		}
	}
}
