/*
 * Maps each HomeModuleType to a new HomeModule carrying its tag, Chinese tab name and the class
 * name of the fragment the tab shows. Several types share one module. Hotel is also what the
 * default case returns.
 */
package com.zt.common.home.helper;

import com.zt.common.home.data.HomeModule;
import com.zt.common.home.data.HomeModuleType;

/**
 * Creates the home modules: each type gets its tag, tab name and the fragment shown under the tab.
 */
public class HomeModuleFactory {

    public static final String TAG_TRAIN = "train";
    public static final String TAG_FLIGHT = "flight";
    public static final String TAG_HOTEL = "hotel";
    public static final String TAG_TRAFFIC = "traffic";
    public static final String TAG_ROUTE = "route";
    public static final String TAG_BUS = "bus";

    /**
     * Fragments are named by class name as text, so a rename of those classes is not caught when
     * this class compiles.
     */
    private static final String FRAGMENT_TRAIN = "com.zt.train.fragment.HomeTrainQueryFragment";
    private static final String FRAGMENT_FLIGHT = "com.zt.flight.main.home.HomeFlightFragment";
    private static final String FRAGMENT_HOTEL = "com.zt.hotel.fragment.HomeHotelQueryFragment";
    private static final String FRAGMENT_BUS = "com.weltarex.bus.fragment.BusHomeFragmentForZXTY";
    private static final String FRAGMENT_ROUTE = "com.zt.common.home.HomeRoutePlanFragment";

    public static HomeModule createModule(HomeModuleType type) {
        // Switching on a null type throws NullPointerException.
        switch (type) {
            case HOME_TRAIN:
            case TRAFFIC_TRAIN:
            case TOP_TRAFFIC_TRAIN:
                // Every call returns a new HomeModule; the two nulls and the trailing 0 are the
                // same for every type.
                return new HomeModule(TAG_TRAIN, "火车票", null, null, FRAGMENT_TRAIN, 0);
            case HOME_FLIGHT:
            case TRAFFIC_FLIGHT:
            case TOP_TRAFFIC_FLIGHT:
                return new HomeModule(TAG_FLIGHT, "机票", null, null, FRAGMENT_FLIGHT, 0);
            case HOME_TRAFFIC:
            case HOME_TRAFFIC_2:
            case HOME_TAB_VERSION_TRAFFIC:
                // The traffic tab uses the train fragment, but under its own tag and name.
                return new HomeModule(TAG_TRAFFIC, "交通", null, null, FRAGMENT_TRAIN, 0);
            case HOME_ROUTE:
            case HOME_SWITCH_ROUTE:
            case HOME_TOP_SMART:
            case TRAFFIC_SMART:
                return new HomeModule(TAG_ROUTE, "出行", null, null, FRAGMENT_ROUTE, 0);
            case TRAFFIC_BUS:
            case TOP_TRAFFIC_BUS:
                return new HomeModule(TAG_BUS, "汽车票", null, null, FRAGMENT_BUS, 0);
            case HOME_HOTEL:
            case TOP_TRAFFIC_HOTEL:
            case HOME_HOTEL_2:
            case HOME_HOTEL_3:
            case HOME_SWITCH_HOTEL:
            // Every current constant has a case, so default only gives the hotel tab to a constant
            // without a case of its own.
            default:
                return new HomeModule(TAG_HOTEL, "酒店", null, null, FRAGMENT_HOTEL, 0);
        }
    }
}
