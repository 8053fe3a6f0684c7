/*
 * Finishes WorkContentActivity on click without setting a result, so no selection is returned.
 */
package com.selvolio.eggplant;

import android.view.View;
import android.view.View.OnClickListener;

class WorkContentCloseListener implements OnClickListener{

	final WorkContentActivity activity;
	
	WorkContentCloseListener(WorkContentActivity activity_){
		activity = activity_;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
