/*
 * Handles a pick in one level of the region dialog: level 1 sets the province, 2 the city and 3
 * the county. A pick updates the activity's indexes and button texts and resets the lower levels,
 * either to their first entry or to blank and disabled when they are empty. It then dismisses the
 * dialog. Level-2 and level-3 picks read provinceIndex and cityIndex, so they rely on the indexes
 * left by earlier picks or by ClinicInfoHandler.
 */
package com.selvolio.eggplant;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

class ClinicInfoItemClickListener implements OnItemClickListener {

	final ClinicInfoActivity activity;
	/**
	 * The level of the province, city and county hierarchy this dialog lists; any value other than
	 * 1, 2 or 3 only dismisses the dialog.
	 */
	private final int level;
	private final Dialog dialog;

	ClinicInfoItemClickListener(ClinicInfoActivity activity,int level_, Dialog dialog_) {
		this.activity = activity;
		level = level_;
		dialog = dialog_;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		if (level == 1) {
			activity.provinceIndex = pos;
			activity.provinceButton
					.setText(activity.provinces.get(pos).getProvince());
			// A province with no cities blanks and disables both lower pickers; otherwise its
			// first city, and that city's first county if it has one, are preselected.
			if (activity.provinces.get(pos).getCityList().size() < 1) {
				activity.cityButton.setText("");
				activity.countyButton.setText("");
				activity.cityEnabled = false;
				activity.countyEnabled = false;

			} else {
				activity.cityEnabled = true;
				activity.cityButton.setText(activity.provinces.get(pos)
						.getCityList().get(0).getCity());
				activity.cityIndex = 0;
				if (activity.provinces.get(pos).getCityList().get(0)
						.getCountyList().size() < 1) {
					activity.countyButton.setText("");
					activity.countyEnabled = false;
				} else {
					activity.countyEnabled = true;
					activity.countyButton.setText(activity.provinces.get(pos)
							.getCityList().get(0).getCountyList().get(0)
							.getCounty());
				}
			}
		} else if (level == 2) {
			activity.cityIndex = pos;
			activity.cityButton.setText(activity.provinces
					.get(activity.provinceIndex).getCityList().get(pos)
					.getCity());
			if (activity.provinces.get(activity.provinceIndex).getCityList()
					.get(pos).getCountyList().size() < 1) {
				activity.countyButton.setText("");
				activity.countyEnabled = false;
			} else {
				activity.countyEnabled = true;
				activity.countyButton
						.setText(activity.provinces.get(activity.provinceIndex)
								.getCityList().get(activity.cityIndex)
								.getCountyList().get(0).getCounty());
			}
		} else if (level == 3) {
			// A county pick changes only the button text; no county index is stored.
			activity.countyButton
					.setText(activity.provinces.get(activity.provinceIndex)
							.getCityList().get(activity.cityIndex)
							.getCountyList().get(pos).getCounty());
		}
		dialog.dismiss();
	}

}
