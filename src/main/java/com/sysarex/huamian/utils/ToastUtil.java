/*
 * Thin wrappers that build and at once show a Toast, either from a string resource with the short
 * duration or from text with a caller-chosen duration.
 */
package com.sysarex.huamian.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

	/**
	 * 短时提示；最后一个参数对显示没有影响
	 */
	public static void showToast(Context context, int resId, boolean flag) {
		Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
	}

	/**
	 * duration: Toast.LENGTH_SHORT(0) / Toast.LENGTH_LONG；最后一个参数对显示没有影响
	 */
	public static void showToast(Context context, int duration, String msg, boolean flag) {
		Toast.makeText(context, msg, duration).show();
	}
}
