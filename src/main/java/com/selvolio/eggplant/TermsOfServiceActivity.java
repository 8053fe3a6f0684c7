/*
 * Shows the bundled service.html in a WebView, with a back button, and adds the screen to
 * ExitApplication's activity list.
 */
package com.selvolio.eggplant;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ImageView;

import com.stats.agent.ActivityTracker;

/*
 * 服务条款 
 */
public class TermsOfServiceActivity extends Activity {
	private WebView webView;
	private ImageView backButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_term_service);

		backButton = (ImageView) findViewById(R.id.btn_back);
		backButton.setOnClickListener(new TermsFinishListener(this));
		webView = (WebView) findViewById(R.id.webView1); 
		webView.loadUrl("file:///android_asset/service.html"); 
		
		/*
		 * 注册Activity
		 */
		ExitApplication.getInstance().addActivity(this);
	}
	
	/*
	 * 实现 统计分析
	 */
	@Override
	public void onPause() {
		super.onPause();
		//统计分析
		ActivityTracker.onPause(this);
	}
	

	@Override
	public void onResume() {
		super.onResume();
		//统计分析
		ActivityTracker.onResume(this);
	}
}
