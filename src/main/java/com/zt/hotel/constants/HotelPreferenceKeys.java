/*
 * Holds the string keys for hotel dates, checkout time, search city, search histories and the
 * before-six option. Each literal is distinct, so no two settings share a key.
 */
package com.zt.hotel.constants;

public class HotelPreferenceKeys {
	public static final String KEY_HOTEL_PERIOD = "hotelPeriod";
	public static final String KEY_HOTEL_DAYS = "hotel_days";//缓存日历选择天数
	public static final String KEY_SELECT_TIME = "hotelSelectTime";//选择住店离店时间
	public static final String KEY_CHECK_OUT_TIME = "hotelCheckOutTime";//退房时间
	public static final String KEY_SEARCH_CITY = "hotelSearchCity";//酒店搜索城市
	public static final String KEY_DESTINATION_HISTORY = "hotelDesinationHistory";//目的地搜索历史
	public static final String KEY_KEYWORD_HISTORY = "hotelKeyWordHistory";//关键词搜索历史
	public static final String KEY_ENABLE_BEFORE_SIX = "hotel_enable_before_six";
}
