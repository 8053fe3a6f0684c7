/*
 * Adapter for server messages, showing each row's title and choosing the status icon, arrow icon
 * and title colour from the message state. setItems replaces the list without refreshing the view.
 */
package com.selvolio.eggplant.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvolio.eggplant.R;
import com.selvolio.eggplant.entity.ServerMessage;

import java.util.ArrayList;

public class MessageAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Starts empty so getCount returns 0 before setItems is called.
	 */
	private ArrayList items = new ArrayList();

	public MessageAdapter(Context context) {
		this.context = context;
	}

	public void setItems(ArrayList items) {
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MessageHolder holder;
		// A new row inflates its layout and finds its three views once; a recycled row takes them
		// from its tag.
		if (convertView == null) {
			holder = new MessageHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.adapter_msg, null);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.tv_msg_title);
			holder.statusImage = (ImageView) convertView
					.findViewById(R.id.iv_msg_status);
			holder.arrowImage = (ImageView) convertView
					.findViewById(R.id.iv_into_msg);
			convertView.setTag(holder);
		} else {
			holder = (MessageHolder) convertView.getTag();
		}
		ServerMessage item = (ServerMessage) items.get(position);

		holder.titleView.setText(item.getTitle());

		// State "0" gets msg_close, right_arrow1 and the info_text colour; null or any other state
		// gets the open set. Both branches set all three, so a recycled row never keeps the
		// previous message's look.
		if (item.getState() != null && item.getState().equals("0")) {
			holder.statusImage.setImageResource(R.drawable.msg_close);
			holder.arrowImage.setImageResource(R.drawable.right_arrow1);
			holder.titleView.setTextColor(context.getResources().getColor(
					R.color.info_text));
		} else {
			holder.statusImage.setImageResource(R.drawable.msg_open);
			holder.arrowImage.setImageResource(R.drawable.right_arrow2);
			holder.titleView.setTextColor(context.getResources().getColor(
					R.color.info_text1));
		}
		return convertView;
	}

}
