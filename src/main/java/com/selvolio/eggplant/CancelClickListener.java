/*
 * Dialog button listener that cancels the dialog it belongs to, whatever button index arrives in
 * which.
 */
package com.selvolio.eggplant;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {

	final ExitApplication exitApplication;

	CancelClickListener(ExitApplication exitApplication) {
		this.exitApplication = exitApplication;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}

}
