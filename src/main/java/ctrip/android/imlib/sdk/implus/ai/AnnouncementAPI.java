package ctrip.android.imlib.sdk.implus.ai;

import java.util.Locale;

import ctrip.android.imlib.sdk.communication.http.IMHttpRequest;
import ctrip.android.imlib.sdk.communication.http.IMHttpResponse;
import ctrip.android.imlib.sdk.config.IMSDKConfig;

/**
 * The announcement a business shows on top of its customer-service chat (for the chat and its order).
 */
public class AnnouncementAPI {

    public static class GetAnnouncementRequest extends IMHttpRequest {
        public int bizType;
        public String groupId;
        public long orderId;
        public String bu;

        public GetAnnouncementRequest(int bizType, String groupId, long orderId, String bu) {
            this.bizType = bizType;
            this.groupId = groupId;
            this.orderId = orderId;
            this.bu = bu;
        }

        @Override
        protected String url() {
            return String.format(Locale.US, "%d/json/getAnnouncement", IMSDKConfig.getServiceCode());
        }
    }

    /** title: the announcement's line on the chat; content: its full text. */
    public static class GetAnnouncementResponse extends IMHttpResponse {
        public String title;
        public String content;
    }
}
