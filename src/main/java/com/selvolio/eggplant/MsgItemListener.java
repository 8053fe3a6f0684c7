/*
 * Opens a chat when a row in the contact list is tapped.
 */
package com.selvolio.eggplant;

import android.view.View;
import android.widget.AdapterView;

import com.selvolio.eggplant.entity.im.User;
import com.selvolio.eggplant.service.UserGroup;

class MsgItemListener implements AdapterView.OnItemClickListener {
	final MsgActivity activity;

	MsgItemListener(MsgActivity activity) {
		this.activity = activity;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The position indexes the users of the first group only, so the list must show exactly
		// that group in the same order.
		User user = (User) ((UserGroup) this.activity.groups.get(0))
				.getUsers().get(position);
		this.activity.openChat(user);
	}
}
