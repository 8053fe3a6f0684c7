/*
 * Reports which month a page shows whenever the pager settles on a new page; scroll progress and
 * state changes are ignored.
 */
package com.selvolio.eggplant.calendar.widget;

import android.support.v4.view.ViewPager;

/**
 * 翻页时报告新页面的月份
 */
public class CalendarViewPagerListener implements ViewPager.OnPageChangeListener {
	private final CustomViewPagerAdapter adapter;

	public CalendarViewPagerListener(CustomViewPagerAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onPageSelected(int position) {
		// getView first moves the reused view to that page's month, so the reported month matches
		// the page.
		adapter.getView(position).notifyDateChanged();
	}

	@Override
	public void onPageScrolled(int position, float offset, int offsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
