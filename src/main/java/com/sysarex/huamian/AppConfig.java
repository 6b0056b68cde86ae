/*
 * Holds fixed compile-time settings: debug and test switches, the app name and version, a
 * connection timeout, heap tuning and storage size thresholds.
 */
package com.sysarex.huamian;

public class AppConfig {
	public static final boolean IS_DEBUG = false;

	public static final boolean IS_TEST = false;

	public static final String APP_NAME = "huamian";

	public static final String APP_VERSION = "1.0.0";

	/**
	 * Evaluates to 10000.
	 */
	public static final int CONNECT_TIME_OUT = 10 * 1000;

	public static final float TARGET_HEAP_UTILIZATION = 0.75f;

	// 8m
	public static final int MIN_HEAP_SIZE = 8 * 1024 * 1024;

	public static final int SDCARD_SPACE_UNVALIABLE = 100;

	public static final int SD_AVAIABLE_SIZE = 100;
}
