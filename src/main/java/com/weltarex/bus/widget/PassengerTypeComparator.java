package com.weltarex.bus.widget;

import com.zt.base.model.PassengerModel;

import java.util.Comparator;

/**
 * Sorts passengers by passenger type in descending order.
 */
public class PassengerTypeComparator implements Comparator {

    public int compare(Object o1, Object o2) {
        PassengerModel p1 = (PassengerModel) o1;
        PassengerModel p2 = (PassengerModel) o2;

        return compareByType(p1, p2);
    }

    public int compareByType(PassengerModel p1, PassengerModel p2) {
        // Arguments swapped, so a larger passenger type by compareTo sorts first.
        return p2.getPassengerType().compareTo(p1.getPassengerType());
    }

}
