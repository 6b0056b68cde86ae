/*
 * Keeps favourites in a preferences file through SharePreferDB, one entry per item keyed by its id
 * as text, and reads them back as JSON objects. isCollected and getCachData read the whole stored
 * map on each call.
 */
package com.sysarex.huamian.db.service;

import android.content.Context;

import com.sysarex.huamian.db.SharePreferDB;
import com.sysarex.huamian.utils.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的收藏：每条收藏一个键值，key 为 id，value 为该条的 JSON 文本
 */
public class CollectDataService {
	private static final String FILE_NAME = "collect_data";
	private SharePreferDB mSharePreferDB;

	public CollectDataService(Context context, String fileName) {
		// A null or empty name falls back to the default file, so callers that pass different
		// names keep separate lists.
		mSharePreferDB = new SharePreferDB(context, StringUtil.isEmpty(fileName) ? FILE_NAME : fileName);
	}

	/**
	 * 是否已收藏
	 */
	public boolean isCollected(int id) {
		return mSharePreferDB.readData().containsKey(String.valueOf(id));
	}

	/**
	 * 收藏一条
	 */
	public void cachData(int id, String item_json) {
		Map<String, String> map = new HashMap<String, String>();
		map.put(String.valueOf(id), item_json);
		mSharePreferDB.saveData(map);
	}

	/**
	 * 取消收藏
	 */
	public void removeData(int id) {
		mSharePreferDB.del_data(id);
	}

	/**
	 * 全部收藏，无数据时为空列表
	 */
	public ArrayList<JSONObject> getCachData() {
		ArrayList<JSONObject> list = new ArrayList<JSONObject>();
		for (String value : mSharePreferDB.readData().values()) {
			try {
				// Entries that are not valid JSON are skipped, so the list can be shorter than the
				// number of stored keys.
				list.add(new JSONObject(value));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return list;
	}
}
