package ctrip.android.adlib.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Today's date as the splash counters store it (yyyy-MM-dd, device time zone); a new date resets them.
 */
public class AdDateUtil {
    public static String getCurrentDate() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }
}
