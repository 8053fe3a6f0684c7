/*
 * Opens ImageViewActivity for one image when it is tapped, passing the full image URL under the
 * "url" extra and starting it through the adapter's context.
 */
package com.selvolio.eggplant.adapter;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.selvolio.eggplant.ImageViewActivity;

class ImageClickListener implements View.OnClickListener {

	final ImageAdapter adapter;
	private final String imageUrl;

	ImageClickListener(ImageAdapter adapter, String imageUrl) {
		this.adapter = adapter;
		this.imageUrl = imageUrl;
	}

	@Override
	public void onClick(View view) {
		Log.i("TAG", "image click");
		Intent intent = new Intent();
		intent.setClass(adapter.context, ImageViewActivity.class);
		intent.putExtra("url", imageUrl);
		adapter.context.startActivity(intent);
	}

}
