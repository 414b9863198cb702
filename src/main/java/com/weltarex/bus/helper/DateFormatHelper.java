package com.weltarex.bus.helper;

import com.zt.base.utils.DateUtil;

/**
 * Texts of a travel day on the bus search form: the day as "MM月dd日" and its week day
 * ("今天"/"明天"/"后天" for the next days, else "周一" ...).
 */
public class DateFormatHelper {

    public String formatDate(String date) {
        return DateUtil.getChangeCalendarEx(date);
    }

    public String formatWeek(String date) {
        return DateUtil.getShowWeek(date);
    }
}
