/*
 * Compares bus runs for sorting by four keys in turn: bookability, departure time, full price and
 * bus number, moving on only when a key ties.
 */
package com.weltarex.bus.helper;

import com.weltarex.bus.model.BusModel;

import java.util.Comparator;

/**
 * 汽车车次列表比较器<br><b>功能说明：</b><br>
 * 	<br>一次完整的比较方式为：可订情况->发车时间->全价->车次号<br>
 */
public class BusModelComparator implements Comparator {

	private boolean ascending = false;

	@Override
	public int compare(Object o1, Object o2) {
		return compareBusModels((BusModel) o1, (BusModel) o2);
	}

	public boolean getAscending() {
		return ascending;
	}

	public void setAscending(boolean ascending) {
		this.ascending = ascending;
	}

	/**
	 * 比较两个车次的顺序
	 * @param b1 第一个车次
	 * @param b2 比较的车次
	 * @return 如果第一个车次在第二个车次的后面，则返回大于0的数
	 */
	public int compareBusModels(BusModel b1, BusModel b2) {
		//比较可订情况
		double flag1 = b2.getBookable() - b1.getBookable();
		// A larger getBookable on b1 gives a negative result, so more bookable runs sort first;
		// e.g. b1 at 1 and b2 at 0 gives 0 - 1 = -1.
		if (flag1 != 0) {
			return flag1 > 0 ? 4 : -1;
		}
		//比较发车时间
		double flag2 = !ascending ? b2.getFromTime().compareTo(b1.getFromTime()) : b1.getFromTime().compareTo(b2.getFromTime());
		if (flag2 != 0) {
			return flag2 > 0 ? 3 : -2;
		}
		//比较全价
		double flag3 = Double.parseDouble(b1.getFullPrice()) - Double.parseDouble(b2.getFullPrice());
		if (flag3 != 0) {
			return flag3 > 0 ? 2 : -3;
		}
		double flag4 = b1.getBusNumber().compareTo(b2.getBusNumber());
		if (flag4 != 0) {
			return flag4 > 0 ? 1 : -4;
		}
		return 0;
	}
}
