package com.zt.flight.common;

/**
 * Flags the flight lists share while the app runs, and the web pages they open (the default addresses; the
 * "flight_config" settings may replace them).
 */
public class FlightGlobalFlags {

    /** The cabin list shows the grab dialog once; then this is false. */
    public static boolean needShowGrabDialog = true;
    public static boolean flightTagClicked;
    public static boolean timeFilterDisabled;

    public static class DefaultUrls {
        public static final String compensateUrl = "https://pages.travel.example/flight/compensate.html";
        public static final String guaranteeUrl = "https://pages.travel.example/flight/guarantee.html";
    }

    public static class Urls {
        public static final String GUARANTEE_URL = DefaultUrls.guaranteeUrl;
        public static final String COMPENSATE_URL = DefaultUrls.compensateUrl;
    }

    public static class SloganConfig {
        public static final String SLOGAN_IMAGE_URL = "https://images.example/flight/slogan.png";
    }

    public static class ServiceConfig {
        public static final String SLOGAN_JUMP_URL = "https://pages.travel.example/flight/service.html";
        public static final String PRE_SALE_COUNSEL_URL = "https://pages.travel.example/flight/presale.html";
    }
}
