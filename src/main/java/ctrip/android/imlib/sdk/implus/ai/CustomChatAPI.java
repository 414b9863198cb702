/*
 * Declares the request and response shapes for opening and closing a customer-service chat. Each
 * request's public fields form its body, and its url() joins the configured service code to a
 * fixed JSON method path. A StartChatRequest is answered by a StartChatResponse describing the
 * group, business unit, session and members. A FinishChatRequest is answered by a
 * FinishChatResponse that carries the cancel result and the score flags.
 */
package ctrip.android.imlib.sdk.implus.ai;

import java.util.List;
import java.util.Locale;

import ctrip.android.imlib.sdk.communication.http.IMHttpRequest;
import ctrip.android.imlib.sdk.communication.http.IMHttpResponse;
import ctrip.android.imlib.sdk.config.IMSDKConfig;

/**
 * Starting and finishing a customer-service chat.
 */
public class CustomChatAPI {

    /**
     * Starts (or finds) the customer-service group chat of a business, with the page, order and robot context.
     */
    public static class StartChatRequest extends IMHttpRequest {
        public int bizType;
        public String groupId;
        public String groupTitle;
        public String bu;
        public String preSale;
        public String sceneCode;
        public String exclusiveAgentUid;
        public String threadId;
        public String pageCode;
        /**
         * aiParam and orderInfo are fastjson objects stored as given, so their content is whatever
         * the caller builds.
         */
        public com.alibaba.fastjson.JSONObject aiParam;
        public com.alibaba.fastjson.JSONObject orderInfo;

        public StartChatRequest(int bizType, String groupId, String groupTitle, String bu, String preSale,
                                String sceneCode, String exclusiveAgentUid, String threadId, String pageCode,
                                com.alibaba.fastjson.JSONObject aiParam, com.alibaba.fastjson.JSONObject orderInfo) {
            this.bizType = bizType;
            this.groupId = groupId;
            this.groupTitle = groupTitle;
            this.bu = bu;
            this.preSale = preSale;
            this.sceneCode = sceneCode;
            this.exclusiveAgentUid = exclusiveAgentUid;
            this.threadId = threadId;
            this.pageCode = pageCode;
            this.aiParam = aiParam;
            this.orderInfo = orderInfo;
        }

        @Override
        protected String url() {
            // For service code 12345 this gives "12345/json/startChat", and Locale.US keeps the
            // number in ASCII digits.
            return String.format(Locale.US, "%d/json/startChat", IMSDKConfig.getServiceCode());
        }
    }

    /** The chat's group, its business unit, session, members and order; lastMsgIdInDB is set by the app. */
    public static class StartChatResponse extends IMHttpResponse {
        public Group group;
        public BU bu;
        public Session session;
        public List<Member> members;
        /**
         * item is kept as an untyped fastjson object rather than as a class of its own.
         */
        public com.alibaba.fastjson.JSONObject item;
        public String threadId;
        public String replaceBiztype;
        public int switchHumanEntry;
        public String lastMsgIdInDB;
    }

    public static class Group {
        public String id;
        public String name;
        public ConfigMode configMode;
    }

    /** The group's configured chat and agent modes and its extra settings (JSON). */
    public static class ConfigMode {
        public int chatMode;
        public int agentMode;
        public String ext;
    }

    public static class BU {
        public String scene;
        public String channel;
    }

    /** The chat session: its id and state. */
    public static class Session {
        public String sid;
        /**
         * status holds the server's raw integer, and this class defines no constants for its
         * values.
         */
        public int status;
    }

    /**
     * Ends the customer-service chat with an agent (finishType 1) or only leaves the queue (quitQueue).
     */
    public static class FinishChatRequest extends IMHttpRequest {
        public String groupId;
        public String agentUid;
        public String sessionId;
        /**
         * quitQueue and finishType are sent side by side exactly as given, and the constructor
         * does not reconcile them.
         */
        public boolean quitQueue;
        public int finishType;

        public FinishChatRequest(String groupId, String agentUid, String sessionId, boolean quitQueue, int finishType) {
            this.groupId = groupId;
            this.agentUid = agentUid;
            this.sessionId = sessionId;
            this.quitQueue = quitQueue;
            this.finishType = finishType;
        }

        @Override
        protected String url() {
            // For service code 12345 this gives "12345/json/finishChat".
            return String.format(Locale.US, "%d/json/finishChat", IMSDKConfig.getServiceCode());
        }
    }

    public static class FinishChatResponse extends IMHttpResponse {
        /**
         * cancelResultCode is a raw integer result of the cancel, chatFinished tells whether the
         * chat ended, and scoreFlags are the rating flags returned with it.
         */
        public int cancelResultCode;
        public boolean chatFinished;
        public List<ScoreFlag> scoreFlags;
    }
}
