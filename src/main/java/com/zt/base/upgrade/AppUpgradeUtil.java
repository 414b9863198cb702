package com.zt.base.upgrade;

import android.app.Activity;
import android.content.Context;

import com.zt.base.config.ZTConfig;
import com.zt.base.model.AppUpgradeConfigModel;
import com.zt.base.utils.AppUpgradeManager;
import com.zt.base.utils.AppUtil;
import com.zt.base.utils.JsonTools;

import org.json.JSONObject;

/**
 * The app upgrade check. The offered version is the "app_update_info_v1" config, as on the more page.
 */
public class AppUpgradeUtil {

    private final Context context;

    public AppUpgradeUtil(Context context) {
        this.context = context;
    }

    /** The start-up check: the upgrade dialog when the config offers a newer version and asks to remind. */
    public void checkUpdate(Activity activity, int from) {
        AppUpgradeConfigModel config = upgradeConfig();
        if (config != null) {
            new AppUpgradeManager(activity, config).checkUpdateInfo();
        }
    }

    /** The answer of a check: whether a newer version is offered, and its package. */
    public interface UpgradeCallback {
        void onResult(Boolean hasUpdate, UpgradeInfo info);
    }

    public static class UpgradeInfo {
        public final ChannelPackage channelPackage;

        UpgradeInfo(ChannelPackage channelPackage) {
            this.channelPackage = channelPackage;
        }
    }

    /** The offered package of this app's channel, from the "app_update_info_v1" config. */
    public static class ChannelPackage {
        public final String versionName;
        final AppUpgradeConfigModel config;

        ChannelPackage(AppUpgradeConfigModel config) {
            this.config = config;
            this.versionName = config.getVersionName();
        }
    }

    /** The upgrade dialog of a package (the upgrade manager's dialog). */
    public static class UpgradeDialog {
        private final Context context;
        private final ChannelPackage channelPackage;

        UpgradeDialog(Context context, ChannelPackage channelPackage) {
            this.context = context;
            this.channelPackage = channelPackage;
        }

        public void show() {
            new AppUpgradeManager(context, channelPackage.config).checkUpdate();
        }
    }

    private static AppUpgradeConfigModel upgradeConfig() {
        JSONObject config = ZTConfig.getJSONObject("app_update_info_v1");
        return config == null ? null : JsonTools.getBean(config.toString(), AppUpgradeConfigModel.class);
    }

    /**
     * Whether the config offers a version newer than the installed one; a check that is not asked for by the user
     * (manual false) counts only when the config's remind flag is on.
     */
    public static void checkUpdate(Context context, boolean manual, UpgradeCallback callback) {
        AppUpgradeConfigModel config = upgradeConfig();
        boolean hasUpdate = config != null && (manual || config.isRemind())
                && AppUtil.getVersionCode(context) < config.getVersionCode();
        if (callback != null) {
            callback.onResult(hasUpdate, hasUpdate ? new UpgradeInfo(new ChannelPackage(config)) : null);
        }
    }

    public UpgradeDialog getUpgradeDialog(Context context, ChannelPackage channelPackage, int from) {
        return new UpgradeDialog(context, channelPackage);
    }

    /** The user's own check: the upgrade dialog, or "already newest" (as the more page's check). */
    public void checkUpdate(Activity activity) {
        AppUpgradeConfigModel config = upgradeConfig();
        if (config != null) {
            new AppUpgradeManager(activity, config).checkUpdate();
        }
    }
}
