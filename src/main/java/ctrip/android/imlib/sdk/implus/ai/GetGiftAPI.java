/*
 * Asks for the gift list of one business type. The response returns the customer's points beside
 * the GiftInfo list, whose giftScore is the price in those points.
 */
package ctrip.android.imlib.sdk.implus.ai;

import java.util.List;
import java.util.Locale;

import ctrip.android.imlib.sdk.communication.http.IMHttpRequest;
import ctrip.android.imlib.sdk.communication.http.IMHttpResponse;
import ctrip.android.imlib.sdk.config.IMSDKConfig;

/**
 * The gifts of a business's customer-service chat and the customer's points.
 */
public class GetGiftAPI {

    public static class GetGiftRequest extends IMHttpRequest {
        public String bizType;

        public GetGiftRequest(String bizType) {
            this.bizType = bizType;
        }

        @Override
        protected String url() {
            // The path is the service code followed by "/json/getGifts", formatted with Locale.US.
            return String.format(Locale.US, "%d/json/getGifts", IMSDKConfig.getServiceCode());
        }
    }

    public static class GetGiftResponse extends IMHttpResponse {
        public int customerScore;
        public List<GiftInfo> gifts;
    }
}
