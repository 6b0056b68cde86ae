/*
 * Calls finance tool interfaces through ToolsNetRequestService and returns each reply parsed whole
 * as a JSONObject, without unwrapping any field. Each method posts its arguments in a map with the
 * current caching flag. An empty reply or a parse failure gives null.
 */
package com.sysarex.huamian.net.service;

import android.content.Context;

import com.sysarex.huamian.utils.LogUtil;
import com.sysarex.huamian.utils.StringUtil;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 理财工具【IOS】
 *
 */
public class ToolsJsonService {
	private static final String TAG = "ToolsJsonService";
	private Context mContext;
	private ToolsNetRequestService mToolsNetRequestService;
	/**
	 * Passed into each requestData call, so setting it affects only calls made afterwards.
	 */
	public boolean mNeedCach = false;
	
	public ToolsJsonService(Context con){
		mContext = con;
		mToolsNetRequestService = new ToolsNetRequestService(mContext);
	}

	/**
	 * 设置是否需要缓存
	 * @param needCach
	 */
	public void setNeedCach(boolean needCach){
		mNeedCach = needCach;
	}
	
	/**
	 * 根据省，市，区URL地址
	 */
	public JSONObject option_city(String city,String village,String orientation,String build_area,String floor){
		String request_url = "option_city" ;//接口餐数
		HashMap<String,String> paramMaps=new HashMap<String, String>();//接口地址相关 post ,get 需要填写参数
		// All five values are put under their own names, including any that are null, since
		// HashMap accepts null values.
		paramMaps.put("city",city);
		paramMaps.put("village", village);
		paramMaps.put("orientation", orientation);
		paramMaps.put("build_area", build_area);
		paramMaps.put("floor", floor);
		String str = mToolsNetRequestService.requestData("POST", request_url, paramMaps, mNeedCach);
		JSONObject obj = null;
		if(StringUtil.checkStr(str)){
			try {
				// The whole reply is returned, so callers read any status or data fields
				// themselves.
				obj = new JSONObject(str);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return obj;
	}

	/**
	 * shixin_search ，失信被执行人：
	 * @param exec_name
	 * @param card_num
	 * @return
	 */
	public JSONObject shixin_search(String exec_name,String card_num){
		String request_url = "shixin_search" ;//接口餐数
		HashMap<String,String> paramMaps=new HashMap<String, String>();//接口地址相关 post ,get 需要填写参数
		// exec_name and card_num go through unchanged as POST parameters.
		paramMaps.put("exec_name",exec_name);
		paramMaps.put("card_num", card_num);
		String str = mToolsNetRequestService.requestData("POST", request_url, paramMaps, mNeedCach);
		LogUtil.d(TAG, "shixin_search==str is "+str);
		JSONObject obj = null;
		if(StringUtil.checkStr(str)){
			try {
				obj = new JSONObject(str);
			} catch (JSONException e) {
				// On a malformed reply obj stays null and the parse message is logged.
				e.printStackTrace();
				LogUtil.d(TAG, "shixin_search==异常 "+e.getMessage());
				LogUtil.d(TAG, "shixin_search==异常2222222222 ");
			}
		}
		return obj;
	}

}
