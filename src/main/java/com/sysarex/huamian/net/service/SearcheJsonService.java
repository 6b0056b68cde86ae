/*
 * Queries an external stock search endpoint with a plain GET and turns its text reply into a list
 * of JSON objects holding code and name. The reply is cut after its last '=' and stripped of
 * quotes. It is then split into records on '^', and each record is split into fields on '~'. A
 * non-200 status, an empty body or any caught exception yields null.
 */
package com.sysarex.huamian.net.service;

import android.content.Context;
import android.net.Uri;

import com.sysarex.huamian.net.LCHttpUrlConnection;
import com.sysarex.huamian.utils.LogUtil;
import com.sysarex.huamian.utils.StringUtil;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 股票查询相关接口
 *
 */
public class SearcheJsonService {
	private static final String TAG = "SearcheJsonService";
	private Context mContext;
	public SearcheJsonService(Context con){
		mContext = con;
	}
	
	/**
	 * 股票查询
	 * 返回 code 与 name 组成的 JSONObject 列表
	 * @param q
	 * @return
	 */
	public ArrayList<JSONObject> search(String q) {
		// q is percent-encoded as UTF-8; the timestamp makes each request URL distinct.
		String request_url = "http://smartbox.gtimg.cn/s3/index_app.php?q="+Uri.encode(q)+"&t=all&r=1&_rndtime="+System.currentTimeMillis()
				+"&_appName=android&_dev=iPhone7,2&_devId=DEVICE_ID_PLACEHOLDER&_appver=3.8.0&_ifChId=&_isChId=1&_osVer=8.1.2&_uin=UIN_PLACEHOLDER&_wxuin=UIN_PLACEHOLDER";
		HttpURLConnection conn = null;
		try {
			URL httpUrl = new URL(request_url);
			conn = (HttpURLConnection) httpUrl.openConnection();
			conn.setRequestMethod("GET");//设置请求方式
			// getResponseCode is what actually sends the request.
			int responseCode = conn.getResponseCode();
			if (HttpURLConnection.HTTP_OK == responseCode) {
				String responseMsg = LCHttpUrlConnection.decodeConnectionToString(conn);
				if (!StringUtil.checkStr(responseMsg)) {
					//服务器响应异常
					return null;
				}
				// If the reply has no '=', lastIndexOf gives -1, so the substring starts at 0 and
				// the whole text is kept.
				responseMsg = responseMsg.substring(responseMsg.lastIndexOf("=")+1);
				if(responseMsg.contains("\"")){
					responseMsg = responseMsg.replace("\"", "");
				}
				LogUtil.d(TAG, "search()==content is "+responseMsg);
				String [] records = StringUtil.split(responseMsg, "^");
				ArrayList<JSONObject> objList = new ArrayList<JSONObject>();
				JSONObject obj = null;
				for(int i=0;i<records.length;i++){
					String record = records[i];
					System.out.println("record is "+record);
					// Fields 0 and 1 are joined into the code and field 2 is the name. For
					// example, "a~b~c~d" gives code "ab" and name "c", and any further fields are
					// ignored.
					String [] fields = StringUtil.split(record, "~");
					String stock_code = null;
					obj = new JSONObject();//每次都是新的啊
					for(int j=0;j<fields.length;j++){
						String field =fields[j];
						System.out.println("field is "+field);
						if(j==0){
							stock_code = field;
						}else if(1==j){
							stock_code += field;
							obj.put("code", stock_code);
						}else if(2==j){
							obj.put("name", field);
						}
					}
					// A record with fewer than two fields is still added, just without a "code"
					// key.
					objList.add(obj);
				}
				return objList;
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Reached after a non-200 status or after any caught exception.
		return null;
	}
	
}
