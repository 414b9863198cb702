/*
 * Serializable pair of a rebooking description and the link to the page for rebooking passengers,
 * exposed only through getters and setters.
 */
package com.zt.train.model;

import java.io.Serializable;

public class ScenceInfoModel implements Serializable{

	private static final long serialVersionUID = 1L;
	
    //改签说明
	private String ScenceContent;
	//改签出行人跳转路径
	private String ScenceUrl;
    public String getScenceContent() {
		return ScenceContent;
	}
	public void setScenceContent(String scenceContent) {
		ScenceContent = scenceContent;
	}
	public String getScenceUrl() {
		return ScenceUrl;
	}
	public void setScenceUrl(String scenceUrl) {
		ScenceUrl = scenceUrl;
	}
}
