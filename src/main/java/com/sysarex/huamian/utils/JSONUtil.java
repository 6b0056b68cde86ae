/*
 * Copies a JSON array into a list of objects.
 */
package com.sysarex.huamian.utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class JSONUtil {

	/**
	 * JSONArray 转 list，null 返回 null
	 */
	public static ArrayList<JSONObject> arrayToList(JSONArray array) {
		if (array == null) {
			return null;
		}
		ArrayList<JSONObject> list = new ArrayList<JSONObject>();
		for (int i = 0; i < array.length(); i++) {
			// optJSONObject gives null for entries that are not objects, so the list keeps the
			// array's length with null gaps.
			list.add(array.optJSONObject(i));
		}
		return list;
	}
}
