/*
 * Keeps one DB per DBType. configDB maps a type to a file name, setContext stores an application
 * context, and getInstance creates and caches the DB on first request. All state is static, and
 * the methods that change it are synchronized. A file name must be configured before the first
 * getInstance for that type, because the cached DB keeps the name it was built with.
 */
package ctrip.business.orm;

import android.content.Context;

import ctrip.foundation.util.StringUtil;

import java.util.HashMap;
import java.util.Map;

public class DbManage {

    private static Context context = null;
    /**
     * getDBHandlerMap returns this live map itself, so callers can change it without going through
     * the synchronized methods.
     */
    private static Map<DBType, DB> dbHandlerMap = new HashMap<DBType, DB>();
    private static Map<DBType, String> dbFileMap = new HashMap<DBType, String>();

    private static final String VER = "1.0.0";

    public static Map<DBType, DB> getDBHandlerMap() {
        return dbHandlerMap;
    }

    public static Map<DBType, String> getDBFileNameMap() {
        return dbFileMap;
    }

    /**
     * 手动配置各个业务的DB文件名
     *
     * @param dbType   DbManage.DBType
     * @param filename 本地的文件名
     */
    public static synchronized void configDB(DBType dbType, String filename) {
        // A null or empty name is ignored, which leaves any earlier mapping in place.
        if (filename != null && filename.length() > 0) {
            dbFileMap.put(dbType, filename);
        }
    }

    /**
     * 获取对应的操作实例
     *
     * @param context DB数据库上下文
     * @param dbType  数据库类型
     */
    public static synchronized DB getInstance(Context context, DBType dbType) {
        // Only the first context is stored in the field, but the DB is built with the context
        // passed in this call.
        if (DbManage.context == null) {
            DbManage.context = context;
        }
        DB mDB = dbHandlerMap.get(dbType);

        if (mDB == null) {
            try {
                String dbFileName = dbFileMap.get(dbType);
                // DB_Common falls back to a built-in file name when none is configured. Any other
                // unconfigured type passes a null name to DB.
                if (StringUtil.isEmpty(dbFileName) && dbType.equals(DBType.DB_Common)) {
                    dbFileName = "ctrip_common.db";
                }
                mDB = new DB(context, dbFileName);
                dbHandlerMap.put(dbType, mDB);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return mDB;
    }

    public static synchronized DB getInstance(DBType dbType) {
        if (DbManage.context == null) {
            try {
                // Without a stored context this prints a stack trace and returns null instead of
                // throwing.
                throw (new Exception("Need to call setContext(Context) before using this API."));
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        return getInstance(DbManage.context, dbType);
    }

    /**
     * set DbManage's context
     */
    public static synchronized void setContext(Context pcontext) {
        // Both branches store the application context, so each call replaces the previous one.
        if (DbManage.context == null) {
            DbManage.context = pcontext.getApplicationContext();
        } else {
            DbManage.context = pcontext.getApplicationContext();
        }
    }

    // 关闭所有的数据库连接
    public static synchronized void closeAllDB() {
        // Every cached DB is closed but left in the map, so later getInstance calls return the
        // same objects.
        for (DBType key : dbHandlerMap.keySet()) {
            DB mDB = dbHandlerMap.get(key);
            if (mDB != null) {
                mDB.close();
            }
        }
    }

    /**
     * 返回版本号
     */
    public static String getVersion() {
        return VER;
    }

    /**
     * 支持多db配置
     */
    public enum DBType {
        /**
         * These constants are the keys of both dbFileMap and dbHandlerMap. Only DB_Common has a
         * built-in file name.
         */
        ctripTrainInfo,
        ctripHotelInfo,
        DB_Hotel,
        DB_Hotel_Business,
        DB_Flight,
        DB_Train,
        DB_Destination,
        DB_Schedule,
        DB_Payment,
        DB_Common,
    }
}
