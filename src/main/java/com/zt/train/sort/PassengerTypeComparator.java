/*
 * Sorts passengers by passenger type in descending order.
 */
package com.zt.train.sort;

import com.zt.base.model.PassengerModel;

import java.util.Comparator;

/**
 * 按乘机人类型排序
 */
public class PassengerTypeComparator implements Comparator {

	@Override
	public int compare(Object o1, Object o2) {
		return comparePassengerType((PassengerModel) o1, (PassengerModel) o2);
	}

	public int comparePassengerType(PassengerModel order1, PassengerModel order2) {
		// Swapping the arguments reverses natural order; a null type on order2 throws.
		return order2.getPassengerType().compareTo(order1.getPassengerType());
	}

}
