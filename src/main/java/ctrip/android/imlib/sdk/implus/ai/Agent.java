package ctrip.android.imlib.sdk.implus.ai;

import java.util.List;

/**
 * An agent of the customer-service chat as the agent cards show it.
 */
public class Agent {

    /**
     * The card's extra data: figures about the agent (name, value, unit) and its tags (one string).
     */
    public static class AgentExt {
        public List<AgentDetail> details;
        public String tags;

        public List<AgentDetail> getDetails() {
            return details;
        }
    }

    /**
     * One figure of an agent card: its name, value and unit.
     */
    public static class AgentDetail {
        public String name;
        public String data;
        public String identifier;
    }
}
