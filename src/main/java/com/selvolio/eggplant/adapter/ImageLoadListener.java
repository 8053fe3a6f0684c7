/*
 * Links one image row's progress bar to the Universal Image Loader callbacks. On start it shows
 * the default drawable and the bar. Completion and failure hide the bar, and cancellation changes
 * nothing.
 */
package com.selvolio.eggplant.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class ImageLoadListener implements ImageLoadingListener {

	final ImageAdapter adapter;
	private final ImageHolder holder;

	ImageLoadListener(ImageAdapter adapter, ImageHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
		holder.imageView.setImageDrawable(adapter.defaultDrawable);
		holder.progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
		holder.progressBar.setVisibility(View.GONE);
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		// Only out-of-memory and unknown failures raise a short toast; every failure type still
		// hides the bar below.
		switch (failReason.getType()) {
		case OUT_OF_MEMORY:
			Toast.makeText(adapter.context, "内存不足", Toast.LENGTH_SHORT).show();
			break;
		case UNKNOWN:
			Toast.makeText(adapter.context, "Unknown error", Toast.LENGTH_SHORT)
					.show();
			break;
		}
		holder.progressBar.setVisibility(View.GONE);
	}
}
