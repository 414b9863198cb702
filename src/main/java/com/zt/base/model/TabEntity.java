/*
 * Plain holder for how one tab looks: background and text colours for the default and selected
 * states, the label text and a text size. Every field except the label is an int, so unset values
 * read as 0. Unlike the other models in this package, the class does not implement Serializable.
 */
package com.zt.base.model;

public class TabEntity {
 //背景色
    private int defaultbg;
    /**
     * Selected-state counterpart of defaultbg; the two are plain ints, and nothing here switches
     * between them.
     */
    private int selectbg;

    private String itemTxt;
    private int textSize;
    private int defaultTxtColor;
    private int selectTxtColor;
    public int getDefaultbg() {
		return defaultbg;
	}

	public void setDefaultbg(int defaultbg) {
		this.defaultbg = defaultbg;
	}

	public int getSelectbg() {
		return selectbg;
	}

	public void setSelectbg(int selectbg) {
		this.selectbg = selectbg;
	}

	public String getItemTxt() {
		return itemTxt;
	}

	public void setItemTxt(String itemTxt) {
		this.itemTxt = itemTxt;
	}

	public int getTextSize() {
		return textSize;
	}

	public void setTextSize(int textSize) {
		this.textSize = textSize;
	}

	public int getDefaultTxtColor() {
		return defaultTxtColor;
	}

	public void setDefaultTxtColor(int defaultTxtColor) {
		this.defaultTxtColor = defaultTxtColor;
	}

	public int getSelectTxtColor() {
		return selectTxtColor;
	}

	public void setSelectTxtColor(int selectTxtColor) {
		this.selectTxtColor = selectTxtColor;
	}



	

}
