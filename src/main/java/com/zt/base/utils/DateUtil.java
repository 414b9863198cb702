package com.zt.base.utils;

import android.text.TextUtils;

import com.zt.base.config.ZTConfig;
import com.zt.base.config.ZTConstant;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date helpers. Date strings without a given pattern are read in any of PATTERNS; an empty output
 * pattern means "yyyy-MM-dd".
 */
public class DateUtil {
    private static final String DEFAULT_DATE = "yyyy-MM-dd";
    private static final String DEFAULT_TIME = "yyyy-MM-dd HH:mm:ss";
    private static final String[] PATTERNS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd",
            "yyyyMMddHHmmss", "yyyyMMdd", "yyyy/MM/dd HH:mm:ss", "yyyy/MM/dd", "yyyy年MM月dd日"};
    private static final String[] WEEK = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
    private static final String[] WEEK_FULL = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    private static SimpleDateFormat format(String pattern) {
        SimpleDateFormat sdf = new SimpleDateFormat(TextUtils.isEmpty(pattern) ? DEFAULT_DATE : pattern, Locale.CHINA);
        sdf.setLenient(false);
        return sdf;
    }

    /** Reads the date that str begins with in pattern (as SimpleDateFormat.parse does); null when it does not. */
    public static Date StrToDate(String str, String pattern) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        ParsePosition pos = new ParsePosition(0);
        Date date = format(pattern).parse(str.trim(), pos);
        return pos.getIndex() > 0 ? date : null;
    }

    private static Date strToDateWhole(String str, String pattern) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        ParsePosition pos = new ParsePosition(0);
        Date date = format(pattern).parse(str.trim(), pos);
        return pos.getIndex() == str.trim().length() ? date : null;
    }

    /** Reads str in the first of PATTERNS that takes it whole; null when none does. */
    public static Date StrToDate(String str) {
        for (String pattern : PATTERNS) {
            Date date = strToDateWhole(str, pattern);
            if (date != null) {
                return date;
            }
        }
        return null;
    }

    public static String DateToStr(Date date, String pattern) {
        return date == null ? "" : format(pattern).format(date);
    }

    public static String DateToStr(Date date) {
        return DateToStr(date, DEFAULT_TIME);
    }

    public static Calendar DateToCal(Date date) {
        if (date == null) {
            return null;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }

    /** The calendar of date cut to what pattern shows ("yyyy-MM-dd" keeps the day only). */
    public static Calendar DateToCal(Date date, String pattern) {
        if (date == null || TextUtils.isEmpty(pattern)) {
            return DateToCal(date);
        }
        return DateToCal(StrToDate(DateToStr(date, pattern), pattern));
    }

    public static Calendar strToCalendar(String str) {
        return DateToCal(StrToDate(str));
    }

    public static Calendar strToCalendar(String str, String pattern) {
        return DateToCal(StrToDate(str, pattern));
    }

    public static Calendar getCurrentCalendar() {
        return DateToCal(PubFun.getServerTime());
    }

    public static String formatDate(Calendar calendar) {
        return formatDate(calendar, DEFAULT_DATE);
    }

    public static String formatDate(Calendar calendar, String pattern) {
        return calendar == null ? "" : DateToStr(calendar.getTime(), pattern);
    }

    public static String formatDate(Date date, String pattern) {
        return DateToStr(date, pattern);
    }

    /** A date string of any of PATTERNS written in pattern; "" when it cannot be read. */
    public static String formatDate(String str, String pattern) {
        return DateToStr(StrToDate(str), pattern);
    }

    public static String formatDate(String str, String fromPattern, String toPattern) {
        return DateToStr(StrToDate(str, fromPattern), toPattern);
    }

    /** Like formatDate(str, pattern), but gives str back unchanged when it cannot be read. */
    public static String formatDate2(String str, String pattern) {
        Date date = StrToDate(str);
        return date == null ? (str == null ? "" : str) : DateToStr(date, pattern);
    }

    /** Start of the day of date. */
    /** A Saturday or Sunday. */
    public static boolean isHoliday(Calendar calendar) {
        int day = calendar.get(Calendar.DAY_OF_WEEK);
        return day == Calendar.SATURDAY || day == Calendar.SUNDAY;
    }

    public static Date roundDate(Date date) {
        return roundDate(date, 0);
    }

    /** Start of the day of date plus minutes. */
    public static Date roundDate(Date date, int minutes) {
        Calendar calendar = DateToCal(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.add(Calendar.MINUTE, minutes);
        return calendar.getTime();
    }

    /** The day before date. */
    public static Date getLastDay(Date date) {
        Calendar calendar = DateToCal(date);
        calendar.add(Calendar.DATE, -1);
        return calendar.getTime();
    }

    /** The day count days after the date string, as "yyyy-MM-dd". */
    public static String addDay(int count, String date) {
        Calendar calendar = strToCalendar(date);
        if (calendar == null) {
            return "";
        }
        calendar.add(Calendar.DATE, count);
        return formatDate(calendar);
    }

    /** The day count days after the date (same time of day); null for a null date. */
    public static Date addDay(int count, Date date) {
        if (date == null) {
            return null;
        }
        Calendar calendar = DateToCal(date);
        calendar.add(Calendar.DATE, count);
        return calendar.getTime();
    }

    /** Minutes of an "HH:mm" time of day ("24:00" gives 1440). */
    public static int getMinsByStr(String time) {
        if (TextUtils.isEmpty(time) || !time.contains(":")) {
            return 0;
        }
        String[] parts = time.trim().split(":");
        return IntUtil.Parse(parts[0], 0) * 60 + IntUtil.Parse(parts[1], 0);
    }

    /** Minutes from time1 to time2 (negative when time2 is earlier). */
    public static int compareMins(String time1, String time2, String pattern) {
        Date d1 = StrToDate(time1, pattern);
        Date d2 = StrToDate(time2, pattern);
        if (d1 == null || d2 == null) {
            return 0;
        }
        return (int) ((d2.getTime() - d1.getTime()) / (60 * 1000));
    }

    /** Calendar days from date1 to date2. */
    public static int compareDay(String date1, String date2) {
        return getDates(strToCalendar(date1), strToCalendar(date2));
    }

    /** Calendar days from start to end. */
    public static int getDates(Calendar start, Calendar end) {
        if (start == null || end == null) {
            return 0;
        }
        long from = roundDate(start.getTime()).getTime();
        long to = roundDate(end.getTime()).getTime();
        return (int) Math.round((to - from) / (24 * 60 * 60 * 1000.0));
    }

    /** Calendar days from start to end, as getDates(Calendar, Calendar). */
    public static int getDates(Date start, Date end) {
        return getDates(DateToCal(start), DateToCal(end));
    }

    public static boolean isToday(Date date) {
        return date != null && DateToStr(date, DEFAULT_DATE).equals(DateToStr(PubFun.getServerTime(), DEFAULT_DATE));
    }

    public static boolean isToday(String date) {
        Date d = StrToDate(date);
        return d != null && DateToStr(d, DEFAULT_DATE).equals(DateToStr(PubFun.getServerTime(), DEFAULT_DATE));
    }

    /** True when the time str (in pattern) has already passed. */
    public static boolean isOutCurrentTime(String str, String pattern) {
        Date date = StrToDate(str, pattern);
        return date != null && PubFun.getServerTime().after(date);
    }

    /** "周一" ... of a date string. */
    public static String getWeek(String date) {
        return getWeek(date, 1);
    }

    /** type 1: "周一"; type 2: "今天"/"明天"/"后天" for the next days, else "周一"; other: "星期一". */
    public static String getWeek(String date, int type) {
        Calendar calendar = strToCalendar(date);
        if (calendar == null) {
            return "";
        }
        if (type == 2) {
            int days = getDates(getCurrentCalendar(), calendar);
            if (days == 0) {
                return "今天";
            } else if (days == 1) {
                return "明天";
            } else if (days == 2) {
                return "后天";
            }
        }
        int index = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        return type == 1 || type == 2 ? WEEK[index] : WEEK_FULL[index];
    }

    /** A date string written in pattern, e.g. "yyyy年MM月dd日 HH:mm开售". */
    public static String getWeek2(String date, String pattern) {
        return formatDate(date, pattern);
    }

    public static String getShowWeek(String date) {
        return getWeek(date, 2);
    }

    public static String getShowWeekByCalendar2(Calendar calendar) {
        return getWeek(formatDate(calendar), 2);
    }

    /** "今天"/"明天"/"后天" for today and the next two days, else "". */
    public static String getThreeDayDes(Calendar calendar) {
        if (calendar == null) {
            return "";
        }
        int days = getDates(getCurrentCalendar(), calendar);
        if (days == 0) {
            return "今天";
        } else if (days == 1) {
            return "明天";
        } else if (days == 2) {
            return "后天";
        }
        return "";
    }

    /** "MM月dd日" of a date string. */
    public static String getChangeCalendarEx(String date) {
        return formatDate(date, "MM月dd日");
    }

    /** "2小时5分" / "45分" / "3小时". */
    public static String getTimeDesCHByMins(int mins) {
        int hours = mins / 60;
        int rest = mins % 60;
        if (hours == 0) {
            return rest + "分";
        }
        return rest == 0 ? hours + "小时" : hours + "小时" + rest + "分";
    }

    /** "2时5分" / "45分" / "1天3时5分". */
    public static String getTimeDesCHByMins2(int mins) {
        int days = mins / (24 * 60);
        int hours = mins % (24 * 60) / 60;
        int rest = mins % 60;
        StringBuilder sb = new StringBuilder();
        if (days > 0) {
            sb.append(days).append("天");
        }
        if (hours > 0) {
            sb.append(hours).append("时");
        }
        if (rest > 0 || sb.length() == 0) {
            sb.append(rest).append("分");
        }
        return sb.toString();
    }

    /** True when the device clock runs in China time (UTC+8). */
    public static boolean isUTC8TimeZone = java.util.TimeZone.getDefault().getRawOffset() == 8 * 60 * 60 * 1000;

    /** Today as "yyyy-MM-dd". */
    public static String getTodayStr() {
        return DateToStr(PubFun.getServerTime(), DEFAULT_DATE);
    }

    /** The "yyyy-MM-dd HH:mm" time minutes after time. */
    public static String addMinute(int minutes, String time) {
        Calendar calendar = strToCalendar(time, "yyyy-MM-dd HH:mm");
        if (calendar == null) {
            return "";
        }
        calendar.add(Calendar.MINUTE, minutes);
        return formatDate(calendar, "yyyy-MM-dd HH:mm");
    }

    /** Start of today. */
    public static Calendar today() {
        return DateToCal(roundDate(PubFun.getServerTime()));
    }

    public static int getDayDiff(Calendar start, Calendar end) {
        return getDates(start, end);
    }

    public static boolean isSameDay(Date d1, Date d2) {
        return d1 != null && d2 != null && DateToStr(d1, DEFAULT_DATE).equals(DateToStr(d2, DEFAULT_DATE));
    }

    public static boolean isSameDay(String d1, String d2) {
        return isSameDay(StrToDate(d1), StrToDate(d2));
    }

    public static boolean isSameDay(Calendar c1, Calendar c2) {
        return c1 != null && c2 != null && isSameDay(c1.getTime(), c2.getTime());
    }

    /** A calendar of a date string in any of PATTERNS. */
    public static Calendar getCalendarByDateStrEx(String date) {
        return strToCalendar(date);
    }

    /** "MM-dd" of the day count days after date. */
    public static String addDayResultMMDD(int count, String date) {
        return formatDate(addDay(count, date), "MM-dd");
    }

    /**
     * True when calendar falls in a student ticket period of the config
     * ZTConstant.STUDENT_PERIOD ("MM.dd-MM.dd" ranges, comma separated; a range may run over the
     * new year).
     */
    public static boolean isInStudentTicketRange(Calendar calendar) {
        String periods = ZTConfig.getString(ZTConstant.STUDENT_PERIOD, "06.01-09.30,12.01-03.31");
        int day = (calendar.get(Calendar.MONTH) + 1) * 100 + calendar.get(Calendar.DAY_OF_MONTH);
        for (String period : periods.split(",")) {
            String[] ends = period.trim().split("-");
            if (ends.length != 2) {
                continue;
            }
            int from = (int) Math.round(Double.parseDouble(ends[0].trim()) * 100);
            int to = (int) Math.round(Double.parseDouble(ends[1].trim()) * 100);
            if (from <= to ? (day >= from && day <= to) : (day >= from || day <= to)) {
                return true;
            }
        }
        return false;
    }
}
