package ctrip.android.imlib.sdk.implus;

import java.util.Locale;

import ctrip.android.imlib.sdk.communication.http.IMHttpRequest;
import ctrip.android.imlib.sdk.communication.http.IMHttpResponse;
import ctrip.android.imlib.sdk.config.IMSDKConfig;

/**
 * The customer-service chat's message service: a message of the customer goes to the service (not over the
 * chat connection), which answers with the message's id and time, the chat session and whether an agent serves it.
 */
public class AIChatAPI {

    public static class SendAIChatMessageRequestType extends IMHttpRequest {
        public String localId;
        public long groupId;
        public int msgType;
        public int bizType;
        public String buType;
        public String msgBody;
        public String threadId;
        /** 1: any agent, 2: the exclusive agent (exclusiveAgentUid). */
        public int mode;
        public String exclusiveAgentUid;
        public String profile;

        public SendAIChatMessageRequestType(String localId, long groupId, int msgType, int bizType, String buType,
                                            String msgBody, String threadId, int mode, String exclusiveAgentUid,
                                            String profile) {
            this.localId = localId;
            this.groupId = groupId;
            this.msgType = msgType;
            this.bizType = bizType;
            this.buType = buType;
            this.msgBody = msgBody;
            this.threadId = threadId;
            this.mode = mode;
            this.exclusiveAgentUid = exclusiveAgentUid;
            this.profile = profile;
        }

        @Override
        protected String url() {
            return String.format(Locale.US, "%d/json/sendAIChatMessage", IMSDKConfig.getServiceCode());
        }
    }

    public static class SendAIChatMessageResponseType extends IMHttpResponse {
        public String msgId;
        public long msgCreateTime;
        public String sessionId;
        public boolean hasAgent;
    }
}
