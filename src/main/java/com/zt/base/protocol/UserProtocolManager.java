/*
 * Decides whether the user has accepted the service agreement and privacy policy, shows the
 * consent dialog if needed, and builds the links to both documents. Agreement is stored in shared
 * preferences under key_agree_user_protocol and cached in a static field, so it is only read from
 * storage once per process. Accepting stores the flag, sets the cache and calls the listener,
 * while declining ends the process. Each method first asks PatchDispatcher for a patch with its
 * own index and, if one is returned, hands the call to it instead of running its body.
 */
package com.zt.base.protocol;

import android.app.Activity;

import com.zt.base.config.Config;
import com.zt.base.helper.ZTSharePrefs;
import com.zt.base.utils.AppFileUtil;
import com.zt.base.utils.BaseBusinessUtil;
import com.zt.base.utils.SYLog;

import hotfix.patch.dispatch.PatchDispatcher;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

public class UserProtocolManager {

    /**
     * Null means not yet loaded from preferences; after the first isAgreed() or acceptance it
     * holds the cached answer.
     */
    private static Boolean isAgreed = null;

    /**
     * HTML notice with two links whose appid value is the placeholder text, swapped for the real
     * id when the dialog is built; the forward reference compiles because the placeholder is a
     * constant.
     */
    private static final String USER_PROTOCOL_CONTENT = "为了提供更好的旅行服务，在使用我们的产品前，请您阅读完整版的" +
            "<a href=\"https://pages.travel.example/app/document/privacypolicyzx.html?noticetype=0" +
            "&appid=" + UserProtocolManager.APPID_PLACE_HOLDER + "&isUseSystemWeb=1\">《软件服务协议》</a>和" +
            "<a href=\"https://pages.travel.example/app/document/privacypolicyzx.html?noticetype=1" +
            "&appid=" + UserProtocolManager.APPID_PLACE_HOLDER + "&isUseSystemWeb=1\">《隐私权政策》</a>的所有条款，包括：<br/>" +
            "1. 为向您提供包括账户注册、旅游服务预订、交易支付在内的基本功能，我们可能会基于具体业务场景收集您的个人信息；<br/>" +
            "2. 我们会基于您的授权来为您提供更好的旅行服务，这些授权包括定位（为您精确推荐附近的优质旅游资源）、设备信息" +
            "（为保障账户、交易安全及补偿GPS信号不佳时的定位数据，获取包括IMEI，IMSI在内的设备标识符）、存储空间（减少重复加载，节省您的流量），" +
            "您有权拒绝或取消这些授权；<br/>" +
            "3. 我们会基于先进的技术和管理措施保护您个人信息的安全；<br/>" +
            "4. 未经您的同意，我们不会将您的个人信息共享给第三方。";


    public static void showUserProtocolDialog(Activity activity, final UserProtocolResultListener listener) {
        if (PatchDispatcher.getPatch("", 3) != null) {
            PatchDispatcher.getPatch("", 3).dispatch(3, new Object[]{activity, listener}, null);
            return;
        }
        // Stays empty if app_config.json cannot be read or parsed, so the links then carry an
        // empty appid.
        String appId = "";
        try {
            JSONObject jsonObject = new JSONObject(AppFileUtil.readAssetsByName(activity, "app_config.json", "utf-8"));
            appId = jsonObject.optString("ubt_appid");
        } catch (Throwable throwable) {
            SYLog.error("UserProtocolManager",throwable);
        }
        final String content = USER_PROTOCOL_CONTENT.replaceAll(APPID_PLACE_HOLDER, appId);
        // The callback gets true when the user accepts and false when they decline.
        BaseBusinessUtil.selectDialog(activity, flag -> {
            if (PatchDispatcher.getPatch("", 7) != null) {
                PatchDispatcher.getPatch("", 7)
                        .dispatch(7, new Object[]{listener, new Byte(flag ? (byte) 1 : (byte) 0)}, null);
                return;
            }
            if (!flag) {
                // Declining ends the app, so the listener is never called with false.
                killProcess();
            }else {
                // The flag is saved before the cache and callback, so a later process also sees
                // the acceptance.
                setAgreedMark();
                isAgreed = true;
                listener.onResult(true);
            }
        }, "", content, "不同意并退出", "", false);
    }

    @Deprecated
    public static void checkAgree(Activity activity, @NotNull final UserProtocolResultListener listener) {
        // Uses the cached or stored answer and skips the dialog when the user has already
        // accepted.
        if (isAgreed()) {
            listener.onResult(true);
        } else {
            showUserProtocolDialog(activity, listener);
        }
    }

    public static boolean isAgreed() {
        if (PatchDispatcher.getPatch("", 1) != null) {
            return (Boolean) PatchDispatcher.getPatch("", 1).dispatch(1, new Object[0], null);
        }
        // Reads preferences only on the first call, defaulting to false when nothing is stored.
        if (isAgreed == null) {
            isAgreed = ZTSharePrefs.getInstance().getBoolean("key_agree_user_protocol", false);
        }
        return isAgreed;
    }

    public static String getUserProtocolUrl() {
        if (PatchDispatcher.getPatch("", 5) != null) {
            return (String) PatchDispatcher.getPatch("", 5).dispatch(5, new Object[0], null);
        }
        // Unlike the dialog links, the id comes from Config.UBT_APPID rather than the asset file.
        return "https://pages.travel.example/app/document/privacypolicyzx.html?noticetype=0&appid=" + Config.UBT_APPID;
    }

    public static String getUserPrivacyUrl() {
        if (PatchDispatcher.getPatch("", 6) != null) {
            return (String) PatchDispatcher.getPatch("", 6).dispatch(6, new Object[0], null);
        }
        return "https://pages.travel.example/app/document/privacypolicyzx.html?noticetype=1&appid=" + Config.UBT_APPID;
    }

    /**
     * 退出app
     */
    private static void killProcess() {
        if (PatchDispatcher.getPatch("", 4) != null) {
            PatchDispatcher.getPatch("", 4).dispatch(4, new Object[0], null);
            return;
        }
        // Kills the current process by pid, and System.exit follows in case execution continues.
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    private static void setAgreedMark() {
        if (PatchDispatcher.getPatch("", 2) != null) {
            PatchDispatcher.getPatch("", 2).dispatch(2, new Object[0], null);
            return;
        }
        ZTSharePrefs.getInstance().commitData("key_agree_user_protocol", true);
    }


    private static final String APPID_PLACE_HOLDER = "APPID_PLACE_HOLDER";
}
