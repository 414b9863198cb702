package com.weltarex.bus.helper;

import com.zt.base.utils.DateUtil;

import java.util.Calendar;
import java.util.Date;

/**
 * Travel days of the bus home's search forms, as "yyyy-MM-dd": the default day (today on this
 * device), the fall-back day (today by the server's clock), checks and conversions.
 */
public class CalendarHelper {

    private static final String DAY = "yyyy-MM-dd";

    public String defaultDate() {
        return DateUtil.formatDate(Calendar.getInstance(), DAY);
    }

    public String fallbackDate() {
        return DateUtil.formatDate(DateUtil.getCurrentCalendar(), DAY);
    }

    public String getCurrentDate() {
        return fallbackDate();
    }

    public String convertDate(Date date) {
        return DateUtil.formatDate(date, DAY);
    }

    /** Whether date can be read and is not before minDate. */
    public boolean isDateValid(String date, String minDate) {
        Date day = DateUtil.StrToDate(date);
        Date min = DateUtil.StrToDate(minDate);
        return day != null && (min == null || !day.before(min));
    }

    /** date read in pattern, else in any of the app's date patterns; now when it cannot be read. */
    public Calendar parseDate(String date, String pattern) {
        Date day = DateUtil.StrToDate(date, pattern);
        if (day == null) {
            day = DateUtil.StrToDate(date);
        }
        Calendar calendar = Calendar.getInstance();
        if (day != null) {
            calendar.setTime(day);
        }
        return calendar;
    }
}
