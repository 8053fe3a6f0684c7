/*
 * Dialog button that returns the user to login by starting LoginActivity in a new task and then
 * finishing every activity that ExitApplication tracks.
 */
package com.selvolio.eggplant;

import android.content.DialogInterface;
import android.content.Intent;

class RelogonClickListener implements DialogInterface.OnClickListener {

	final ExitApplication exitApplication;

	RelogonClickListener(ExitApplication exitApplication) {
		this.exitApplication = exitApplication;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent i = new Intent(exitApplication.context, LoginActivity.class);
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		exitApplication.startActivity(i);
		// The old activities are finished only after the login screen has been requested.
		exitApplication.finishAllActivities();

	}

}
