/*
 * Holds the four views of one chat history row, so the adapter can reuse them through the row's
 * tag.
 */
package com.selvolio.eggplant.im;

import android.widget.ImageView;
import android.widget.TextView;

class ChatHistoryViewHolder {
	
	final ChatHistoryAdapter adapter;
	
	TextView nameView;
	TextView timeView;

	TextView contentView;
	
	ImageView imageView;
	
	ChatHistoryViewHolder(ChatHistoryAdapter adapter) {
		this.adapter = adapter;
	}
}
