/*
 * Stand-in for the Umeng push SDK's PushAgent, which can't be had here. There is no push
 * server: it only keeps the aliases per type, in memory, for the application it was made for.
 */
package com.umeng.message;

import android.content.Context;

import com.umeng.message.proguard.k;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;

public class PushAgent {
	private static PushAgent mInstance;
	private final Context mContext;
	/** 别名，按类型分组 */
	private final Map<String, Set<String>> mAliases = new HashMap<String, Set<String>>();

	private PushAgent(Context context) {
		mContext = context;
	}

	/**
	 * One agent per application: a new application context gets a new agent.
	 */
	public static synchronized PushAgent getInstance(Context context) {
		Context app = context.getApplicationContext();
		if (mInstance == null || mInstance.mContext != app) {
			mInstance = new PushAgent(app);
		}
		return mInstance;
	}

	/** 统计应用启动，这里没有推送服务器，什么也不做 */
	public void onAppStart() {
	}

	/**
	 * @return true when the alias was not yet kept under that type
	 */
	public synchronized boolean addAlias(String alias, String type) throws k.e, JSONException {
		Set<String> aliases = mAliases.get(type);
		if (aliases == null) {
			aliases = new HashSet<String>();
			mAliases.put(type, aliases);
		}
		return aliases.add(alias);
	}

	/**
	 * @return true when the alias was kept under that type
	 */
	public synchronized boolean removeAlias(String alias, String type) throws k.e, JSONException {
		Set<String> aliases = mAliases.get(type);
		return aliases != null && aliases.remove(alias);
	}
}
