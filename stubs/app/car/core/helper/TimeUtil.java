// Stand-in for the car SDK's time helper (not shipped here): a picked time as the car requests take it.
package app.car.core.helper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {

    public static String formatTime(long timeMillis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(timeMillis));
    }
}
