package com.sysarex.huamian.model;

/**
 * 获取用户省市行政区ID和名称对象
 */
public class CityModel {
	/**
	 * Plain data holder; fields stay 0 or null until assigned.
	 */
	public int city_id; //城市id
	public String city_name; //城市名称
	public String name_sort; //城市拼音首字母
}
