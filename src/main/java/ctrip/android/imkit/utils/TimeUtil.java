/*
 * Turns epoch-millisecond timestamps into chat-style time labels, and durations into clock-style
 * strings. The label builders sort a timestamp by comparing it with the current time through
 * isToday, isYesterday, isSameYear and isInOneWeek, which all reduce to dayBegin and dayEnd bounds
 * taken from the default Calendar. The Context variant of buildTimeString calls getXctsMaxValue
 * first, because that call stores both weekday names in static fields that its week branch then
 * reads. Every method first asks PatchDispatcher for a target under its own index and, when one
 * exists, returns that target's result instead of running its own body.
 */
package ctrip.android.imkit.utils;

import android.content.Context;

import ctrip.android.imkit.R;
import ctrip.android.kit.utils.IMTextUtil;

import patch.runtime.dispatch.PatchDispatcher;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class TimeUtil {
    public static final String DATE_FORMAT_HH_MM = "";
    /**
     * Millisecond units used only by formatVoIPTime to split a duration into hours, minutes and
     * seconds.
     */
    private static final int mMillsPerSecond = 1000;
    private static final int mMillsPerMin = 60 * mMillsPerSecond;
    private static final int mMillsPerHour = 60 * mMillsPerMin;

    /**
     * Millisecond units used by buildTimeString(Context, long) to turn an elapsed difference into
     * whole minutes, hours and days; DAY is 86,400,000.
     */
    public static final int MINUTE = 60 * 1000;// 一分钟
    public static final int HOUR = 60 * MINUTE;// 一小时
    public static final int DAY = 24 * HOUR;
    /**
     * Weekday names overwritten by each getXctsMaxValue call; buildTimeString(Context, long)
     * prefixes timeStampWeek to its week-style label, so the value always comes from the most
     * recent call.
     */
    private static String timeStampWeek = "";
    private static String currentWeek = "";

    public static String buildTimeString(long timeStamp) {
        // When a dispatch target is registered for index 5, the boxed timestamp is handed to it
        // and its result replaces this method's.
        if (PatchDispatcher.getTarget("", 5) != null) {
            return (String) PatchDispatcher
                    .getTarget("", 5).invoke(5, new Object[]{new Long(timeStamp)}, null);
        }
        // Zero and negative timestamps yield an empty label.
        if (timeStamp <= 0)
            return "";
        Date now = new Date();
        now.setTime(timeStamp);
        Calendar lastDate = Calendar.getInstance(TimeZone.getTimeZone(""));

        lastDate.add(Calendar.DAY_OF_YEAR, -1);
        // The checks run in a fixed order: another calendar year, then today, yesterday, the last
        // week, and a fallback format for older dates this year. If the year check came later, a
        // date from the last days of the previous year would pass the week test just after New
        // Year.
        if (!isSameYear(now)) {
            SimpleDateFormat format = new SimpleDateFormat("",
                    Locale.getDefault());
            return format.format(new Date(timeStamp));
        }
        if (isToday(now)) {
            SimpleDateFormat format = new SimpleDateFormat("",
                    Locale.getDefault());
            return format.format(new Date(timeStamp));
        } else if (isYesterday(now)) {
            return IMTextUtil.getString(R.string.imkit_yestoday);
        }// 昨天
        else if (isInOneWeek(now)) {
            Calendar cal = Calendar.getInstance();
            cal.setTime(now);

            // Writes the full weekday name in the Chinese locale, whatever the device locale is.
            return new SimpleDateFormat("EEEE", Locale.CHINA).format(cal.getTime());
        }

        SimpleDateFormat format = new SimpleDateFormat("",
                Locale.getDefault());
        return format.format(new Date(timeStamp));
    }

    public static String buildSimpleTimeString(Context context, long timeStamp) {
        if (PatchDispatcher.getTarget("", 1) != null) {
            return (String) PatchDispatcher
                    .getTarget("", 1).invoke(1, new Object[]{context, new Long(timeStamp)}, null);
        }
        Date now = new Date();
        now.setTime(timeStamp);
        Calendar lastDate = Calendar.getInstance(TimeZone.getTimeZone(""));

        lastDate.add(Calendar.DAY_OF_YEAR, -1);
        if (isToday(now)) {
            SimpleDateFormat format = new SimpleDateFormat("",
                    Locale.getDefault());
            return format.format(new Date(timeStamp));
        } else if (isTheDay(now, lastDate.getTime())) {
            return IMTextUtil.getString(R.string.imkit_yestoday);
        }// 昨天
        else {
            SimpleDateFormat format = new SimpleDateFormat("",
                    Locale.getDefault());
            return format.format(new Date(timeStamp));
        }
    }

    public static String buildSimpleTimeStringForChat(Context context, long timeStamp) {
        if (PatchDispatcher.getTarget("", 2) != null) {
            return (String) PatchDispatcher.getTarget("", 2).invoke(2, new Object[]{context, new Long(timeStamp)}, null);
        }
        // Only exactly zero is treated as empty here; negative timestamps are still formatted.
        if (timeStamp == 0) {
            return "";
        }
        Date dateToFormat = new Date();
        dateToFormat.setTime(timeStamp);
        Calendar lastDate = Calendar.getInstance(TimeZone.getTimeZone(""));
        lastDate.add(Calendar.DAY_OF_YEAR, -1);
        String dateStr = "";
        if (isToday(dateToFormat)) {
            SimpleDateFormat format = new SimpleDateFormat("", Locale.getDefault());
            dateStr = format.format(new Date(timeStamp));
        } else {
            SimpleDateFormat format = new SimpleDateFormat("", Locale.getDefault());
            dateStr = format.format(new Date(timeStamp));
        }
        return dateStr;
    }

    public static int getXctsMaxValue(Context context, long currentTimeStamp, long timeStamp) {
        if (PatchDispatcher.getTarget("", 4) != null) {
            return (Integer) PatchDispatcher.getTarget("", 4).invoke(4, new Object[]{context, new Long(currentTimeStamp), new Long(timeStamp)}, null);
        }
        Calendar cal = Calendar.getInstance();
        Calendar dataID = Calendar.getInstance();
        cal.setTimeInMillis(currentTimeStamp);
        dataID.setTimeInMillis(timeStamp);
        // Both instants are rendered as full weekday names in the device locale, and the current
        // one is compared with the localized resource names: Wednesday maps to 2 and so on up to
        // Sunday at 6, while Monday, Tuesday or an unmatched name gives -1. The timestamp argument
        // only sets the stored timeStampWeek.
        currentWeek = new SimpleDateFormat("EEEE", Locale.getDefault()).format(cal
                .getTime());
        timeStampWeek = new SimpleDateFormat("EEEE", Locale.getDefault())
                .format(dataID.getTime());
        if (currentWeek.equals(IMTextUtil.getString(context,
                R.string.chat_week_wednesday))) {
            return 2;
        } else if (currentWeek.equals(IMTextUtil.getString(context,
                R.string.chat_week_thursday))) {
            return 3;
        } else if (currentWeek.equals(IMTextUtil.getString(context,
                R.string.chat_week_friday))) {
            return 4;
        } else if (currentWeek.equals(IMTextUtil.getString(context,
                R.string.chat_week_saturday))) {
            return 5;
        } else if (currentWeek.equals(IMTextUtil.getString(context,
                R.string.chat_week_sunday))) {
            return 6;
        }
        return -1;
    }

    public static String buildTimeString(Context context, long timeStamp) {
        if (PatchDispatcher.getTarget("", 3) != null) {
            return (String) PatchDispatcher
                    .getTarget("", 3).invoke(3, new Object[]{context, new Long(timeStamp)}, null);
        }
        Calendar mCalendar = Calendar.getInstance(TimeZone.getTimeZone(""));
        long currentMillis = mCalendar.getTimeInMillis();
        // diff is how long ago timeStamp was; a future timestamp makes it negative, which fails
        // every relative-time test below.
        long diff = currentMillis - timeStamp;
        // Each unit is truncated on its own. For example, a diff of 90 minutes gives minutes 90,
        // hours 1 and days 0, so the hours branch produces 1 followed by the hours-ago text.
        int minutes = (int) ((diff / MINUTE));
        int hours = (int) (diff / HOUR);
        int days = (int) (diff / DAY);
        // remiander is the part of diff past whole days, and remiander1 is the current time's
        // offset into a 24-hour block since the epoch. The tests below combine them with 8-hour
        // and 16-hour shifts (8 * 3600000 and 16 * 3600000 ms) to tell the one-day case apart from
        // the xcts-day cases.
        long remiander = diff % DAY;
        long remiander1 = currentMillis % DAY;
        String date = "";
        // Must run before the week branch because it sets timeStampWeek, which that branch uses;
        // xcts is 2 to 6 from Wednesday to Sunday and -1 otherwise.
        int xcts = getXctsMaxValue(context, currentMillis, timeStamp);
        // Less than a minute, including exactly zero, gives the just-now text.
        if (minutes >= 0 && minutes < 1) {
            date = IMTextUtil.getString(context, R.string.chat_just_now);
        } else if (1 <= minutes && minutes < 60) {
            date = minutes
                    + IMTextUtil.getString(context, R.string.chat_minute_ago);
        } else if (hours >= 1 && hours < 24) {
            date = hours + IMTextUtil.getString(context, R.string.chat_hour_ago);
        } else if (1 == days
                && (remiander - remiander1 - 8 * 3600000 <= 0
                || remiander + 16 * 3600000 - remiander1 <= 0)) {
            // Reached when exactly one whole day has passed and either shifted-remainder test is
            // zero or less; the yesterday text is joined directly to the formatted time.
            SimpleDateFormat format = new SimpleDateFormat("",
                    Locale.getDefault());
            return IMTextUtil.getString(context, R.string.imkit_yestoday)
                    + format.format(new Date(timeStamp));
        } else if (xcts > 0 && xcts > days && 1 < days
                || xcts > 0
                && 1 == days
                && (remiander - remiander1 - 8 * 3600000 > 0 || remiander
                + 16 * 3600000 - remiander1 > 0) || xcts == days
                && (remiander - remiander1 - 8 * 3600000 <= 0 || remiander
                + 16 * 3600000 - remiander1 <= 0)) {

            // Week label: used when more than one day but fewer than xcts days have passed, when
            // exactly one day has passed but the yesterday test failed, or when the day count
            // equals xcts and the remainder test holds.
            SimpleDateFormat formatweek = new SimpleDateFormat("",
                    Locale.getDefault());
            return timeStampWeek + formatweek.format(new Date(timeStamp));
        } else if (xcts < days
                || xcts == days
                && (remiander - remiander1 - 8 * 3600000 > 0 || remiander
                + 16 * 3600000 - remiander1 > 0)) {
            // Older than the week window: a plain formatted date.
            SimpleDateFormat format = new SimpleDateFormat("",
                    Locale.getDefault());
            date = format.format(new Date(timeStamp));
            return date;
        } else {
            // Any remaining case returns null, such as a future timestamp while xcts is positive,
            // so callers must handle a null label.
            return null;
        }

        // Reached only from the just-now, minutes and hours branches, which assign date instead of
        // returning.
        return date;
    }

    public static Date getNow() {
        if (PatchDispatcher.getTarget("", 11) != null) {
            return (Date) PatchDispatcher.getTarget("", 11).invoke(11, new Object[]{}, null);
        }
        return new Date();
    }


    public static boolean isToday(Date date) {
        if (PatchDispatcher.getTarget("", 6) != null) {
            return (Boolean) PatchDispatcher.getTarget("", 6).invoke(6, new Object[]{date}, null);
        }
        // Today means between dayBegin and dayEnd of the current moment, with both ends included.
        return isTheDay(date, getNow());
    }

    public static boolean isSameYear(Date date) {
        if (PatchDispatcher.getTarget("", 10) != null) {
            return (Boolean) PatchDispatcher.getTarget("", 10).invoke(10, new Object[]{date}, null);
        }
        // Compares Date.getYear values in the default time zone, so only the year number counts,
        // and the last day of one year and the first day of the next give different results.
        Date now = Calendar.getInstance().getTime();
        return now.getYear() == date.getYear();
    }

    public static boolean isInOneWeek(Date date) {
        if (PatchDispatcher.getTarget("", 8) != null) {
            return (Boolean) PatchDispatcher.getTarget("", 8).invoke(8, new Object[]{date}, null);
        }
        Calendar cal = Calendar.getInstance();
        Date now = cal.getTime();
        // The window runs from the start of the day six days back to the start of today, both ends
        // included. At noon on some day D it covers D-6 00:00 through exactly D 00:00, so any
        // later time on D falls outside it.
        cal.add(Calendar.DATE, -6);
        Date firstday = cal.getTime();
        return (date.getTime() >= dayBegin(firstday).getTime())
                && (date.getTime() <= dayBegin(now).getTime());
    }

    public static boolean isInOneYear(Date date) {
        if (PatchDispatcher.getTarget("", 9) != null) {
            return (Boolean) PatchDispatcher.getTarget("", 9).invoke(9, new Object[]{date}, null);
        }
        Calendar cal = Calendar.getInstance();
        Date now = cal.getTime();
        cal.add(Calendar.YEAR, -1);// 回到去年的现在
        cal.add(Calendar.DATE, 1);// 过了昨天24点，才到今天
        // For a current day D, the window opens at the start of D+1 one year earlier and closes at
        // the start of D.
        Date firstday = cal.getTime();
        return (date.getTime() >= dayBegin(firstday).getTime()) && (date.getTime() <= dayBegin(now).getTime());
    }

    public static boolean isYesterday(Date date) {
        if (PatchDispatcher.getTarget("", 7) != null) {
            return (Boolean) PatchDispatcher.getTarget("", 7).invoke(7, new Object[]{date}, null);
        }
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // Moving the date one day forward and asking isToday lets Calendar handle month ends, year
        // ends and daylight-saving day lengths.
        cal.add(Calendar.DATE, 1);
        date = cal.getTime();
        return isToday(date);
    }

    public static boolean isTheDay(Date date, Date theDay) {
        if (PatchDispatcher.getTarget("", 12) != null) {
            return (Boolean) PatchDispatcher.getTarget("", 12).invoke(12, new Object[]{date, theDay}, null);
        }
        // Both bounds come from theDay in the default Calendar, so the result depends on the
        // device time zone; date itself is compared only by its millisecond value.
        if ((date.getTime() >= dayBegin(theDay).getTime())
                && (date.getTime() <= dayEnd(theDay).getTime())) {
            return true;
        } else {
            return false;
        }
    }

    public static Date dayBegin(Date date) {
        if (PatchDispatcher.getTarget("", 13) != null) {
            return (Date) PatchDispatcher.getTarget("", 13).invoke(13, new Object[]{date}, null);
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Zeroing every field below the day gives local midnight at the start of the date's day.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    public static Date dayEnd(Date date) {
        if (PatchDispatcher.getTarget("", 14) != null) {
            return (Date) PatchDispatcher.getTarget("", 14).invoke(14, new Object[]{date}, null);
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Setting each field to its maximum gives the last millisecond of the day, which keeps
        // isTheDay's inclusive upper bound from reaching into the next day.
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);
        return calendar.getTime();
    }

    public static String formatVoIPTime(int timeMs) {
        if (PatchDispatcher.getTarget("", 15) != null) {
            return (String) PatchDispatcher
                    .getTarget("", 15).invoke(15, new Object[]{new Integer(timeMs)}, null);
        }
        // Example: 3,725,000 ms gives hour 1; the remaining 125,000 gives minute 2; the remaining
        // 5,000 gives second 5. Milliseconds below a second are dropped, and hours are not capped
        // at 24.
        int hour = timeMs / mMillsPerHour;
        int timeLess = timeMs % mMillsPerHour;
        int minute = timeLess / mMillsPerMin;
        timeLess %= mMillsPerMin;
        int second = timeLess / mMillsPerSecond;
        // The three padded parts are joined with a fixed separator string.
        return fillingText(hour) + "" + fillingText(minute) + "" + fillingText(second);
    }

    private static String fillingText(int target) {
        if (PatchDispatcher.getTarget("", 16) != null) {
            return (String) PatchDispatcher
                    .getTarget("", 16).invoke(16, new Object[]{new Integer(target)}, null);
        }
        String ret = String.valueOf(target);
        // Values below 10, negative ones included, get a fixed prefix string before their digits.
        if (target < 10) {
            ret = "" + ret;
        }
        return ret;
    }

    public static String getTalkTime(int time) {
        if (PatchDispatcher.getTarget("", 17) != null) {
            return (String) PatchDispatcher.getTarget("", 17).invoke(17, new Object[]{new Integer(time)}, null);
        }
        // time is in seconds: 3725 gives hours 1, minutes 2, seconds 5. Below an hour, the shorter
        // two-value pattern is used instead.
        int hours = time / 3600;
        int minutes = (time % 3600) / 60;
        int seconds = time % 60;
        if (hours == 0) {
            return String.format("", minutes, seconds);
        }
        return String.format("", hours, minutes, seconds);
    }
}
