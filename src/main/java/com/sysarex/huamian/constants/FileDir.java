/*
 * Names storage locations: an app directory resolved through SDCardUtil.getStoragePath, and file
 * names for agency data, local time, an installer package and saved addresses.
 */
package com.sysarex.huamian.constants;

import com.img.download.SDCardUtil;

/**
 *  sdcard目录名 static field
 */
public class FileDir {

	/**
	 * Resolved once, when FileDir is first loaded.
	 */
	public static final String APP_LOCAL_PATH_DIR = SDCardUtil.getStoragePath("/app");

	public static final String AGENCY_FILE = "agency.txt";

	public static final String IMG_DIR = "";


	public static final String TIME_FILE_NAME = "localtime";


	public static final String APP_LOCAL_FILE_NAME = "liwudian.apk";

	/**最后一次地址*/
	public static final String LAST_ADDRESS_INFO = "last_address_info";
	
	/**手动选择的地址信息*/
	public static final String ADDRESS_INFO = "address_info";
}
