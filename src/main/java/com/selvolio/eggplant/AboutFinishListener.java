/*
 * Click handler that closes the about screen by finishing the AboutActivity it was built with.
 */
package com.selvolio.eggplant;

import android.view.View;

class AboutFinishListener implements View.OnClickListener {
	final AboutActivity activity;

	AboutFinishListener(AboutActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		this.activity.finish();
	}
}
