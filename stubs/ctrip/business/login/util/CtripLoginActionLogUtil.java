// Stand-in for Ctrip's login SDK action log: page, order, trace and code logs are not sent.
package ctrip.business.login.util;

import java.util.Map;

public class CtripLoginActionLogUtil {
    public static String AppID = "";
    private static final CtripLoginActionLogUtil INSTANCE = new CtripLoginActionLogUtil();
    private static int pageviewCount;

    public static CtripLoginActionLogUtil getInstance() {
        return INSTANCE;
    }

    public static int createPageviewIdentify() {
        return ++pageviewCount;
    }

    public static void setEnvironmentUid() {
    }

    public static void logPage(String pageId, Object pageInfo, Map<String, ?> options) {
    }

    public static void logOrder(String orderId, String pageId, Map<String, ?> options) {
    }

    public static void logTrace(String key, Object value, Map<String, ?> options) {
    }

    public static void logCode(String code) {
    }
}
