package ctrip.android.imlib.sdk.implus.ai;

import ctrip.android.imlib.sdk.communication.http.IMHttpResponse;

/**
 * The order action menu service of the customer-service chat.
 */
public class ActionMenuAPI {

    public static class OrderActionResponse extends IMHttpResponse {
    }
}
