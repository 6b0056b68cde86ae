/*
 * Builds server addresses, with the HTTP and WebSocket URLs both on ONLINE_HOST and differing only
 * in scheme and query.
 */
package com.sysarex.huamian.net;

public class NetUrl {
	/**正式请求地址**/
	private static final String ONLINE_HOST = "online.example/api/adr/";
	/**测试请求地址**/
	private static final String TEST_HOST = "test.online.example/api/adr/";
	/** 请求地址 **/
	public static String getHost() {
		// Uses the online host over plain HTTP.
		return "http://" + ONLINE_HOST;
	}
	
	/**
	 * 获取WebSocket连接地址
	 */
	public static String getWebSocketUrl(String ticket) {
		// ticket is appended unchanged as the single query parameter.
		return "ws://" + ONLINE_HOST+"?ticket="+ticket;
	}
	
	/*******************IOS版地址－开始***************************/
	/**IOS版 请求网址**/
	public static final String TOOLS_HOST = "http://tools-test.example/ios/";
	/********地址**********/
	public static final String stock_stock = "http://wx.stock.example/ios/stock/stock?q=";
/*******************IOS版地址－结束***************************/
}
