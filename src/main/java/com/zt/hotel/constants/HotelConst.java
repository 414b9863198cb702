package com.zt.hotel.constants;

/**
 * Hotel values held for the running app.
 */
public class HotelConst {
    /** The signed-in user's strong signature from the security SDK (HotelBeatNewSignManager); null until made. */
    public static String beatNewSignResult;
}
