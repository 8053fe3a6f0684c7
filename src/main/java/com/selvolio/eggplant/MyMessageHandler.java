/*
 * Drives the paged list of MyMessageActivity from API results. what 0 replaces the list with the
 * first page and what 1 appends the next page. Both record pageCount and currentPage and set
 * nextPageIndex. The refresh indicator is stopped after every message, whatever its what value.
 */
package com.selvolio.eggplant;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.selvolio.eggplant.entity.Page;
import com.selvolio.eggplant.network.ApiResponse;

class MyMessageHandler extends Handler {
	final MyMessageActivity activity;

	MyMessageHandler(MyMessageActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	public void handleMessage(Message msg) {
		ApiResponse result = (ApiResponse) msg.obj;
		switch (msg.what) {
		case 0:
			if (result.loaded) {
				// Empties the list held so far before the field is pointed at the new page's
				// items.
				this.activity.messages.clear();
				Page items = (Page) result.payload;
				this.activity.messages = items.getItems();
				this.activity.messageAdapter
						.setItems(this.activity.messages);
				this.activity.messageAdapter.notifyDataSetChanged();
				this.activity.pageCount = items.getRange().getTotalPages();
				this.activity.currentPage = items.getRange().getCurrentPage();
				// nextPageIndex 0 marks the end; currentPage 1 of 3 gives 2, currentPage 3 of 3
				// gives 0.
				if (this.activity.currentPage == this.activity.pageCount) {
					this.activity.nextPageIndex = 0;
				} else {
					this.activity.nextPageIndex = (this.activity.currentPage + 1);
				}
			} else {
				String errorMessage = (String) result.payload;
				if (result.code == 2)
					ExitApplication.getInstance().showKickedOutDialog();
				else if (errorMessage != null) {
					Toast.makeText(this.activity.context, errorMessage,
							Toast.LENGTH_LONG).show();
				}
			}
			break;
		case 1:
			if (result.loaded) {
				Page items = (Page) result.payload;
				// An empty page only toasts a no-more-content notice, but the counters are still
				// refreshed from its range.
				if (items.getItems().size() > 0) {
					this.activity.messages.addAll(items.getItems());
					this.activity.messageAdapter
							.setItems(this.activity.messages);
					this.activity.messageAdapter.notifyDataSetChanged();
				} else {
					Toast.makeText(this.activity.context, "没有更多内容！",
							Toast.LENGTH_LONG).show();
				}
				this.activity.pageCount = items.getRange().getTotalPages();
				this.activity.currentPage = items.getRange().getCurrentPage();
				if (this.activity.currentPage == this.activity.pageCount) {
					this.activity.nextPageIndex = 0;
				} else {
					this.activity.nextPageIndex = (this.activity.currentPage + 1);
				}
			} else {
				String errorMessage = (String) result.payload;
				if (result.code == 2)
					ExitApplication.getInstance().showKickedOutDialog();
				else if (errorMessage != null) {
					Toast.makeText(this.activity.context, errorMessage,
							Toast.LENGTH_LONG).show();
				}
			}
			break;
		}
		// Outside the switch, so it also runs on failure and for unhandled what values.
		this.activity.stopRefreshing();
	}
}
