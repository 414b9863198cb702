/*
 * Orders flight models by departure time using the time value's own compareTo, ascending unless
 * setAscending(false) is called.
 */
package com.zt.flight.comparator;

import com.zt.base.model.flight.FlightModel;

import java.util.Comparator;

/**
 * 起飞时间比较器
 * */
public class DepartTimeComparator implements Comparator {

	private boolean ascending = true;// 默认升序

	@Override
	public int compare(Object arg0, Object arg1) {

		return compareDepartTime((FlightModel) arg0, (FlightModel) arg1);
	}

	public int compareDepartTime(FlightModel flightsModel1, FlightModel flightsModel2) {
		if (ascending) {
			return flightsModel1.getDepartTime().compareTo(flightsModel2.getDepartTime());
		} else {
			// Descending swaps receiver and argument rather than negating the result, which
			// reverses the sign of what compareTo returns.
			return flightsModel2.getDepartTime().compareTo(flightsModel1.getDepartTime());
		}
	}

	public boolean getAscending() {
		return ascending;
	}

	public void setAscending(boolean ascending) {
		this.ascending = ascending;
	}
}
