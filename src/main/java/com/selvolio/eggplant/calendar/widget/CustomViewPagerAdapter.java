package com.selvolio.eggplant.calendar.widget;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * Month pages around the current month: page CURRENT_PAGE (where CalendarActivity opens) is the
 * current month, each page further is one month later. The few views are reused in turn.
 */
public class CustomViewPagerAdapter extends PagerAdapter {
	static final int CURRENT_PAGE = 498;
	private static final int PAGE_COUNT = 1000;
	private final CalendarView[] views;

	public CustomViewPagerAdapter(CalendarView[] views) {
		this.views = views;
	}

	CalendarView getView(int position) {
		CalendarView view = views[position % views.length];
		view.showMonth(position - CURRENT_PAGE);
		return view;
	}

	@Override
	public int getCount() {
		return PAGE_COUNT;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		CalendarView view = getView(position);
		if (view.getParent() != null) {
			((ViewGroup) view.getParent()).removeView(view);
		}
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
