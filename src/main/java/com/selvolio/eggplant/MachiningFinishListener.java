/*
 * Click handler that closes the machining list screen by finishing the MachiningActivity it was
 * built with.
 */
package com.selvolio.eggplant;

import android.view.View;

class MachiningFinishListener implements View.OnClickListener {
	final MachiningActivity activity;

	MachiningFinishListener(MachiningActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		this.activity.finish();
	}
}
