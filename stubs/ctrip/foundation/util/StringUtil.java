// Stand-in for the foundation SDK's string helper.
package ctrip.foundation.util;

import android.text.TextUtils;

public class StringUtil {
    public static boolean emptyOrNull(String s) {
        return s == null || s.length() == 0;
    }

    public static boolean isEmpty(String s) {
        return emptyOrNull(s);
    }

    public static boolean equals(String a, String b) {
        return TextUtils.equals(a, b);
    }

    public static boolean equalsIgnoreCase(String a, String b) {
        return a == null ? b == null : a.equalsIgnoreCase(b);
    }

    public static boolean isCtripURL(String url) {
        return url != null && url.toLowerCase().startsWith("ctrip://");
    }
}
