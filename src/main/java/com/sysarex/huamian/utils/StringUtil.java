/*
 * Null-tolerant string checks and a split that treats the separator as literal text.
 */
package com.sysarex.huamian.utils;

import java.util.regex.Pattern;

public class StringUtil {

	/**
	 * null 或 "" 为 true
	 */
	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}

	/**
	 * 非 null 且去掉首尾空白（含 '\0'）后不为空
	 */
	public static boolean checkStr(String str) {
		return str != null && str.trim().length() > 0;
	}

	/**
	 * 按分隔符原样切分（不当作正则），空串返回空数组
	 */
	public static String[] split(String str, String separator) {
		if (isEmpty(str)) {
			return new String[0];
		}
		// Pattern.quote stops a separator such as "." or "|" from acting as a regex; String.split
		// still drops trailing empty pieces, so "a,b," gives two.
		return str.split(Pattern.quote(separator));
	}
}
