/*
 * Defines string action identifiers and integer request and result code pairs, where each
 * feature's request and result codes differ: 1 and 2 for hot dishes, and 3 and 4 for favorites.
 */
package com.sysarex.huamian.constants;

public class ActionString {
	/**
	 * 常用城市
	 *  static field
	 */
    public static final String choose_city_action = "com.sysarex.dgj_orders.choose_city_action";	
	    
    /**
	 * 返回主界面侧滑界面展开
	 * static field
	 */
    public static final String sliding_left_open_action = "com.sysarex.dgj_orders.sliding_left_open_action";	
    
    /**
     * 热销菜品
     */
    public static final int hot_stock_requestCode = 1;//请求
    public static final int hot_stock_resultCode = 2;//结果
    
    /**
     * 我的收藏
     */
    public static final int myself_stock_requestCode = 3;//请求
    public static final int myself_stock_resultCode = 4;//结果
}
