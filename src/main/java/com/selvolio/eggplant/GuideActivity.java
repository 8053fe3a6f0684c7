/*
 * Shows the first-run guide once. onCreate reads a boolean flag from shared preferences; if it is
 * set, it starts LoginActivity and finishes. Otherwise it inflates the guide pages. ScrollLayout2
 * reports page changes through onSelect, which moves the disabled indicator dot to the current
 * page. markGuideShown sets the flag that makes later launches skip the guide.
 */
package com.selvolio.eggplant;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.stats.agent.ActivityTracker;
import com.selvolio.eggplant.listener.IndexListener;
import com.selvolio.eggplant.view.ScrollLayout2;

/**
 * 引导页Activity
 */
public class GuideActivity extends Activity implements IndexListener {
	private ImageView[] indicators;// 页面指示点
	private int pageCount;// 页面总数
	private int currentPage;// 当前页
	private Button startButton;
	private View.OnClickListener startClickListener = new GuideStartClickListener(this);
	RelativeLayout mainLayout;
	ScrollLayout2 scrollLayout;
	LinearLayout indicatorLayout;// 指示器容器
	

	/**
	 * 初始化指示器容器
	 */
	private void initViews() {
		scrollLayout = (ScrollLayout2) findViewById(R.id.ScrollLayout);
		indicatorLayout = (LinearLayout) findViewById(R.id.llayout);
		mainLayout = (RelativeLayout) findViewById(R.id.mainRLayout);

		// 初始化Button控件
		startButton = (Button) findViewById(R.id.startBtn);
		startButton.setOnClickListener(startClickListener);

		// Assumes the indicator container has at least this many children, each an ImageView, in
		// page order.
		pageCount = scrollLayout.getChildCount();

		indicators = new ImageView[pageCount];
		for (int i = 0; i < pageCount; i++) {
			indicators[i] = (ImageView) indicatorLayout.getChildAt(i);
			indicators[i].setEnabled(true);
			indicators[i].setTag(i);
		}
		
		currentPage = 0;
		// The single disabled dot marks the current page; all the others stay enabled.
		indicators[currentPage].setEnabled(false);
		
		scrollLayout.setIndexListener(this);
	}

	final void markGuideShown() {
		// Uses the same preferences file and "isGuide" key that isGuideShown reads.
		SharedPreferences settings = getSharedPreferences("yjkj", MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean("isGuide", true);
		// commit writes synchronously, so the flag is stored before this returns.
		editor.commit();
	}

	private void selectPage(int currentPage) {
		// Ignores positions out of range or already current; with 3 pages, position 3 or -1
		// changes nothing.
		if (currentPage < 0 || currentPage > pageCount - 1
				|| this.currentPage == currentPage) {
			return;
		}

		indicators[this.currentPage].setEnabled(true);
		indicators[currentPage].setEnabled(false);
		this.currentPage = currentPage;

	}

	/**
	 * 已显示过引导页时返回true
	 */
	private boolean isGuideShown() {
		SharedPreferences settings = getSharedPreferences("yjkj", MODE_PRIVATE);

		return settings.getBoolean("isGuide", false);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// When the guide has been seen, no layout is set and the screen hands over to login at
		// once.
		if (this.isGuideShown()) {
			Intent intent = new Intent(GuideActivity.this,LoginActivity.class);
			startActivity(intent);
			GuideActivity.this.finish();
		} else {
			setContentView(R.layout.activity_guide);
			initViews();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returns true without adding any items.
		return true;
	}

	@Override
	public void onSelect(int position) {
		selectPage(position);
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
