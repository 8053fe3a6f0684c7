/*
 * Moves the chat history screen one page forward: raises currentPage, shows the number, reloads
 * that page from the message store and hands it to the adapter.
 */
package com.selvolio.eggplant.im;

import android.view.View;

class NextPageListener implements View.OnClickListener {
	final ChatHistoryActivity chatHistory;
	
	NextPageListener(ChatHistoryActivity history) {
		this.chatHistory = history;
	}

	@Override
	public void onClick(View v) {
		// Does nothing on the last page, so currentPage never passes pageCount.
		if (chatHistory.currentPage < chatHistory.pageCount){
			chatHistory.currentPage++;
			chatHistory.pageText.setText(chatHistory.currentPage + "");
			chatHistory.histories = chatHistory.messageStore.loadMessages(chatHistory.targetId, chatHistory.currentPage, chatHistory.pageSize);
			chatHistory.adapter.setItems(chatHistory.histories);
		}

	}

}
