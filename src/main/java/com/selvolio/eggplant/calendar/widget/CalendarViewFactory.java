package com.selvolio.eggplant.calendar.widget;

import android.content.Context;

/**
 * 创建日历页面
 */
public class CalendarViewFactory {

	/** count month pages that the pager reuses in turn. */
	public CalendarView[] createDefaultViews(Context context, int count, CalendarListener listener) {
		CalendarView[] views = new CalendarView[count];
		for (int i = 0; i < count; i++) {
			views[i] = new CalendarView(context, listener);
		}
		return views;
	}
}
