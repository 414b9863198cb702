/*
 * Sorts way stations by station number, lowest first.
 */
package com.zt.train.sort;

import com.zt.train.model.Train6WayStationModel;

import java.util.Comparator;

public class StationNoComparator implements Comparator {

	@Override
	public int compare(Object o1, Object o2) {
		return compareStationNo((Train6WayStationModel)o1, (Train6WayStationModel)o2);
	}
	
	/**
	 * 按站序排序
	 */
	public int compareStationNo(Train6WayStationModel station1, Train6WayStationModel station2) {
		// Gives exactly -1, 0 or 1 by direct comparison, e.g. 3 against 7 gives -1, with no
		// subtraction.
		int ret = 0;
		int no1 = station1.getStation_no();
		int no2 = station2.getStation_no();
		if (no1 > no2) {
			ret = 1;
		} else if (no1 == no2) {
			ret = 0;
		} else {
			ret = -1;
		}
		return ret;
	};

}
