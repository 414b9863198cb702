/*
 * Asks for the translation of one chat message. The request carries the "to" value, the group, the
 * message id and its text. The response wraps a Translate whose status tells whether it worked.
 */
package ctrip.android.imlib.sdk.implus.ai;

import java.util.Locale;

import ctrip.android.imlib.sdk.communication.http.IMHttpRequest;
import ctrip.android.imlib.sdk.communication.http.IMHttpResponse;
import ctrip.android.imlib.sdk.config.IMSDKConfig;

/**
 * The message translation service of the customer-service chat.
 */
public class MsgTransLateAPI {

    public static class MsgTransLateRequest extends IMHttpRequest {
        public String to;
        public String groupId;
        public String messageId;
        public String content;

        public MsgTransLateRequest(String to, String groupId, String messageId, String content) {
            this.to = to;
            this.groupId = groupId;
            this.messageId = messageId;
            this.content = content;
        }

        @Override
        protected String url() {
            // Locale.US keeps the service code in ASCII digits: 12345 gives
            // "12345/json/translateMessage".
            return String.format(Locale.US, "%d/json/translateMessage", IMSDKConfig.getServiceCode());
        }
    }

    public static class MsgTransLateResponse extends IMHttpResponse {
        /**
         * Check translate.status (0 is success) before reading translateText.
         */
        public Translate translate;
    }
}
