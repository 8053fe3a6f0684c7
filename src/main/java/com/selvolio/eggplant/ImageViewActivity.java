/*
 * Shows one image whose address comes from the intent extra url, loaded with Universal Image
 * Loader into imageView. Load errors go to ImageLoadErrorListener, and the back icon uses
 * ImageViewFinishListener. The screen registers with ExitApplication like the others.
 */
package com.selvolio.eggplant;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.stats.agent.ActivityTracker;

public class ImageViewActivity extends Activity {

	Context context = this;
	private TextView titleText;
	private ImageView backIcon;
	private ImageView imageView;
	private String imageUrl;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_imageview);
		
		titleText = (TextView) findViewById(R.id.tv_title);
		titleText.setText("图片");
		backIcon = (ImageView) findViewById(R.id.btn_back);
		backIcon.setOnClickListener(new ImageViewFinishListener(this));
		
		Intent intent = getIntent();
		imageUrl = intent.getStringExtra("url");
		
		imageView = (ImageView) findViewById(R.id.imageView1);
		
		ExitApplication.getInstance().setContext(context);
		ExitApplication.getInstance().addActivity(ImageViewActivity.this);
		
		//加载图片
		if (!ImageLoader.getInstance().isInited())
			ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(getApplicationContext()));
		ImageLoader.getInstance().displayImage(imageUrl, imageView, new ImageLoadErrorListener(this));
	}

	@Override
	public void onPause() {
		super.onPause();
		ActivityTracker.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		ActivityTracker.onResume(this);
	}
}
