/*
 * Describes one recommendation card for the home page: its type, display text, icon, a URL schema
 * to follow, a nested RecomInfo with route parameters, and a list of IconTitle items. Plain
 * getters and setters expose the fields, and the capitalized field names are kept as they stand.
 */
package com.zt.base.model;

import java.io.Serializable;
import java.util.List;

/**
 *  Description：首页推荐模块的推荐的model
 */
@SuppressWarnings("unused")
public class RecommendModel implements Serializable{
	private static final long serialVersionUID = 1L;
	
	
	private String RecommendType;	
	private String Title;
	private String Icon;
	private String SubTitle;
	private String Content;
	private String Remark;
	/**
	 * Stored as given. No URL parsing or validation happens in this class.
	 */
	private String UrlSchema;
	/**
	 * May be null when a card has no route. Callers should check before reading from or to.
	 */
	private RecomInfo Params;
	/**
	 * The list reference is stored and returned as-is, so changes made by a caller show up in this
	 * model.
	 */
	private List<IconTitle> IconTitleList;

	

	public String getIcon() {
		return Icon;
	}

	public void setIcon(String icon) {
		Icon = icon;
	}

	public String getRecommendType() {
		return RecommendType;
	}
	public void setRecommendType(String recommendType) {
		RecommendType = recommendType;
	}
	public String getTitle() {
		return Title;
	}
	public void setTitle(String title) {
		Title = title;
	}
	public String getSubTitle() {
		return SubTitle;
	}
	public void setSubTitle(String subTitle) {
		SubTitle = subTitle;
	}
	public String getContent() {
		return Content;
	}
	public void setContent(String content) {
		Content = content;
	}
	public String getRemark() {
		return Remark;
	}
	public void setRemark(String remark) {
		Remark = remark;
	}
	public String getUrlSchema() {
		return UrlSchema;
	}
	public void setUrlSchema(String urlSchema) {
		UrlSchema = urlSchema;
	}
	public RecomInfo getParams() {
		return Params;
	}
	public void setParams(RecomInfo params) {
		Params = params;
	}
	public List<IconTitle> getIconTitleList() {
		return IconTitleList;
	}
	public void setIconTitleList(List<IconTitle> iconTitleList) {
		IconTitleList = iconTitleList;
	}
	
	
}
