package com.selvolio.eggplant.util;

/**
 * 本月收入图表：按日
 */
public class MonthIncomeChart extends ChartHelper {

	/**
	 * Labels days of the month 1-based: index 0 is "1日".
	 */
	String label(int index) {
		return (index + 1) + "日";
	}
}
