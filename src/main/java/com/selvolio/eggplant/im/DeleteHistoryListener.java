/*
 * Deletes the stored messages for the activity's targetId, then closes the chat history screen.
 */
package com.selvolio.eggplant.im;

import android.view.View;

class DeleteHistoryListener implements View.OnClickListener{

	final ChatHistoryActivity activity;
	
	DeleteHistoryListener(ChatHistoryActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.messageStore.deleteMessages(activity.targetId);
		activity.finish();
	}

}
