/*
 * One helper per database path, shared through getInstance. openDatabase opens the file lazily and
 * counts callers, closeSQLiteDatabase lowers that count and closes the handle only at zero, and
 * close shuts the handle at once whatever the count.
 */
package com.zt.base.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.zt.base.config.ZTConfig;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * One helper per database file. The file lives under ZTConfig.DATABASE_PATH; openDatabase and
 * closeSQLiteDatabase are counted so that the database is closed when the last user lets go.
 */
public class DBHelper {

    /**
     * Keyed by the full file path, so every DBProp with the same name gets the same helper.
     */
    private static Map<String, DBHelper> helperMap = new HashMap<String, DBHelper>();

    private final String path;
    private SQLiteDatabase database;
    /**
     * Counts openDatabase calls not yet matched by closeSQLiteDatabase. It goes back to zero
     * whenever the file has to be reopened, for example after close.
     */
    private int openCount;

    private DBHelper(String path) {
        this.path = path;
    }

    public static synchronized DBHelper getInstance(Context context, DBProp dbProp) {
        String path = new File(ZTConfig.DATABASE_PATH, dbProp.getName()).getPath();
        DBHelper helper = helperMap.get(path);
        if (helper == null) {
            helper = new DBHelper(path);
            helperMap.put(path, helper);
        }
        return helper;
    }

    public synchronized SQLiteDatabase openDatabase() {
        if (database == null || !database.isOpen()) {
            // The parent folders are made first, because openOrCreateDatabase creates the file but
            // not its directories.
            new File(path).getParentFile().mkdirs();
            database = SQLiteDatabase.openOrCreateDatabase(path, null);
            openCount = 0;
        }
        openCount++;
        return database;
    }

    public synchronized void closeSQLiteDatabase() {
        // Keeps extra close calls from driving the count below zero.
        if (openCount > 0) {
            openCount--;
        }
        if (openCount == 0 && database != null && database.isOpen()) {
            database.close();
        }
    }

    public synchronized void close() {
        openCount = 0;
        if (database != null && database.isOpen()) {
            database.close();
        }
        database = null;
    }
}
