/*
 * Serializable record of one candidate transfer city: its name, the least total minutes, the
 * lowest price kept as a string rather than a number, a tag string and a selection flag, all
 * reached through plain accessors with no checks.
 */
package com.zt.base.model.tranfer;

import java.io.Serializable;

/**
 * 换乘城市
 */
public class TransferCityModel implements Serializable {
	private String Name;//换乘城市
	private int MinTotalMinutes;//最少耗时
	private String MinPrice;//最低费用
	private String Tag;
	/**
	 * Defaults to false, so a new instance is unselected until setSelected(true) is called.
	 */
	private boolean selected;//是否被选
	
	
	public String getName() {
		return Name;
	}
	public void setName(String name) {
		Name = name;
	}
	public int getMinTotalMinutes() {
		return MinTotalMinutes;
	}
	public void setMinTotalMinutes(int minTotalMinutes) {
		MinTotalMinutes = minTotalMinutes;
	}
	public String getMinPrice() {
		return MinPrice;
	}
	public void setMinPrice(String minPrice) {
		MinPrice = minPrice;
	}
	public String getTag() {
		return Tag;
	}
	public void setTag(String tag) {
		Tag = tag;
	}
	public boolean isSelected() {
		return selected;
	}
	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	
}
