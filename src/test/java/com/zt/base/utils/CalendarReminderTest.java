/*
 * Registers in-memory content providers under the calendar and contacts authorities and checks
 * what the app writes into them. The calendar test calls CRNBridgePlugin's add and check methods
 * through one callback that records each answer's arguments, so answers are indexed by call order.
 * The contacts test sets up granted contact permissions, a phone-number config and the
 * monitor-insert mark, opens MonitorActivity twice and checks the rows written. Dates are computed
 * from today, so the reminder stays in the future on whatever day the test runs.
 */
package com.zt.base.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.zt.base.crn.plugin.CRNBridgePlugin;

import ctrip.android.reactnative.CRNBaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Calendar reminders as the CRN pages ask for them (CRNBridgePlugin addSystemCalendarEvent and
 * checkSystemCalendarEvent over AlarmManagerUtil), against the system calendar's tables on this machine; the
 * service numbers the monitor page adds to the contacts (ContentProviderHelper).
 */
@RunWith(RobolectricTestRunner.class)
public class CalendarReminderTest {
    /** A day 4 days from today, as the fixed dates here were from the day they were written. */
    private static final String IN_4_DAYS = java.time.LocalDate.now().plusDays(4).toString();
    /** A day 5 days from today, as the fixed dates here were from the day they were written. */
    private static final String IN_5_DAYS = java.time.LocalDate.now().plusDays(5).toString();

    /** The system calendar provider's calendars, events and reminders tables. */
    public static class SystemCalendar extends ContentProvider {
        /**
         * In-memory database that the test also queries directly to see the rows the plugin wrote.
         */
        SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            // create(null) opens an in-memory database, so each setupContentProvider starts with
            // fresh tables.
            db = SQLiteDatabase.create(null);
            db.execSQL("create table calendars (_id INTEGER PRIMARY KEY)");
            db.execSQL("create table events (_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, description TEXT,"
                    + " calendar_id INTEGER, dtstart INTEGER, dtend INTEGER, hasAlarm INTEGER, customAppPackage TEXT,"
                    + " eventTimezone TEXT)");
            db.execSQL("create table reminders (_id INTEGER PRIMARY KEY AUTOINCREMENT, event_id INTEGER,"
                    + " minutes INTEGER, method INTEGER)");
            // A single calendar with id 3; the later assertion on calendar_id 3 shows the event
            // was filed under it.
            db.execSQL("insert into calendars (_id) values (3)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // The first path segment names the table, so a URI with path /events queries the
            // events table; no grouping is applied.
            return db.query(uri.getPathSegments().get(0), projection, selection, args, null, null, sort);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Returns the table URI with the new row id appended, which the caller can read back
            // as the event id.
            return ContentUris.withAppendedId(uri, db.insert(uri.getPathSegments().get(0), null, values));
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            // The selection and its arguments are ignored; only the row whose id is the URI's last
            // segment is updated.
            return db.update(uri.getPathSegments().get(0), values, "_id=?", new String[]{uri.getLastPathSegment()});
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // As with update, only the row named by the URI's last segment is deleted.
            return db.delete(uri.getPathSegments().get(0), "_id=?", new String[]{uri.getLastPathSegment()});
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }
    }

    /**
     * Builds a map from alternating keys and string values; an odd count throws on the missing
     * value.
     */
    private static ReadableMap map(String... keyValues) {
        WritableNativeMap map = new WritableNativeMap();
        for (int i = 0; i < keyValues.length; i += 2) {
            map.putString(keyValues[i], keyValues[i + 1]);
        }
        return map;
    }

    @Test
    public void aCrnPageAddsAReminderOnceWithPermissionAndFindsItAgain() {
        SystemCalendar calendar = Robolectric.setupContentProvider(SystemCalendar.class, "com.android.calendar");
        CRNBaseActivity page = Robolectric.buildActivity(CRNBaseActivity.class).setup().get();
        CRNBridgePlugin plugin = new CRNBridgePlugin();
        List<Object[]> answers = new ArrayList<>();
        // Stores each answer's argument array: [0] is an error map or null, and [1] is the result.
        Callback callback = args -> answers.add(args);
        ReadableMap event = map("startTime", IN_4_DAYS + " 08:00:00", "continueTime", "30",
                "simpleTitle", "G1 上海虹桥", "title", "G1 08:00 上海虹桥-北京南");

        plugin.addSystemCalendarEvent(page, "addSystemCalendarEvent", event, callback);
        assertEquals("no calendar permission: the call fails", -1, ((ReadableMap) answers.get(0)[0]).getInt("code"));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR,
                Manifest.permission.WRITE_CALENDAR);
        plugin.addSystemCalendarEvent(page, "addSystemCalendarEvent", event, callback);
        assertNull(answers.get(1)[0]);
        assertEquals(true, answers.get(1)[1]);
        // Expected start in milliseconds, parsed from the same text that is passed as startTime.
        long start = DateUtil.strToCalendar(IN_4_DAYS + " 08:00:00", "yyyy-MM-dd HH:mm:ss").getTimeInMillis();
        try (Cursor row = calendar.db.rawQuery("select e.title, e.description, e.calendar_id, e.dtstart, e.dtend,"
                + " e.customAppPackage, r.minutes, r.method from events e join reminders r on r.event_id = e._id", null)) {
            assertEquals(1, row.getCount());
            row.moveToFirst();
            assertEquals("G1 上海虹桥", row.getString(0));
            assertEquals("G1 08:00 上海虹桥-北京南", row.getString(1));
            assertEquals(3, row.getInt(2));
            assertEquals(start, row.getLong(3));
            // dtend is one hour after dtstart even though continueTime is 30; the 30 shows up
            // instead as the reminder's minutes.
            assertEquals(start + 3600_000L, row.getLong(4));
            assertEquals(page.getPackageName(), row.getString(5));
            assertEquals(30, row.getInt(6));
            assertEquals(1, row.getInt(7));
        }

        // A second add for the same start time is refused with a message.
        plugin.addSystemCalendarEvent(page, "addSystemCalendarEvent", event, callback);
        assertEquals("您已添加过这个时间点的日历", ((ReadableMap) answers.get(2)[0]).getString("message"));

        // The check finds the event by its start time: the added day answers true and the next day
        // answers false.
        plugin.checkSystemCalendarEvent(page, "checkSystemCalendarEvent", map("startTime", IN_4_DAYS + " 08:00:00"), callback);
        assertEquals(true, answers.get(3)[1]);
        plugin.checkSystemCalendarEvent(page, "checkSystemCalendarEvent", map("startTime", IN_5_DAYS + " 08:00:00"), callback);
        assertEquals(false, answers.get(4)[1]);
    }
    /** The system contacts provider: records each row the batch writes. */
    public static class SystemContacts extends ContentProvider {
        /**
         * Each insert as "path data1"; data1 is null for the raw contact row.
         */
        final List<String> rows = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            rows.add(uri.getPath() + " " + values.getAsString("data1"));
            // Hands out ids 1, 2, and so on, in insert order.
            return ContentUris.withAppendedId(uri, rows.size());
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            return null;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }
    }

    /**
     * After a monitor is added (MonitorPrefs.markMonitorInsert) the monitor page writes the configured
     * "insertPhoneNumber" numbers into the contacts (BusinessUtil.insertPhoneNumbers, ContentProviderHelper), once.
     */
    @Test
    public void monitorPageAddsTheConfiguredNumbersToTheContactsOnce() throws Exception {
        SystemContacts contacts = Robolectric.setupContentProvider(SystemContacts.class, android.provider.ContactsContract.AUTHORITY);
        android.app.Application app = RuntimeEnvironment.getApplication();
        android.content.pm.PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        // Marks both contact permissions as requested and granted on the package info.
        info.requestedPermissions = new String[]{Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS};
        info.requestedPermissionsFlags = new int[]{android.content.pm.PackageInfo.REQUESTED_PERMISSION_GRANTED,
                android.content.pm.PackageInfo.REQUESTED_PERMISSION_GRANTED};
        // One entry with a name and two comma-separated numbers; the expected rows show the name
        // row followed by one data row for each number.
        com.zt.base.helper.ZTSharePrefs.getInstance().putString("insertPhoneNumber",
                "{\"insert\":true,\"phoneNumbers\":[{\"name\":\"抢票通知\",\"numbers\":\"1069001,1069002\"}]}");
        com.zt.train.navigation.MonitorPrefs.markMonitorInsert();
        try {
            // The page opens twice, but the expected list holds each row only once, so the second
            // open must add nothing.
            for (int open = 0; open < 2; open++) {
                Robolectric.buildActivity(com.zt.train.activity.MonitorActivity.class).setup();
                // Waits up to 100 rounds of 20 ms real time plus 50 ms looper time for four rows.
                // On the second open four rows are already there, so the loop exits at once.
                for (int i = 0; i < 100 && contacts.rows.size() < 4; i++) {
                    Thread.sleep(20);
                    shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
                }
            }
        } finally { // the prefs object lives for the JVM
            com.zt.base.helper.ZTSharePrefs.getInstance().remove("insertPhoneNumber");
            // The key written during the run is cleared as well, so later tests in this JVM start
            // without it.
            com.zt.base.helper.ZTSharePrefs.getInstance().remove("contact_numbers_inserted");
            com.zt.train.navigation.MonitorPrefs.clearMonitorInsert();
        }
        // Rows appear in batch order: the raw contact, then the name, then each number.
        assertEquals(java.util.Arrays.asList("/raw_contacts null", "/data 抢票通知", "/data 1069001", "/data 1069002"),
                contacts.rows);
    }
}
