package com.sysarex.huamian.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EncodeUtil {

	/**
	 * Matches a backslash, 'u' and four hex digits.
	 */
	private static final Pattern UNICODE = Pattern.compile("\\\\u([0-9a-fA-F]{4})");

	/**
	 * 把 \\uXXXX 转成对应字符，其他内容不变
	 */
	public static String unicodeToChinese(String str) {
		Matcher m = UNICODE.matcher(str);
		StringBuffer sb = new StringBuffer();
		while (m.find()) {
			char c = (char) Integer.parseInt(m.group(1), 16);
			m.appendReplacement(sb, Matcher.quoteReplacement(String.valueOf(c)));
		}
		m.appendTail(sb);
		return sb.toString();
	}
}
