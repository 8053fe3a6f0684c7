package com.selvolio.eggplant.calendar.widget;

import android.content.Context;

import com.selvolio.eggplant.R;
import com.selvolio.eggplant.view.DateSelectListener;
import com.selvolio.eggplant.view.KCalendar;

import java.util.Calendar;

/**
 * One month page of the pager calendar. It reports its month on creation and when shown, and
 * a tapped day.
 */
public class CalendarView extends KCalendar implements DateSelectListener {
	private final CalendarListener listener;

	public CalendarView(Context context, CalendarListener listener) {
		super(context, null);
		this.listener = listener;
		setOnCalendarClickListener(this);
		notifyDateChanged();
	}

	/** Shows the month that lies offset months from the current one. */
	void showMonth(int offset) {
		Calendar c = Calendar.getInstance();
		c.set(Calendar.DAY_OF_MONTH, 1);
		c.add(Calendar.MONTH, offset);
		setYearMonth(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1);
	}

	void notifyDateChanged() {
		listener.onDateChanged(new CalendarDate(getCalendarYear(), getCalendarMonth(), 1));
	}

	@Override
	public void onDateSelected(int year, int monthOfYear, String selectDay) {
		clearFocusedDate();
		setDateBackground(selectDay, R.drawable.calendar_date_focused);
		listener.onDaySelected(new CalendarDate(year, monthOfYear,
				Integer.parseInt(selectDay.substring(selectDay.lastIndexOf('-') + 1))));
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		listener.onCellSizeChanged(0, w / 7);
	}
}
