/*
 * Pairs a request naming the business type, session and profile with the queue estimate that
 * answers it. The request's path is built from the SDK service code, as in the other chat-service
 * requests.
 */
package ctrip.android.imlib.sdk.implus.ai;

import java.util.Locale;

import ctrip.android.imlib.sdk.communication.http.IMHttpRequest;
import ctrip.android.imlib.sdk.communication.http.IMHttpResponse;
import ctrip.android.imlib.sdk.config.IMSDKConfig;

/**
 * The queue estimate of the customer-service chat: whether agents are working, how many people wait and how
 * long the wait is.
 */
public class EvaluateWatingAPI {

    public static class EvaluateWatingRequest extends IMHttpRequest {
        /**
         * An int here, while EvaluateRobotRequest carries bizType as a String.
         */
        public int bizType;
        public String sessionId;
        public String profile;

        public EvaluateWatingRequest(int bizType, String sessionId, String profile) {
            this.bizType = bizType;
            this.sessionId = sessionId;
            this.profile = profile;
        }

        @Override
        protected String url() {
            // Locale.US keeps the digits ASCII, so a service code of 12345 gives
            // "12345/json/evaluateWaiting".
            return String.format(Locale.US, "%d/json/evaluateWaiting", IMSDKConfig.getServiceCode());
        }
    }

    public static class EvaluateWatingResponse extends IMHttpResponse {
        public boolean isWorking;
        public int waitingHumanNumber;
        public int waitingTime;
        public String message;
        public String thirdPartyToken;
    }
}
