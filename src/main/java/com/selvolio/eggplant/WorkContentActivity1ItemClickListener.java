/*
 * Returns the tapped row's position to the caller as the int extra content, with result code 1001,
 * and then closes the list.
 */
package com.selvolio.eggplant;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

class WorkContentActivity1ItemClickListener implements OnItemClickListener {

	final WorkContentActivity1 activity;

	WorkContentActivity1ItemClickListener(WorkContentActivity1 activity_) {
		activity = activity_;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		Intent intent = new Intent(activity, AddReservationActivity.class);
		// Only the index is sent here, whereas WorkContentConfirmListener sends content as a
		// comma-joined string.
		intent.putExtra("content", pos);
		activity.setResult(1001, intent);
		activity.finish();
	}

}
