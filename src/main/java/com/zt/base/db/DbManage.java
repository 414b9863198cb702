/*
 * Each database type gets one DB, built on its first request from ZTConfig's application context
 * rather than a caller's. It is then cached, so later calls for that type return the same object.
 */
package com.zt.base.db;

import android.content.Context;

import com.zt.base.config.ZTConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands out one DB per database type, created on first use with the application context.
 */
public class DbManage {

    private static Map<DBType, DB> dbHandlerMap = new HashMap<DBType, DB>();

    public static synchronized DB getInstance(DBType dbType) {
        DB mDB = dbHandlerMap.get(dbType);
        if (mDB == null) {
            Context context = ZTConfig.getApplication();
            switch (dbType) {
                case configInfo:
                    mDB = new ZTConfigDB(context, dbType);
                    break;
                case stationInfo:
                    mDB = new TrainStationInfoDB(context, dbType);
                    break;
                case busCityInfo:
                    mDB = new BusCityDB(context, dbType);
                    break;
                // Reached only by userInfo, the one DBType value without its own case.
                default:
                    mDB = new UserInfoDB(context, dbType);
                    break;
            }
            dbHandlerMap.put(dbType, mDB);
        }
        return mDB;
    }

    public enum DBType {
        configInfo,
        stationInfo,
        busCityInfo,
        userInfo,
    }
}
