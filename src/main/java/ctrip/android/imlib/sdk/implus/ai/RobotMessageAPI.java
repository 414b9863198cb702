package ctrip.android.imlib.sdk.implus.ai;

/**
 * The service robot's message service.
 */
public class RobotMessageAPI {

    /**
     * The robot command a question stands for, named by the question's key.
     */
    public static class AICMD {
        public final String key;

        private AICMD(String key) {
            this.key = key;
        }

        public static AICMD getCmdFromKey(String key) {
            return new AICMD(key);
        }
    }
}
