/*
 * Orders union trips by price, highest first unless ascending is set; a null on either side
 * returns -1, whichever side it is on.
 */
package com.weltarex.bus.helper;

import com.weltarex.bus.model.BusUnionTrip;

import java.util.Comparator;

/**
 * Desc : 价格排序
 */

public class UnionPriceComparator implements Comparator {
    /**
     * False by default; e.g. when set, prices 12.5 and 30 give Double.compare(12.5, 30) < 0, so
     * the 12.5 trip sorts first.
     */
    private boolean ascending;
    @Override
    public int compare(Object o1, Object o2) {
        return comparePrice((BusUnionTrip) o1, (BusUnionTrip) o2);
    }

    public boolean getAscending() {
        return ascending;
    }

    public void setAscending(boolean ascending) {
        this.ascending = ascending;
    }

    /**
     * 价格排序
     */
    public int comparePrice(BusUnionTrip b1, BusUnionTrip b2) {
        if (b1 == null || b2 == null) {
            return -1;
        }
        // Prices are compared as doubles, so fractional differences are kept.
        return getAscending() ? Double.compare(b1.getPrice(), b2.getPrice()) : Double.compare(b2.getPrice(), b1.getPrice());
    }
}
