/*
 * Sorts flight order list entries so orders awaiting payment lead and the rest follow by time; the
 * constructor's flag picks which time is compared and in what way.
 */
package com.zt.flight.comparator;

import com.zt.flight.model.FlightOrderListModel;

import java.util.Comparator;

public class OrderListComparator implements Comparator {
	private boolean ascending;

	@Override
	public int compare(Object arg0, Object arg1) {

		return compareOrders((FlightOrderListModel) arg0, (FlightOrderListModel) arg1);
	}

	public OrderListComparator(boolean ascending) {
		this.ascending = ascending;
	}

	// 待支付的订单排在前面，其余按时间比较
	public int compareOrders(FlightOrderListModel fltOrderList1, FlightOrderListModel fltOrderList2) {
		if ("待支付".equals(fltOrderList1.getOrderState()) && "待支付".equals(fltOrderList2.getOrderState())) {
			return compareByTime(fltOrderList1, fltOrderList2);
		} else if ("待支付".equals(fltOrderList1.getOrderState()) || "待支付".equals(fltOrderList2.getOrderState())) {
			// Exactly one side is awaiting payment here, so that side goes first: -1 when it is
			// the first argument, 1 when it is the second.
			return "待支付".equals(fltOrderList1.getOrderState()) ? -1 : 1;
		} else {
			return compareByTime(fltOrderList1, fltOrderList2);
		}
	}

	/**
	 * With the flag false, the first segments' departure times are compared greater first; e.g. an
	 * order with no segments against one with segments gives Boolean.compare(true, false) = 1, so
	 * it goes after.
	 */
	public int compareByTime(FlightOrderListModel fltOrderList1, FlightOrderListModel fltOrderList2) {
		if (ascending) {
			// With the flag true, order times are compared with operands swapped, so the greater
			// order time comes first.
			return fltOrderList2.getOrderTime().compareTo(fltOrderList1.getOrderTime());
		} else {
			// If either order has no segments, orders without segments sort after those with segments.
			return (fltOrderList2.getFlightSegments().size() > 0 && fltOrderList1.getFlightSegments().size() > 0) ? fltOrderList2.getFlightSegments()
					.get(0).getDepartDateTime().compareTo(fltOrderList1.getFlightSegments().get(0).getDepartDateTime()) : Boolean.compare(fltOrderList1.getFlightSegments().size() == 0, fltOrderList2.getFlightSegments().size() == 0);
		}
	}

}
