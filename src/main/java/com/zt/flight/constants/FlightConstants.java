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

    /** Images the flight home shows. */
    public static class ImageUrls {
        public static final String FLIGHT_SLOGAN = com.zt.flight.common.FlightGlobalFlags.SloganConfig.SLOGAN_IMAGE_URL;
    }

    /** Trace codes of the flight home's clicks. */
    public static class TrackCodes {
        public static final String SLOGAN_CLICK = "flt_home_slogan_click";
    }
}
