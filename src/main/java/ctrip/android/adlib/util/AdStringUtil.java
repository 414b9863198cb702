package ctrip.android.adlib.util;

import java.util.Collection;

/**
 * String and list checks of the ad library.
 */
public class AdStringUtil {
    /** True for null, "" or text of blanks only. */
    public static boolean emptyOrNull(String s) {
        return s == null || s.trim().length() == 0;
    }

    /** True for a null or empty list. */
    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    public static String getContextString(int resId) {
        return ADContextHolder.context == null ? "" : ADContextHolder.context.getString(resId);
    }
}
