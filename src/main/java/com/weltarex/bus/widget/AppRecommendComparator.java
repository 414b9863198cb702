/*
 * Orders recommendation models by their order value, largest first; the raw Comparator casts both
 * arguments, so other element types throw ClassCastException.
 */
package com.weltarex.bus.widget;

import com.zt.base.model.AppRecommendModel;

import java.util.Comparator;

public class AppRecommendComparator implements Comparator {

    public int compare(Object o1, Object o2) {
        AppRecommendModel s1 = (AppRecommendModel) o1;
        AppRecommendModel s2 = (AppRecommendModel) o2;

        return compareByOrder(s1, s2);
    }

    public int compareByOrder(AppRecommendModel s1, AppRecommendModel s2) {
        // Example: orders 5 and 2 return -1, so 5 sorts ahead.
        return s1.getOrder() > s2.getOrder() ? -1 : (s1.getOrder() == s2.getOrder() ? 0 : 1);
    }

}
