/*
 * Holds the dates shown on a holiday travel timeline: the rest or swapped-workday date and the
 * start and end of a congestion period. All three are kept as unparsed strings behind plain
 * getters and setters.
 */
package com.zt.base.model;

import java.io.Serializable;

/**
 *  节假日出行timeline时间信息
 */
public class JLTimeLine implements Serializable{
	private static final long serialVersionUID = 1L;
	
	/** Rec放假/调休时间 */
	private String RecDateTime;
	/** 拥堵起始日期 */
	private String BeginDateTime;
	/** 拥堵结束日期 */
	private String EndDateTime;
	
	public String getRecDateTime() {
		return RecDateTime;
	}
	public void setRecDateTime(String recDateTime) {
		RecDateTime = recDateTime;
	}
	
	public String getBeginDateTime() {
		return BeginDateTime;
	}
	public void setBeginDateTime(String beginDateTime) {
		BeginDateTime = beginDateTime;
	}
	public String getEndDateTime() {
		return EndDateTime;
	}
	public void setEndDateTime(String endDateTime) {
		EndDateTime = endDateTime;
	}
	
}
