/*
 * Image-loading callback that ChatMessageAdapter attaches to each chat picture. Only failures do
 * anything: an out-of-memory failure or an unknown failure shows a short toast through the
 * adapter's context. Other failure types, and the start, complete and cancel events, are ignored.
 */
package com.selvolio.eggplant.im;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class ChatImageLoadListener implements ImageLoadingListener {
	final ChatMessageAdapter adapter;
	
	ChatImageLoadListener(ChatMessageAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {

	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		String message = null;
		switch (failReason.getType()) {
		
		case OUT_OF_MEMORY:
			message = "内存不足";
			Toast.makeText(adapter.context, message, Toast.LENGTH_SHORT).show();
			break;
		case UNKNOWN:
			message = "Unknown error";
			Toast.makeText(adapter.context, message, Toast.LENGTH_SHORT).show();
			break;
		default:
			break;
		}
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {

	}

}
