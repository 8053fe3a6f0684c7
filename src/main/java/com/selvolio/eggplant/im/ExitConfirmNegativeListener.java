/*
 * Cancel button of the dialog built by BaseActivity.confirmExit. It only dismisses the dialog and
 * leaves the services and screens running.
 */
package com.selvolio.eggplant.im;

import android.content.DialogInterface;

class ExitConfirmNegativeListener implements DialogInterface.OnClickListener {
	final BaseActivity baseActivity;
	
	ExitConfirmNegativeListener(BaseActivity activity) {
		this.baseActivity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}

}
