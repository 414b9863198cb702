/*
 * Sorts trains by departure time text when ascending is true, and by arrival time text otherwise.
 */
package com.zt.train.sort;

import com.zt.base.model.train6.Train;

import java.util.Comparator;

public class TrainTimeComparator implements Comparator {
	
	private boolean ascending = true;

	/* (non-Javadoc)
	 * @see java.util.Comparator#compare(java.lang.Object, java.lang.Object)
	 */
	@Override
	public int compare(Object o1, Object o2) {

		return compareTime((Train) o1, (Train) o2);
	}
	
	public boolean getAscending() {
		return ascending;
	}
	
	public void setAscending(boolean ascending) {
		this.ascending = ascending;
	}

	/**
	 * 比较车次出发时间（ascending为false时比较到达时间）
	 */
	public int compareTime(Train item1, Train item2) {

		// The flag picks the field, not the direction; both compare as text, so "08:30" sorts
		// before "10:00".
		if (ascending) {
			return item1.getDeparture_time().compareTo(item2.getDeparture_time());
		} else {
			return item1.getArrival_time().compareTo(item2.getArrival_time());
		}

	}
}
