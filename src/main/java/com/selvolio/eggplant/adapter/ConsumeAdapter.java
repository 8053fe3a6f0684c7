/*
 * Adapter for a patient's cost records, showing each row's paid price and the time the record was
 * added. setItems replaces the list, and addItems appends to the current list. Neither method
 * refreshes the view.
 */
package com.selvolio.eggplant.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selvolio.eggplant.R;
import com.selvolio.eggplant.entity.Cost;

import java.util.ArrayList;

public class ConsumeAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Starts empty so getCount works before any setItems call; after setItems it is the caller's
	 * list, and addItems changes that same object.
	 */
	private ArrayList items = new ArrayList();

	public ConsumeAdapter(Context context) {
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
		ConsumeHolder holder;
		// A new row inflates its layout and looks up both views once; a recycled row gets them
		// back from its tag.
		if (convertView == null) {
			holder = new ConsumeHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.adapter_patient_consume, null);
			holder.consumeView = (TextView) convertView
					.findViewById(R.id.consume);
			holder.timeView = (TextView) convertView
					.findViewById(R.id.consume_time);
			convertView.setTag(holder);
		} else {
			holder = (ConsumeHolder) convertView.getTag();
		}
		Cost item = (Cost) items.get(position);
		// The literal string "null" leaves the view blank; an actual null barcode throws.
		holder.consumeView.setText("");
		if(!item.getPayPrice().equals("null")){
			// The price string is shown exactly as the record holds it, with no formatting.
			holder.consumeView.setText(item.getPayPrice());
		}
		String createTime = item.getAddDateTime();

		// Without a T the time view is left blank; a trailing T leaves no second part and throws.
		holder.timeView.setText("");
		if (createTime != null && createTime.indexOf("T") != -1) {
			String[] time = createTime.split("T");
			String datetime = "";
			// Example: day1T08:05:00 has no dot, so the whole time part is kept and the row shows
			// day1 08:05:00. With day1T08:05:00.5, the dot and what follows are cut.
			if (time[1].indexOf(".") != -1) {
				datetime = time[1].substring(0, time[1].indexOf("."));
			} else {
				datetime = time[1];
			}
			holder.timeView.setText(time[0] + " " + datetime);
		}
		return convertView;
	}

}
