/*
 * Process-wide static user fields, read by the request headers and by device registration.
 */
package com.sysarex.huamian.db;

/**
 * 当前用户数据，未赋值前为null
 */
public class UserData {
	public static String userId;// 用户ID
	public static String device_token;// 推送设备号
}
