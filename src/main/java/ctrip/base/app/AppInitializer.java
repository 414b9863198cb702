/*
 * Sets up application-wide singletons once at startup. It stores the Application, configures
 * encoding, ensures a persistent client id, hands the context to foundation, server config and the
 * database layer, then upgrades the common database. init must run before anything calls
 * getApplication, which otherwise returns null.
 */
package ctrip.base.app;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import ctrip.business.controller.BusinessController;
import ctrip.business.controller.CacheKeyEnum;
import ctrip.business.database.CommonDataBaseHandler;
import ctrip.business.orm.DbManage;
import ctrip.foundation.FoundationContextHolder;
import ctrip.foundation.util.EncodeUtil;
import ctrip.foundation.util.LogUtil;
import ctrip.serverconfig.ServerConfigManager;

/**
 * Initialize App.
 */
public class AppInitializer {

    private static Application application;
    private static final String clientIdPrefsName = "kClientIDFromClientKey" + "_new";
    private static final String clientIdKey = "kClientIDFromClient" + "_new";

    public static Application getApplication() {
        return application;
    }

    /**
     * The Application is stored first because initClientId reads it back through getApplication.
     * If the database upgrade throws, the error is logged and init returns early, so
     * BusinessController.setApplication is skipped.
     */
    public static void init(Application application) {
        AppInitializer.application = application;
        EncodeUtil.setInfo(false, application);
        initClientId();
        FoundationContextHolder.setContext(application);
        ServerConfigManager.getInstance(application.getApplicationContext());
        try {
            DbManage.setContext(getApplication());
            CommonDataBaseHandler commonDB = new CommonDataBaseHandler(DbManage.DBType.DB_Common, "ctrip_common.db");
            commonDB.upgradeDatabase(application);
        } catch (Exception e) {
            LogUtil.e("upgradeDB failed", e);
            return;
        }
        BusinessController.setApplication(application);
    }

    /**
     * 初始化ClientID : 本地没有时由客户端生成一个code并保存
     */
    private static void initClientId() {
        // A client id is generated only when none is stored. commit writes it synchronously, so
        // later launches reuse the same id.
        Context context = getApplication().getApplicationContext();
        SharedPreferences sharedPreferences = context.getSharedPreferences(clientIdPrefsName, Context.MODE_PRIVATE);
        String clientId = sharedPreferences.getString(clientIdKey, "");
        if (TextUtils.isEmpty(clientId)) {
            clientId = EncodeUtil.GenCode();
            sharedPreferences.edit().putString(clientIdKey, clientId).commit();
        }
        BusinessController.setAttribute(CacheKeyEnum.client_id_createByClient, clientId);
    }

}
