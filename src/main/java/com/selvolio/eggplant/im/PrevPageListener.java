/*
 * Steps the chat history back one page: it decrements currentPage, updates the page label, reloads
 * that page from the message store and hands it to the adapter.
 */
package com.selvolio.eggplant.im;

import android.view.View;

class PrevPageListener implements View.OnClickListener{

	final ChatHistoryActivity activity;

	PrevPageListener(ChatHistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Pages start at 1, so a click on page 1 does nothing.
		if (activity.currentPage > 1) {
			activity.currentPage -= 1;
			activity.pageText.setText(activity.currentPage + "");
			activity.histories = activity.messageStore.loadMessages(activity.targetId,
					activity.currentPage, activity.pageSize);
			activity.adapter.setItems(activity.histories);
		}	
	}

}
