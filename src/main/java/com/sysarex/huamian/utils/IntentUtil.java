/*
 * Starts an activity with optional extras and can close the caller.
 */
package com.sysarex.huamian.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class IntentUtil {

	/**
	 * 跳转到 cls，finish 为 true 时关闭当前 Activity
	 */
	public static void activityForward(Context context, Class<?> cls, Bundle extras, boolean finish) {
		Intent intent = new Intent(context, cls);
		if (extras != null) {
			intent.putExtras(extras);
		}
		context.startActivity(intent);
		// finish is ignored unless context is an Activity, e.g. an application context only starts
		// the target.
		if (finish && context instanceof Activity) {
			((Activity) context).finish();
		}
	}
}
