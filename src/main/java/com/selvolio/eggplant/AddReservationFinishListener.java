/*
 * Closes the reservation-adding screen when the view this listener is attached to is clicked, by
 * finishing that activity.
 */
package com.selvolio.eggplant;

import android.view.View;

class AddReservationFinishListener implements View.OnClickListener {

	final AddReservationActivity activity;

	AddReservationFinishListener(AddReservationActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
	
}
