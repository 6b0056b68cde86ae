/*
 * Uploads one file plus form fields as a multipart POST and returns the response text. The field
 * parts and the file part's header are built in one string. The file bytes and then the closing
 * boundary are written after that string, so the body runs fields, file, terminator.
 */
package com.sysarex.huamian.utils;

import com.sysarex.huamian.AppConfig;
import com.sysarex.huamian.net.LCHttpUrlConnection;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * 文件上传（multipart/form-data）
 */
public class HttpClientUtil {

	/**
	 * params 作为表单字段，文件作为 "file" 字段上传；返回服务器内容，失败返回 null
	 */
	public static String post(String filePath, String url, Map<String, String> params) {
		// The boundary comes from the current time, and it must not occur in any field value or in
		// the file bytes.
		String boundary = "----" + System.currentTimeMillis();
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(AppConfig.CONNECT_TIME_OUT);
			conn.setReadTimeout(AppConfig.CONNECT_TIME_OUT);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
			StringBuilder sb = new StringBuilder();
			// Each field is written as "--boundary", a Content-Disposition line, a blank line,
			// then the value; params must not be null.
			for (Map.Entry<String, String> entry : params.entrySet()) {
				sb.append("--").append(boundary).append("\r\n");
				sb.append("Content-Disposition: form-data; name=\"").append(entry.getKey()).append("\"\r\n\r\n");
				sb.append(entry.getValue()).append("\r\n");
			}
			File file = new File(filePath);
			sb.append("--").append(boundary).append("\r\n");
			sb.append("Content-Disposition: form-data; name=\"file\"; filename=\"").append(file.getName()).append("\"\r\n");
			sb.append("Content-Type: application/octet-stream\r\n\r\n");
			OutputStream os = conn.getOutputStream();
			os.write(sb.toString().getBytes("UTF-8"));
			// readStream reads the whole file into memory and closes the file stream.
			os.write(StreamUtil.readStream(new FileInputStream(file)));
			// The leading CRLF ends the file part, and the two trailing dashes mark the last
			// boundary.
			os.write(("\r\n--" + boundary + "--\r\n").getBytes("UTF-8"));
			os.close();
			return LCHttpUrlConnection.decodeConnectionToString(conn);
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Any IO failure, including a missing file, returns null.
		return null;
	}
}
