package com.sysarex.huamian.constants;

/**
 * Static device and app fields start as null, and appVersionCode as 0, until something assigns
 * them.
 */
public class DeviceParamsDB {
	public static int appVersionCode;// 版本号
	public static String appVersion;// 版本号
	public static String currentNetType;// 当前网络情况
	public static String deviceSize;// 设备屏幕
	public static String systemVersion;// 系统版本号
	public static String deviceModel;// 设备类型
	public static String deviceId;// 设备唯一标示符
	public static String channelName;//渠道
	public static String channelID;// 渠道号

	public static final String platform = "android";// 固定

}
