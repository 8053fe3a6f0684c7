/*
 * Image-loader callback for ImageViewActivity that ignores start, completion and cancellation and
 * only reacts to failures. It shows a short toast for two kinds of failure and stays silent for
 * the others.
 */
package com.selvolio.eggplant;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class ImageLoadErrorListener implements ImageLoadingListener {
	final ImageViewActivity activity;

	ImageLoadErrorListener(ImageViewActivity activity) {
		this.activity = activity;
	}

	public void onLoadingStarted(String imageUri, View view) {
	}

	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		String message = null;
		// Only OUT_OF_MEMORY and UNKNOWN set a message; IO, decoding and network-denied failures
		// leave it null, so no toast appears for them.
		switch (failReason.getType()) {
		case IO_ERROR:
			break;
		case DECODING_ERROR:
			break;
		case NETWORK_DENIED:
			break;
		case OUT_OF_MEMORY:
			message = "内存不足";
			break;
		case UNKNOWN:
			message = "Unknown error";
			break;
		}
		if (message != null)
			Toast.makeText(this.activity.context, message, Toast.LENGTH_SHORT)
					.show();
	}

	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
	}

	public void onLoadingCancelled(String imageUri, View view) {
	}
}
