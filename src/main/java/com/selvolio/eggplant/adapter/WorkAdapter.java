/*
 * Adapter that lists work items, one row per WorkContent, with its content as the row's title. The
 * list is fixed at construction and no method replaces it.
 */
package com.selvolio.eggplant.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selvolio.eggplant.R;
import com.selvolio.eggplant.entity.WorkContent;

import java.util.ArrayList;

public class WorkAdapter extends BaseAdapter {

	private Context context;
	/**
	 * The empty initial list is replaced in the constructor by the caller's list; a null argument
	 * makes getCount throw.
	 */
	private ArrayList items = new ArrayList();

	public WorkAdapter(Context context, ArrayList items) {
		this.context = context;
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
		WorkHolder holder;
		// A new row inflates its layout and finds the title view once; a recycled row takes it
		// from its tag.
		if (convertView == null) {
			holder = new WorkHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.adapter_work1, null);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.checktv_title);
			convertView.setTag(holder);
		} else {
			holder = (WorkHolder) convertView.getTag();
		}
        WorkContent item = (WorkContent) items.get(position);
        
		holder.titleView.setText(item.getContent());
		return convertView;
	}

}
