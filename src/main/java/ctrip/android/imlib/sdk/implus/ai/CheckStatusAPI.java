package ctrip.android.imlib.sdk.implus.ai;

import ctrip.android.imlib.sdk.communication.http.IMHttpResponse;

/**
 * The state of a customer-service chat: mode is the chat's current mode.
 */
public class CheckStatusAPI {

    public static class CheckChatStatusResponse extends IMHttpResponse {
        public int mode;
    }
}
