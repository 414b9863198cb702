/*
 * Reports which host app the IM SDK is running in by reading IMSDKConfig flags, and chooses a GDPR
 * prefix based on that answer. Each method first asks PatchDispatcher for a target under its own
 * index. When a target is returned, the call goes to it and its result is cast and returned, and
 * the local body is skipped.
 */
package ctrip.android.imlib.sdk.utils;

import ctrip.android.imlib.sdk.config.IMSDKConfig;

import hotfix.patch.runtime.PatchDispatcher;

public class APPUtil {
    /**
     * 是否是IBU APP
     *
     * @return true:是IBU App  false:不是IBU App
     */
    public static boolean isIBUAPP() {
        if (PatchDispatcher.getTarget("", 1) != null) {
            return (Boolean) PatchDispatcher.getTarget("", 1).dispatch(1, new Object[0], null);
        }
        return IMSDKConfig.isIBUApp();
    }

    /**
     * 是否是主APP
     *
     * @return true:是主APP false:不是主APP
     */
    public static boolean isMainAPP() {
        if (PatchDispatcher.getTarget("", 2) != null) {
            return (Boolean) PatchDispatcher.getTarget("", 2).dispatch(2, new Object[0], null);
        }
        return IMSDKConfig.isMainApp();
    }

    /**
     * 获取 GDPR 相关的前缀
     */
    public static String getGDPRPrefix() {
        if (PatchDispatcher.getTarget("", 3) != null) {
            return (String) PatchDispatcher.getTarget("", 3).dispatch(3, new Object[0], null);
        }
        // The choice goes through isIBUAPP, so when index 3 has no target, a target registered
        // under index 1 also decides which prefix is returned.
        return isIBUAPP() ? "" : "";
    }
}
