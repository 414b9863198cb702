/*
 * A serializable record of one search entry: the search keyword, the departure and arrival station
 * names with their codes, and the departure date. All values are plain strings behind getters and
 * setters. The setters do no validation, so any field may be null or empty.
 */
package com.zt.train.model;

import java.io.Serializable;

public class AppInitItemModel implements Serializable {


    private static final long serialVersionUID = 1L;
	private String SearchKey;
	private String DepStation;
	private String DepCode;
	private String ArrStation;
	private String ArrCode;
	/**
	 * The date is kept as a String; nothing here checks or fixes its format.
	 */
	private String DepDate;
	/** 搜索关键字 */
	public String getSearchKey() {
		return SearchKey;
	}
	/** 搜索关键字 */
	public void setSearchKey(String searchKey) {
		SearchKey = searchKey;
	}
	public String getDepStation() {
		return DepStation;
	}
	public void setDepStation(String depStation) {
		DepStation = depStation;
	}
	public String getDepCode() {
		return DepCode;
	}
	public void setDepCode(String depCode) {
		DepCode = depCode;
	}
	public String getArrStation() {
		return ArrStation;
	}
	public void setArrStation(String arrStation) {
		ArrStation = arrStation;
	}
	public String getArrCode() {
		return ArrCode;
	}
	public void setArrCode(String arrCode) {
		ArrCode = arrCode;
	}
	public String getDepDate() {
		return DepDate;
	}
	public void setDepDate(String depDate) {
		DepDate = depDate;
	}
	
}
