/*
 * Reloads the process list when another status is picked in the spinner. It always asks for page 1
 * with page size 10 and the code looked up from the selected remark, using what 0 so
 * MachiningHandler replaces the list.
 */
package com.selvolio.eggplant;

import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

class MachiningSpinnerListener implements AdapterView.OnItemSelectedListener {
	final MachiningActivity activity;

	MachiningSpinnerListener(MachiningActivity activity) {
		this.activity = activity;
	}

	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		HashMap params = new HashMap<String, String>();
		params.put("PageSize", "10");
		params.put("PageIndex", "1");
		// The code comes from statusCodes by the selected item's text; a remark not in the map
		// gives a null code.
		Object code = this.activity.statusCodes
				.get(this.activity.statusSpinner.getSelectedItem());
		params.put("ProcessStatus", code);
		this.activity.api.getPatientProcessList(this.activity.context, this.activity.handler, 0,
				params);
	}

	public void onNothingSelected(AdapterView<?> parent) {
	}
}
