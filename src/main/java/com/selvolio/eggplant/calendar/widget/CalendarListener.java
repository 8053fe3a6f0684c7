package com.selvolio.eggplant.calendar.widget;

/**
 * 日历回调: a tapped day, the cell size once known, and the month a page shows.
 */
public interface CalendarListener {
	void onDaySelected(CalendarDate date);

	void onCellSizeChanged(int cellSpace, int cellSize);

	void onDateChanged(CalendarDate date);
}
