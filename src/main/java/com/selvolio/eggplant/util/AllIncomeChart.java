/*
 * Labels points by month, 1-based: index 0 is "1月", index 11 "12月".
 */
package com.selvolio.eggplant.util;

/**
 * 全部收入图表：按月
 */
public class AllIncomeChart extends ChartHelper {

	String label(int index) {
		return (index + 1) + "月";
	}
}
