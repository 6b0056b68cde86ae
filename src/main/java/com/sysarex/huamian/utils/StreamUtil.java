/*
 * Reads a stream fully into a byte array.
 */
package com.sysarex.huamian.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class StreamUtil {

	/**
	 * 读完输入流并关闭
	 */
	public static byte[] readStream(InputStream is) throws IOException {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int len;
		try {
			while ((len = is.read(buffer)) != -1) {
				bos.write(buffer, 0, len);
			}
		} finally {
			// Closed in finally, so the caller's stream is closed even when a read throws.
			is.close();
		}
		return bos.toByteArray();
	}
}
