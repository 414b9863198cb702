/*
 * Mostly stateless helpers. The exceptions are lastClickTime, shared by every caller of
 * isFastDoubleClick, and serverTimeOffset, which callers set and getServerTime adds to the device
 * clock. Most text checks and parsers answer null with false, an empty string, an empty map or -1
 * instead of throwing. The age and card-limit checks leave date parsing to DateUtil.
 */
package com.zt.base.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Small helpers shared by every module: emptiness checks, number and date text, id-card checks,
 * url parameters and app look-ups.
 */
public class PubFun {
    /**
     * This holds the time of the last call that was not judged a double click. It is shared by all
     * callers, so a tap on one view can make a quick tap on another count as a double click.
     */
    private static long lastClickTime;
    /** Difference between the server clock and the device clock, in milliseconds. */
    public static long serverTimeOffset = 0;

    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    public static boolean isEmpty(Object[] array) {
        return array == null || array.length == 0;
    }

    /** Drops trailing zeros and a trailing dot: "12.50" gives "12.5", "3.00" gives "3". */
    public static String subZeroAndDot(String s) {
        // indexOf > 0 needs a dot after the first character, so "100" keeps its zeros and ".50" is
        // returned unchanged.
        if (s != null && s.indexOf(".") > 0) {
            // The lazy 0+? is still anchored to the end, so it takes every trailing zero. "10.00"
            // becomes "10." here and "10" on the next line, because the dot stops the match before
            // the integer zeros.
            s = s.replaceAll("0+?$", "");
            s = s.replaceAll("[.]$", "");
        }
        return s;
    }

    public static String subZeroAndDot(double d) {
        // String.valueOf gives "5.0" for 5, which becomes "5". Large values come out in exponent
        // form such as "1.0E7", which has no trailing zero and is left as it is.
        return subZeroAndDot(String.valueOf(d));
    }

    /** "¥12.5" (or "12.5" without the sign) for a money amount. */
    public static String genMoneyPriceString(double price, boolean withoutSign) {
        return genPrefixPriceString(withoutSign ? "" : "¥", price, false);
    }

    /** prefix + price, "12.50" when keepDecimal, else without trailing zeros ("12.5"). */
    public static String genPrefixPriceString(String prefix, double price, boolean keepDecimal) {
        // Locale.US keeps a dot as the decimal separator whatever the device language, and %.2f
        // pads 3 to "3.00".
        return prefix + (keepDecimal ? String.format(java.util.Locale.US, "%.2f", price) : subZeroAndDot(price));
    }

    public static String genPrefixPriceString2(String prefix, double price, boolean keepDecimal) {
        return genPrefixPriceString(prefix, price, keepDecimal);
    }

    public static Date getServerTime() {
        return new Date(System.currentTimeMillis() + serverTimeOffset);
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to nearest for positive values. For example, 10 dp at
        // density 2.75 is 27.5, plus 0.5 gives 28.
        return (int) (dpValue * scale + 0.5f);
    }

    @SuppressWarnings("deprecation")
    public static void setViewBackground(View view, Drawable drawable) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            view.setBackground(drawable);
        } else {
            view.setBackgroundDrawable(drawable);
        }
    }

    public static boolean isFastDoubleClick() {
        return isFastDoubleClick(800);
    }

    /** True when called again within interval milliseconds of the last call. */
    public static synchronized boolean isFastDoubleClick(long interval) {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        // A difference of zero or less (two calls in the same millisecond, or a clock set back) is
        // not a double click and moves the mark. A detected double click leaves the mark alone, so
        // rapid taps are measured from the last accepted one.
        if (0 < timeD && timeD < interval) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /** The query parameters of url, keys in lower case. */
    public static Map<String, String> URLRequest(String url) {
        Map<String, String> mapRequest = new HashMap<String, String>();
        if (url == null) {
            return mapRequest;
        }
        String strUrlParam = url;
        // Without a "?" the whole string is read as the query, so "a=1&b=2" works too. A
        // "#fragment" is not split off and stays in the last value.
        int index = url.indexOf("?");
        if (index >= 0) {
            strUrlParam = url.substring(index + 1);
        }
        for (String strSplit : strUrlParam.split("[&]")) {
            // Split limit 2 keeps any further "=" in the value, so "k=a=b" maps k to "a=b", and a
            // bare "flag" maps to "". Only keys are lower-cased, and a later duplicate key
            // overwrites the earlier one.
            String[] arrSplitEqual = strSplit.split("[=]", 2);
            if (arrSplitEqual.length > 1) {
                mapRequest.put(arrSplitEqual[0].toLowerCase(), arrSplitEqual[1]);
            } else if (!TextUtils.isEmpty(arrSplitEqual[0])) {
                mapRequest.put(arrSplitEqual[0].toLowerCase(), "");
            }
        }
        return mapRequest;
    }

    public static String getDomainName(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        // Uri.parse finds no host in text without a scheme, such as "host/path", so that gives "".
        String host = Uri.parse(url).getHost();
        return host == null ? "" : host;
    }

    public static void startAPP(Context context, String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            context.startActivity(intent);
        }
    }

    public static boolean isAlipayExist(Context context) {
        try {
            // Presence is tested by package name alone. NameNotFoundException is the not-installed
            // answer.
            context.getPackageManager().getPackageInfo("com.eg.android.AlipayGphone", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static String getLocalIpAddress() {
        try {
            // This returns the first non-loopback IPv4 address in interface order. IPv6 addresses
            // are skipped, and "" means none was found or the lookup threw.
            for (NetworkInterface intf : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(intf.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /** Keeps the digits of a phone number and drops a leading 86 / +86 country code. */
    public static String convertPhoneNumber(String phone) {
        if (phone == null) {
            return "";
        }
        String number = phone.replaceAll("[^0-9]", "");
        // The length check leaves an 11-digit number that merely starts with 86 intact. "+86 138
        // 0000 0000" strips to 13 digits, "8613800000000", and so loses the prefix to give
        // "13800000000".
        if (number.startsWith("86") && number.length() > 11) {
            number = number.substring(2);
        }
        return number;
    }

    public static byte[] GetRC4Bytes(byte[] data, String key) {
        return new RC4(key).rc4(data);
    }

    /** Birth date yyyy-MM-dd from an 18-digit (or 15-digit) id card number; "" when not one. */
    public static String GetBirthByCardID(String cardId) {
        if (cardId == null) {
            return "";
        }
        cardId = cardId.trim();
        // An 18-character number holds yyyyMMdd at indexes 6 to 13; a 15-character one holds
        // yyMMdd at 6 to 11, with the century taken as 19. Nothing checks for digits, so any text
        // of those lengths is cut the same way.
        if (cardId.length() == 18) {
            return cardId.substring(6, 10) + "-" + cardId.substring(10, 12) + "-" + cardId.substring(12, 14);
        } else if (cardId.length() == 15) {
            return "19" + cardId.substring(6, 8) + "-" + cardId.substring(8, 10) + "-" + cardId.substring(10, 12);
        }
        return "";
    }

    /** Full years from birth to date (both date strings); -1 when either cannot be read. */
    public static int getPassengerAgeByDate(String birth, String date) {
        java.util.Calendar b = DateUtil.strToCalendar(birth);
        java.util.Calendar d = DateUtil.strToCalendar(date);
        if (b == null || d == null) {
            return -1;
        }
        // The year difference is lowered by one when the birthday has not yet come in the year of
        // date. A birth on day 20 of a month and a date on day 19 of the same month twelve years
        // later give 12 - 1 = 11.
        int age = d.get(java.util.Calendar.YEAR) - b.get(java.util.Calendar.YEAR);
        if (d.get(java.util.Calendar.MONTH) < b.get(java.util.Calendar.MONTH)
                || (d.get(java.util.Calendar.MONTH) == b.get(java.util.Calendar.MONTH)
                && d.get(java.util.Calendar.DAY_OF_MONTH) < b.get(java.util.Calendar.DAY_OF_MONTH))) {
            age--;
        }
        return age;
    }

    /** Flight passenger type on date: 0 adult (12 and over), 1 child (2 to 11), 2 infant, -1 unknown. */
    public static int getPassengerTypeByDate(String birth, String date) {
        int age = getPassengerAgeByDate(birth, date);
        if (age < 0) {
            return -1;
        }
        // Ages 0 and 1 give 2, ages 2 to 11 give 1, and 12 or more gives 0.
        return age >= 12 ? 0 : age >= 2 ? 1 : 2;
    }

    /** True when the card's validity date (empty = no limit) is not before date. */
    public static boolean checkCardTimeLimit(String cardTimeLimit, String date) {
        if (TextUtils.isEmpty(cardTimeLimit)) {
            return true;
        }
        Date limit = DateUtil.StrToDate(cardTimeLimit);
        Date day = DateUtil.StrToDate(date);
        // A limit or date that DateUtil cannot parse counts as still valid. Only the day is passed
        // through DateUtil.roundDate before the comparison.
        return limit == null || day == null || !limit.before(DateUtil.roundDate(day));
    }

    public static boolean isTopActivity(Activity activity) {
        ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the first running task is asked for, and its top activity's class name is compared
        // with this activity's class, so another instance of the same class also counts.
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        if (tasks == null || tasks.isEmpty()) {
            return false;
        }
        ComponentName top = tasks.get(0).topActivity;
        return top != null && top.getClassName().equals(activity.getClass().getName());
    }

    public static boolean isInteger(String str) {
        // The sign is optional and the digit count is unlimited, so a matching string can still be
        // too long for an int.
        return str != null && Pattern.compile("^[-+]?[\\d]+$").matcher(str).matches();
    }

    public static boolean isChinese(String str) {
        // find needs just one such character anywhere, so mixed text counts.
        return str != null && Pattern.compile("[\u4e00-\u9fa5]").matcher(str).find();
    }

    public static boolean checkpassport(String passport) {
        // 5 to 17 letters or digits, in either case.
        return passport != null && Pattern.matches("^[a-zA-Z0-9]{5,17}$", passport);
    }

    /** Chinese names, or Latin names with spaces, dots or slashes. */
    public static boolean checkUserName(String name) {
        // The name is trimmed first. Han names (with the middle dot) of 1 to 30 characters may end
        // in Latin letters. Latin names start with a letter followed by 1 to 40 letters, spaces,
        // dots or slashes, so a single letter fails.
        return name != null && Pattern.matches("^([\u4e00-\u9fa5·]{1,30}[a-zA-Z]*|[a-zA-Z][a-zA-Z ./]{1,40})$", name.trim());
    }

    public static boolean checkTaxpayerNumber(String number) {
        // Upper-case letters or digits only, exactly 15, 17, 18 or 20 characters long.
        return number != null && Pattern.matches("^[A-Z0-9]{15}$|^[A-Z0-9]{17}$|^[A-Z0-9]{18}$|^[A-Z0-9]{20}$", number);
    }

    /** Taiwan travel permit: 8 or 10 digits. */
    public static boolean checkTWCard(String card) {
        return card != null && Pattern.matches("^[0-9]{8}$|^[0-9]{10}$", card);
    }

    /** Hong Kong / Macau travel permit: H or M followed by 8 or 10 digits. */
    public static boolean checkHMCard(String card) {
        // The optional pair of digits allows exactly 8 or 10 digits, and the leading letter may be
        // lower case.
        return card != null && Pattern.matches("^[HMhm][0-9]{8}([0-9]{2})?$", card);
    }
}
