package com.selvolio.eggplant.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 解析聊天消息的时间（yyyy-MM-dd HH:mm:ss）
 */
public class DateParser {

	/** Returns null when the text is not in that form. */
	public static Date parse(String text) {
		try {
			return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(text);
		} catch (ParseException e) {
			return null;
		}
	}
}
