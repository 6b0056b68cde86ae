/*
 * Callback for posting or replying to a comment: JSON result, or error.
 */
package com.sysarex.huamian.ui.listener;

import org.json.JSONObject;

/**
 * 评论对象发表评论或者回复评论接口，返回结果
 */
public interface CommentListener {
	void onSuccess(JSONObject json);
	void onError();
}
