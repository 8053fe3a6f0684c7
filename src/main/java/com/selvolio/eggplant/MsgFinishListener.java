/*
 * Click handler that closes the messages screen by finishing the MsgActivity it was built with.
 */
package com.selvolio.eggplant;

import android.view.View;

class MsgFinishListener implements View.OnClickListener {
	final MsgActivity activity;

	MsgFinishListener(MsgActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		this.activity.finish();
	}
}
