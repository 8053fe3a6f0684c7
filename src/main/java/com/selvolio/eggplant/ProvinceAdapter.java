package com.selvolio.eggplant;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selvolio.eggplant.model.ProvinceModel;

import java.util.List;

/**
 * 省份列表适配器; the row position is the index into the list.
 */
class ProvinceAdapter extends BaseAdapter {
	private final Context context;
	private final List<ProvinceModel> items;

	ProvinceAdapter(Context context, List<ProvinceModel> items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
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
			convertView = LayoutInflater.from(context).inflate(
					android.R.layout.simple_list_item_1, parent, false);
		}
		((TextView) convertView).setText(items.get(position).getProvince());
		return convertView;
	}
}
