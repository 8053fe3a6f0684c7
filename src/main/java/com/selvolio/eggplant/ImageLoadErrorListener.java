package com.selvolio.eggplant;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

import com.c.a.b.a.a_2;
import com.c.a.b.a.d;

class ImageLoadErrorListener implements d {
	final ImageViewActivity activity;

	ImageLoadErrorListener(ImageViewActivity activity) {
		this.activity = activity;
	}

	public void a(String imageUri, View view) {
	}

	public void a(String imageUri, View view, a_2 failReason) {
		String message = null;
		switch (failReason.a()) {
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

	public void a(String imageUri, View view, Bitmap loadedImage) {
	}

	public void b(String imageUri, View view) {
	}
}
