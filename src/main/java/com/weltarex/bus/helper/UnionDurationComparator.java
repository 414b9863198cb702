/*
 * Orders union trips by total travel time, longest first unless ascending is set, using the
 * difference of the getAllUseTime values; a null on either side returns -1.
 */
package com.weltarex.bus.helper;

import com.weltarex.bus.model.BusUnionTrip;

import java.util.Comparator;

/**
 * Desc : 时间最短排序
 */

public class UnionDurationComparator implements Comparator {
    private boolean ascending;
    @Override
    public int compare(Object o1, Object o2) {
        return compareDuration((BusUnionTrip) o1, (BusUnionTrip) o2);
    }

    public boolean getAscending() {
        return ascending;
    }

    public void setAscending(boolean ascending) {
        this.ascending = ascending;
    }

    /**
     * 时间最短排序
     */
    public int compareDuration(BusUnionTrip b1, BusUnionTrip b2) {
        if (b1 == null || b2 == null) {
            return -1;
        }
        // For example, ascending with times 90 and 120 gives 90 - 120 = -30, so the 90 trip sorts
        // first.
        return getAscending() ? (b1.getAllUseTime() - b2.getAllUseTime()) : (b2.getAllUseTime() - b1.getAllUseTime());
    }
}
