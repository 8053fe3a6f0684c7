/*
 * Opens the add-reservation screen from CalendarActivity1 when its add control is clicked, and
 * does not wait for a result.
 */
package com.selvolio.eggplant;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

class CalendarActivity1AddListener implements OnClickListener {

	final CalendarActivity1 activity;

	CalendarActivity1AddListener(CalendarActivity1 activity_) {
		activity = activity_;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity.context4,
				AddReservationActivity.class);
		activity.startActivity(intent);
	}

}
