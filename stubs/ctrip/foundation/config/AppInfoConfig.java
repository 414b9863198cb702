// Stand-in for the foundation SDK's app-info config: values from the app's own comm config source and business parameters; no account is signed in, so the user auth is empty.
package ctrip.foundation.config;

import ctrip.business.comm.CommConfig;
import ctrip.business.controller.BusinessCommonParameter;

public class AppInfoConfig {
    private static CommConfig.ICommConfigSource source() {
        return CommConfig.getInstance().getCommConfigSource();
    }

    public static String getAppId() {
        return BusinessCommonParameter.APPID;
    }

    public static String getAppInnerVersionCode() {
        return source().getVersion();
    }

    public static String getAppLanguage() {
        return source().getLanguage();
    }

    public static String getClientId() {
        return source().getClientID();
    }

    public static String getSourceId() {
        return source().getSourceID();
    }

    public static String getSystemCode() {
        return source().getSystemCode();
    }

    public static String getUserAuth() {
        return "";
    }
}
