/*
 * Orders lowest-price entries by their price string parsed as an int, ascending by default;
 * setAscending(false) reverses the order.
 */
package com.zt.flight.comparator;

import com.zt.base.model.LowestPriceInfo;
import com.zt.base.utils.StringUtil;

import java.util.Comparator;

public class LowestPriceComparator implements Comparator {
	private boolean ascending = true;// 默认升序

	@Override
	public int compare(Object arg0, Object arg1) {

		return compareByPrice((LowestPriceInfo) arg0, (LowestPriceInfo) arg1);
	}

	// 价格为空时按 999999 处理
	public int compareByPrice(LowestPriceInfo lowestPriceInfo1, LowestPriceInfo lowestPriceInfo2) {
		int price1 = 999999, price2 = 999999;
		// Entries without a price sort after priced ones ascending (e.g. empty against "450" gives
		// 999999 - 450 > 0) and first descending; a non-numeric price makes parseInt throw
		// NumberFormatException.
		if (StringUtil.strIsEmpty(lowestPriceInfo1.getPrice())) {
			price1 = 999999;
		} else {
			price1 = Integer.parseInt(lowestPriceInfo1.getPrice());
		}
		if (StringUtil.strIsEmpty(lowestPriceInfo2.getPrice())) {
			price2 = 999999;
		} else {
			price2 = Integer.parseInt(lowestPriceInfo2.getPrice());
		}
		if (!ascending) {
			return price2 - price1;
		} else {
			return price1 - price2;
		}
	}

	public boolean getAscending() {
		return ascending;
	}

	public void setAscending(boolean ascending) {
		this.ascending = ascending;
	}

}
