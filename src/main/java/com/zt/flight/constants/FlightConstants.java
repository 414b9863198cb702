package com.zt.flight.constants;

/**
 * flight module constants
 * 
 */
public class FlightConstants {

    /**
     * Shared by the flight module, so changing a value affects every user.
     */
    public static final int MAX_PRICE = 1500000;

    public static final int ONE_WAY = 1;
}
