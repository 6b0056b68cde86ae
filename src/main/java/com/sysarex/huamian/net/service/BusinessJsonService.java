/*
 * Fetches the hm index, category, detail and per-category lists through NetRequestService and
 * unwraps the JSON replies. Each method builds a parameter map, posts it through requestData with
 * the current caching flag, then drills into nested "data" objects. Each one returns null when the
 * reply is empty, fails to parse, or lacks an expected level, so callers must null-check the
 * result.
 */
package com.sysarex.huamian.net.service;

import android.content.Context;

import com.sysarex.huamian.utils.JSONUtil;
import com.sysarex.huamian.utils.LogUtil;
import com.sysarex.huamian.utils.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BusinessJsonService {
	private static final String TAG = "BusinessJsonService";
	private Context mContext;
	private NetRequestService mNetRequService;
	/**
	 * Read by each request method at call time, so changing it, through setNeedCach or directly,
	 * affects only later calls.
	 */
	public boolean mNeedCach = false;
	
	public BusinessJsonService(Context con){
		mContext = con;
		mNetRequService = new NetRequestService(mContext);
	}

	/**
	 * 设置是否需要缓存
	 * @param needCach
	 */
	public void setNeedCach(boolean needCach){
		mNeedCach = needCach;
	}	
	
	/**
	 * @Description：花絮首页数据获取
	 * 返回list<JSONObject>
	 * 
	 */
	public ArrayList<JSONObject> hm_index(int pageNo){
		String request_url = "hm/index" ;//接口地址相关-接口名称集合
		Map<String,String> paramMaps=new HashMap<String, String>();//接口地址相关 post ,get 需要填写参数
		// Page number and the fixed page size of 20 are sent as strings; for example, pageNo 3
		// becomes "3".
		paramMaps.put("pageNo", pageNo+"");
		paramMaps.put("pageSize", 20+"");
		String str = mNetRequService.requestData("POST", request_url, paramMaps, mNeedCach);
		ArrayList<JSONObject> objList = null;
		if(StringUtil.checkStr(str)){
			try {
				JSONObject obj = new JSONObject(str);
				// The list sits two levels deep, as in {"data":{"data":{"list":[...]}}}.
				// optJSONObject returns null instead of throwing when a level is missing.
				JSONObject tmp = obj.optJSONObject("data");
				if(null!=tmp){
					tmp = tmp.optJSONObject("data");
					if(null!=tmp){
						JSONArray list=tmp.optJSONArray("list");
						objList = JSONUtil.arrayToList(list);
					}
				}
			} catch (JSONException e) {
				// Only a malformed reply reaches here, and objList then stays null.
				e.printStackTrace();
			}
		}
		return objList;
	}
	
	/**
	 * @Description：获取花絮分类列表
	 * 
	 */
	public ArrayList<JSONObject> hm_category(){
		String request_url = "hm/category" ;//接口地址相关-接口名称集合
		Map<String,String> paramMaps=new HashMap<String, String>();//接口地址相关 post ,get 需要填写参数
		String str = mNetRequService.requestData("POST", request_url, paramMaps, mNeedCach);
		LogUtil.d(TAG, "hm_category==str is "+str);
		ArrayList<JSONObject> objList = null;
		if(StringUtil.checkStr(str)){
			try {
				JSONObject obj = new JSONObject(str);
				JSONObject tmp = obj.optJSONObject("data");
				if(null!=tmp){
					// Unlike hm_index and hm_list, the category list is only one level deep under
					// "data".
					JSONArray list=tmp.optJSONArray("list");
					objList = JSONUtil.arrayToList(list);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return objList;
	}
	
	/**
	 * @Description：获取花絮列表详情
	 * @param id
	 * @return
	 */
	public JSONObject hm_detail(int id){
		String request_url = "hm/detail" ;//接口地址相关-接口名称集合
		Map<String,String> paramMaps=new HashMap<String, String>();//接口地址相关 post ,get 需要填写参数
		paramMaps.put("id", id+"");
		String str = mNetRequService.requestData("POST", request_url, paramMaps, mNeedCach);
		LogUtil.d(TAG, "hm_detail==str is "+str);
		JSONObject obj = null;
		if(StringUtil.checkStr(str)){
			try {
				JSONObject tmpobj = new JSONObject(str);
				JSONObject tmp = tmpobj.optJSONObject("data");
				if(null!=tmp){
					// The record sits under data.detail, and a missing key leaves obj null.
					obj=tmp.optJSONObject("detail");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return obj;
	}
	
	/**
	 * @Description：获取分类花絮列表
	 * @param category   分类
	 * @param pageNo     页码
	 * @return
	 */
	public ArrayList<JSONObject> hm_list(String category,int pageNo){
		String request_url = "hm/list" ;//接口地址相关-接口名称集合
		Map<String,String> paramMaps=new HashMap<String, String>();//接口地址相关 post ,get 需要填写参数
		paramMaps.put("category", category);
		paramMaps.put("pageNo", pageNo+"");
		paramMaps.put("pageSize", 20+"");
		String str = mNetRequService.requestData("POST", request_url, paramMaps, mNeedCach);
		LogUtil.d(TAG, "hm_list==str is "+str);
		ArrayList<JSONObject> objList = null;
		if(StringUtil.checkStr(str)){
			try {
				JSONObject obj = new JSONObject(str);
				JSONObject tmp = obj.optJSONObject("data");
				if(null!=tmp){
					// Uses the same data.data.list nesting as hm_index, so the two parse
					// identically apart from the category parameter.
					tmp = tmp.optJSONObject("data");
					if(null!=tmp){
						JSONArray list=tmp.optJSONArray("list");
						objList = JSONUtil.arrayToList(list);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return objList;
	}

}
