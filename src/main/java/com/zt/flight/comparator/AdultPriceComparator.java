/*
 * Orders flight models by adult price, ascending by default; the ascending flag swaps the operands
 * so the same sign tests serve both directions.
 */
package com.zt.flight.comparator;

import com.zt.base.model.flight.FlightModel;

import java.util.Comparator;

/**
 * 成人票价比较器
 * */
public class AdultPriceComparator implements Comparator {

	private boolean ascending = true;// 默认升序

	@Override
	public int compare(Object arg0, Object arg1) {

		return compareAdultPrice((FlightModel) arg0, (FlightModel) arg1);
	}

	public int compareAdultPrice(FlightModel flightsModel1, FlightModel flightsModel2) {
		// Only the sign of the price difference is used, so the result is always -1, 0 or 1; e.g.
		// prices 800 and 650 give 1 ascending and -1 descending.
		if (ascending) {
			if (flightsModel1.getAdultPrice() - flightsModel2.getAdultPrice() > 0) {
				return 1;
			} else if (flightsModel1.getAdultPrice() - flightsModel2.getAdultPrice() == 0) {
				return 0;
			} else {
				return -1;
			}
		} else {
			if (flightsModel2.getAdultPrice() - flightsModel1.getAdultPrice() > 0) {
				return 1;
			} else if (flightsModel2.getAdultPrice() - flightsModel1.getAdultPrice() == 0) {
				return 0;
			} else {
				return -1;
			}
		}
	}

	public boolean getAscending() {
		return ascending;
	}

	public void setAscending(boolean ascending) {
		this.ascending = ascending;
	}

}
