/*
 * Finishes WorkContentActivity1 on click without setting a result, unlike its item click listener,
 * which returns 1001.
 */
package com.selvolio.eggplant;

import android.view.View;
import android.view.View.OnClickListener;

class WorkContentActivity1CloseListener implements OnClickListener {

	final WorkContentActivity1 activity;

	WorkContentActivity1CloseListener(WorkContentActivity1 activity_) {
		activity = activity_;
	}

	@Override
	public void onClick(View v) {

		activity.finish();

	}

}
