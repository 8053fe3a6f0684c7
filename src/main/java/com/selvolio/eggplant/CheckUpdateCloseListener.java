/*
 * Finishes the update-check activity when the attached view is clicked, which returns to the
 * previous screen.
 */
package com.selvolio.eggplant;

import android.view.View;
import android.view.View.OnClickListener;

class CheckUpdateCloseListener implements OnClickListener {

	final CheckUpdateActivity activity;

	CheckUpdateCloseListener(CheckUpdateActivity activity_) {
		activity = activity_;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
