/*
 * Exposes calendar add, remove and existence checks as static calls whose bodies only route to
 * PatchDispatcher by slot number. When no dispatcher is found for a slot, addEvent and removeEvent
 * return null and isEventExist returns false.
 */
package ctrip.android.imkit.dependent;

import android.content.Context;

import hotfix.runtime.patch.PatchDispatcher;

import org.json.JSONObject;

public class ChatCalendarManager {
    public static JSONObject addEvent(Context mContext, String title, String location,
                                      String description, long eventStartTime, long eventEndTime, boolean allDay, int remindMinutes) {
        // an installed patch, if any, takes over the call
        if (PatchDispatcher.lookup("", 1) != null) {
            // Primitives are boxed for the Object[] argument list, and allDay travels as a Byte of
            // 1 or 0, so a handler must unbox it that way.
            return (JSONObject) PatchDispatcher.lookup("", 1).dispatch(1, new Object[]{mContext, title, location, description, new Long(eventStartTime), new Long(eventEndTime), new Byte(allDay ? (byte) 1 : (byte) 0), new Integer(remindMinutes)}, null);
        }
        return null;
    }

    public static JSONObject removeEvent(Context mContext, String title, long eventStartTime, long eventEndTime) {
        if (PatchDispatcher.lookup("", 2) != null) {
            return (JSONObject) PatchDispatcher.lookup("", 2).dispatch(2, new Object[]{mContext, title, new Long(eventStartTime), new Long(eventEndTime)}, null);
        }
        return null;
    }

    public static boolean isEventExist(Context mContext, String title, long eventStartTime, long eventEndTime) {
        if (PatchDispatcher.lookup("", 3) != null) {
            // The dispatched result is cast to Boolean and unboxed, so a handler for slot 3 must
            // return a non-null Boolean.
            return ((Boolean) PatchDispatcher.lookup("", 3).dispatch(3, new Object[]{mContext, title, new Long(eventStartTime), new Long(eventEndTime)}, null)).booleanValue();
        }
        return false;
    }
}
