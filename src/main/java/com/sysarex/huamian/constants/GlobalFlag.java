/*
 * Keeps a hot-dish mark constant, plus a mutable static token and a shared text view.
 */
package com.sysarex.huamian.constants;

import android.widget.TextView;

public class GlobalFlag {
	/**热销菜品  1*/
	public final static int hot_mark_type = 1;
	
	public static String global_token = "";

	public static TextView tips_text;
}
