/*
 * Defines integer codes for picture and profile field types, string tags for owner and designer
 * roles, picture field names, origin tags, and community, area and budget selectors.
 */
package com.sysarex.huamian.constants;

public class ParamsValue {
	/**
	 * The community, area and budget selectors further down reuse 1 to 3, so compare a code only
	 * against its own group.
	 */
	public static final int pic_type = 1;// 图库头像上
	public static final int pic_album_type = 2;// 图库动态上
	public static final int nick_type = 5;// 昵称
	public static final int realname_type = 6;// 真实姓名
	public static final int backup_type = 4;// 签名
	public static final int diary_type = 5;//
	public static final int gender_type = 7;// 性别
	public static final int person_introduct_type = 8;// 个人简介
	public static final String house_owner_type = "showhome";// 业主
	public static final String designer_type = "work";// 设计师
	public static final String work_gz_type = "work_gz";// 设计师

	public static final String pic = "pic";
	public static final String pic_l = "pic_l";

	public static final String from_banner = "from_banner";
	public static final String from_web = "from_web";
	public static final String from_push = "from_push";
	
	/**楼盘*/
	public static final int community_type = 1;
	/**面积*/
	public static final int area_type = 2;
	/**预算*/
	public static final int budget_type = 3;

	
}
