package ctrip.android.imlib.sdk.implus.ai;

import java.util.List;

import ctrip.android.imlib.sdk.communication.http.IMHttpResponse;

/**
 * The quick inputs service of the customer-service chat.
 */
public class AIQuickInputAPI {

    public static class AIQuickInputResponse extends IMHttpResponse {
        public List<AIQuickInput.QuickAction> moduleActions;
    }
}
