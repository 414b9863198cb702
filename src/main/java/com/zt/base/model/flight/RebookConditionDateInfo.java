/*
 * Carries two date strings, freeDateAfter and freeDateBefore, describing free rebooking for a
 * flight. The getters and setters store and return them without parsing or checking.
 */
package com.zt.base.model.flight;

import java.io.Serializable;

public class RebookConditionDateInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	private String freeDateAfter;  //免费改期之后
	private String freeDateBefore;

	public String getFreeDateAfter() {
		return freeDateAfter;
	}

	public void setFreeDateAfter(String freeDateAfter) {
		this.freeDateAfter = freeDateAfter;
	}

	public String getFreeDateBefore() {
		return freeDateBefore;
	}

	public void setFreeDateBefore(String freeDateBefore) {
		this.freeDateBefore = freeDateBefore;
	}
}
