/*
 * Removes the displayed notice from NoticeStore by its id, then finishes with result 1 so that
 * MyNoticeActivity reloads and the deleted notice leaves the list.
 */
package com.selvolio.eggplant.notice;

import android.view.View;

import com.selvolio.eggplant.service.NoticeStore;

class DetailDeleteClickListener implements View.OnClickListener {
	
	final SystemNoticeDetailActivity activity;
	
	DetailDeleteClickListener(SystemNoticeDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NoticeStore.getInstance(activity.context).deleteById(activity.noticeId);
		activity.setResult(1);
		activity.finish();
	}
}
