/*
 * Builds a WidgetTracker bar chart from values, filling in missing point labels through the
 * subclass's label(index), so subclasses only decide how an index is named.
 */
package com.selvolio.eggplant.util;

import android.content.Context;

import lib.widget.WidgetTracker;

/**
 * 财务图表：一个统计周期的收入柱状图，子类给出各点的名称
 */
public abstract class ChartHelper {

	abstract String label(int index);

	/**
	 * labels为null时用本周期的名称
	 */
	public WidgetTracker createChart(Context context, double[] values, String[] labels, String[] seriesTitles, String title) {
		// Generated labels take one per value, e.g. MonthIncomeChart with three values gets "1日",
		// "2日", "3日".
		if (labels == null) {
			labels = new String[values.length];
			for (int i = 0; i < values.length; i++)
				labels[i] = label(i);
		}
		// Only the first series title is used; an empty array gives "".
		return new WidgetTracker(context, values, labels, seriesTitles.length > 0 ? seriesTitles[0] : "", title);
	}
}
