/*
 * Holds the IM SDK's process-wide settings in static fields: the chat app ID, the app version, the
 * service code, the account type and three OpenIM host strings, next to fixed version, source and
 * system-code constants. Every public method first asks PatchDispatcher for a target under its own
 * index, and if one exists it returns that target's dispatch result instead of running its body.
 * Loading the class reads the application context from BaseContextUtil, so that context must exist
 * before any member here is first used. setChatAppID must run with a non-empty value before
 * getChatAppID is called, and IMUrlConfig builds its default request paths from getServiceCode.
 */
package ctrip.android.imlib.sdk.config;

import android.content.pm.PackageManager;
import android.text.TextUtils;

import ctrip.android.imlib.sdk.utils.BaseContextUtil;

import hotfix.patch.dispatch.PatchDispatcher;

/**
 * SDK配置接口类
 */
public class IMSDKConfig {
    //account type
    //0 客户账号
    //1 商家账号
    //2 openIM账号
    private static int ACCOUNT_TYPE;

    private static final String CTCHAT_APP_PLATFORM = "";

    private static final String CTCHAT_HTTP_SOURCEID = "";
    private static final String CTCHAT_HTTP_SYSTEMCODE = "";

    private static final String CTCHAT_HTTP_CURRENT_VERSION = "";//当前版本

    private static final String CTCHAT_XMPP_ORIGINAL_VERSION = "";//原始版本
    private static final String CTCHAT_XMPP_CURRENT_VERSION = "";//当前版本

    /**
     * Only setChatAppID replaces this, and only with a non-empty value, so getChatAppID throws
     * until that has happened.
     */
    private static String CTCHAT_APP_ID = "";
    private static final String MAIN_APP_ID = "99999999"; //mainapp id
    private static final String IBU_APP_ID = "";

    private static String CTCHAT_APP_VERSION = "";
    /**
     * getServiceCode returns this until setServiceCode replaces it; IMUrlConfig.getBaseSOAUrl
     * turns it into the prefix 11679/json/.
     */
    private static int SERVICE_CODE = 11679;
    /**
     * Evaluated once when the class loads, before the static block below, so class loading fails
     * if BaseContextUtil returns a null context.
     */
    public static final String ACTION_CHAT_MESSAGE = BaseContextUtil.getApplicationContext().getPackageName() + "";//收到消息UI通知

    private static String ENV_HOST_FAT_FOR_OPENIM = "";
    private static String ENV_HOST_UAT_FOR_OPENIM = "";
    private static String ENV_HOST_PRD_FOR_OPENIM = "";

    static {
        // Reads this app's own versionName once at class load; on NameNotFoundException the stack
        // trace is printed and CTCHAT_APP_VERSION keeps its initial value instead of failing class
        // loading.
        PackageManager pm = BaseContextUtil.getApplicationContext().getPackageManager();
        try {
            CTCHAT_APP_VERSION = pm.getPackageInfo(BaseContextUtil.getApplicationContext().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    public static boolean isMainApp() {
        // When a target exists for index 5 its result replaces the whole method. Every method in
        // this class uses this guard-then-delegate shape, with indices 1 to 24 each used once.
        if (PatchDispatcher.getTarget("", 5) != null) {
            return (boolean) PatchDispatcher.getTarget("", 5).dispatch(5, new Object[0], null);
        }
        // The comparison ignores case, so an ID that differs from MAIN_APP_ID only in letter case
        // still counts as the main app.
        return CTCHAT_APP_ID.equalsIgnoreCase(MAIN_APP_ID);
    }

    public static boolean isIBUApp() {
        if (PatchDispatcher.getTarget("", 6) != null) {
            return (boolean) PatchDispatcher.getTarget("", 6).dispatch(6, new Object[0], null);
        }
        return CTCHAT_APP_ID.equalsIgnoreCase(IBU_APP_ID);
    }

    public static String getChatAppPlatform() {
        if (PatchDispatcher.getTarget("", 4) != null) {
            return (String) PatchDispatcher.getTarget("", 4).dispatch(4, new Object[0], null);
        }
        return CTCHAT_APP_PLATFORM;
    }

    public static String getChatAppID() {
        if (PatchDispatcher.getTarget("", 1) != null) {
            return (String) PatchDispatcher.getTarget("", 1).dispatch(1, new Object[0], null);
        }
        // TextUtils.isEmpty is true for both null and zero length, so reading the ID before a
        // successful setChatAppID fails at once with NullPointerException.
        if (TextUtils.isEmpty(CTCHAT_APP_ID)) {
            throw new NullPointerException("");
        }

        return CTCHAT_APP_ID;
    }

    public static String getChatAppVersion() {
        if (PatchDispatcher.getTarget("", 3) != null) {
            return (String) PatchDispatcher.getTarget("", 3).dispatch(3, new Object[0], null);
        }
        return CTCHAT_APP_VERSION;
    }

    public static void setChatAppID(String chatAppID) {
        if (PatchDispatcher.getTarget("", 2) != null) {
            PatchDispatcher.getTarget("", 2).dispatch(2, new Object[]{chatAppID}, null);
            return;
        }
        // Null or empty input is ignored, so this method cannot clear an ID once it is set:
        // setChatAppID("") keeps the previous ID.
        if (TextUtils.isEmpty(chatAppID)) return;

        CTCHAT_APP_ID = chatAppID;
    }

    public static String originalXmppVersion() {
        if (PatchDispatcher.getTarget("", 7) != null) {
            return (String) PatchDispatcher.getTarget("", 7).dispatch(7, new Object[0], null);
        }
        return CTCHAT_XMPP_ORIGINAL_VERSION;
    }

    public static String currentXmppVersion() {
        if (PatchDispatcher.getTarget("", 8) != null) {
            return (String) PatchDispatcher.getTarget("", 8).dispatch(8, new Object[0], null);
        }
        return CTCHAT_XMPP_CURRENT_VERSION;
    }

    public static String currentHttpVersion() {
        if (PatchDispatcher.getTarget("", 9) != null) {
            return (String) PatchDispatcher.getTarget("", 9).dispatch(9, new Object[0], null);
        }
        return CTCHAT_HTTP_CURRENT_VERSION;
    }

    public static String currentSystemCode() {
        if (PatchDispatcher.getTarget("", 10) != null) {
            return (String) PatchDispatcher.getTarget("", 10).dispatch(10, new Object[0], null);
        }
        return CTCHAT_HTTP_SYSTEMCODE;
    }

    public static String currentSourceID() {
        if (PatchDispatcher.getTarget("", 11) != null) {
            return (String) PatchDispatcher.getTarget("", 11).dispatch(11, new Object[0], null);
        }
        return CTCHAT_HTTP_SOURCEID;
    }

    public static int getServiceCode() {
        if (PatchDispatcher.getTarget("", 12) != null) {
            return (int) PatchDispatcher.getTarget("", 12).dispatch(12, new Object[0], null);
        }
        return SERVICE_CODE;
    }

    public static void setServiceCode(int serviceCode) {
        if (PatchDispatcher.getTarget("", 13) != null) {
            // The int is boxed because dispatch takes an Object array. A new value also moves
            // every URL that IMUrlConfig builds through getBaseSOAUrl; for example, 12000 gives
            // 12000/json/sendMessage.
            PatchDispatcher.getTarget("", 13).dispatch(13, new Object[]{new Integer(serviceCode)}, null);
            return;
        }
        SERVICE_CODE = serviceCode;
    }

    public static int getAccountType() {
        if (PatchDispatcher.getTarget("", 14) != null) {
            return (int) PatchDispatcher.getTarget("", 14).dispatch(14, new Object[0], null);
        }
        // Starts at 0, the Java default for an unassigned static int, so isCtripCustomerAccount
        // reports true until setAccountType runs.
        return ACCOUNT_TYPE;
    }

    public static void setAccountType(int accountType) {
        if (PatchDispatcher.getTarget("", 15) != null) {
            PatchDispatcher.getTarget("", 15).dispatch(15, new Object[]{new Integer(accountType)}, null);
            return;
        }
        // The value is not range-checked: anything other than 0, 1 or 2 makes isOpenIMAccount,
        // isCtripCustomerAccount and isCtripBizAccount all return false.
        ACCOUNT_TYPE = accountType;
    }

    public static String getEnvHostFatForOpenim() {
        if (PatchDispatcher.getTarget("", 16) != null) {
            return (String) PatchDispatcher.getTarget("", 16).dispatch(16, new Object[0], null);
        }
        return ENV_HOST_FAT_FOR_OPENIM;
    }

    public static void setEnvHostFatForOpenim(String host) {
        if (PatchDispatcher.getTarget("", 17) != null) {
            PatchDispatcher.getTarget("", 17).dispatch(17, new Object[]{host}, null);
            return;
        }
        // Unlike setChatAppID, the three host setters store whatever they receive, including null
        // or an empty string.
        ENV_HOST_FAT_FOR_OPENIM = host;
    }

    public static String getEnvHostUatForOpenim() {
        if (PatchDispatcher.getTarget("", 18) != null) {
            return (String) PatchDispatcher.getTarget("", 18).dispatch(18, new Object[0], null);
        }
        return ENV_HOST_UAT_FOR_OPENIM;
    }

    public static void setEnvHostUatForOpenim(String host) {
        if (PatchDispatcher.getTarget("", 19) != null) {
            PatchDispatcher.getTarget("", 19).dispatch(19, new Object[]{host}, null);
            return;
        }
        ENV_HOST_UAT_FOR_OPENIM = host;
    }

    public static String getEnvHostPrdForOpenim() {
        if (PatchDispatcher.getTarget("", 20) != null) {
            return (String) PatchDispatcher.getTarget("", 20).dispatch(20, new Object[0], null);
        }
        return ENV_HOST_PRD_FOR_OPENIM;
    }

    public static void setEnvHostPrdForOpenim(String host) {
        if (PatchDispatcher.getTarget("", 21) != null) {
            PatchDispatcher.getTarget("", 21).dispatch(21, new Object[]{host}, null);
            return;
        }
        ENV_HOST_PRD_FOR_OPENIM = host;
    }

    public static boolean isOpenIMAccount() {
        if (PatchDispatcher.getTarget("", 22) != null) {
            return (boolean) PatchDispatcher.getTarget("", 22).dispatch(22, new Object[0], null);
        }
        // The three account checks read ACCOUNT_TYPE directly rather than through getAccountType,
        // so a dispatch target on index 14 does not change their answers; each check has its own
        // index instead.
        return ACCOUNT_TYPE == 2;
    }

    public static boolean isCtripCustomerAccount() {
        if (PatchDispatcher.getTarget("", 23) != null) {
            return (boolean) PatchDispatcher.getTarget("", 23).dispatch(23, new Object[0], null);
        }
        return ACCOUNT_TYPE == 0;
    }

    public static boolean isCtripBizAccount() {
        if (PatchDispatcher.getTarget("", 24) != null) {
            return (boolean) PatchDispatcher.getTarget("", 24).dispatch(24, new Object[0], null);
        }
        return ACCOUNT_TYPE == 1;
    }
}
