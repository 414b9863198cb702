/*
 * Sorts entries through Double.compare on getPriceToDouble, which places NaN after every number.
 */
package com.zt.flight.support.comparator;

import com.zt.base.model.LowestPriceInfo;

import java.util.Comparator;

/**
 * Orders lowest-price entries by price, cheapest first.
 */
public class FlightPriceInfoComparator implements Comparator<LowestPriceInfo> {
    @Override
    public int compare(LowestPriceInfo a, LowestPriceInfo b) {
        // For example, 300.0 against 450.0 gives a negative result, so 300 sorts first.
        return Double.compare(a.getPriceToDouble(), b.getPriceToDouble());
    }
}
