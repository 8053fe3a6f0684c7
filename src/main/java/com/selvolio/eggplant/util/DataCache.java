package com.selvolio.eggplant.util;

/**
 * 今日收入图表：按小时
 */
public class DataCache extends ChartHelper {

	String label(int index) {
		return index + "时";
	}
}
