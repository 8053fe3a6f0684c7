/*
 * Closes the reservation view screen when the view this listener is attached to is clicked.
 */
package com.selvolio.eggplant;

import android.view.View;

/**
 * 关闭
 */
class ViewReservationFinishListener implements View.OnClickListener {
	final ViewReservationActivity activity;

	ViewReservationFinishListener(ViewReservationActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
