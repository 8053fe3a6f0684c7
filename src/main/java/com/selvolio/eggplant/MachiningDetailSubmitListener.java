/*
 * Submits the status picked in the spinner for the current process. It sends the process id and
 * the status code found in statusCodes, passing what 1 so MachiningDetailHandler shows the save
 * result.
 */
package com.selvolio.eggplant;

import android.view.View;

import java.util.HashMap;

class MachiningDetailSubmitListener implements View.OnClickListener {
	final MachiningDetailActivity activity;

	MachiningDetailSubmitListener(MachiningDetailActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		HashMap params = new HashMap<String, String>();
		params.put("Id", this.activity.process
				.getId());
		// The lookup key is the selected spinner text, which is the status remark, not its
		// position.
		Object code = this.activity.statusCodes
				.get(this.activity.statusSpinner.getSelectedItem());
		params.put("Status", code);
		this.activity.api.setPatientProcess(this.activity.context, this.activity.handler,
				1, params);
	}
}
