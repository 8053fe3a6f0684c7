/*
 * Closes the time selection screen when the view this listener is attached to is clicked.
 */
package com.selvolio.eggplant;

import android.view.View;

class SelectTimeFinishListener implements View.OnClickListener {

	final SelectTimeActivity activity;

	SelectTimeFinishListener(SelectTimeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
	
}
