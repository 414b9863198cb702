package com.zt.base.model;

import java.io.Serializable;

public class Country implements Serializable, Comparable<Country> {
	private static final long	serialVersionUID	= 1L;
	/**
	 * 中文名
	 */
	private String				regionName;
	/**
	 * 英文名
	 */
	private String				regionEName;
	/**
	 * 国家代码
	 */
	private String				regionCode;
	/**
	 * 拼音全拼(如：美国 Meiguo)
	 */
	private String				pinyinCH;
	/**
	 * 拼音首字母(如：美国 MG)
	 */
	private String				pinyinFirstCH;
	/**
	 * 首字母分类
	 */
	private String				pinyinFirst;

	public String getRegionName() {
		return regionName;
	}

	public void setRegionName(String regionName) {
		this.regionName = regionName;
	}

	public String getRegionEName() {
		return regionEName;
	}

	public void setRegionEName(String regionEName) {
		this.regionEName = regionEName;
	}

	public String getRegionCode() {
		return regionCode;
	}

	public void setRegionCode(String regionCode) {
		this.regionCode = regionCode;
	}

	public String getPinyinCH() {
		return pinyinCH;
	}

	public void setPinyinCH(String pinyinCH) {
		this.pinyinCH = pinyinCH;
	}

	public String getPinyinFirstCH() {
		return pinyinFirstCH;
	}

	public void setPinyinFirstCH(String pinyinFirstCH) {
		this.pinyinFirstCH = pinyinFirstCH;
	}

	public String getPinyinFirst() {
		return pinyinFirst;
	}

	public void setPinyinFirst(String pinyinFirst) {
		this.pinyinFirst = pinyinFirst;
	}

	/**
	 * Orders by pinyinCH, ignoring case. A null argument compares as equal. A null pinyinCH sorts
	 * before any non-null one, and two null pinyinCH values compare as equal. For example, "meiguo" vs
	 * "Faguo" compares "MEIGUO" with "FAGUO", so Faguo comes first.
	 */
	@Override
	public int compareTo(Country another) {
		if (another == null) {
			return 0;
		} else if (pinyinCH == null) {
			return another.pinyinCH == null ? 0 : -1;
		} else if (another.pinyinCH == null) {
			return 1;
		} else {
			return pinyinCH.toUpperCase().compareTo(another.pinyinCH.toUpperCase());
		}
	}
}
