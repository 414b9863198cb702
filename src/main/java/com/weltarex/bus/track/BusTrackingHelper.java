package com.weltarex.bus.track;

import com.zt.base.utils.UmengEventUtil;

/**
 * Click and view events of the bus home's search form and coupon dialog, sent through the app's
 * event log.
 */
public class BusTrackingHelper {

    public static final BusTrackingHelper INSTANCE = new BusTrackingHelper();

    private BusTrackingHelper() {
    }

    /** The form switched to a round trip. */
    public void trackRoundTripMode() {
        UmengEventUtil.addUmentEventWatch("bus_home_round_trip_show");
    }

    /** The return day was tapped: 1 none picked yet, 2 a day already picked. */
    public void trackReturnClick(int state) {
        UmengEventUtil.addUmentEventWatch("bus_home_return_date_click", String.valueOf(state));
    }

    /** The return day was removed. */
    public void trackCloseClick() {
        UmengEventUtil.addUmentEventWatch("bus_home_return_date_close");
    }

    public void logCouponClose() {
        UmengEventUtil.addUmentEventWatch("bus_home_coupon_close");
    }

    public void logCouponTake() {
        UmengEventUtil.addUmentEventWatch("bus_home_coupon_take");
    }

    /** Events of the bus home's search forms, each with the form's product type (bus, ship ...). */
    public static class CouponTrackingLogger {

        public static void logDepClick(String type) {
            UmengEventUtil.addUmentEventWatch("bus_home_dep_click", type);
        }

        public static void logArrClick(String type) {
            UmengEventUtil.addUmentEventWatch("bus_home_arr_click", type);
        }

        public static void logSwapClick(String type) {
            UmengEventUtil.addUmentEventWatch("bus_home_swap_click", type);
        }

        public static void logDateClick(String type) {
            UmengEventUtil.addUmentEventWatch("bus_home_date_click", type);
        }

        public static void logHistoryClick(String type) {
            UmengEventUtil.addUmentEventWatch("bus_home_history_click", type);
        }

        public static void logNoticeClick(String type) {
            UmengEventUtil.addUmentEventWatch("bus_home_notice_click", type);
        }

        public static void logCouponShown(String type) {
            UmengEventUtil.addUmentEventWatch("bus_home_coupon_show", type);
        }

        public static void logSearch(String type, String from, String to) {
            UmengEventUtil.addUmentEventWatch("bus_home_search", type + "|" + from + "|" + to);
        }
    }
}
