package ctrip.android.imlib.sdk.implus.ai;

/**
 * Quick inputs of the customer-service chat: buttons above the input bar.
 */
public class AIQuickInput {

    /**
     * A robot question a quick input asks: the guid the robot answers it by.
     */
    public static class AIQ {
        public String relationGuid;
    }

    /**
     * One quick input: its title, its type and, for a question, the question it asks.
     */
    public static class QuickAction {
        public String title;
        public int type;
        public AIQ aiInfo;
        public JumpInfo jumpInfo;
        public AlertInfo alertInfo;
        public ServiceInfo serviceInfo;
        public com.alibaba.fastjson.JSONObject subscribeInfo;
    }

    /**
     * The page a quick input opens: its app URL.
     */
    public static class JumpInfo {
        public String app;
    }

    /**
     * The notice a quick input shows.
     */
    public static class AlertInfo {
        public String content;
    }

    /**
     * The service a quick input calls: its URL and parameters.
     */
    public static class ServiceInfo {
        public String url;
        public com.alibaba.fastjson.JSONObject params;
    }
}
