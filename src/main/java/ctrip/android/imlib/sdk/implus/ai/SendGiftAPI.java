package ctrip.android.imlib.sdk.implus.ai;

import java.util.Locale;

import ctrip.android.imlib.sdk.communication.http.IMHttpRequest;
import ctrip.android.imlib.sdk.communication.http.IMHttpResponse;
import ctrip.android.imlib.sdk.config.IMSDKConfig;

/**
 * Gives an agent a number of gifts; the token makes a repeated request count once. The points are taken by a
 * third party, whose result code comes back.
 */
public class SendGiftAPI {

    public static class SendGiftRequest extends IMHttpRequest {
        public String agentUid;
        public String giftId;
        public int count;
        public String token;

        public SendGiftRequest(String agentUid, String giftId, int count, String token) {
            this.agentUid = agentUid;
            this.giftId = giftId;
            this.count = count;
            this.token = token;
        }

        @Override
        protected String url() {
            return String.format(Locale.US, "%d/json/sendGift", IMSDKConfig.getServiceCode());
        }
    }

    public static class SendGiftResponse extends IMHttpResponse {
        public String thirdPartyResultCode;
    }
}
