/*
 * Sorts trains by their lishi value. The order is ascending unless setAscending(false) reverses
 * it.
 */
package com.zt.train.sort;

import com.zt.base.model.train6.Train;

import java.util.Comparator;

public class TrainDurationComparator implements Comparator {
	
	private boolean ascending = true;

	/* (non-Javadoc)
	 * @see java.util.Comparator#compare(java.lang.Object, java.lang.Object)
	 */
	@Override
	public int compare(Object o1, Object o2) {

		return compareDuration((Train) o1, (Train) o2);
	}
	
	public boolean getAscending() {
		return ascending;
	}
	
	public void setAscending(boolean ascending) {
		this.ascending = ascending;
	}

	/**
	 * 比较车次区间时间
	 */
	public int compareDuration(Train item1, Train item2) {

		int lishi1 = item1.getLishi_value();
		int lishi2 = item2.getLishi_value();
		
		if (!ascending) {
			// Returns the plain difference. Example: 120 against 90 gives -30 here, or 30 when
			// ascending, which puts the shorter train first.
			return lishi2 - lishi1;
		} else {
			return lishi1 - lishi2;
		}

	}
}
