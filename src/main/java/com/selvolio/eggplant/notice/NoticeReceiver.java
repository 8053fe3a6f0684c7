/*
 * Handles notice broadcasts. It appends the notice from the intent's notice extra to the
 * activity's list, then calls reloadNotices, which reads the list again from NoticeStore.
 */
package com.selvolio.eggplant.notice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.selvolio.eggplant.entity.im.FriendNotice;

class NoticeReceiver extends BroadcastReceiver {

	final MyNoticeActivity activity;
	
	NoticeReceiver(MyNoticeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		FriendNotice friendNotice = (FriendNotice) intent.getSerializableExtra("notice");
		activity.notices.add(friendNotice);
		activity.reloadNotices();
	}
}
