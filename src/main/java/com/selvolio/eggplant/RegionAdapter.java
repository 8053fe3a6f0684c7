/*
 * Base adapter for region lists: a subclass supplies only an item's display text, and this class
 * answers count, item and id by list index and builds each row from the platform's single-text
 * layout.
 */
package com.selvolio.eggplant;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * 省、市、区县列表适配器的共同部分; the row position is the index into the list.
 */
abstract class RegionAdapter<T> extends BaseAdapter {
	private final Context context;
	private final List<T> items;

	RegionAdapter(Context context, List<T> items) {
		this.context = context;
		this.items = items;
	}

	/** 行上显示的名称 */
	abstract String name(T item);

	@Override
	public int getCount() {
		// A null list shows as an empty list rather than failing.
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
		if (convertView == null) {
			// Inflates only when there is no recycled row; that layout's root is itself a
			// TextView, which the cast below relies on.
			convertView = LayoutInflater.from(context).inflate(
					android.R.layout.simple_list_item_1, parent, false);
		}
		((TextView) convertView).setText(name(items.get(position)));
		return convertView;
	}
}
