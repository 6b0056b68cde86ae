/*
 * Lists relative request paths for the category, index, list, detail, device registration and
 * feedback endpoints; check_global_android is a plain key without a path segment.
 */
package com.sysarex.huamian.constants;

public class InterfaceParams {

	public static final String check_global_android = "check_global_android";//默认
	
	public static final String hm_category = "hm/category";//二级分类
	
	public static final String hm_index = "hm/index";//首页
	
	public static final String hm_list = "hm/list";//话题列表
	
	public static final String hm_detail = "hm/detail";//详情
	
	public static final String device_register = "device/register";
	
	public static final String feedback_add = "feedback/add";//意见反馈
}
