package ctrip.android.imlib.sdk.implus.ai;

import java.util.List;

import ctrip.android.imlib.sdk.communication.http.IMHttpRequest;
import ctrip.android.imlib.sdk.communication.http.IMHttpResponse;

/**
 * The quick inputs service of the customer-service chat.
 */
public class AIQuickInputAPI {

    /**
     * The call a quick input makes to its own service: its parameters to its URL.
     */
    public static class AIQuickInputServiceRequest extends IMHttpRequest {
        private final String serviceUrl;
        public com.alibaba.fastjson.JSONObject params;

        public AIQuickInputServiceRequest(String serviceUrl, com.alibaba.fastjson.JSONObject params) {
            this.serviceUrl = serviceUrl;
            this.params = params;
        }

        @Override
        protected String url() {
            return serviceUrl;
        }
    }

    public static class AIQuickInputResponse extends IMHttpResponse {
        public List<AIQuickInput.QuickAction> moduleActions;
    }
}
