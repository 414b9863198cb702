/*
 * Pairs an area type code and an area value with a tag string; GlobalFlightGroup keeps a list of
 * these for each product. Plain fields with getters and setters only.
 */
package global.zt.flight.model;

import java.io.Serializable;

/**
 * AreaSet相关的信息
 */
public class TagAreasetInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * 区域类型 1-中国
	 */
	private int areaType;

	/**
	 * 设定的value值，比如北京-上海
	 */
	private String areaContent;

	/**
	 * 设定的Tag
	 */
	private String tagContent;

	public int getAreaType() {
		return areaType;
	}

	public void setAreaType(int areaType) {
		this.areaType = areaType;
	}

	public String getAreaContent() {
		return areaContent;
	}

	public void setAreaContent(String areaContent) {
		this.areaContent = areaContent;
	}

	public String getTagContent() {
		return tagContent;
	}

	public void setTagContent(String tagContent) {
		this.tagContent = tagContent;
	}
}
