/*
 * When the network dialog on LoginActivity is dismissed, this opens the system Wi-Fi settings and
 * finishes the login screen.
 */
package com.selvolio.eggplant;

import android.content.DialogInterface;
import android.content.Intent;

class WifiSettingsDismissListener implements DialogInterface.OnDismissListener {
	final LoginActivity activity;

	WifiSettingsDismissListener(LoginActivity activity) {
		this.activity = activity;
	}

	/**
	 * Runs on any dismissal of the dialog, not only on a button press.
	 */
	public void onDismiss(DialogInterface dialog) {
		this.activity.startActivity(new Intent(
				"android.settings.WIFI_SETTINGS"));
		this.activity.finish();
	}
}
