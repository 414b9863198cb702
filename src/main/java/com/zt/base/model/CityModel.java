/*
 * Serializable city entry for a grouped, selectable list: group key, short codes and names, an
 * integer index, a selection flag, and the CityStationModel list under sl. sl_to_db is a separate
 * string stored beside the list; setting one never changes the other.
 */
package com.zt.base.model;

import java.io.Serializable;
import java.util.List;

/**
 * 描述:机票城市
 *
 */
public class CityModel implements Serializable {
	private static final long serialVersionUID = 1L;
	/** 分组 */
	private String indexKey;
	/** 国际城市描述 */
	private String gd;
	/** 城市三字码 */
	private String sp;
	/** 英文名称 */
	private String nm;
	/** 英文名全拼 */
	private String py;
	/** 城市索引号 */
	private int cs;
	/** 是否被选中 */
	private boolean isSelected;
	/** 机场索引 */
	private List<CityStationModel> sl;
	/** 备份*/
	private String sl_to_db;

	public String getIndexKey() {
		return indexKey;
	}

	public void setIndexKey(String indexKey) {
		this.indexKey = indexKey;
	}

	public String getGd() {
		return gd;
	}

	public void setGd(String gd) {
		this.gd = gd;
	}

	public String getSp() {
		return sp;
	}

	public void setSp(String sp) {
		this.sp = sp;
	}

	public String getNm() {
		return nm;
	}

	public void setNm(String nm) {
		this.nm = nm;
	}

	public String getPy() {
		return py;
	}

	public void setPy(String py) {
		this.py = py;
	}

	public int getCs() {
		return cs;
	}

	public void setCs(int cs) {
		this.cs = cs;
	}

	public boolean isSelected() {
		return isSelected;
	}

	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}

	public List<CityStationModel> getSl() {
		return sl;
	}

	/**
	 * Stores the caller's list reference as is, so later changes to that list show through getSl.
	 */
	public void setSl(List<CityStationModel> sl) {
		this.sl = sl;
	}

	public String getSl_to_db() {
		return sl_to_db;
	}

	public void setSl_to_db(String sl_to_db) {
		this.sl_to_db = sl_to_db;
	}
}
