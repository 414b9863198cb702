/*
 * Creates any missing config, train-station or bus-city database, then asks the server for config
 * changes since the last stored update time. A successful reply is written to the database, then a
 * script update check and a JS train config refresh run in that order. Calls that are not from app
 * launch are skipped within 10 seconds of the last update. The lazily created singleton keeps no
 * state of its own; the last update time is read from the database.
 */
package com.zt.train.navigation;

import android.app.Activity;

import com.zt.base.api.impl.BaseApiImpl;
import com.zt.base.business.ZTCallbackBase;
import com.zt.base.config.ZTConfig;
import com.zt.base.db.TrainDBUtil;
import com.zt.base.helper.ZTSharePrefs;
import com.zt.base.model.ApiReturnValue;
import com.zt.base.model.ConfigModel;
import com.zt.base.utils.AppUtil;
import com.zt.base.utils.DateUtil;
import com.zt.base.utils.JsonTools;
import com.zt.base.utils.StringUtil;
import com.zt.train.async.TrainAsyncApi;
import com.zt.train.model.JsScriptUpdateModel;
import com.zt.train6.api.JsTrainApi;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONObject;

public class ConfigUpdateManager {

    /**
     * Created on the first getInstance call; the class has no other fields.
     */
    private static ConfigUpdateManager instance;

    private ConfigUpdateManager() {
    }

    public static ConfigUpdateManager getInstance() {
        if (instance == null) {
            instance = new ConfigUpdateManager();
        }
        return instance;
    }

    /**
     * Launch entry point: passing true skips the 10 second throttle in updateConfig.
     */
    public void checkConfigUpdate(Activity activity) {
        updateConfig(activity, true);
    }

    /**
     * Each missing database is set up first. An IOException is only printed, so the remaining
     * setup steps and the config request still run.
     */
    public void updateConfig(final Activity activity, final boolean fromAppLaunch) {

        if (!TrainDBUtil.getInstance().hasConifgDatabase()) {
            try {
                TrainDBUtil.getInstance().initConfigDatabase(activity);
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }

        if (!TrainDBUtil.getInstance().hasTrainStationDatabase()) {
            try {
                TrainDBUtil.getInstance().initTrainStationDatabase(activity);
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }

        if (!TrainDBUtil.getInstance().hasBusCityDatabase()) {
            try {
                TrainDBUtil.getInstance().initBusCityDatabase(activity);
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }

        // Parsed below as yyyyMMddHHmmss and sent to the server as the since point; may be empty,
        // in which case the throttle check is skipped.
        final String lastUpdateTime = TrainDBUtil.getInstance().getZTConfigLastUpdateTime();

        // 距上次更新不足10秒时不再请求
        if (!fromAppLaunch &&StringUtil.strIsNotEmpty(lastUpdateTime)) {
            // Example: a stored time T blocks every non-launch call until the clock passes T plus
            // 10000 ms.
            Date date1 = DateUtil.StrToDate(lastUpdateTime,"yyyyMMddHHmmss");
            if (DateUtil.getCurrentCalendar().getTime().getTime() < date1.getTime() + 10*1000) {
                return;
            }
        }

        // Without a network the method returns quietly; nothing retries later.
        if (!AppUtil.isNetworkAvailable(activity)) return;

        TrainAsyncApi api = new TrainAsyncApi();
        // The listener receives an untyped result, which is cast to a config list reply before
        // handling.
        api.loadConfigs(AppUtil.getUMChannel(activity), lastUpdateTime, new BaseApiImpl.IPostListener() {
            @Override
            public void post(Object apiResult) {
                handleConfigResult((ApiReturnValue<ArrayList<ConfigModel>>) apiResult);
            }

            public void handleConfigResult(ApiReturnValue<ArrayList<ConfigModel>> result) {
                // A null or failed reply leaves the database as is and skips both the script check
                // and the refresh.
                if (result == null) return;
                if (result.isOk()) {

                    TrainDBUtil.getInstance().updateZTConfig(result.getReturnValue());
                    // Both calls run only after the configs from an ok reply are stored.
                    loadScriptUpdate(activity);
                    refreshTrainData();

                }
            }
        });
    }

    /**
     * Asks JsTrainApi for its config; the success handler only defers to the base callback.
     */
    protected void refreshTrainData() {
        JsTrainApi.getInstance().getConfig(new ZTCallbackBase<Object>() {

            @Override
            public void onSuccess(Object response) {

                super.onSuccess(response);
            }
        });
    }

    /**
     * When the "script_test" pref is set, the "script_info_test" entry replaces "script_info_v1".
     * With no entry there is no check. A new ScriptUpdater is built here instead of using
     * getInstance.
     */
    private void loadScriptUpdate(Activity activity) {
        boolean useTestScript = ZTSharePrefs.getInstance().getBoolean("script_test", false);
        JSONObject js = ZTConfig.getJSONObject("script_info_v1");
        if (useTestScript) {
            js = ZTConfig.getJSONObject("script_info_test");
        }
        if (js != null) {
            JsScriptUpdateModel model = JsonTools.getBean(js.toString(), JsScriptUpdateModel.class);
            new ScriptUpdater().checkScriptUpdate(activity, model);
        }
    }
}
