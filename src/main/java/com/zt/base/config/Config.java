/*
 * Holds the client's settings as public mutable static fields read across the app, so a write
 * anywhere is seen everywhere; until set they hold the ZX client, the production environment,
 * empty strings and a green main color.
 */
package com.zt.base.config;

import android.app.Application;

/**
 * Client settings shared by the whole app; each Application sets them in initClientInfo.
 */
public class Config {
    public enum ClientType {ZX, TY, QP, GT, JP, ZS, ZXJP, ZXBUS, BUS, BUS_12308, BUS_QUNAR}

    public enum Environment {PRO, UAT, FAT}

    public static ClientType clientType = ClientType.ZX;
    public static Environment ENV = Environment.PRO;
    public static String PARTNER = "";
    public static String APP_ID = "";
    public static String WX_APP_ID = "";
    public static String UBT_APPID = "";
    public static String CTRIP_APPID = "";
    public static String QQ_APP_ID = "";
    public static String QQ_APP_KEY = "";
    public static String UMENG_CHANNEL = "";
    public static String HOST_SCHEME = "";
    public static String LAUNCH_PAGEID = "";
    public static String BANNER_PAGEID = "";
    public static String BANNER_PAGEID_NEW = "";
    public static String BUS_BANNER_PAGEID = "";
    public static String FLIGHT_BANNER_PAGEID = "";
    public static String PAY_SUCCESS_BANNER_PAGEID = "";
    public static String PLACEMENT_SPLASH = "";
    public static String PLACEMENT_BANNER = "";
    /**
     * A hex color string in the #RRGGBB form.
     */
    public static String MAIN_COLOR = "#1FCB9E";
    /**
     * Left empty here; ZTConfig.init fills it with the app's files directory while it is still
     * empty.
     */
    public static String FILE_PATH = "";
    public static String CTRIP_SOURCEID = "";
    public static String UMENG_PUSH_SECRET = "";
    public static String ALI_FEEDBACK_ID = "";
    public static String ALI_FEEDBACK_SECRET = "";

    /**
     * Set by ZTConfig.init; getApplication returns null before that call.
     */
    protected static Application application;

    public static Application getApplication() {
        return application;
    }
}
