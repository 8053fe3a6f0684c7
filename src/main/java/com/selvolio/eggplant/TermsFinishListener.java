/*
 * Closes the terms of service screen when the view this listener is attached to is clicked.
 */
package com.selvolio.eggplant;

import android.view.View;

class TermsFinishListener implements View.OnClickListener {

	final TermsOfServiceActivity activity;

	TermsFinishListener(TermsOfServiceActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
