/*
 * Registers this device with the server and keeps the returned token for later requests.
 * device_register blocks on a network call, so it must run off the main thread. The token it
 * stores is sent as the token header by HttpRequestHeader.
 */
package com.sysarex.huamian.net.service;

import android.content.Context;

import com.sysarex.huamian.constants.DeviceParamsDB;
import com.sysarex.huamian.constants.GlobalFlag;
import com.sysarex.huamian.constants.InterfaceParams;
import com.sysarex.huamian.db.UserData;
import com.sysarex.huamian.utils.LogUtil;
import com.sysarex.huamian.utils.StringUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UserJsonService {
	private static final String TAG = "UserJsonService";
	private Context mContext;
	private NetRequestService mNetRequService;

	public UserJsonService(Context con) {
		mContext = con;
		mNetRequService = new NetRequestService(mContext);
	}

	/**
	 * 设备注册：返回的 token（data 字段）存入 GlobalFlag.global_token
	 */
	public void device_register() {
		Map<String, String> paramMaps = new HashMap<String, String>();
		paramMaps.put("device_token", UserData.device_token);
		paramMaps.put("platform", DeviceParamsDB.platform);
		// Not cached: a failed request leaves any existing token unchanged.
		String str = mNetRequService.requestData("POST", InterfaceParams.device_register, paramMaps, false);
		LogUtil.d(TAG, "device_register==str is " + str);
		if (StringUtil.checkStr(str)) {
			try {
				String token = new JSONObject(str).optString("data");
				// Only a token that passes checkStr replaces the stored one; optString gives ""
				// when data is missing.
				if (StringUtil.checkStr(token)) {
					GlobalFlag.global_token = token;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
