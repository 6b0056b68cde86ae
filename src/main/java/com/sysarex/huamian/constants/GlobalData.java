/*
 * Holds one process-wide mutable map from string keys to integers.
 */
package com.sysarex.huamian.constants;

import java.util.HashMap;

public class GlobalData {

	public static final HashMap<String, Integer> selfStock = new HashMap<String, Integer>();
	
}
