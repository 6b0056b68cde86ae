/*
 * Creates one image loader and one push agent when the process starts; fragments reach the loader
 * by casting the application context to this class.
 */
package com.sysarex.huamian;

import android.app.Application;

import com.img.download.ImageLoad;
import com.umeng.message.PushAgent;

/**
 * 全局Application，持有共用的图片加载器与推送对象
 */
public class MyApplication extends Application {

	public ImageLoad mImgLoad;

	public PushAgent mPushAgent;

	@Override
	public void onCreate() {
		super.onCreate();
		mImgLoad = new ImageLoad(this);
		mPushAgent = PushAgent.getInstance(this);
	}
}
