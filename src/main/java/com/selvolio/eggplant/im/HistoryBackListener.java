/*
 * Closes the chat history screen when its back control is clicked, with no result set.
 */
package com.selvolio.eggplant.im;

import android.view.View;

class HistoryBackListener implements View.OnClickListener{

	final ChatHistoryActivity activity;

	HistoryBackListener(ChatHistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
