/*
 * Adapter for a patient's cases, showing each row's visit kind (first or follow-up), the time the
 * case was added and the doctor's name. setItems replaces the list, while addItems appends to the
 * current list, so later pages can be added to an earlier one. Neither method refreshes the view
 * by itself.
 */
package com.selvolio.eggplant.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selvolio.eggplant.R;
import com.selvolio.eggplant.entity.PatientCase;

import java.util.ArrayList;

public class CaseAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Starts empty so getCount works before setItems; after setItems it is the caller's own list
	 * object.
	 */
	private ArrayList items = new ArrayList();

	public CaseAdapter(Context context) {
		this.context = context;
	}

	public void setItems(ArrayList items) {
		this.items = items;
	}

	public void addItems(ArrayList items) {
		// Appends in place, which also changes the list the caller passed to setItems.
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
		CaseHolder holder;
		// The layout is inflated and its views are looked up only for a new row; recycled rows
		// reuse them through the tag.
		if (convertView == null) {
			holder = new CaseHolder();

			convertView = LayoutInflater.from(context).inflate(
					R.layout.adapter_case, null);
			holder.timeView = (TextView) convertView
					.findViewById(R.id.diagnosis_time);
			holder.statusView = (TextView) convertView
					.findViewById(R.id.diagnosis_status);
			holder.doctorView = (TextView) convertView
					.findViewById(R.id.doctor_name);
			convertView.setTag(holder);
		} else {
			holder = (CaseHolder) convertView.getTag();
		}
		PatientCase item = (PatientCase) items.get(position);
		// Only case type "0" gets the first-visit label; null or any other value shows the
		// follow-up label.
		if (item.getCaseType() != null && item.getCaseType().equals("0")) {
			holder.statusView.setText("初诊");
		} else {
			holder.statusView.setText("复诊");
		}
		
		String createTime = item.getAddDateTime();

		// Without a T the time view is left blank; a T as the last character leaves no second
		// part and throws.
		holder.timeView.setText("");
		if (createTime != null && createTime.indexOf("T") != -1) {
			String[] time = createTime.split("T");
			String datetime = "";
			// Example: day1T10:20:30.123 splits into day1 and 10:20:30.123, the dot and everything
			// after it are cut, and the row shows day1 10:20:30. Parts after a second T are
			// dropped.
			if (time[1].indexOf(".") != -1) {
				datetime = time[1].substring(0, time[1].indexOf("."));
			} else {
				datetime = time[1];
			}
			holder.timeView.setText(time[0] + " " + datetime);
		}
		holder.doctorView.setText(item.getDoctorName());
		return convertView;
	}

}
