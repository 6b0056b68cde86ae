/*
 * Builds a path under the external storage root; sub is appended as is, e.g. "/img" gives root +
 * "/img".
 */
package com.img.download;

import android.os.Environment;

public class SDCardUtil {

	/**
	 * sdcard根目录 + sub
	 */
	public static String getStoragePath(String sub) {
		return Environment.getExternalStorageDirectory().getAbsolutePath() + sub;
	}
}
