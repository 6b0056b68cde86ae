/*
 * A started service that uploads a batch of pictures to an album in the background. onStart reads
 * the "upload_pic_array" and "col_id" extras, then a new thread posts each entry's "pic_l" path to
 * the host one at a time. A picture counts as uploaded when the reply's
 * data.action_collection_photo_upload.photo_id is positive. After the last attempt the progress
 * counter is reset and the service stops itself.
 */
package com.sysarex.huamian.ui.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.sysarex.huamian.net.NetUrl;
import com.sysarex.huamian.utils.HttpClientUtil;
import com.sysarex.huamian.utils.LogUtil;
import com.sysarex.huamian.utils.StringUtil;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 后台批量上传图片
 *
 */
public class UploadPhotosService extends Service {

	private static final String TAG = "UploadPhotosService";
	private Context mContext;
	/**
	 * JSON array text; each element is an object whose "pic_l" value is the path posted by
	 * uploadPics.
	 */
	private String upload_pic_array; //传入的图片列表
	private int total_length; //总的图片张数
	private String col_id; //专辑ID
	private int success_num; //上传成功的张数
	/**
	 * Set to i+1 after each attempt, so it reads 3 after the third picture, and reset to 0 once
	 * the loop ends.
	 */
	private int cur_num; //当前已经上传的，包含成功和失败的;
	private JSONArray picsJSONArray;

	public UploadPhotosService(String name) {
    }

	public UploadPhotosService() {
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		mContext  =  this;
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
		initParams(intent);
		// Each post returns its reply synchronously, so the whole loop runs off the main thread.
		new Thread(){
			public void run() {
				uploadPics();
			};
		}.start();
	}

	/**
	 * 初始化传入的参数
	 * @param intent
	 */
	private void initParams(Intent intent) {
		upload_pic_array = intent.getStringExtra("upload_pic_array");
		col_id = intent.getStringExtra("col_id");
		// A missing or unparsable extra leaves picsJSONArray unassigned, and uploadPics then finds
		// nothing to send.
		if(StringUtil.checkStr(upload_pic_array)){
			try {
				picsJSONArray = new JSONArray(upload_pic_array);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 逐张上传图片到服务器
	 */
	private void uploadPics() {
		LogUtil.d(TAG, "开始上传=="+"picsJSONArray is "+picsJSONArray);
		// A null array and an empty array both give 0, so both skip the upload loop.
		int length = picsJSONArray == null ? 0 : picsJSONArray.length();
		if(picsJSONArray != null && length > 0){
			total_length = picsJSONArray.length();//存入总的图片张数
			String pic,serverUrl;
			JSONObject obj;
			String json;
			HashMap<String, String> paramMaps;
			JSONObject data;
			JSONObject action_collection_photo_upload;
			int photo_id;
			for (int i = 0; i < total_length; i++) {
				obj = picsJSONArray.optJSONObject(i);
				pic = obj.optString("pic_l");
				serverUrl = NetUrl.getHost();  
				paramMaps = new HashMap<String, String>();
				// Every request carries the same album id, e.g. col_id "7" gives the map
				// {col_id=7}.
				paramMaps.put("col_id", col_id); //上传图片所属于的专辑ID
				json = HttpClientUtil.post(pic, serverUrl,
						paramMaps);
				
				LogUtil.d(TAG, "uploadPics()==pic is "+pic+",serverUrl is "+serverUrl+",json is "+json);
				
				// An empty reply still counts as attempted in cur_num but not as a success.
				if(StringUtil.checkStr(json)){
					JSONObject jsonObj;
					try {
						jsonObj = new JSONObject(json);
						data = jsonObj.optJSONObject("data");
						if(data != null){
							action_collection_photo_upload = data.optJSONObject("action_collection_photo_upload");
							if(action_collection_photo_upload != null){
								photo_id = action_collection_photo_upload.optInt("photo_id");
								// optInt yields 0 for a missing or non-numeric photo_id, so that
								// case is treated as a failure.
								if(photo_id > 0){
									//上传成功
									success_num++;
								}
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				cur_num = i+1; //上传完了后，将上传的张数+1
			}
			cur_num = 0; //置零
			stopSelf();//停止服务
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
