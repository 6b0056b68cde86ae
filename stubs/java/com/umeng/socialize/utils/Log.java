/*
 * Stand-in for the Umeng social SDK's Log, which can't be had here; callers only switch its
 * LOG flag.
 */
package com.umeng.socialize.utils;

public class Log {
	/** 是否输出日志 */
	public static boolean LOG = true;
}
