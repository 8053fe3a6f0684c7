/*
 * List adapter for the chat screen that turns each IMMessage into a row. Direction 0 uses the
 * incoming layout and any other direction uses the outgoing one. Each row shows the message time,
 * parsed from its stored string and reformatted, plus either text or, for a type 2 message with an
 * "image-" prefix, a picture loaded from a local file path. setMessages swaps in a new backing
 * list, refreshes the rows and scrolls to the last entry.
 */
package com.selvolio.eggplant.im;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.selvolio.eggplant.R;
import com.selvolio.eggplant.entity.im.IMMessage;
import com.selvolio.eggplant.util.CalendarUtils;
import com.selvolio.eggplant.util.DateParser;

import java.util.Date;
import java.util.List;

class ChatMessageAdapter extends BaseAdapter {
	/**
	 * Untyped list of IMMessage. When it is null, getCount reports 0 rows.
	 */
	private List messages;
	private ListView listView;
	Context context;
	private LayoutInflater inflater;
	/**
	 * Holds the URI worked out for the most recent image row; each image row overwrites it.
	 */
	private String imageUrl = "";
	final ChatActivity chatActivity;

	public ChatMessageAdapter(ChatActivity activity, Context context,
			List messages, ListView listView) {
		this.chatActivity = activity;
		this.context = context;
		this.messages = messages;
		this.listView = listView;
	}
	
	public void setMessages(List messages){
		this.messages = messages;
		this.notifyDataSetChanged();
		// Scrolls the list so that the newest, last message is in view.
		listView.setSelection(messages.size() - 1);		
	}

	@Override
	public int getCount() {
		return messages == null ? 0 : messages.size();
	}

	@Override
	public Object getItem(int position) {
		return messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A fresh row is inflated on every call, with the layout chosen by direction, so the
		// recycled convertView passed in is always discarded.
		inflater = (LayoutInflater) this.context.getSystemService(
		        Context.LAYOUT_INFLATER_SERVICE);
		IMMessage rowMessage = (IMMessage) messages.get(position); 
		if(rowMessage.getDirection() == 0)
			 convertView = inflater.inflate(R.layout.formclient_chat_in,
			                null);
		else 
			 convertView = inflater.inflate(R.layout.formclient_chat_out,
					 null);
		TextView senderView = (TextView) convertView
				.findViewById(R.id.formclient_row_userid);
		TextView timeView = (TextView) convertView
				.findViewById(R.id.formclient_row_date);
		TextView contentView = (TextView) convertView
				.findViewById(R.id.formclient_row_msg);
		ImageView contentimageView = (ImageView) convertView
				.findViewById(R.id.iv_chatcontent);
		// Every row starts in text mode; only the "image-" branch swaps which of the two views is
		// visible.
		contentimageView.setVisibility(View.GONE);
		contentView.setVisibility(View.VISIBLE);
		String isoTime = rowMessage.getTime();
		// The stored time string is parsed into a Date, and CalendarUtils formats it from its
		// epoch milliseconds.
		Date time = DateParser.parse(isoTime);
		String showTime = CalendarUtils.formatTime(time.getTime());

		timeView.setVisibility(View.VISIBLE);
		timeView.setText(showTime);
		// Type 2 content carries a six-character prefix. "image-" shows a picture, "files-" and
		// "voice-" show the text after the prefix, and any other prefix shows the whole content.
		// For example, "voice-12s" displays "12s". Content of six characters or fewer, such as
		// "image-" alone, fails the length test and is shown as plain text.
		if (rowMessage.getType() == 2) {
			// content starts with a six-character type prefix
			if (rowMessage.getContent().length() > 6) {
				String code = rowMessage.getContent().substring(0, 6);
				if (code.equals("image-")) {
					contentimageView.setVisibility(View.VISIBLE);
					contentView.setVisibility(View.GONE);
					String img_message = rowMessage.getContent().substring(
							6,
							rowMessage.getContent().length());
					imageUrl = com.nostra13.universalimageloader.core.download.ImageDownloader.Scheme.FILE.wrap(img_message);

					com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(imageUrl,
							contentimageView, new ChatImageLoadListener(this));

				} else if (code.equals("files-")) {
					contentView.setText(rowMessage.getContent()
							.substring(
									6,
									rowMessage.getContent().length()));
				} else if (code.equals("voice-")) {
					contentView.setText(rowMessage.getContent()
							.substring(
									6,
									rowMessage.getContent().length()));

				} else {
					contentView.setText(rowMessage.getContent());	
				}
			} else {
				contentView.setText(rowMessage.getContent());
			}

		} else {

			// A message of any other type always shows its full content as text, whatever its
			// length.
			if (rowMessage.getContent().length() > 6) {
				contentView.setText(rowMessage.getContent());
			} else {
				contentView.setText(rowMessage.getContent());
			}
			contentimageView.setVisibility(View.GONE);
			contentView.setVisibility(View.VISIBLE);
		}
		return convertView;
	}
}
