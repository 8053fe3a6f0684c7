package com.selvolio.eggplant.util;

/**
 * 今日收入图表：按小时
 */
public class TodayIncomeChart extends ChartHelper {

	/**
	 * Hours are 0-based: index 0 is "0时", 23 is "23时".
	 */
	String label(int index) {
		return index + "时";
	}
}
