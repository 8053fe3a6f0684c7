/*
 * Feeds stored chat messages to the chat history list, taking the peer's name and id from the
 * owning ChatHistoryActivity. Each row's views are cached in a ChatHistoryViewHolder kept as the
 * row's tag, so recycled rows skip the view lookups. Image messages are loaded from a local file
 * through the shared ImageLoader, and a ChatImageLoadListener2 reports failures. Paging listeners
 * swap in a new page through setItems.
 */
package com.selvolio.eggplant.im;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.download.ImageDownloader.Scheme;
import com.selvolio.eggplant.R;
import com.selvolio.eggplant.entity.im.IMMessage;
import com.selvolio.eggplant.util.IdCodec;

import java.util.Collections;
import java.util.List;

class ChatHistoryAdapter extends BaseAdapter {
	
	final ChatHistoryActivity activity;
	
	Context context;
	private LayoutInflater inflater;
	private List items;

	public ChatHistoryAdapter(ChatHistoryActivity activity,Context context, List items) {
		super();
		this.activity = activity;
		this.context = context;
		this.items = items;
	}

	/**
	 * Sorts the given list in place, so its elements must be mutually Comparable and the caller's
	 * own list is reordered too.
	 */
	public void setItems(List items) {
		Collections.sort(items);
		this.items = items;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list counts as empty here, but getItem and getView assume a non-null list.
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ChatHistoryViewHolder holder = null;
		this.inflater = LayoutInflater.from(context);
		IMMessage message = (IMMessage) this.items.get(position);
		if (convertView == null) {
			convertView = this.inflater
					.inflate(R.layout.chathistoryitem, null);
			holder = new ChatHistoryViewHolder(this);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.tvHistoryName);
			holder.timeView = (TextView) convertView
					.findViewById(R.id.tvHistoryTime);
			holder.contentView = (TextView) convertView
					.findViewById(R.id.tvMsgItem);
			holder.imageView = (ImageView) convertView
					.findViewById(R.id.imgMsg);
			convertView.setTag(holder);
		} else {
			holder = (ChatHistoryViewHolder) convertView.getTag();
		}
		// a recycled row may have shown a picture or another message's text
		holder.imageView.setVisibility(View.GONE);
		holder.contentView.setVisibility(View.VISIBLE);
		holder.contentView.setText("");
		// Direction 0 rows are labelled with the peer: its name once targetUser is loaded,
		// otherwise the decoded targetId. Any other direction gets the fixed own label.
		if (message.getDirection() == 0) {
			if (activity.targetUser == null) {
				holder.nameView.setText(IdCodec.decode(activity.targetId));
			} else {
				holder.nameView.setText(activity.targetUser.getName());
			}
		} else {
			holder.nameView.setText("我");
		}
		// The time string must have at least 19 characters; the first 19 are kept and any further
		// characters are dropped.
		holder.timeView.setText(message.getTime().substring(0, 19));
		if (message.getType() == 2) {
			// The "image-" prefix is checked only on type-2 content longer than six characters.
			// For example, "image-/a.jpg" yields the path "/a.jpg".
			if (message.getContent().length() > 6) {
				if (message.getContent().substring(0, 6).equals("image-")) {
					holder.imageView.setVisibility(View.VISIBLE);
					holder.contentView.setVisibility(View.GONE);
		              
		              // 加载图片
		              String localFileName = message.getContent().substring(6 , message.getContent().length());
			          String downLoadUrl = Scheme.FILE.wrap(localFileName);
			          ImageLoader.getInstance().displayImage(downLoadUrl, holder.imageView, new ChatImageLoadListener2(this));
				}
			} else {
				holder.contentView.setText(message.getContent());
			}
		} else {
			holder.contentView.setText(message.getContent());
		}
		return convertView;
	}

}
