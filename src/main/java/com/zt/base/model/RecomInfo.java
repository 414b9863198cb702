/*
 * Carries the route and date of one recommended trip: origin and destination city names and codes,
 * a date string and the page the click came from. Every member is a plain getter or setter with no
 * validation.
 */
package com.zt.base.model;

import java.io.Serializable;

/**
 * 首页推荐Info
 */
@SuppressWarnings("unused")
public class RecomInfo implements Serializable{
	
	private static final long serialVersionUID = 1L;
	private String From;			// 起点城市，名称
	private String To;			// 终点城市，名称
	/**
	 * Codes and names are set independently, so nothing keeps a code in step with its city name.
	 */
	private String FromCode;		// 起点城市代码
	private String ToCode;		// 终点城市代码
	private String Date;			// 日期
	/**
	 * Records the entry page and is only stored and returned.
	 */
	private String fromPage;		// 从哪个页面点击进入的
	
	public String getFrom() {
		return From;
	}
	public void setFrom(String from) {
		From = from;
	}
	public String getTo() {
		return To;
	}
	public void setTo(String to) {
		To = to;
	}
	public String getFromCode() {
		return FromCode;
	}
	public void setFromCode(String fromCode) {
		FromCode = fromCode;
	}
	public String getToCode() {
		return ToCode;
	}
	public void setToCode(String toCode) {
		ToCode = toCode;
	}
	public String getDate() {
		return Date;
	}
	public void setDate(String date) {
		Date = date;
	}
	public String getFromPage() {
		return fromPage;
	}
	public void setFromPage(String fromPage) {
		this.fromPage = fromPage;
	}
	
}
