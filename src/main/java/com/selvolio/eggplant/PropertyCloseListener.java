/*
 * Click listener that closes the workload statistics screen by finishing its PropertyActivity.
 */
package com.selvolio.eggplant;

import android.view.View;

class PropertyCloseListener implements android.view.View.OnClickListener {

	final PropertyActivity activity;

	PropertyCloseListener(PropertyActivity activity) {

		this.activity = activity;

	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}

}
