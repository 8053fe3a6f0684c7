package com.selvolio.eggplant.im;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

class ChatImageLoadListener implements com.c.a.b.a.d {
	final ChatMessageAdapter adapter;
	
	ChatImageLoadListener(ChatMessageAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void a(String imageUri, View view) {

	}

	@Override
	public void a(String imageUri, View view, Bitmap loadedImage) {

	}

	@Override
	public void a(String imageUri, View view, com.c.a.b.a.a_2 failReason) {
		String message = null;
		switch (failReason.a()) {
		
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
	public void b(String imageUri, View view) {

	}

}
