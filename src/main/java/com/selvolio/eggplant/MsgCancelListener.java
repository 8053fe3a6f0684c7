/*
 * Dialog button handler for MsgActivity that cancels the dialog it belongs to and does nothing
 * else.
 */
package com.selvolio.eggplant;

import android.content.DialogInterface;

class MsgCancelListener implements DialogInterface.OnClickListener {
	final MsgActivity activity;

	MsgCancelListener(MsgActivity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
