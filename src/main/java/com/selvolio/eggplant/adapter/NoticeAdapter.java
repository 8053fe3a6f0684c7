/*
 * Adapter for friend and system notices, showing an icon and content chosen by the notice type,
 * plus the title, a shortened notice time and a badge for unread notices. The list comes from the
 * constructor and can be replaced with setItems. getItem returns the notice object itself.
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
import com.selvolio.eggplant.entity.im.FriendNotice;

import java.util.List;

public class NoticeAdapter extends BaseAdapter {

	/**
	 * Built once from the constructor's context and reused for every new row.
	 */
	private LayoutInflater inflater;
	private List items;

	public NoticeAdapter(Context ctx, List items) {
		inflater = LayoutInflater.from(ctx);
		this.items = items;
	}

	public void setItems(List items) {
		this.items = items;
	}

	@Override
	public int getCount() {
		// A null list counts as empty instead of failing.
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		final FriendNotice bean = (FriendNotice) items.get(position);
		NoticeHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.my_notice_item, null);
			holder = new NoticeHolder();
			holder.titleView = (TextView) convertView
					.findViewById(R.id.new_title);
			holder.iconView = (ImageView) convertView
					.findViewById(R.id.new_icon);
			holder.contentView = (TextView) convertView
					.findViewById(R.id.new_content);
			holder.dateView = (TextView) convertView
					.findViewById(R.id.new_date);
			holder.badgeView = (TextView) convertView
					.findViewById(R.id.paopao);

			convertView.setTag(holder);
		} else {
			holder = (NoticeHolder) convertView.getTag();
		}
		// Type 1 uses the h001 icon and type 2 the system-message icon; any other type sets
		// neither the icon nor the content, leaving those views as they were.
		if (bean.getType() == 1) {
			holder.iconView.setBackgroundResource(R.drawable.h001);
			holder.contentView.setText(bean.getContent());
		} else if (2 == bean.getType()) {
			holder.iconView.setBackgroundResource(R.drawable.icon_recent_sysmsg);
			holder.contentView.setText(bean.getContent());
		}
		holder.titleView.setText(bean.getTitle());
		// Keeps characters 5 through 18. For a time in the form yyyy-MM-dd HH:mm:ss, this drops
		// the year and its dash and shows MM-dd HH:mm:ss. A string shorter than 19 characters
		// throws.
		holder.dateView.setText(bean.getNoticeTime().substring(5, 19));
		// The content view carries the notice as its tag, so code that holds the view can get the
		// notice back.
		holder.contentView.setTag(bean);
		// An unread value of 1 shows the badge with no text; any other value hides it.
		if (1 == bean.getUnread()) {
			holder.badgeView.setText("");
			holder.badgeView.setVisibility(View.VISIBLE);
		} else {
			holder.badgeView.setVisibility(View.GONE);
		}
		return convertView;
	}
}
