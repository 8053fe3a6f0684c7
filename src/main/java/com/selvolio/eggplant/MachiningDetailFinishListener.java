/*
 * Click handler that closes the machining detail screen by finishing the MachiningDetailActivity
 * it was built with.
 */
package com.selvolio.eggplant;

import android.view.View;

class MachiningDetailFinishListener implements View.OnClickListener {
	final MachiningDetailActivity activity;

	MachiningDetailFinishListener(MachiningDetailActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		this.activity.finish();
	}
}
