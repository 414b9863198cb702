/*
 * Holds one day of a low-price calendar. The date is kept as a "yyyy-MM-dd" string and the price
 * as a string. Getters turn these into display text (weekday label, day of month, price with a
 * currency sign) and into a number, and two flags record whether the day is the lowest and whether
 * it is selected.
 */
package com.zt.base.model;

import com.zt.base.utils.DateUtil;
import com.zt.base.utils.StringUtil;

import java.util.Calendar;

/**
 * @Title: LowestPriceInfo.java
 * 
 * @desc: 从航班列表获取的低价日历最低价格信息
 */
@SuppressWarnings("unused")
public class LowestPriceInfo {

	private String flightDate;
	private String price;
	
	private boolean lowest;				// 是否最低价
	private boolean selected;			// 是否选中

	/**
	 * getDate and setDate both use "yyyy-MM-dd", so a date stored through setDate reads back the
	 * same way; a flightDate set directly in another pattern may not.
	 */
	public Calendar getDate() {
		return DateUtil.strToCalendar(
				flightDate, "yyyy-MM-dd");
	}
	public void setDate(Calendar calendar) {
		this.flightDate = DateUtil.formatDate(
				calendar, "yyyy-MM-dd");
	}

	public String getWeekStr() {
		String s = DateUtil.getWeek(flightDate, 2);
		// Shortens the two-character labels "今天" and "明天" to "今" and "明". Any other weekday text
		// passes through unchanged.
		if ("今天".equals(s)) {
			s = "今";
		}
		if ("明天".equals(s)) {
			s = "明";
		}
		return s;
	}

	public String getDateStr() {
		return DateUtil.formatDate(flightDate, "dd");
	}

	public String getPriceStr() {
		if (StringUtil.strIsEmpty(price)) {
			return "¥ --";
		}
		return "¥" + price;
	}
	
	public double getPriceToDouble() {
		if (StringUtil.strIsEmpty(this.price)) {
			return 0;
		}
		// An empty price gives 0, so a missing price and a zero price look the same. Any other
		// non-numeric text makes Double.valueOf throw NumberFormatException.
		return Double.valueOf(this.price);
	}

	/** The month of flightDate, "yyyy-MM". */
	public String getFullMonthStr() {
		return DateUtil.formatDate(flightDate, "yyyy-MM-dd", "yyyy-MM");
	}

	public String getFlightDate() {
		return flightDate;
	}

	public void setFlightDate(String flightDate) {
		this.flightDate = flightDate;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public boolean isLowest() {
		return lowest;
	}

	public void setLowest(boolean lowest) {
		this.lowest = lowest;
	}
	public boolean isSelected() {
		return selected;
	}
	public void setSelected(boolean selected) {
		this.selected = selected;
	}
	
}
