/*
 * Same request and cache logic as NetRequestService, with every path resolved against the tools
 * host; the host is part of the cache key, so the two services' cached entries stay apart.
 */
package com.sysarex.huamian.net.service;

import android.content.Context;

import com.sysarex.huamian.net.NetUrl;

/**
 * 理财工具接口请求，同 NetRequestService，地址为 NetUrl.TOOLS_HOST
 */
public class ToolsNetRequestService extends NetRequestService {

	public ToolsNetRequestService(Context con) {
		super(con);
	}

	@Override
	protected String getHost() {
		return NetUrl.TOOLS_HOST;
	}
}
