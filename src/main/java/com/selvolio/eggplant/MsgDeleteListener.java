/*
 * Confirms deletion of a chat contact on the messages screen. It first removes the friend by JID.
 * If that throws, it shows a failure toast and stops, leaving local data alone. Otherwise it drops
 * the user from the activity, deletes that JID's notice history and chat messages, and refreshes
 * the list.
 */
package com.selvolio.eggplant;

import android.content.DialogInterface;

import com.selvolio.eggplant.entity.im.User;
import com.selvolio.eggplant.service.NoticeStore;
import com.selvolio.eggplant.service.ChatMessageStore;

class MsgDeleteListener implements DialogInterface.OnClickListener {
	final MsgActivity activity;
	private final User user;

	MsgDeleteListener(MsgActivity activity, User user) {
		this.activity = activity;
		this.user = user;
	}

	public void onClick(DialogInterface dialog, int which) {
		try {
			this.activity.removeFriend(this.user.getJid());
		} catch (Exception e) {
			this.activity.showToast("删除失败");
			return;
		}
		// Local cleanup runs only after removeFriend returned normally.
		this.activity.removeUser(this.user);
		NoticeStore.getInstance(this.activity.context).deleteHistory(this.user.getJid());
		ChatMessageStore.getInstance(this.activity.context).deleteMessages(
				this.user.getJid());
		this.activity.refreshMessages();
	}
}
