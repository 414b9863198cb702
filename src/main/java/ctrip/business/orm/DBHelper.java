/*
 * Keeps one SQLiteOpenHelper per database file name and hands out its writable database. The
 * schema version is fixed at 1, and the create and upgrade hooks do nothing.
 */
package ctrip.business.orm;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * One open helper per database file; the tables come with the file, so create and upgrade add
 * nothing.
 */
public class DBHelper extends SQLiteOpenHelper {
    private static final Map<String, DBHelper> helpers = new HashMap<>();

    private DBHelper(Context context, String name) {
        super(context, name, null, 1);
    }

    /**
     * Synchronized so that two threads asking for the same name get the same helper; the
     * application context is kept so the cached helper does not hold an Activity.
     */
    public static synchronized DBHelper getInstant(Context context, String name) {
        DBHelper helper = helpers.get(name);
        if (helper == null) {
            helper = new DBHelper(context.getApplicationContext(), name);
            helpers.put(name, helper);
        }
        return helper;
    }

    public SQLiteDatabase getSQLiteDatabase() {
        return getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
