package ctrip.android.imkit.mbconfig;

/**
 * Special sender nicknames per business type, from the app's mobile config. This app carries no such
 * config, so no business type has special nicknames.
 */
public class SpecialNickConfig {

    /**
     * Prefixes and names shown for agents and the robot, and the tag naming where an answer came from.
     */
    public static class SpecialNickModel {
        public String supplierAgentNickPrefix;
        public String tripAgentNickPrefix;
        public String aiNick;
        public String sourceTag;
    }

    public static SpecialNickModel checkSpecialNick(int bizType) {
        return null;
    }
}
