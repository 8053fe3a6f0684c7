/*
 * Closes the change-password screen by finishing its activity on click; no request is sent from
 * here.
 */
package com.selvolio.eggplant;

import android.view.View;
import android.view.View.OnClickListener;

class ChangePasswordCloseListener implements OnClickListener {

	final ChangePasswordActivity activity;

	ChangePasswordCloseListener(ChangePasswordActivity activity_) {
		activity = activity_;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
