/*
 * Closes the notice list screen when its back button is clicked, without setting a result.
 */
package com.selvolio.eggplant.notice;

import android.view.View;

class NoticeBackClickListener implements View.OnClickListener {
	
	final MyNoticeActivity activity;
	
	NoticeBackClickListener(MyNoticeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
