/*
 * Wraps one private SharedPreferences file of string pairs. The constructor opens the file and an
 * editor, and saveData writes a map in a single commit. readData returns all stored entries, and
 * del_data rewrites the file without one numeric key by clearing it and then saving the rest back.
 */
package com.sysarex.huamian.db;

import android.content.Context;
import android.content.SharedPreferences;

import com.sysarex.huamian.utils.LogUtil;
import com.sysarex.huamian.utils.StringUtil;

import java.util.Map;

/**
 * 自定义一个 SharedPreferDb - SharedPreferences 文件的默认存放点、即
 * /data/data/包名/shared_prefs/
 * 
 */
public class SharePreferDB {

	private static final String TAG = "SharedPreferDB";
	
	private Context mContext;

	private String mFileName;

	private SharedPreferences mSharedPreferences;

	private SharedPreferences.Editor mEditor;

	private SharePreferDB() {
	}

	public SharePreferDB(Context context, String fileName) {
		this.mContext = context;
		this.mFileName = fileName;
		// A name that StringUtil.isEmpty rejects falls back to the file "fileName", so all such
		// instances share storage.
		mSharedPreferences = mContext.getSharedPreferences(!StringUtil.isEmpty(mFileName) ? mFileName : "fileName", Context.MODE_PRIVATE);
		mEditor = mSharedPreferences.edit();
	}

	/**
	 * save data
	 */
	public void saveData(Map<String, String> maps) {
		if (maps == null || maps.size() == 0) {
			return;
		}
		String key;
		String value;
		for (Map.Entry<String, String> map : maps.entrySet()) {
			// 设置键值对
			key = map.getKey();
			value = map.getValue();
			LogUtil.d(TAG, "存数据==key is " + key);
			// Entries whose key or value fails StringUtil.checkStr are skipped without notice.
			if(StringUtil.checkStr(key) && StringUtil.checkStr(value)){
				mEditor.putString(key, value);
			}
		}
		// commit writes synchronously, once for the whole map.
		mEditor.commit();
	}

	/**
	 * read data
	 */
	public Map<String, String> readData() {
		Map<String,String> map = (Map<String, String>) mSharedPreferences.getAll();
		return map;
	}

	/**
	 * 清空preference
	 */
	public void deletePreference() {
		mSharedPreferences.getAll().clear();
		mEditor = mSharedPreferences.edit();
		mEditor.clear().commit();
	}
	
	/**
	 * 删除一条缓存数据
	 */
	public boolean del_data(int id){
		Map<String,String> cachMap = readData();
		boolean result = false;
		LogUtil.d(TAG, "del_data==id is " + id);
		// The int id is looked up as its decimal string, so 42 becomes key "42"; result stays
		// false when that key is absent.
		if(cachMap!=null && cachMap.containsKey(String.valueOf(id))){
			cachMap.remove(String.valueOf(id));
			//清空
			deletePreference();
			
			//保存新值
			saveData(cachMap);
			result = true;
			LogUtil.d(TAG, "删除成功==id is " + id);
		}
		return result;
	}
	
	
}
