/*
 * Orders cabin details by route index, smallest first, using comparisons instead of subtraction;
 * e.g. indexes 3 and 5 give -1, equal indexes 0.
 */
package com.zt.flight.comparator;

import com.zt.base.model.flight.CabinDetailModel;

import java.util.Comparator;

public class RouteIndexComparator implements Comparator {

	@Override
	public int compare(Object arg0, Object arg1) {

		return compareRouteIndex((CabinDetailModel) arg0, (CabinDetailModel) arg1);
	}

	public int compareRouteIndex(CabinDetailModel lowest, CabinDetailModel another) {
		int x = lowest.getRouteIndex(), y = another.getRouteIndex();

		return (x > y) ? 1 : ((x == y) ? 0 : -1);
	}

}
