/*
 * Click handler that closes the image viewer by finishing the ImageViewActivity it was built with.
 */
package com.selvolio.eggplant;

import android.view.View;

class ImageViewFinishListener implements View.OnClickListener {
	final ImageViewActivity activity;

	ImageViewFinishListener(ImageViewActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		this.activity.finish();
	}
}
