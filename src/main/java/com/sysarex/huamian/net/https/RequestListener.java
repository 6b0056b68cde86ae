/*
 * Callback pair that reports either a request's response string or the exception it raised.
 */
package com.sysarex.huamian.net.https;

public interface RequestListener{
	void onComplete(String response);
	void onError(Exception e);
}
