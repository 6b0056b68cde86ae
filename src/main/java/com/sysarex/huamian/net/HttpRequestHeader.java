/*
 * Opens HTTP connections and stamps them with the shared timeouts and common headers.
 */
package com.sysarex.huamian.net;

import android.content.Context;

import com.sysarex.huamian.AppConfig;
import com.sysarex.huamian.constants.DeviceParamsDB;
import com.sysarex.huamian.constants.GlobalFlag;
import com.sysarex.huamian.db.UserData;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * 构造带公共Header的连接
 */
public class HttpRequestHeader {

	public static HttpURLConnection constructHeader(Context context, String url)
			throws MalformedURLException, IOException {
		// context is not used; the url is opened and handed to addHeader.
		return addHeader((HttpURLConnection) new URL(url).openConnection());
	}

	/**
	 * 超时与公共Header：platform, version, device_token, token（null 发送为 ""）
	 */
	public static HttpURLConnection addHeader(HttpURLConnection conn) {
		// The same value bounds both connecting and reading.
		conn.setConnectTimeout(AppConfig.CONNECT_TIME_OUT);
		conn.setReadTimeout(AppConfig.CONNECT_TIME_OUT);
		conn.setRequestProperty("platform", DeviceParamsDB.platform);
		conn.setRequestProperty("version", AppConfig.APP_VERSION);
		// Null becomes an empty value, so a request made before device_register has stored a token
		// still carries both headers.
		conn.setRequestProperty("device_token", UserData.device_token == null ? "" : UserData.device_token);
		conn.setRequestProperty("token", GlobalFlag.global_token == null ? "" : GlobalFlag.global_token);
		return conn;
	}
}
