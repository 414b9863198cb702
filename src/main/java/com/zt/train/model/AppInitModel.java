/*
 * Serializable initialisation settings: a search interval in seconds, an end minute, a result
 * code, a search type and a list of AppInitItemModel entries. It has only getters and setters, and
 * nothing is checked or defaulted beyond Java's zero and null.
 */
package com.zt.train.model;

import java.io.Serializable;
import java.util.ArrayList;

public class AppInitModel implements Serializable {


    private static final long serialVersionUID = 1L;

	/**
	 * 搜索频率，单位秒
	 */
	private int SearchRateSec;
	
	/**
	 * 结束时间
	 */
	private int EndMinite;
	

	public int getSearchRateSec() {
		return SearchRateSec;
	}


	public void setSearchRateSec(int searchRateSec) {
		SearchRateSec = searchRateSec;
	}


	public int getEndMinite() {
		return EndMinite;
	}


	public void setEndMinite(int endMinite) {
		EndMinite = endMinite;
	}


	/**
	 * The list is null until set, so callers must check it before iterating; the getter returns
	 * the stored instance itself.
	 */
	private ArrayList<AppInitItemModel> AppInitList;
	/**
	 * 结果
	 */
	private int RetCode;
	
	/**
	 * 搜索类型
	 */
	private String SearchType;

	public ArrayList<AppInitItemModel> getAppInitList() {
		return AppInitList;
	}


	public void setAppInitList(ArrayList<AppInitItemModel> appInitList) {
		AppInitList = appInitList;
	}


	public int getRetCode() {
		return RetCode;
	}


	public void setRetCode(int retCode) {
		RetCode = retCode;
	}


	public String getSearchType() {
		return SearchType;
	}


	public void setSearchType(String searchType) {
		SearchType = searchType;
	}
	
	
	
}
