/*
 * Builds the common-questions request, whose public fields form the posted body, and sends it
 * through the shared HTTP client manager with a fixed timeout. The caller's callback receives a
 * raw org.json JSONObject rather than a typed response class.
 */
package ctrip.android.imlib.sdk.implus.ai;

import java.util.Locale;

import org.json.JSONObject;

import ctrip.android.imlib.sdk.callback.IMResultCallBack;
import ctrip.android.imlib.sdk.communication.http.IMHttpClientManager;
import ctrip.android.imlib.sdk.communication.http.IMHttpRequest;
import ctrip.android.imlib.sdk.config.IMSDKConfig;

/**
 * The common questions (FAQ) the customer-service chat offers for a business, a page, a chat and its order; the
 * answer (categories, questions, the order's card, tokens) is handed on as JSON.
 */
public class CommonFAQAPIV2 {

    /**
     * Passed as the timeout argument of every FAQ post that sendGetCommonFAQV2 makes.
     */
    private static final int TIMEOUT = 15000;

    public static class GetCommonProblemsRequest extends IMHttpRequest {
        public int bizType;
        public String pageCode;
        public String groupId;
        public String orderId;
        public String sessionId;
        public String coordinate;
        public String question;
        public String aiToken;
        public String thirdPartyToken;
        public String supplierInfo;
        public String locale;
        public String bu;

        /**
         * orderId, sessionId and both tokens are strings here, and every argument is stored as
         * given with no null check.
         */
        public GetCommonProblemsRequest(int bizType, String pageCode, String groupId, String orderId, String sessionId,
                                        String coordinate, String question, String aiToken, String thirdPartyToken,
                                        String supplierInfo, String locale, String bu) {
            this.bizType = bizType;
            this.pageCode = pageCode;
            this.groupId = groupId;
            this.orderId = orderId;
            this.sessionId = sessionId;
            this.coordinate = coordinate;
            this.question = question;
            this.aiToken = aiToken;
            this.thirdPartyToken = thirdPartyToken;
            this.supplierInfo = supplierInfo;
            this.locale = locale;
            this.bu = bu;
        }

        @Override
        protected String url() {
            // With a service code of 12345 this yields "12345/json/getCommonProblemsV2", and
            // Locale.US keeps the digits ASCII whatever the device locale is.
            return String.format(Locale.US, "%d/json/getCommonProblemsV2", IMSDKConfig.getServiceCode());
        }
    }

    /**
     * Posts to request.noEmptyUrl() rather than calling url() directly, and returns the String
     * from the manager's asyncPostRequest unchanged.
     */
    public static String sendGetCommonFAQV2(GetCommonProblemsRequest request, IMResultCallBack<JSONObject> callBack) {
        return IMHttpClientManager.instance().asyncPostRequest(request.noEmptyUrl(), request, callBack, TIMEOUT);
    }
}
