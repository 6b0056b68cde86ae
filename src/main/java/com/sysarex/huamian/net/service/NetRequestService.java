/*
 * Sends API requests to getHost() plus a path and returns the response body as text. Requests go
 * either as a URL-encoded form POST or as a GET carrying the same encoded query. With needCach, a
 * usable response is saved in a preferences file under url?query, and a failed or empty response
 * falls back to the text last saved for that key. Subclasses change only getHost to target another
 * server.
 */
package com.sysarex.huamian.net.service;

import android.content.Context;

import com.sysarex.huamian.db.SharePreferDB;
import com.sysarex.huamian.net.HttpRequestHeader;
import com.sysarex.huamian.net.LCHttpUrlConnection;
import com.sysarex.huamian.net.NetUrl;
import com.sysarex.huamian.utils.LogUtil;
import com.sysarex.huamian.utils.StringUtil;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * 接口请求：POST 表单或 GET，needCach 时请求失败返回上次成功的内容
 */
public class NetRequestService {
	private static final String TAG = "NetRequestService";
	private static final String CACH_FILE = "net_cach";
	protected Context mContext;

	public NetRequestService(Context con) {
		mContext = con;
	}

	/**
	 * 请求地址前缀
	 */
	protected String getHost() {
		return NetUrl.getHost();
	}

	/**
	 * @return 服务器返回内容，失败为 null（needCach 时为缓存内容）
	 */
	public String requestData(String method, String request_url, Map<String, String> params, boolean needCach) {
		String url = getHost() + request_url;
		String query = encodeParams(params);
		String result = null;
		try {
			HttpURLConnection conn;
			// Any method other than GET, case ignored, is sent as POST.
			if ("GET".equalsIgnoreCase(method)) {
				// An empty query adds nothing to the url; otherwise the query is appended after
				// '?'.
				conn = HttpRequestHeader.addHeader(LCHttpUrlConnection.getHttpConnection(url, query.length() > 0 ? "?" + query : null));
			} else {
				conn = LCHttpUrlConnection.getHttpConnectionWithHeader(mContext, url);
				conn.setRequestMethod("POST");
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				OutputStream os = conn.getOutputStream();
				// The body is the same UTF-8 query string that a GET would carry.
				os.write(query.getBytes("UTF-8"));
				os.close();
			}
			result = LCHttpUrlConnection.decodeConnectionToString(conn);
		} catch (IOException e) {
			// On an IO error result stays null, and the cache fallback below may still supply
			// text.
			e.printStackTrace();
		}
		LogUtil.d(TAG, "requestData==url is " + url + ",result is " + result);
		if (needCach) {
			SharePreferDB db = new SharePreferDB(mContext, CACH_FILE);
			// The key joins url and query, e.g. host + "/news" with page=1 gives
			// ".../news?page=1"; an empty query still leaves a trailing '?'.
			String key = url + "?" + query;
			if (StringUtil.checkStr(result)) {
				Map<String, String> map = new HashMap<String, String>();
				map.put(key, result);
				db.saveData(map);
			} else {
				// Returns null when nothing was saved for this key.
				result = db.readData().get(key);
			}
		}
		return result;
	}

	/**
	 * k=v&k=v，UTF-8 URL编码，null 值为 ""
	 */
	private static String encodeParams(Map<String, String> params) {
		StringBuilder sb = new StringBuilder();
		try {
			// params must not be null; an empty map gives an empty string.
			for (Map.Entry<String, String> entry : params.entrySet()) {
				if (sb.length() > 0) {
					sb.append('&');
				}
				// e.g. {q: "a b", n: null} gives "q=a+b&n=", with pairs in the map's iteration
				// order.
				sb.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
						.append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return sb.toString();
	}
}
