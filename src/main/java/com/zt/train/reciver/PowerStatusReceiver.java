/*
 * Starts or stops InitAppDataService in response to power and connectivity broadcasts. It acts
 * only for the TY client type, when is_need_update is on and a monitorConditions config object
 * exists. It also records the plug state in the public static isPowerConnected.
 */
package com.zt.train.reciver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.zt.base.config.Config;
import com.zt.base.config.ZTConfig;
import com.zt.base.utils.AppUtil;
import com.zt.train.service.InitAppDataService;

import org.json.JSONObject;

public class PowerStatusReceiver extends BroadcastReceiver {
    /**
     * Static flag written only by this receiver. It reads false until the first power-connected
     * broadcast arrives.
     */
    public static boolean isPowerConnected = false;

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean isNeedUpdate = ZTConfig.getBoolean("is_need_update", true);
        JSONObject jsonObject = ZTConfig.getJSONObject("monitorConditions");
        if (jsonObject != null) {
            // optBoolean yields false when the key is absent, so a missing unPowerEnable means
            // unplugging stops the service.
            boolean unPowerEnable = jsonObject.optBoolean("unPowerEnable");
            if (isNeedUpdate && ZTConfig.clientType == Config.ClientType.TY) {
                if (Intent.ACTION_POWER_CONNECTED.equals(intent.getAction())) {

                    isPowerConnected = true;
                    startInitService(context);
                } else if (Intent.ACTION_POWER_DISCONNECTED.equals(intent.getAction())) {

                    isPowerConnected = false;
                    if (!unPowerEnable) {
                        stopInitService(context);
                    }
                }

                //连上wifi
                if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                    ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                    if (wifiInfo != null && wifiInfo.isConnected()) {
                        if (wifiInfo.isAvailable()) {
                            startInitService(context);
                        }
                    }
                }
            }
        }
    }

    private void startInitService(Context context) {
        // Checks by class name whether the service is already running before starting it.
        if (!AppUtil.isServiceRunning(context, InitAppDataService.class.getName())) {
            context.startService(new Intent(context, InitAppDataService.class));
        }
    }

    private void stopInitService(Context context) {
        // Issues the stop unconditionally, whether or not the service is running.
        context.stopService(new Intent(context, InitAppDataService.class));
    }
}
