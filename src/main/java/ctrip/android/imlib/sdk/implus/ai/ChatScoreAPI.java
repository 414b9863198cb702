package ctrip.android.imlib.sdk.implus.ai;

import java.util.Locale;

import ctrip.android.imlib.sdk.communication.http.IMHttpRequest;
import ctrip.android.imlib.sdk.communication.http.IMHttpResponse;
import ctrip.android.imlib.sdk.config.IMSDKConfig;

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

    /**
     * Sends the customer's score (1-5) and comment on the robot or agent of a chat; the method path is this
     * app's choice (the app names none).
     */
    public static class SubmitScoreRequest extends IMHttpRequest {
        public String groupId;
        public String sessionId;
        public String workSheetId;
        public String messageId;
        public String agentUid;
        public int scoreType;
        public int score;
        public String comment;
        public int bizType;
        public boolean isAutoReturnScore;
        public String triggerSource;

        public SubmitScoreRequest(String groupId, String sessionId, String workSheetId, String messageId,
                                  String agentUid, ScoreType scoreType, int score, String comment, int bizType,
                                  boolean isAutoReturnScore, String triggerSource) {
            this.groupId = groupId;
            this.sessionId = sessionId;
            this.workSheetId = workSheetId;
            this.messageId = messageId;
            this.agentUid = agentUid;
            this.scoreType = (scoreType == null ? ScoreType.UNKNOWN : scoreType).getValue();
            this.score = score;
            this.comment = comment;
            this.bizType = bizType;
            this.isAutoReturnScore = isAutoReturnScore;
            this.triggerSource = triggerSource;
        }

        @Override
        protected String url() {
            return String.format(Locale.US, "%d/json/submitScore", IMSDKConfig.getServiceCode());
        }
    }

    public static class SubmitScoreResponse extends IMHttpResponse {
    }
}
