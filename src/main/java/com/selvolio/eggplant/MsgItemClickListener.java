/*
 * Opens the chat for a tapped message row, then refreshes the list.
 */
package com.selvolio.eggplant;

import android.view.View;

import com.selvolio.eggplant.entity.im.User;

/**
 * 消息界面点击事件
 * */
class MsgItemClickListener implements View.OnClickListener {
	final MsgActivity activity;

	MsgItemClickListener(MsgActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		// The User is stored as the tag of the row's tv_patient_msg child, so that tag must be set
		// when the row is bound.
		User userinfo = (User) v.findViewById(R.id.tv_patient_msg).getTag();
		this.activity.openChat(userinfo);
		this.activity.refreshMessages();

	}
}
