/*
 * Request and response for rating a service-robot answer. The request only holds the rating's
 * fields and builds its own path from the SDK service code. The response adds the chat's session
 * id to IMHttpResponse.
 */
package ctrip.android.imlib.sdk.implus.ai;

import java.util.Locale;

import ctrip.android.imlib.sdk.communication.http.IMHttpRequest;
import ctrip.android.imlib.sdk.communication.http.IMHttpResponse;
import ctrip.android.imlib.sdk.config.IMSDKConfig;

/**
 * The customer likes or dislikes an answer of the service robot; the answer carries the chat's session.
 */
public class EvaluateRobotAPI {

    public static class EvaluateRobotRequest extends IMHttpRequest {
        public String groupId;
        public String bizType;
        /**
         * true for a like, false for a dislike.
         */
        public boolean like;
        public String msgId;
        public String threadId;
        public String locale;
        /**
         * A fastjson object that goes out as the caller built it.
         */
        public com.alibaba.fastjson.JSONObject extraInfo;

        public EvaluateRobotRequest(String groupId, String bizType, boolean like, String msgId, String threadId,
                                    String locale, com.alibaba.fastjson.JSONObject extraInfo) {
            this.groupId = groupId;
            this.bizType = bizType;
            this.like = like;
            this.msgId = msgId;
            this.threadId = threadId;
            this.locale = locale;
            this.extraInfo = extraInfo;
        }

        @Override
        protected String url() {
            // Locale.US keeps the service code in ASCII digits whatever the device locale, so a
            // code of 12345 gives "12345/json/evaluateRobot".
            return String.format(Locale.US, "%d/json/evaluateRobot", IMSDKConfig.getServiceCode());
        }
    }

    public static class EvaluateRobotResponse extends IMHttpResponse {
        public String sessionId;
    }
}
