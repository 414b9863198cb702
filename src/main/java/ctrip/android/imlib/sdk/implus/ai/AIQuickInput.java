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
    }
}
