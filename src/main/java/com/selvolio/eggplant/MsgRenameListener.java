/*
 * Applies a nickname typed into the rename dialog to the given contact.
 */
package com.selvolio.eggplant;

import android.content.DialogInterface;
import android.widget.EditText;

import com.selvolio.eggplant.entity.im.User;

class MsgRenameListener implements DialogInterface.OnClickListener {
	final MsgActivity activity;
	private final EditText text;
	private final User user;

	MsgRenameListener(MsgActivity activity, EditText editText, User user) {
		this.activity = activity;
		this.text = editText;
		this.user = user;
	}

	public void onClick(DialogInterface dialog, int which) {
		String newName = this.text.getText().toString();
		// An empty field leaves the nickname unchanged; the text is not trimmed, so a single space
		// still counts as a name.
		if (!"".equals(newName)) {
			this.activity.setNickname(this.user, newName);
		}
	}
}
