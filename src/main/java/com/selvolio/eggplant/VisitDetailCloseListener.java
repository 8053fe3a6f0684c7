/*
 * Finishes the visit detail activity on click; edits are not submitted on this path.
 */
package com.selvolio.eggplant;

import android.view.View;
import android.view.View.OnClickListener;

class VisitDetailCloseListener implements OnClickListener {

	final VisitDetailActivity activity;
	
	VisitDetailCloseListener(VisitDetailActivity activity_){
		activity = activity_;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
