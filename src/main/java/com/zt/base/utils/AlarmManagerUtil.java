/*
 * Puts reminders into the system clock and calendar. creatAlarm passes an hour and minute to the
 * platform's set-alarm activity. The calendar path first asks quryCalenderEvent whether this app
 * already owns an event at the start time, matching the first calendar, the exact start millis and
 * the package stored in customAppPackage. insertCalendar then either updates that event's
 * reminders or inserts a new event plus reminder, and the listener overload reports the outcome as
 * a status code. Times are strings in yyyy-MM-dd HH:mm:ss read through DateUtil.
 */
package com.zt.base.utils;

import android.text.TextUtils;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.CalendarContract;

import java.util.Calendar;
import java.util.TimeZone;

public class AlarmManagerUtil {

    /**
     * 设置系统时钟
     * @param act
     * @param time 时间格式 2016-01-01 10:10:10
     * @param message
     * @return
     */
    public static boolean creatAlarm(Context act,String time,String message) {
        boolean result = true;
        try {
            // Only hour and minute reach the intent; date and seconds are dropped, so 10:10:10 on
            // any day sets a 10:10 alarm.
            Calendar calendar = DateUtil.strToCalendar(time, "yyyy-MM-dd HH:mm:ss");
            Intent i = new Intent(STK_ALARM);
            i.putExtra(EXTRA_ALARM_HOUR, calendar.get(Calendar.HOUR_OF_DAY));
            i.putExtra(EXTRA_ALARM_MINUTES, calendar.get(Calendar.MINUTE));
            i.putExtra(EXTRA_ALARM_MESSAGE, message);
            // SKIP_UI asks the clock app to set the alarm without showing its own screen.
            i.putExtra(EXTRA_ALARM_SKIP_UI, true);
            act.startActivity(i);
        } catch (Exception e) {
            // Parse failures and a missing handler activity both land here and yield false.
            e.printStackTrace();
            result = false;
        }
        return result;
    }
    
    /**
     * Same values as the platform AlarmClock action and extras.
     */
    private static final String STK_ALARM = "android.intent.action.SET_ALARM";
    
    //Alarm Clock Extras
    private static final String EXTRA_ALARM_HOUR = "android.intent.extra.alarm.HOUR";
    private static final String EXTRA_ALARM_MINUTES = "android.intent.extra.alarm.MINUTES";
    private static final String EXTRA_ALARM_MESSAGE = "android.intent.extra.alarm.MESSAGE";
    private static final String EXTRA_ALARM_SKIP_UI = "android.intent.extra.alarm.SKIP_UI";

    /**
     * 加入到系统日历，并且设置提醒
     * @param act
     * @param title 日程表题目
     * @param description 日程表描述
     * @param startTime 开始时间 格式为 yyyy-MM-dd HH:mm:ss
     * @param minute 提醒时间（开始时间前...分钟 minute的值为... 分钟单位）
     */
    /** The outcome of insertCalendar: 1 added, 2 already there, -99 no calendar permission or the insert failed. */
    public interface CalendarManagerListener {
        /**
         * errMsg is null whenever status is 1 or 2.
         */
        void insertCalender(int status, String errMsg);
    }

    /**
     * Adds the event as insertCalendar does, unless one of this app already starts at that time; the outcome goes
     * to the listener.
     */
    public static void insertCalendar(Context act, String title, String description, String startTime, String minute,
                                      CalendarManagerListener listener) {
        int status;
        String errMsg = null;
        // Both permissions are required: the duplicate lookup reads the calendar and the insert
        // writes it.
        if (androidx.core.content.ContextCompat.checkSelfPermission(act, android.Manifest.permission.WRITE_CALENDAR)
                != android.content.pm.PackageManager.PERMISSION_GRANTED
                || androidx.core.content.ContextCompat.checkSelfPermission(act, android.Manifest.permission.READ_CALENDAR)
                != android.content.pm.PackageManager.PERMISSION_GRANTED) {
            status = -99;
            errMsg = "no calendar permission";
        } else {
            String eventId;
            try {
                eventId = quryCalenderEvent(act, startTime);
            } catch (Exception e) {
                // A failed lookup counts as no existing event, so the insert is still tried; the
                // five-argument call repeats the lookup inside its own try, where a failure turns
                // into false and so -99.
                eventId = "";
            }
            if (!TextUtils.isEmpty(eventId)) {
                // Nothing is changed in this case, not even the reminder minutes.
                status = 2;
            } else if (insertCalendar(act, title, description, startTime, minute)) {
                status = 1;
            } else {
                status = -99;
                errMsg = "insert failed";
            }
        }
        if (listener != null) {
            listener.insertCalender(status, errMsg);
        }
    }

    public static boolean insertCalendar(Context act, String title, String description, String startTime, String minute) {
        boolean result = true;
        try {
            String CALANDER_REMIND_URL = "";
            String CALANDER_EVENT_URL = "";
            String CALANDER_URL = "";
            
            // Build.VERSION.SDK is the API level as a string; from level 8 the
            // com.android.calendar authority is used, below that the older one.
            if (Integer.parseInt(Build.VERSION.SDK) >= 8) {
                CALANDER_REMIND_URL = "content://com.android.calendar/reminders";
                CALANDER_EVENT_URL = "content://com.android.calendar/events";
                CALANDER_URL = "content://com.android.calendar/calendars";
            } else {
                CALANDER_REMIND_URL = "content://calendar/reminders";
                CALANDER_EVENT_URL = "content://calendar/events";
                CALANDER_URL = "content://calendar/calendars";
            }

            String eventId = quryCalenderEvent(act, startTime);
            // Existing event: every reminder row of that event gets the new minutes; true only if
            // at least one row changed, so an event with no reminder rows yields false.
            if (StringUtil.strIsNotEmpty(eventId)) {
                //有事件那么就更新日程表提醒时间
                ContentValues remindEvents = new ContentValues();
                remindEvents.put("event_id", eventId);
                remindEvents.put("minutes", minute);
                remindEvents.put("method", 1);
                result = act.getContentResolver().update(Uri.parse(CALANDER_REMIND_URL), remindEvents,
                        "event_id = ?", new String[]{eventId}) > 0;
            } else {
                //没有事件那么就插入一条新数据到日程表，并且根据新的事件Id属性添加相应的提醒时间
                String calID = "";
                Cursor cursor = act.getContentResolver().query(Uri.parse(CALANDER_URL), null, null, null, null);
                // Uses the first calendar returned; with none, calID stays empty and the event is
                // inserted with that value.
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    calID = cursor.getString(cursor.getColumnIndex(CalendarContract.Calendars._ID));
                }
                cursor.close();
                
                ContentValues event = new ContentValues();
                event.put("title", title);
                event.put("description", description);
                event.put("calendar_id", calID); // 插入帐户
                Calendar calendar = DateUtil.strToCalendar(startTime, "yyyy-MM-dd HH:mm:ss");
                long start = calendar.getTimeInMillis();
                // A start of 10:00 ends at 11:00; Calendar.add rolls the day, so 23:30 ends at
                // 00:30 the next day.
                calendar.add(Calendar.HOUR, 1); // 结束时间为开始后一小时
                long end = calendar.getTimeInMillis();
                event.put("dtstart", start);
                event.put("dtend", end);
                event.put("hasAlarm", 1); // 设置有闹钟提醒
                // quryCalenderEvent filters on this package value, so only events written by this
                // app count as duplicates.
                event.put("customAppPackage", act.getPackageName());
                event.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID().toString());
                Uri newEvent = act.getContentResolver().insert(Uri.parse(CALANDER_EVENT_URL), event); // 返回Uri//事件提醒的设定
                // If the insert returns null no reminder is added, and the reminder insert's own
                // result is not checked; either way result stays true.
                if (newEvent != null) {
                    long id = Long.parseLong(newEvent.getLastPathSegment());
                    ContentValues values = new ContentValues();
                    values.put("event_id", id);
                    //提前...分钟有提醒 方法,...对应：  -1:无提醒，0:日程开始时间，1:提前...分钟
                    values.put("minutes", minute);//提前...分钟有提醒
                    // Method 1 is the platform's alert reminder method.
                    values.put("method", 1);
                    act.getContentResolver().insert(Uri.parse(CALANDER_REMIND_URL), values);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        }
        return result;
    }
    
    /**
     * 获取日程表事件对应id 没有取到即为空字符串
     * @param act 
     * @param startTime 开始时间 格式为 yyyy-MM-dd HH:mm:ss
     * @return
     */
    public static String quryCalenderEvent(Context act,String startTime){
        // Returns the first matching event id or an empty string; unlike insertCalendar it always
        // uses the newer authority, and exceptions from a null cursor or a bad time string reach
        // the caller.
        String result = "";
        String CALANDER_URL = "content://com.android.calendar/calendars";
        String CALANDER_EVENT_URL = "content://com.android.calendar/events";
        String calID = "";
        Cursor cursor = act.getContentResolver().query(Uri.parse(CALANDER_URL), null, null, null, null);
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            calID = cursor.getString(cursor.getColumnIndex(CalendarContract.Calendars._ID));
        }
        cursor.close();
        // dtstart must match to the millisecond, so a lookup for 10:00:01 does not find an event
        // at 10:00:00.
        String selection = "dtstart  = '" + DateUtil.strToCalendar(startTime, "yyyy-MM-dd HH:mm:ss").getTimeInMillis()
                + "' AND  calendar_id = '" + calID + "' AND  customAppPackage  = '" + act.getPackageName() + "'";
        Cursor cursor1 = act.getContentResolver().query(Uri.parse(CALANDER_EVENT_URL), null, selection, null, null);
        if (cursor1.getCount() > 0) {
            cursor1.moveToFirst();
            String eventId = cursor1.getString(cursor1.getColumnIndex(CalendarContract.Events._ID));
            cursor1.close();
            return eventId;
        }
        cursor1.close();
        return result;
    }
    
    /**
     * 删除日历事件
     * @param act
     * @param eventId
     * @return
     */
    public static boolean deleteCalenderEvent(Context act,String eventId){
        boolean result = false;
        String CALANDER_EVENT_URL = "content://com.android.calendar/events";
        ContentResolver cr = act.getContentResolver();
        // An empty or non-numeric eventId makes Long.parseLong throw NumberFormatException, which
        // is not caught here.
        Uri uri = ContentUris.withAppendedId(Uri.parse(CALANDER_EVENT_URL), Long.parseLong(eventId));
        // True when at least one row was deleted, false when the id matched no row.
        int rows = cr.delete(uri, null, null);
        if(rows > 0){
            result = true;
        }
        return result;
    }
    
    /**
     * 更新日历事件
     * @param act
     * @param eventId
     * @return
     */
    public static boolean updateCalenderEvent(Context act,String eventId,ContentValues cv){
        boolean result = false;
        String CALANDER_EVENT_URL = "content://com.android.calendar/events";
        ContentResolver cr = act.getContentResolver();
        Uri uri = ContentUris.withAppendedId(Uri.parse(CALANDER_EVENT_URL), Long.parseLong(eventId));
        // cv is applied to that single event row; true only if the provider reports a changed row.
        int rows = cr.update(uri, cv, null, null);
        if(rows > 0){
            result = true;
        }
        return result;
    }
}
