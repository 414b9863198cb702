/*
 * Describes one solar day for the calendar cells. getHolidayStr finds its solar or lunar holiday,
 * toHolidayOrLunar falls back to the lunar day name, and getHolidayWithRecent falls back to today,
 * tomorrow or the day after, else the weekday. set copies the day into solar and moves the ICU
 * calendar lunar to the same instant; it must run before any getter, since solar is null until
 * then.
 */
package com.zt.base.calender;

import java.util.Calendar;

/**
 * The lunar date and the holiday of a solar day (the lunar date comes from the platform's Chinese
 * calendar). set() moves it to another day.
 */
public class ChineseCalendar {
    private static final String[] LUNAR_MONTHS = {"正月", "二月", "三月", "四月", "五月", "六月", "七月", "八月", "九月", "十月", "冬月", "腊月"};
    private static final String[] DAY_TENS = {"初", "十", "廿", "三"};
    private static final String[] DAY_UNITS = {"十", "一", "二", "三", "四", "五", "六", "七", "八", "九"};
    private static final String[] WEEK_DAYS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
    private static final String[][] SOLAR_HOLIDAYS = {{"0101", "元旦"}, {"0214", "情人节"}, {"0308", "妇女节"},
            {"0501", "劳动节"}, {"0601", "儿童节"}, {"1001", "国庆节"}, {"1225", "圣诞节"}};
    private static final String[][] LUNAR_HOLIDAYS = {{"0101", "春节"}, {"0115", "元宵节"}, {"0505", "端午节"},
            {"0707", "七夕"}, {"0815", "中秋节"}, {"0909", "重阳节"}, {"1208", "腊八节"}};

    /**
     * ICU's MONTH counts from 0, and IS_LEAP_MONTH reads 1 in a leap month.
     */
    private final android.icu.util.ChineseCalendar lunar = new android.icu.util.ChineseCalendar();
    private Calendar solar;

    public static ChineseCalendar getNewIntance(Calendar calendar) {
        ChineseCalendar chineseCalendar = new ChineseCalendar();
        chineseCalendar.set(calendar);
        return chineseCalendar;
    }

    public void set(Calendar calendar) {
        solar = (Calendar) calendar.clone();
        lunar.setTimeInMillis(calendar.getTimeInMillis());
    }

    /**
     * The holiday of the day, or "" when there is none.
     */
    public String getHolidayStr() {
        // The key is MMDD; for example, October 1 gives 1001 and so 国庆节. Solar holidays are
        // checked first and win over a lunar one on the same day.
        String solarKey = String.format("%02d%02d", solar.get(Calendar.MONTH) + 1, solar.get(Calendar.DAY_OF_MONTH));
        for (String[] holiday : SOLAR_HOLIDAYS) {
            if (holiday[0].equals(solarKey)) {
                return holiday[1];
            }
        }
        // In a leap month, lunar holidays and 除夕 are skipped, so a repeated month does not repeat
        // its festival.
        if (lunar.get(android.icu.util.ChineseCalendar.IS_LEAP_MONTH) == 0) {
            int month = lunar.get(android.icu.util.ChineseCalendar.MONTH) + 1;
            int day = lunar.get(android.icu.util.ChineseCalendar.DAY_OF_MONTH);
            // The twelfth month has 29 or 30 days depending on the year, so its last day is taken
            // from the actual maximum.
            if (month == 12 && day == lunar.getActualMaximum(android.icu.util.ChineseCalendar.DAY_OF_MONTH)) {
                return "除夕";
            }
            String lunarKey = String.format("%02d%02d", month, day);
            for (String[] holiday : LUNAR_HOLIDAYS) {
                if (holiday[0].equals(lunarKey)) {
                    return holiday[1];
                }
            }
        }
        return "";
    }

    /**
     * The holiday, else the lunar day ("初八"; the month on its first day, "腊月").
     */
    public String toHolidayOrLunar() {
        String holiday = getHolidayStr();
        if (holiday.length() > 0) {
            return holiday;
        }
        int day = lunar.get(android.icu.util.ChineseCalendar.DAY_OF_MONTH);
        if (day == 1) {
            String month = LUNAR_MONTHS[lunar.get(android.icu.util.ChineseCalendar.MONTH)];
            return lunar.get(android.icu.util.ChineseCalendar.IS_LEAP_MONTH) == 1 ? "闰" + month : month;
        }
        // Whole tens are handled here because the tables would give 十十 for 10 and 廿十 for 20.
        if (day == 10 || day == 20 || day == 30) {
            return day == 10 ? "初十" : day == 20 ? "二十" : "三十";
        }
        // Example: day 23 gives DAY_TENS[2] 廿 plus DAY_UNITS[3] 三, so 廿三; day 8 gives 初八.
        return DAY_TENS[day / 10] + DAY_UNITS[day % 10];
    }

    /**
     * The holiday, else 今天/明天/后天 for the next days, else the day of the week.
     */
    public String getHolidayWithRecent() {
        String holiday = getHolidayStr();
        if (holiday.length() > 0) {
            return holiday;
        }
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        Calendar day = (Calendar) solar.clone();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        // Both days are cut to midnight and the gap is rounded, so a 23- or 25-hour day around a
        // clock change still counts as one day; past days fall through to the weekday.
        long days = Math.round((day.getTimeInMillis() - today.getTimeInMillis()) / 86400000.0);
        if (days >= 0 && days <= 2) {
            return days == 0 ? "今天" : days == 1 ? "明天" : "后天";
        }
        // Calendar.SUNDAY is 1, so subtracting 1 indexes WEEK_DAYS from 周日.
        return WEEK_DAYS[solar.get(Calendar.DAY_OF_WEEK) - 1];
    }
}
