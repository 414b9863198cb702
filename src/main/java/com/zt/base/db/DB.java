/*
 * Gives each database type its own helper and wraps common SQLite operations so that each one
 * opens the database, runs its statement and closes it again in a finally block. The DBType passed
 * in is mapped to a file name in dbPropMap, which the private constructor turns into a DBProp of
 * version 1 for DBHelper.getInstance. The db field is reassigned by every call, so it only holds
 * the handle of the latest operation. Failures are mostly swallowed and reported as false, 0 or an
 * empty result, except in stringForQuery and doInOneTx, which rethrow.
 */
package com.zt.base.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zt.base.config.ZTConfig;

import java.util.HashMap;
import java.util.Map;

public class DB {
	private static final String TAG = "DbManage";
    // <editor-fold defaultstate="collapsed" desc="下层Db成员">
    protected static Context context;
    public static String httpConnectID = "ID";
    /**
     * Each supported DBType needs an entry here; an unmapped type passes a null name to the
     * private constructor.
     */
    protected static Map<DbManage.DBType, String> dbPropMap = new HashMap<DbManage.DBType, String>() {
        {
            put(DbManage.DBType.configInfo, ZTConfig.CONFIG_DATABASE_FILENAME);
            put(DbManage.DBType.stationInfo,ZTConfig.STATION_DATABASE_FILENAME);
            put(DbManage.DBType.busCityInfo,ZTConfig.BUS_CITY_DATABASE_FILENAME);
            put(DbManage.DBType.userInfo,ZTConfig.USERINFO_DATABASE_FILENAME);
        }
    };
    protected DBHelper dbHelper = null;
    protected SQLiteDatabase db = null;
    // </editor-fold>

    private DB(Context context, String dbName) {
        DB.context = context;
        DBProp dbProp = new DBProp(dbName, 1);
        dbHelper = DBHelper.getInstance(context,dbProp);
    }

    public DB(Context context, DbManage.DBType dbType){
        this(context, dbPropMap.get(dbType));//实例化上层成员
    }

    /**
     * 在单个事务中执行操作，不返回查询结果
     *
     * @param tx
     * @throws SqliteException
     */
    public synchronized void doInOneTx(IDoInTx tx) throws SqliteException {
        // synchronized locks only this instance. The work commits only if doInTx returns normally;
        // otherwise the exception is wrapped in SqliteException and endTransaction in finally
        // rolls everything back.
        db = dbHelper.openDatabase();
        db.beginTransaction();

        try {
            tx.doInTx(db);
            db.setTransactionSuccessful();

        } catch (Exception e) {
            throw new SqliteException(e);
        } finally {
            db.endTransaction();
            dbHelper.closeSQLiteDatabase();
        }
    }

    public interface IDoInTx {

        /**
         * 在事务中执行的数据库操作
         *
         * @param db SQLiteDatabase
         */
        void doInTx(SQLiteDatabase db) throws SqliteException;
    }

    // <editor-fold defaultstate="collapsed" desc="工具">

    /**
     * 关闭所有的db
     */
    public void close() {
        if (dbHelper != null) {
            dbHelper.close();
        }
    }

    /**
	 * 执行sql
	 * 
	 * @param sql
	 *            sql
	 * @return boolean
	 */
	public boolean execute(String sql) {
		boolean result = false;
		db = dbHelper.openDatabase();
		try {
			// Errors are swallowed; callers learn of them only through the false return.
			db.execSQL(sql);
			result = true;

		} catch (Exception ignored) {
		} finally {
			dbHelper.closeSQLiteDatabase();
		}

		return result;
	}

	/**
	 * 判断指定参数表名是否存在
	 * 
	 * @param tableName
	 *            表名
	 * @return boolean
	 */
	public boolean hasTable(String tableName) {
		boolean hasTable = false;
		// The name is placed inside a quoted SQL literal, so names containing a single quote are
		// refused and reported as missing.
		if (tableName != null && tableName.length() >= 1
				&& !tableName.contains("'")) {
			String sql = "type = 'table' AND name='" + tableName + "'";
			long number = tableRows("sqlite_master", sql);
			if (number > 0) {
				hasTable = true;
			}
		}

		return hasTable;
	}

	/**
	 * 判断指定table中，指定条件对应的记录是否存在
	 * 
	 * @param table
	 *            表名
	 * @param where
	 *            sql
	 * @return long
	 */
	private long tableRows(String table, String where) {
		long l = 0;
		Cursor cursor = null;
		db = dbHelper.openDatabase();
		try {
			// The where text is appended as raw SQL; a blank one counts every row, and an error
			// such as a missing table gives 0.
			if (null != table && table.length() >= 1) {
				String sql = "select count(*) from " + table;
				if (null != where && where.trim().length() > 0)
					sql = sql + " where " + where.trim();
				cursor = db.rawQuery(sql, null);
				if (cursor.moveToFirst())
					l = cursor.getLong(0);
			}

		} catch (Exception e) {
		} finally {
			if (cursor != null && !cursor.isClosed())
				cursor.close();
			dbHelper.closeSQLiteDatabase();
		}
		return l;
	}

	/**
	 * 执行sql根据传递参数
	 * 
	 * @param sql
	 *            SQL
	 * @param bindArgs
	 *            Object[] bindArgs
	 * @return boolean
	 */
	public boolean executeSQL(String sql, Object[] bindArgs) {
		db = dbHelper.openDatabase();

		try {
			db.execSQL(sql, bindArgs);
			return true;
		} catch (Exception ex) {
			return false;
		} finally {
			dbHelper.closeSQLiteDatabase();
		}
	}

	/**
	 * 查询sql获取Cursor 取得结果集
	 * 
	 * @param sql
	 *            SQL
	 * @return cursor
	 */
	public Cursor query(String sql) {
		// The database is left open for the returned cursor, which the caller must close.
		db = dbHelper.openDatabase();

		return db.rawQuery(sql, null);
	}

	/**
	 * 查询sql获取Cursor 取得结果集
	 * 
	 * @param sql
	 *            SQL
	 * @param selectionArgs
	 *            查询所需参数
	 * @return cursor
	 */
	public Cursor query(String sql, String[] selectionArgs) {

		db = dbHelper.openDatabase();
		return db.rawQuery(sql, selectionArgs);
	}

	/**
	 * 查询指定SQL取得单个整型结果
	 * 
	 * @param sql
	 *            SQL
	 * @param selectionArgs
	 *            查询所需参数
	 * @return int
	 */
    @SuppressWarnings("ConstantConditions")
    public int intForQuery(String sql, String[] selectionArgs) {

		// No row, no column or a query error all give 0, so a stored 0 can't be told from a
		// missing row; setCommonFromCity relies on this to start counts at 1.
		int result = 0;
		Cursor cursor = null;
		db = dbHelper.openDatabase();

		try {
			cursor = db.rawQuery(sql, selectionArgs);
			if (cursor.moveToNext()) {
				if (cursor.getColumnCount() > 0) {
					result = cursor.getInt(0);
				}
			}
		} catch (Exception ex) {
		} finally {
			if (cursor != null && !cursor.isClosed())
				cursor.close();
			dbHelper.closeSQLiteDatabase();
		}

		return result;
	}

	/**
	 * 查询指定SQL取得单个字符串结果
	 * 
	 * @param sql
	 *            SQL
	 * @param selectionArgs
	 *            查询所需参数
	 * @return str
	 */
    @SuppressWarnings("ConstantConditions")
    public String stringForQuery(String sql, String[] selectionArgs) {
		String strResult = null;
		Cursor cursor = null;

		db = dbHelper.openDatabase();
		try {
			cursor = db.rawQuery(sql, selectionArgs);
			if (cursor.moveToNext()) {
				if (cursor.getColumnCount() > 0) {
					strResult = cursor.getString(0);
				}
			}
		} catch (Exception ex) {
			// Unlike intForQuery, errors are rethrown wrapped in RuntimeException, after finally
			// has closed the cursor and the database.
			throw new RuntimeException(ex);
		} finally {
			if (cursor != null && !cursor.isClosed())
				cursor.close();
			dbHelper.closeSQLiteDatabase();
		}

		// A missing row and a NULL value both come back as an empty string.
		return (strResult != null ? strResult : "");
	}

	/**
	 * 判断指定表中是否存在指定列.
	 * 
	 * @param TableName
	 *            数据库中的表名.
	 * @param ColumnName
	 *            数据库表中的列名.
	 * @return true 存在， false 不存在.
	 */
	public boolean checkColumnExist(String TableName, String ColumnName) {
		boolean result = false;
		Cursor cursor = null;
		db = dbHelper.openDatabase();

		try {
			// LIMIT 0 fetches no rows but still exposes the column names that getColumnIndex
			// searches; a missing table makes rawQuery throw, and the method returns false.
			String sql = "SELECT * FROM " + TableName + " LIMIT 0";
			cursor = db.rawQuery(sql, null);
			if ((cursor != null)
					&& (cursor.getColumnIndex(ColumnName) != -1))
				result = true;

		} catch (Exception ex) {
		} finally {
			if (cursor != null && !cursor.isClosed())
				cursor.close();
			dbHelper.closeSQLiteDatabase();
		}

		return result;
	}
	// </editor-fold>
}
