/*
 * Base for database handlers: each instance registers its type and file name, or several such
 * pairs, with DbManage when constructed. It exposes default upgrade and cache-clean hooks that
 * simply report success. The isDbFileExist overloads locate files with Context.getDatabasePath on
 * Jelly Bean and later, and fall back to the fixed DB_PATH directory on older releases. On newer
 * releases the lookup goes through AppInitializer.getApplication, so init must have run first.
 */
package ctrip.base.database;

import android.content.Context;
import android.os.Build.VERSION_CODES;

import ctrip.base.app.AppInitializer;
import ctrip.business.orm.DB;
import ctrip.business.orm.DbManage;
import ctrip.business.util.DeviceInfoUtil;

import java.io.File;

/**
 * 数据库抽象类，其他类可以通过继承该类完成数据的处理操作
 */
public abstract class AbstractDatabase
{
    public static final String DB_PATH = "/data/data/com.upgrade.android/databases";

    public static final String Data_PATH = "/data/data/com.upgrade.android/";

    /**
     * 数据库文件名
     */
    private String dbFileName;
    private DbManage.DBType dbType;
    public static File fileUserinfoDb = null;

    /**
     * Registration with DbManage happens in the constructor, so creating a handler is enough to
     * configure its database.
     */
    public AbstractDatabase(DbManage.DBType dbType, String dbFileName) {
        this.dbFileName = dbFileName;
        this.dbType = dbType;
        DbManage.configDB(dbType, dbFileName);
    }

    /**
     * Pairs types and names by index; when the array lengths differ, nothing is registered. With
     * this constructor, dbFileName and dbType stay null.
     */
    public AbstractDatabase(DbManage.DBType[] dbTypes, String[] dbFileNames) {
        if (dbTypes.length ==  dbFileNames.length) {
            for (int i = 0; i < dbFileNames.length; i++) {
                DbManage.configDB(dbTypes[i], dbFileNames[i]);
            }
        }
    }

    //占位实现，始终返回null
    public static DB getUserInfoDB(Context context) {
        return null;
    }

    public DbManage.DBType getDbType() {
        return dbType;
    }

    /**
     * 获取数据库的名称。
     *
     * @return 当前的数据库名称
     */
    public String getDbFileName()
    {
        return dbFileName;
    }

    /**
     * 数据库升级的处理
     *
     * @return 若数据库升级成功返回true
     */
    public boolean upgradeDatabase(Context context)
    {
        // The default does nothing and reports success; subclasses can override it to perform a
        // real upgrade.
        return true;
    }

    /**
     * 数据库清理缓存的处理
     *
     * @return 若数据库清理缓存成功返回true
     */
    public boolean cleanDatabaseCache(Context context)
    {
        return true;
    }

    /**
     * 根据数据库路径判断数据库文件是否存在。
     *
     * @return 文件是否存在
     */
    public boolean isDbFileExist()
    {
        boolean result = false;
        File dbFile;
        if(DeviceInfoUtil.getSDKVersionInt() >= VERSION_CODES.JELLY_BEAN)
        {
            dbFile = AppInitializer.getApplication().getDatabasePath(dbFileName);
        }
        else
        {
            dbFile = new File(DB_PATH + File.separator + dbFileName);
        }
        if (dbFile != null && dbFile.exists())
        {
            result = true;
        }
        return result;
    }

    /**
     * Same lookup as isDbFileExist(), but for the given name instead of this handler's own file.
     */
    public boolean isDbFileExist(String name) {
        boolean result = false;
        File dbFile;
        if(DeviceInfoUtil.getSDKVersionInt() >= VERSION_CODES.JELLY_BEAN) {
            dbFile = AppInitializer.getApplication().getDatabasePath(name);
        } else {
            dbFile = new File(DB_PATH + File.separator + name);
        }
        if (dbFile != null && dbFile.exists())
        {
            result = true;
        }
        return result;
    }

    /**
     * True only if every named file exists; the loop stops at the first missing one. An empty
     * array yields true.
     */
    public boolean isDbFileExist(String[] dbFileNames) {
        boolean result = true;
        for (String name : dbFileNames) {
            File dbFile;
            if(DeviceInfoUtil.getSDKVersionInt() >= VERSION_CODES.JELLY_BEAN) {
                dbFile = AppInitializer.getApplication().getDatabasePath(name);
            } else {
                dbFile = new File(DB_PATH + File.separator + name);
            }
            if (!(dbFile != null && dbFile.exists())) {
                result = false;
                break;
            }
        }
        return result;
    }
}
