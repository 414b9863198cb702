/*
 * Groups an ArrayList of SimpleItemModel booking items with an int showStyle. The setter keeps the
 * caller's list reference, so later changes to that list show through getBookItems.
 */
package com.zt.base.model.train;

import java.io.Serializable;
import java.util.ArrayList;

public class BookItemModel implements Serializable {

	private static final long serialVersionUID = -6818236907522640376L;
	private int showStyle;
	private ArrayList<SimpleItemModel> bookItems;
	
	public int getShowStyle() {
		return showStyle;
	}
	public void setShowStyle(int showStyle) {
		this.showStyle = showStyle;
	}
	public ArrayList<SimpleItemModel> getBookItems() {
		return bookItems;
	}
	public void setBookItems(ArrayList<SimpleItemModel> bookItems) {
		this.bookItems = bookItems;
	}
}
