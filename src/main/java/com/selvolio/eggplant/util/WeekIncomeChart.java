package com.selvolio.eggplant.util;

/**
 * 本周收入图表：按星期
 */
public class WeekIncomeChart extends ChartHelper {

	/**
	 * Index 0 is Monday "周一", 6 is "周日"; the modulo wraps 7 back to "周一".
	 */
	String label(int index) {
		return "周" + "一二三四五六日".charAt(index % 7);
	}
}
