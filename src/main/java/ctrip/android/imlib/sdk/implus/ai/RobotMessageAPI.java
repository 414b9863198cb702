package ctrip.android.imlib.sdk.implus.ai;

import java.util.Locale;

import ctrip.android.imlib.sdk.communication.http.IMHttpRequest;
import ctrip.android.imlib.sdk.communication.http.IMHttpResponse;
import ctrip.android.imlib.sdk.config.IMSDKConfig;

/**
 * The service robot's message service.
 */
public class RobotMessageAPI {

    /**
     * A message to the service robot: the robot item, the message's local id and the chat's thread.
     */
    public static class RobotMessageRequest extends IMHttpRequest {
        public RobotItem robotItem;
        public String localId;
        public String threadId;

        public RobotMessageRequest(RobotItem robotItem, String localId, String threadId) {
            this.robotItem = robotItem;
            this.localId = localId;
            this.threadId = threadId;
        }

        @Override
        protected String url() {
            return String.format(Locale.US, "%d/json/sendRobotMessage", IMSDKConfig.getServiceCode());
        }
    }

    public static class RobotMessageResponse extends IMHttpResponse {
        public String msgId;
        public long msgCreateTime;
        public String sessionId;
        public boolean hasAgent;
    }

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
