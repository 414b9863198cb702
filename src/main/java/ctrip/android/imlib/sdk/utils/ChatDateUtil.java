/*
 * Returns a fresh Calendar for the current moment in the device's default time zone, unless a
 * PatchDispatcher target for index 1 supplies the Calendar instead.
 */
package ctrip.android.imlib.sdk.utils;

import hotfix.patch.runtime.PatchDispatcher;

import java.util.Calendar;
import java.util.TimeZone;

public class ChatDateUtil {

    // 获取当前日历，先获取时区，再获取日历
    public static Calendar getCurrentCalendar() {
        if (PatchDispatcher.getTarget("", 1) != null) {
            return (Calendar) PatchDispatcher.getTarget("", 1).dispatch(1, new Object[]{}, null);
        }
        return Calendar.getInstance(TimeZone.getDefault());
    }
}
