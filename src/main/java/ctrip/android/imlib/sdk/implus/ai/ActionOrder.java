package ctrip.android.imlib.sdk.implus.ai;

/**
 * Order actions offered in the customer-service chat.
 */
public class ActionOrder {

    /**
     * One action on an order: its title and the arguments the action is run with.
     */
    public static class Action {
        public String title;
        public Object args;
    }
}
