package ctrip.android.imlib.sdk.implus.ai;

/**
 * The rating of a customer-service chat.
 */
public class ChatScoreAPI {

    /**
     * Who is rated: the robot, an agent of the platform (OP) or of a vendor; UNKNOWN for a code not listed.
     */
    public enum ScoreType {
        UNKNOWN(0), ROBOT(1), OP(2), VENDOR(3);

        private final int value;

        ScoreType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        public static ScoreType getType(int value) {
            for (ScoreType type : values()) {
                if (type.value == value) {
                    return type;
                }
            }
            return UNKNOWN;
        }
    }
}
