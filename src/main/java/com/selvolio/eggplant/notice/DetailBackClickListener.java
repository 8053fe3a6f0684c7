/*
 * Closes the notice detail screen with result code 1, which makes MyNoticeActivity reload its
 * notice list.
 */
package com.selvolio.eggplant.notice;

import android.view.View;

class DetailBackClickListener implements View.OnClickListener {
	
	final SystemNoticeDetailActivity activity;
	
	DetailBackClickListener(SystemNoticeDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.setResult(1);
		activity.finish();
	}
}
