/*
 * Serializable city entry with descriptive field names for grade, short pinyin, name, pinyin,
 * group key, selection flag and sort index, each with a getter and setter. It declares no
 * serialVersionUID, so Java derives one from the class shape, and changing the fields can stop
 * older serialized instances from being read.
 */
package com.zt.base.model;

import java.io.Serializable;

/**
 * 描述:机票城市
 *
 */
public class CityModelOld implements Serializable {
	/** 国际城市描述 */
	private String grade;
	/** 城市三字码 */
	private String shortPinyin;
	/** 英文名称 */
	private String name;
	/** 英文名全拼 */
	private String pinyin;
	/** 分组 */
	private String indexKey;
	/** 是否被选中 */
	private boolean isSelected;
	/** 城市索引号 */
	private int citySort;


	public CityModelOld() {
	}

	public String getGrade() {
		return grade;
	}

	public void setGrade(String grade) {
		this.grade = grade;
	}

	public String getShortPinyin() {
		return shortPinyin;
	}

	public void setShortPinyin(String shortPinyin) {
		this.shortPinyin = shortPinyin;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPinyin() {
		return pinyin;
	}

	public void setPinyin(String pinyin) {
		this.pinyin = pinyin;
	}

	public String getIndexKey() {
		return indexKey;
	}

	public void setIndexKey(String indexKey) {
		this.indexKey = indexKey;
	}

	public boolean isSelected() {
		return isSelected;
	}

	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}

	public int getCitySort() {
		return citySort;
	}

	public void setCitySort(int citySort) {
		this.citySort = citySort;
	}
}
