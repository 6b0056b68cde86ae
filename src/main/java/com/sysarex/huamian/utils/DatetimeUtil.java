/*
 * Formats elapsed seconds as a clock string.
 */
package com.sysarex.huamian.utils;

import java.util.Locale;

public class DatetimeUtil {

	/**
	 * 秒数转 "mm:ss"，满一小时为 "HH:mm:ss"
	 */
	public static String secoToStr(int seconds) {
		// e.g. 3725 gives 1 h, 2 min, 5 s, so "01:02:05"; 125 gives "02:05".
		int hour = seconds / 3600;
		int minute = seconds % 3600 / 60;
		int second = seconds % 60;
		if (hour > 0) {
			return String.format(Locale.US, "%02d:%02d:%02d", hour, minute, second);
		}
		return String.format(Locale.US, "%02d:%02d", minute, second);
	}
}
