/*
 * Adapter for process orders shown as visits, with each row showing the patient's name and the
 * time the order was added, reformatted from a T-separated timestamp. setItems replaces the list,
 * and addItems appends to the current list. Neither method refreshes the view.
 */
package com.selvolio.eggplant.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selvolio.eggplant.R;
import com.selvolio.eggplant.entity.ProcessOrder;

import java.util.ArrayList;

public class VisitAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Starts empty so getCount works before setItems; after setItems, addItems changes the
	 * caller's list object.
	 */
	private ArrayList items = new ArrayList();

	public VisitAdapter(Context context) {
		this.context = context;
	}

	public void setItems(ArrayList items) {
		this.items = items;
	}

	public void addItems(ArrayList items) {
		this.items.addAll(items);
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
	public long getItemId(int id) {
		return id;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		VisitHolder holder;
		// A new row inflates its layout and finds both views once; a recycled row gets them from
		// its tag.
		if (convertView == null) {
			holder = new VisitHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.adapter_visit, null);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.tv_visit_name);
			holder.timeView = (TextView) convertView
					.findViewById(R.id.tv_visit_time);

			convertView.setTag(holder);
		} else {
			holder = (VisitHolder) convertView.getTag();
		}
		ProcessOrder item = (ProcessOrder) items.get(position);
		String createTime = item.getAddDateTime();

		// Without a T the time view is left blank; a trailing T throws.
		holder.timeView.setText("");
		if (createTime != null && createTime.indexOf("T") != -1) {
			String[] time = createTime.split("T");
			String datetime = "";
			// Example: day1T14:00:00.250 becomes day1 14:00:00, because the dot and what follows
			// are cut from the time part.
			if (time[1].indexOf(".") != -1) {
				datetime = time[1].substring(0, time[1].indexOf("."));
			} else {
				datetime = time[1];
			}
			holder.timeView.setText(time[0] + " " + datetime);
		}
		holder.nameView.setText(item.getPatientName());
		return convertView;
	}
}
