/*
 * Orders passengers by passenger type in reverse of its natural order, by calling compareTo on the
 * second argument with the first.
 */
package com.zt.flight.comparator;

import com.zt.base.model.PassengerModel;

import java.util.Comparator;

public class PassengerTypeComparator implements Comparator {

    @Override
    public int compare(Object arg0, Object arg1) {

        return comparePassengerType((PassengerModel) arg0, (PassengerModel) arg1);
    }

    public int comparePassengerType(PassengerModel p1, PassengerModel p2) {
        return p2.getPassengerType().compareTo(p1.getPassengerType());
    }
}
