/*
 * Shows a static about page: onCreate inflates the layout, wires the back image to a listener
 * built from this activity, and loads a bundled HTML asset into the WebView, while pause and
 * resume are reported to ActivityTracker after the superclass calls.
 */
package com.selvolio.eggplant;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ImageView;

import com.stats.agent.ActivityTracker;
import com.selvolio.eggplant.im.BaseActivity;

public class AboutActivity extends BaseActivity {

	private ImageView backButton;

	private WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		backButton = (ImageView) findViewById(R.id.btn_back);
		backButton.setOnClickListener(new AboutFinishListener(this));

		webView = (WebView) findViewById(R.id.webView1);
		webView.loadUrl("file:///android_asset/about.html");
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
