package com.zt.flight.main.helper;

import com.zt.base.model.LowestPriceInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lowest prices already fetched in this run, by query key (the query's genPostKey()), so reopening the calendar
 * for the same route and leg shows them without a new request.
 */
public class FlightDateHelper {
    private static final Map<String, List<LowestPriceInfo>> LOWEST_PRICE_CACHE = new HashMap<>();

    public static synchronized void saveLowestPriceCache(String key, List<LowestPriceInfo> priceList) {
        if (key == null || priceList == null || priceList.isEmpty()) {
            return;
        }
        LOWEST_PRICE_CACHE.put(key, new ArrayList<>(priceList));
    }

    public static synchronized List<LowestPriceInfo> getLowestPriceCache(String key) {
        List<LowestPriceInfo> list = LOWEST_PRICE_CACHE.get(key);
        return list == null ? null : new ArrayList<>(list);
    }

    /**
     * The depart date the home's price radar asks about for a route: the date last chosen on the flight home
     * ("flightSelectTime") if not past, else tomorrow (as the home's search block starts).
     */
    public static String recommendDepartDate(String departCode, String arriveCode) {
        java.util.Calendar date = com.zt.base.utils.DateUtil.getCurrentCalendar();
        long saved = com.zt.base.helper.SharedPreferencesHelper.getLong("flightSelectTime", 0);
        java.util.Calendar dayStart = (java.util.Calendar) date.clone();
        dayStart.set(java.util.Calendar.HOUR_OF_DAY, 0);
        dayStart.set(java.util.Calendar.MINUTE, 0);
        dayStart.set(java.util.Calendar.SECOND, 0);
        dayStart.set(java.util.Calendar.MILLISECOND, 0);
        if (saved >= dayStart.getTimeInMillis()) {
            date.setTimeInMillis(saved);
        } else {
            date.add(java.util.Calendar.DATE, 1);
        }
        return com.zt.base.utils.DateUtil.formatDate(date, "yyyy-MM-dd");
    }
}
