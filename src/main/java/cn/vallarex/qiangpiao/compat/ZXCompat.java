package cn.vallarex.qiangpiao.compat;

import android.text.TextUtils;

import com.zt.base.config.Config;
import com.zt.base.config.ZTConfig;
import com.zt.base.helper.ZTSharePrefs;

/**
 * Start-up compatibility work for this client: keeps the client id that ZTConfig.getZXClientId
 * reports, taken once from the device id and kept across later starts.
 */
public class ZXCompat {

    public static void doCompat(Config.ClientType clientType) {
        ZTSharePrefs prefs = ZTSharePrefs.getInstance();
        if (TextUtils.isEmpty(prefs.getString(ZTSharePrefs.ZX_COMPAT_CLIENT_ID, ""))) {
            prefs.putString(ZTSharePrefs.ZX_COMPAT_CLIENT_ID, clientType.name() + "_" + ZTConfig.getDeviceUUID());
        }
    }
}
