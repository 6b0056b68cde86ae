/*
 * Each method forwards to android.util.Log only when BuildConfig.DEBUG is true and does nothing in
 * release builds.
 */
package com.sysarex.huamian.utils;

import android.util.Log;

import com.sysarex.huamian.BuildConfig;

/**
 * 日志，仅调试版输出
 */
public class LogUtil {

	public static void d(String tag, String msg) {
		if (BuildConfig.DEBUG) {
			Log.d(tag, msg);
		}
	}

	public static void v(String tag, String msg) {
		if (BuildConfig.DEBUG) {
			Log.v(tag, msg);
		}
	}

	public static void e(String tag, String msg) {
		if (BuildConfig.DEBUG) {
			Log.e(tag, msg);
		}
	}
}
