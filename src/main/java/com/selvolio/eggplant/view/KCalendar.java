/*
 * Holds the shown year and a 1-based month, plus two maps from "yyyy-M-d" keys to drawable ids:
 * backgrounds and marks. onDraw and onTouchEvent both turn grid cells into days through dayAt,
 * which counts back from the 1st to the preceding Sunday, so drawing and tapping agree on which
 * day a cell is. Row 0 holds week names, rows 1-6 days. setYearMonth redraws silently; nextMonth
 * and previousMonth also notify the MonthChangeListener.
 */
package com.selvolio.eggplant.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 月历: a week-name row over six weeks of one month (with the days of the months around it).
 * Dates are "yyyy-M-d" strings. A tap reports the day; nextMonth/previousMonth report the new
 * month with day 1.
 */
public class KCalendar extends View {
	private static final String[] WEEK = { "日", "一", "二", "三", "四", "五", "六" };
	/**
	 * Four-digit year, then one- or two-digit month and day, each separated by one or more
	 * non-digits.
	 */
	private static final Pattern DATE = Pattern.compile("(\\d{4})\\D+(\\d{1,2})\\D+(\\d{1,2})");

	private int year;
	/**
	 * 1-12, one more than Calendar.MONTH.
	 */
	private int month;
	private final Map<String, Integer> backgrounds = new HashMap<String, Integer>();
	/**
	 * Drawable id 0 stands for a dot instead of an image.
	 */
	private final Map<String, Integer> marks = new HashMap<String, Integer>();
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private DateSelectListener selectListener;
	private MonthChangeListener monthListener;

	public KCalendar(Context context, AttributeSet attrs) {
		super(context, attrs);
		Calendar now = Calendar.getInstance();
		year = now.get(Calendar.YEAR);
		month = now.get(Calendar.MONTH) + 1;
		paint.setTextAlign(Paint.Align.CENTER);
	}

	public int getCalendarYear() {
		return year;
	}

	public int getCalendarMonth() {
		return month;
	}

	public void setYearMonth(int year, int month) {
		this.year = year;
		this.month = month;
		// No MonthChangeListener call here; only moveMonth notifies.
		invalidate();
	}

	public void nextMonth() {
		moveMonth(1);
	}

	public void previousMonth() {
		moveMonth(-1);
	}

	private void moveMonth(int step) {
		Calendar c = firstOfMonth();
		// Calendar.add carries into the year: December 2015 plus one gives January 2016.
		c.add(Calendar.MONTH, step);
		setYearMonth(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1);
		if (monthListener != null) {
			monthListener.onMonthChanged(year, month, 1);
		}
	}

	public void setFocusDate(String date, int drawable) {
		// Adds to the background map without clearing earlier entries, so several days can be
		// highlighted at once.
		setDateBackground(date, drawable);
	}

	public void setDateBackground(String date, int drawable) {
		backgrounds.put(normalize(date), drawable);
		invalidate();
	}

	public void clearFocusedDate() {
		// Removes every background, including those set through setDateBackground; marks stay.
		backgrounds.clear();
		invalidate();
	}

	/** Marks the days (any "y-M-d" like form, e.g. "2015-03-07T00:00:00"); 0 draws a dot. */
	public void markDates(List<String> dates, int drawable) {
		for (String date : dates) {
			// A day listed again takes the later drawable.
			marks.put(normalize(date), drawable);
		}
		invalidate();
	}

	public void setOnCalendarClickListener(DateSelectListener listener) {
		selectListener = listener;
	}

	public void setOnCalendarDateChangedListener(MonthChangeListener listener) {
		monthListener = listener;
	}

	static String normalize(String date) {
		Matcher m = DATE.matcher(date == null ? "" : date);
		if (!m.find()) {
			// Text with no match is used as given, so null stays a null key.
			return date;
		}
		// parseInt drops leading zeros, so "2015-03-07T00:00:00" becomes "2015-3-7", matching
		// format.
		return Integer.parseInt(m.group(1)) + "-" + Integer.parseInt(m.group(2)) + "-"
				+ Integer.parseInt(m.group(3));
	}

	private Calendar firstOfMonth() {
		Calendar c = Calendar.getInstance();
		// clear() zeroes the time fields so only the date set next remains.
		c.clear();
		c.set(year, month - 1, 1);
		return c;
	}

	/** The day in week row 0-5, column 0-6 (Sunday first). */
	private Calendar dayAt(int row, int column) {
		Calendar c = firstOfMonth();
		// If the 1st is a Wednesday (DAY_OF_WEEK 4), row 0 column 0 lands 3 days earlier and
		// column 3 is the 1st; 42 cells cover any month.
		c.add(Calendar.DAY_OF_MONTH, row * 7 + column - (c.get(Calendar.DAY_OF_WEEK) - 1));
		return c;
	}

	private static String format(Calendar c) {
		// No zero padding, matching normalize keys.
		return c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-"
				+ c.get(Calendar.DAY_OF_MONTH);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		// Asks for six-sevenths of the width, e.g. 700 wide gives 600 high, subject to parent
		// limits; cells then come to 100 by about 86.
		setMeasuredDimension(width, resolveSize(width * 6 / 7, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float w = getWidth() / 7f;
		float h = getHeight() / 7f;
		// Text is 40% of a row's height.
		paint.setTextSize(h * 0.4f);
		for (int column = 0; column < 7; column++) {
			paint.setColor(Color.GRAY);
			canvas.drawText(WEEK[column], w * column + w / 2, h * 0.65f, paint);
		}
		for (int row = 0; row < 6; row++) {
			for (int column = 0; column < 7; column++) {
				Calendar day = dayAt(row, column);
				String key = format(day);
				int left = (int) (w * column);
				int top = (int) (h * (row + 1));
				Integer background = backgrounds.get(key);
				Integer mark = marks.get(key);
				// The background goes first and the mark on top; id 0 skips this and is drawn
				// later as a dot.
				for (Integer res : new Integer[] { background, mark }) {
					if (res != null && res != 0) {
						drawDrawable(canvas, res, left, top, (int) (left + w), (int) (top + h));
					}
				}
				// Days of neighbouring months are drawn lighter.
				paint.setColor(day.get(Calendar.MONTH) + 1 == month ? Color.DKGRAY : Color.LTGRAY);
				canvas.drawText(String.valueOf(day.get(Calendar.DAY_OF_MONTH)), left + w / 2,
						top + h * 0.55f, paint);
				if (mark != null && mark == 0) {
					paint.setColor(Color.rgb(0xE0, 0x60, 0x30));
					canvas.drawCircle(left + w / 2, top + h * 0.8f, h * 0.06f, paint);
				}
			}
		}
	}

	private void drawDrawable(Canvas canvas, int res, int left, int top, int right, int bottom) {
		// The drawable is resolved again for each cell on every draw.
		Drawable drawable = getResources().getDrawable(res);
		drawable.setBounds(left, top, right, bottom);
		drawable.draw(canvas);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Only the finger's lift counts, and true is always returned so the DOWN is consumed and
		// the UP still arrives.
		if (event.getAction() == MotionEvent.ACTION_UP && getWidth() > 0 && getHeight() > 0) {
			int column = (int) (event.getX() * 7 / getWidth());
			// With height 600, y = 100 gives 100*7/600 = 1.16, int 1, minus 1, row 0; the
			// week-name row yields -1 and is ignored.
			int row = (int) (event.getY() * 7 / getHeight()) - 1;
			if (row >= 0 && row < 6 && column >= 0 && column < 7) {
				Calendar day = dayAt(row, column);
				// Lets an attached click listener fire for taps on day cells.
				performClick();
				if (selectListener != null) {
					selectListener.onDateSelected(day.get(Calendar.YEAR),
							day.get(Calendar.MONTH) + 1, format(day));
				}
			}
		}
		return true;
	}
}
