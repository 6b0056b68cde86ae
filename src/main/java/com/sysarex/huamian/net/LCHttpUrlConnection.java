/*
 * Static helpers that open HttpURLConnection objects and read a response body into a UTF-8 string,
 * while HttpRequestHeader builds the header-bearing variant. Callers open a connection here,
 * configure and send it, then pass it to decodeConnectionToString.
 */
package com.sysarex.huamian.net;

import android.content.Context;

import com.sysarex.huamian.utils.StreamUtil;
import com.sysarex.huamian.utils.StringUtil;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * 构造Http连接
 */
public class LCHttpUrlConnection {
	/**
	 * Private, so the class is only used through its static methods.
	 */
	private LCHttpUrlConnection(){};
	/**
	 * 获取httpConnection 对象
	 * @param request_url
	 * @param params
	 * @return
	 * @throws MalformedURLException
	 * @throws IOException
	 */
	public static HttpURLConnection getHttpConnection(String request_url, String params) 
			throws MalformedURLException, IOException{
		HttpURLConnection conn = null;
		if(!StringUtil.checkStr(request_url)){
			return null;
		}
		URL httpUrl = null;
		// params is appended to the URL as-is, so it must already start with "?" and carry its own
		// separators.
		if(StringUtil.checkStr(params)) { //表示get请求
			httpUrl = new URL(request_url+params);
		}else {
			httpUrl = new URL(request_url);
		}
		// openConnection does not connect yet, so the caller can still set the method and headers
		// before sending.
		conn = (HttpURLConnection)httpUrl.openConnection();
		return conn;
	}
	
	/**
	 * 获取带Header的HttpURLConnection对象
	 * @param context
	 * @param stream
	 * @return
	 * @throws MalformedURLException
	 * @throws IOException
	 */
	public static HttpURLConnection getHttpConnectionWithHeader(Context context, String stream) 
			throws MalformedURLException, IOException{
		return HttpRequestHeader.constructHeader(context, stream);
	}
	
	/**
	 * 将HttpConnection底层的流信息转换成服务器返回的String对象
	 * @param httpConnection
	 * @return
	 * @throws IOException
	 */
	public static String decodeConnectionToString(HttpURLConnection httpConnection) 
			throws IOException{
		InputStream is = httpConnection.getInputStream();
		byte[] data = StreamUtil.readStream(is);
		// An empty body gives null rather than an empty string.
		if(null==data || data.length==0){
			return null;
		}
		String temp = new String(data, "UTF-8");
		return temp;
	}
}
