/*
 * Closes the follow-up visit screen when the view this listener is attached to is clicked.
 */
package com.selvolio.eggplant;

import android.view.View;

/**
 * 退出
 */
class VisitFinishListener implements View.OnClickListener {
	final VisitActivity activity;

	VisitFinishListener(VisitActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
	
}
