package com.galmera.flight.helper;

import android.content.Context;

import com.zt.base.utils.DateUtil;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Freshness of the domestic flight pages (lists and the sellers' fares page): a departure date that
 * has passed, and how long ago a page last queried. Each page records its own query time.
 */
public class FlightDataHelper {

    private static final FlightDataHelper INSTANCE = new FlightDataHelper();

    private static final Map<Context, Long> queryTimes = new WeakHashMap<>();

    public static FlightDataHelper getInstance() {
        return INSTANCE;
    }

    /** True when the yyyy-MM-dd departure date lies before today. */
    public static boolean isDateExpired(String departDate) {
        return DateUtil.compareDay(DateUtil.getTodayStr(), departDate) < 0;
    }

    /** Marks now as the time this page queried. */
    public static void recordQueryTime(Context context) {
        queryTimes.put(context, System.currentTimeMillis());
    }

    /** True when this page queried more than timeout ms ago; a page that never queried is not timed out. */
    public static boolean isQueryTimeout(Context context, long timeout) {
        Long time = queryTimes.get(context);
        return time != null && System.currentTimeMillis() - time > timeout;
    }
}
