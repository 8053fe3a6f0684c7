/*
 * Opens the reservation detail screen for the tapped booking on CalendarActivity and bundles it as
 * a Parcelable under the key booking.
 */
package com.selvolio.eggplant;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

class CalendarActivityItemClickListener implements OnItemClickListener {

	final CalendarActivity activity;

	CalendarActivityItemClickListener(CalendarActivity activity_) {
		activity = activity_;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		Intent intent = new Intent(activity.context3,
				ViewReservationActivity.class);
		Bundle bundle = new Bundle();
		// The tapped position indexes planItems, which CalendarActivityHandler replaces on each
		// successful load.
		bundle.putParcelable("booking", (Parcelable) activity.planItems.get(pos));
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}

}
