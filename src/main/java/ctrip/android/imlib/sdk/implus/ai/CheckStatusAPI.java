package ctrip.android.imlib.sdk.implus.ai;

import java.util.Locale;

import ctrip.android.imlib.sdk.communication.http.IMHttpRequest;
import ctrip.android.imlib.sdk.communication.http.IMHttpResponse;
import ctrip.android.imlib.sdk.config.IMSDKConfig;

/**
 * The state of a customer-service chat: mode is the chat's current mode.
 */
public class CheckStatusAPI {

    /** The state of the chat (groupId) of the business type. */
    public static class CheckChatStatusRequest extends IMHttpRequest {
        public String groupId;
        public int bizType;

        public CheckChatStatusRequest(String groupId, int bizType) {
            this.groupId = groupId;
            this.bizType = bizType;
        }

        @Override
        protected String url() {
            return String.format(Locale.US, "%d/json/checkChatStatus", IMSDKConfig.getServiceCode());
        }
    }

    /** mode: the chat's current mode; waitingSecs, waitingQC: the wait for an agent and the place in the queue. */
    public static class CheckChatStatusResponse extends IMHttpResponse {
        public int mode;
        public long waitingSecs;
        public long waitingQC;
    }

    /** Whether the agent of the chat (groupId) waits to be rated. */
    public static class CheckRateStatusRequest extends IMHttpRequest {
        public String groupId;
        public int bizType;

        public CheckRateStatusRequest(String groupId, int bizType) {
            this.groupId = groupId;
            this.bizType = bizType;
        }

        @Override
        protected String url() {
            return String.format(Locale.US, "%d/json/checkRateStatus", IMSDKConfig.getServiceCode());
        }
    }

    public static class CheckRateStatusResponse extends IMHttpResponse {
        public boolean needRate;
        public String sessionId;
    }
}
