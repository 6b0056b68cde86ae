/*
 * Central string keys for passing and storing data, split into a general group and a user-profile
 * group. Every value is identical to its constant name, so renaming a constant leaves the stored
 * key unchanged, while changing a value changes the key that existing data is read back under.
 */
package com.sysarex.huamian.constants;

public class ParamsKey {
	/*************************************全局***********************************/
	public static final String item_data = "item_data";

	public static final String id = "id";// 话题id  专题id

	public static final String name = "name";// 话题名称 专题名称
	
	public static final String cate_name = "cate_name";
	/**
	 * video_url and playUrl are distinct keys, so a value written under one is not found under the
	 * other.
	 */
	public static final String video_url = "video_url";
	public static final String playUrl = "playUrl";
	public static final String web_url = "web_url";
	public static final String img_urls = "img_urls";
	public static final String head_name = "head_name";
	public static final String duration = "duration";
	public static final String field_type = "field_type";
	public static final String comment_id = "comment_id";
	public static final String order_id = "order_id";
	public static final String loanId = "loanId";
	public static final String login_forward_type = "login_forward_type";
	public static final String device_token = "device_token";
	public static final String gps_local = "gps_local";
	public static final String city_id = "city_id";
	public static final String city_name = "city_name";
	public static final String cur_city_name = "cur_city_name";
	
	/**
	 * isFromDaikuan and isFromList, like playUrl and loanId, use camelCase while most keys here
	 * use underscores; key lookups are case-sensitive.
	 */
	public static final String isFromDaikuan = "isFromDaikuan";
	public static final String isFromList = "isFromList";
	
	
	/******************************用户***************************************************/
	public static final String user_id = "user_id";// 用户ID
	public static final String user_token = "user_token";// 用户token
	public static final String user_nick = "user_nick";
	public static final String user_realname = "user_realname";
	public static final String user_head = "user_head";
	public static final String user_phone = "user_phone";
	public static final String user_email = "user_email";
	public static final String user_pwd = "user_pwd";
	public static final String user_has_pwd = "user_has_pwd";
	public static final String user_gender = "user_gender";
	public static final String user_age = "user_age";
	public static final String user_birthday = "user_birthday";
	public static final String user_address = "user_address";
	public static final String user_province = "user_province";
	public static final String user_reg_time = "user_reg_time";
	public static final String user_utype = "user_utype";
	/**
	 * These two verification keys drop the user_ prefix that the rest of this group carries, so
	 * matching keys by that prefix misses them.
	 */
	public static final String mobile_auth = "mobile_auth";
	public static final String email_auth = "email_auth";
	
}
