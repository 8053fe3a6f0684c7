/*
 * Applies a pick from the region dialog to the registration screen's cascading province, city and
 * county buttons, then dismisses the dialog. The mode given at construction sets the level: 1 for
 * province, 2 for city and 3 for county. A pick at a higher level resets each lower level to its
 * first entry, or blanks and disables it when that list is empty. The province and city indices
 * stay on the activity so that later lower-level picks index the same lists.
 */
package com.selvolio.eggplant;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

/**
 * 地区选择
 */
class PickerItemClickListener implements AdapterView.OnItemClickListener {

	final RegistrationActivity activity;

	private final Dialog dialog;
	private final int mode;

	PickerItemClickListener(RegistrationActivity activity, int mode,
			Dialog dialog) {
		this.activity = activity;
		this.mode = mode;
		this.dialog = dialog;
	}

	@Override
	public void onItemClick(AdapterView adapterView, View view, int position,
			long id) {

		if (mode == 1) {
			activity.provinceIndex = position;
			activity.provinceButton.setText(activity.provinces.get(position).getProvince());
			if (activity.provinces.get(position).getCityList().size() < 1) {
				activity.cityButton.setText("");
				activity.countyButton.setText("");
				activity.cityEnabled = false;
				activity.countyEnabled = false;
			} else {
				activity.cityEnabled = true;
				activity.cityButton.setText(activity.provinces.get(position).getCityList()
						.get(0).getCity());
				// Resetting cityIndex makes a later county pick read the first city's counties.
				activity.cityIndex = 0;
				if (activity.provinces.get(position).getCityList().get(0)
						.getCountyList().size() < 1) {
					activity.countyButton.setText("");
					activity.countyEnabled = false;
				} else {
					activity.countyEnabled = true;
					activity.countyButton.setText(activity.provinces.get(position).getCityList()
							.get(0).getCountyList().get(0).getCounty());
				}
			}
		} else if (mode == 2) {
			activity.cityIndex = position;
			activity.cityButton.setText(activity.provinces.get(activity.provinceIndex)
					.getCityList().get(position).getCity());
			if (activity.provinces.get(activity.provinceIndex).getCityList().get(position)
					.getCountyList().size() < 1) {
				activity.countyButton.setText("");
				activity.countyEnabled = false;
			} else {
				activity.countyEnabled = true;
				activity.countyButton.setText(activity.provinces
						.get(activity.provinceIndex).getCityList()
						.get(activity.cityIndex).getCountyList().get(0)
						.getCounty());
			}
		} else if (mode == 3) {
			// The county index is not stored; only the button text records it.
			activity.countyButton.setText(activity.provinces.get(activity.provinceIndex)
					.getCityList().get(activity.cityIndex).getCountyList()
					.get(position).getCounty());
		}
		// Any other mode changes nothing but still closes the dialog.
		dialog.dismiss();
	}

}
