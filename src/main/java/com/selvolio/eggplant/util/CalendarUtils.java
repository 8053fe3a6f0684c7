/*
 * Formats Calendar values with Chinese-locale patterns; formatTime picks a shorter pattern for
 * times within the current day.
 */
package com.selvolio.eggplant.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 日期格式化
 */
public class CalendarUtils {

	public static String format(Calendar calendar, String pattern) {
		// A fresh formatter per call means no SimpleDateFormat instance is ever shared between
		// threads.
		return new SimpleDateFormat(pattern, Locale.CHINA).format(calendar.getTime());
	}

	/** 聊天列表里显示的时间：当天只显示时分，其他日子带上月日 */
	public static String formatTime(long millis) {
		Calendar time = Calendar.getInstance();
		time.setTimeInMillis(millis);
		Calendar now = Calendar.getInstance();
		// Year is compared too, because the same day-of-year a year ago would otherwise show as
		// today; such a time gets "MM-dd HH:mm".
		boolean today = now.get(Calendar.YEAR) == time.get(Calendar.YEAR)
				&& now.get(Calendar.DAY_OF_YEAR) == time.get(Calendar.DAY_OF_YEAR);
		return format(time, today ? "HH:mm" : "MM-dd HH:mm");
	}
}
