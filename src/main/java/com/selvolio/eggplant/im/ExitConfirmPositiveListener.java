/*
 * Confirm button of the exit dialog. It stops the four IM services first and then calls the
 * application object's exitApp to close the registered screens.
 */
package com.selvolio.eggplant.im;

import android.content.DialogInterface;

class ExitConfirmPositiveListener implements DialogInterface.OnClickListener {
	
	final BaseActivity baseActivity;
	
	ExitConfirmPositiveListener(BaseActivity activity) {
		this.baseActivity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		baseActivity.stopImServices();
        baseActivity.exitApp.exitApp();
	}

}
