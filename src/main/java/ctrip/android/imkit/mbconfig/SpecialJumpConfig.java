package ctrip.android.imkit.mbconfig;

/**
 * Business types whose chats open in a special way, from the app's mobile config. This app carries no such
 * config, so no business type has a special way.
 */
public class SpecialJumpConfig {

    public static class SpecialJumpModel {
        public int jumpType;
        /** The page the chat opens instead, to which the chat's parameters are appended. */
        public String rootPath;
    }

    public static SpecialJumpModel checkJumpUrl(int bizType) {
        return null;
    }
}
