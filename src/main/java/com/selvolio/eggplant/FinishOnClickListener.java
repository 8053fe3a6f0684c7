/*
 * A dialog button listener that closes the registration screen whichever button it is attached to,
 * since the which argument is ignored.
 */
package com.selvolio.eggplant;

import android.content.DialogInterface;

/** 退出注册 */
class FinishOnClickListener implements DialogInterface.OnClickListener {

	final RegistrationActivity activity;

	FinishOnClickListener(RegistrationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
