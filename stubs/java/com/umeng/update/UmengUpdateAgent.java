/*
 * Stand-in for the Umeng update SDK's UmengUpdateAgent, which can't be had here. There is no
 * update server, so an update check finds no update.
 */
package com.umeng.update;

import android.content.Context;

public class UmengUpdateAgent {
	private static boolean mUpdateOnlyWifi = true;

	/** 是否只在Wi-Fi下检查更新 */
	public static void setUpdateOnlyWifi(boolean updateOnlyWifi) {
		mUpdateOnlyWifi = updateOnlyWifi;
	}

	/** 检查更新：没有更新服务器，所以没有新版本 */
	public static void update(Context context) {
	}
}
