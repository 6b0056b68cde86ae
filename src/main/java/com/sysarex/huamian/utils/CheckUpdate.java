/*
 * Asks the update library to check this activity for a new version, with prompts allowed on any
 * network type.
 */
package com.sysarex.huamian.utils;

import android.app.Activity;

import com.umeng.update.UmengUpdateAgent;

/**
 * 检查更新（友盟）
 */
public class CheckUpdate {
	private Activity mActivity;
	/** 无更新时是否提示已是最新；友盟自动更新不提示，仅保存 */
	private boolean mIsShowLatest;

	public CheckUpdate(Activity activity) {
		mActivity = activity;
	}

	public void setIsShowLatest(boolean isShowLatest) {
		mIsShowLatest = isShowLatest;
	}

	public void checkUpdate() {
		UmengUpdateAgent.setUpdateOnlyWifi(false); // 非Wi-Fi网络下也进行更新提醒
		UmengUpdateAgent.update(mActivity);
	}
}
