/*
 * Starts customer-service chat sessions from several kinds of entry input and routes the server's
 * answer to the right screen. The entry points take a string map, a JSON object, a prepared
 * InternalOption or a conversation-list item, and turn each into one InternalOption. That option
 * is mutated as it moves along: startChat stamps the latest local message id into it, and a 201
 * reply can replace its bizType. startChatService shows the loading screen first and clears it on
 * the UI thread once the reply has been handled. startChatForRestartChat bypasses that wrapper and
 * gets the raw result. Each method first asks PatchDispatcher for an interface; when one is
 * returned, the arguments go to its accessFunc and the method's own body is skipped.
 */
package ctrip.android.imkit.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import ctrip.android.httpv2.CTHTTPCallback;
import ctrip.android.httpv2.CTHTTPError;
import ctrip.android.httpv2.CTHTTPResponse;
import ctrip.android.imkit.BaseActivity;
import ctrip.android.imkit.ChatActivity;
import ctrip.android.imkit.LoadingDialogActivity;
import ctrip.android.imkit.R;
import ctrip.android.imkit.ai.ExclusiveAgentSelectActivity;
import ctrip.android.imkit.dependent.ChatCommonUtil;
import ctrip.android.imkit.utils.Constants;
import ctrip.android.imkit.utils.IMPlusUtil;
import ctrip.android.imkit.utils.LogUtil;
import ctrip.android.imkit.utils.ThreadUtils;
import ctrip.android.imkit.viewmodel.ChatListModel;
import ctrip.android.imlib.sdk.IMSDK;
import ctrip.android.imlib.sdk.callback.IMResultCallBack;
import ctrip.android.imlib.sdk.communication.http.IMHttpClientManager;
import ctrip.android.imlib.sdk.constant.EnvType;
import ctrip.android.imlib.sdk.conversation.IMConversationService;
import ctrip.android.imlib.sdk.db.store.CTChatConversationDbStore;
import ctrip.android.imlib.sdk.db.store.CTChatMessageDbStore;
import ctrip.android.imlib.sdk.implus.ai.CustomChatAPI;
import ctrip.android.imlib.sdk.implus.ai.Status;
import ctrip.android.imlib.sdk.model.IMConversation;
import ctrip.android.imlib.sdk.model.IMMessage;
import ctrip.android.imlib.sdk.ubt.IMActionLogUtil;
import ctrip.android.imlib.sdk.utils.Base64Util;
import ctrip.android.imlib.sdk.utils.BaseContextUtil;

import patch.dispatch.core.PatchDispatcher;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Exposes only static entry points, plus an instance() accessor whose object none of the shown
 * code uses.
 */
public class IMPlusManager {
    /**
     * Carries launch parameters from the entry points to the request built in startChat, and on to
     * parseChatOptionsFromStartChat and the agent-selection page; fields left null are passed
     * through as null.
     */
    public static class InternalOption implements Serializable {
        /**
         * Comes from the ext "cardInfo" object and is copied unchanged into the chat page options.
         */
        public JSONObject preCardInfo;
        public String preSale;
        public String sceneCode;
        public String pageCode;
        public String aiQuestionValue;
        public String aiQuestionKey;
        /**
         * True when a question text arrived without a key, e.g. {"question":"refund?"} with no
         * "key" gives true.
         */
        public boolean specialAIQ;
        /**
         * Holds the question key and a "profile" JSON string that gains coordinate,
         * manual-transfer-reason and order fields in startChatForBU.
         */
        public JSONObject aiParam;
        /**
         * Sent with the start-chat request; when a third-party token is given it also carries that
         * token in a nested object.
         */
        public JSONObject orderInfo;
        public String originToken;
        public String groupTitle;
        /**
         * Overwritten by startChat before every request with the newest message id in the local
         * DB, or "" when the DB has no message.
         */
        public String lastMsgID;
        public boolean fromBU = true;//默认true，从客服列表页来的设置为false
        public String imgInfoStr;
        /**
         * Set only by startChatForCov here and copied to the chat options as imPlusJumpType.
         */
        public int jumpType;
        /**
         * Sent as the request's group id; in startChatForCov it is the list item's partner id.
         */
        public String groupId;
        public String threadId;
        public int bizType;
        /**
         * Only read here, when building the request; nothing in this class assigns it.
         */
        public String exclusiveAgentUid;
        /**
         * Taken from the order info, but a non-empty channel passed to startChatForBU replaces it.
         */
        public String bu;
    }

    /**
     * Created lazily by instance() when no dispatcher interface is present; there is no locking
     * around the null check.
     */
    private static IMPlusManager instance;

    /**
     * Returns the dispatcher-supplied object when one exists, otherwise the single lazily created
     * instance.
     */
    public static IMPlusManager instance() {
        if (PatchDispatcher.getInterface("", 1) != null) {
            return (IMPlusManager) PatchDispatcher.getInterface("", 1).accessFunc(1, new Object[0], null);
        }
        if (instance == null) {
            instance = new IMPlusManager();
        }
        return instance;
    }

    /**
     * Handles a flat string map whose text fields default to "" when absent. toManualReason and
     * imgInfo are Base64-decoded through Base64Util, and ext is passed as null, so startChatForBU
     * starts from an empty ext object.
     */
    public static void startChatFromFeedBack(final Context context, Map<String, String> params, final IMResultCallBack<CustomChatAPI.StartChatResponse> callBack) {
        if (PatchDispatcher.getInterface("", 4) != null) {
            PatchDispatcher.getInterface("", 4).accessFunc(4, new Object[]{context, params, callBack}, null);
            return;
        }

        // A null map reports FAILED with no response and no exception, and no loading screen is
        // shown.
        if (params == null) {
            if (callBack != null) {
                callBack.onResult(IMResultCallBack.ErrorCode.FAILED, null, null);
            }
            return;
        }
        LogUtil.d("startCustomerService", params.toString());
        // containsKey followed by get means a key present with a null value yields null, not the
        // "" default.
        String pageCode = params.containsKey("pageId") ? params.get("pageId") : "";
        String groupId = params.containsKey("groupId") ? params.get("groupId") : "";
        String bizType = params.containsKey("") ? params.get("") : "";
        // Unlike the other fields, preSale defaults to "0" when its key is missing.
        String preSale = params.containsKey("") ? params.get("") : "0";
        String sceneCode = params.containsKey("sceneCode") ? params.get("sceneCode") : "";
        String channel = params.containsKey("channel") ? params.get("channel") : "";
        String thirdPartytoken = params.containsKey("thirdPartytoken") ? params.get("thirdPartytoken") : "";
        String toManualReason = Base64Util.getDecodeStr(params, "toManualReason");
        String imgInfoStr = Base64Util.getDecodeStr(params, "imgInfo");
        // channel and imgInfo are forwarded only by this entry point; the other BU entries pass
        // null for both.
        startChatForBU(context, groupId, preSale, sceneCode, bizType, pageCode, null, thirdPartytoken, toManualReason, channel, imgInfoStr, callBack);
    }

    /**
     * Reads the same fields from a fastjson object, where getString gives null for missing keys.
     * toManualReason is used as given, not Base64-decoded, and the nested ext object is serialized
     * back to text so startChatForBU can parse it like the other entries.
     */
    public static void startChatFromBusinessJob(final Context context, JSONObject params, final IMResultCallBack callBack) {
        if (PatchDispatcher.getInterface("", 2) != null) {
            PatchDispatcher.getInterface("", 2).accessFunc(2, new Object[]{context, params, callBack}, null);
            return;
        }

        if (params == null) {
            if (callBack != null) {
                callBack.onResult(IMResultCallBack.ErrorCode.FAILED, null, null);
            }
            return;
        }
        LogUtil.d("startCustomerService", params.toString());
        String pageCode = params.getString("pageId");
        String groupId = params.getString("groupId");
        String bizType = params.getString("");
        String preSale = params.getString("");
        String sceneCode = params.getString("sceneCode");
        String thirdPartytoken = params.getString("thirdPartytoken");
        String toManualReason = params.getString("toManualReason");
        JSON extJson = params.getJSONObject("");
        // A missing nested object becomes "" rather than null; startChatForBU replaces an unparsed
        // ext with an empty object.
        String ext = (extJson == null) ? "" : extJson.toString();
        startChatForBU(context, groupId, preSale, sceneCode, bizType, pageCode, ext, thirdPartytoken, toManualReason, null, null, callBack);
    }

    /**
     * Same map handling as startChatFromFeedBack, except ext is the Base64-decoded text of another
     * map entry and no channel or image info is passed.
     */
    public static void startChatFromBus(final Context context, Map<String, String> params, final IMResultCallBack<CustomChatAPI.StartChatResponse> callBack) {
        if (PatchDispatcher.getInterface("", 3) != null) {
            PatchDispatcher.getInterface("", 3).accessFunc(3, new Object[]{context, params, callBack}, null);
            return;
        }

        if (params == null) {
            if (callBack != null) {
                callBack.onResult(IMResultCallBack.ErrorCode.FAILED, null, null);
            }
            return;
        }
        LogUtil.d("startCustomerService", params.toString());
        String pageCode = params.containsKey("pageId") ? params.get("pageId") : "";
        String groupId = params.containsKey("groupId") ? params.get("groupId") : "";
        String bizType = params.containsKey("") ? params.get("") : "";
        String preSale = params.containsKey("") ? params.get("") : "0";
        String sceneCode = params.containsKey("sceneCode") ? params.get("sceneCode") : "";
        String thirdPartytoken = params.containsKey("thirdPartytoken") ? params.get("thirdPartytoken") : "";
        String toManualReason = Base64Util.getDecodeStr(params, "toManualReason");//base64
        startChatForBU(context, groupId, preSale, sceneCode, bizType, pageCode, Base64Util.getDecodeStr(params, ""), thirdPartytoken, toManualReason, null, null, callBack);
    }

    /**
     * Shows the loading screen and logs the raw inputs before any parsing. It then builds an
     * InternalOption from the flat strings and the ext JSON, which may contain "question",
     * "orderInfo", "aiParam" and "cardInfo" objects. Finally it hands the option to
     * startChatService.
     */
    private static void startChatForBU(final Context context, String groupId, String preSale, String sceneCode, String bizType, String pageCode, String ext,
                                       String thirdPartytoken, String toManualReason, String channel, String imgInfoStr, final IMResultCallBack<CustomChatAPI.StartChatResponse> callBack) {
        if (PatchDispatcher.getInterface("", 5) != null) {
            PatchDispatcher.getInterface("", 5).accessFunc(5, new Object[]{context, groupId, preSale, sceneCode, bizType, pageCode, ext, thirdPartytoken, toManualReason, channel, imgInfoStr, callBack}, null);
            return;
        }

        refreshLoading(context, true);
        logChatEntrance(bizType, pageCode, ext, thirdPartytoken, toManualReason);
        InternalOption option = new InternalOption();
        // Default bizType is the first entry of the flight list; it stays when bizType is empty or
        // not numeric.
        int itemType = Constants.CONVERSATION_BIZ_TYPE_FLIGHT.get(0);
        try {
            if (!TextUtils.isEmpty(bizType)) {
                // "12" gives 12; "12a" throws NumberFormatException, which is caught, so the
                // default is kept.
                itemType = Integer.valueOf(bizType);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        option.bizType = itemType;
        String key = "";
        // Only a null parse result is handled here; the empty object keeps the getJSONObject calls
        // below from dereferencing null.
        JSONObject extJson = JSON.parseObject(ext);
        if (extJson == null) {
            extJson = new JSONObject();
        }
        // When the question text is present, its text and key are copied to the option. When the
        // text is empty, key is reset to "" so aiParam never gets a key without a question.
        JSONObject item = extJson.getJSONObject("question");
        if (item != null) {
            String question = item.getString("question");
            key = item.getString("key");
            if (!TextUtils.isEmpty(question)) {
                option.aiQuestionValue = question;
                option.aiQuestionKey = key;
                option.specialAIQ = TextUtils.isEmpty(key);
            } else {
                key = "";
            }
        }
        // get order json from ext object
        JSONObject order = extJson.getJSONObject("orderInfo");
        // Order info supplies the group title from "supplierName" and the bu that the profile
        // coordinates below are built with.
        if (order != null) {
            String bu = order.getString("");
            String groupTitle = order.getString("supplierName");
            order.put("", option.bu);
            option.groupTitle = groupTitle;
            option.bu = bu;
        }
        // A caller-supplied aiParam keeps its own fields; only "key" and "profile" are overwritten
        // below.
        JSONObject aiParam = extJson.getJSONObject("aiParam");
        if (aiParam == null)
            aiParam = new JSONObject();
        //问题
        aiParam.put("key", key);
        //坐标
        String profile = aiParam.getString("profile");
        // The profile string is replaced by whatever IMPlusUtil.addCoordinateToProfile returns for
        // the token, page code and order bu.
        String appendedProfile = IMPlusUtil.addCoordinateToProfile(profile, thirdPartytoken, pageCode, option.bu);
        aiParam.put("profile", appendedProfile);
        option.aiParam = aiParam;
        // After this the manual-transfer reason and the order fields are merged into aiParam's
        // profile string, before the token object below is added to the order.
        option.preCardInfo = extJson.getJSONObject("cardInfo");

        // 把手动转人工原因放进去
        appendOrderToProfile(option.aiParam, order, toManualReason);

        // thirdPartytoken 保留
        if (!TextUtils.isEmpty(thirdPartytoken)) {
            // The order is created when absent, so orderInfo is non-null whenever a token is
            // present. The token object is added after the profile merge, so it never appears in
            // the profile.
            if (order == null) {
                order = new JSONObject();
            }
            // An existing nested object is reused, so its other fields survive and only "token" is
            // overwritten.
            JSONObject originTokenObject = order.getJSONObject("");
            if (originTokenObject == null) {
                originTokenObject = new JSONObject();
            }
            originTokenObject.put("token", thirdPartytoken);
            order.put("", originTokenObject);
            option.originToken = thirdPartytoken;
        }
        option.orderInfo = order;
        option.groupId = groupId;
        option.preSale = preSale;
        option.sceneCode = sceneCode;
        option.pageCode = pageCode;
        option.imgInfoStr = imgInfoStr;
        // Channel overrides bu only after the coordinates were computed, so the profile reflects
        // the order's bu while the request uses the channel.
        if (!TextUtils.isEmpty(channel)) {
            option.bu = channel;
        }
        // Outside the production environment an Activity caller gets a debug toast, posted on the
        // UI thread.
        if (IMSDK.getSDKOptions().envType != EnvType.PRD && context instanceof Activity) {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (PatchDispatcher.getInterface("", 1) != null) {
                        PatchDispatcher.getInterface("", 1).accessFunc(1, new Object[0], this);
                        return;
                    }

                    Toast.makeText(context, "StartChat Start", Toast.LENGTH_SHORT).show();
                }
            });
        }
        startChatService(context, option, callBack);
    }


    /**
     * A null option is replaced with defaults, e.g. fromBU true and bizType 0. Then the loading
     * screen is shown and the shared response handling is used.
     */
    public static void startChatForAgent(Context context, InternalOption option, IMResultCallBack callBack) {
        if (PatchDispatcher.getInterface("", 6) != null) {
            PatchDispatcher.getInterface("", 6).accessFunc(6, new Object[]{context, option, callBack}, null);
            return;
        }

        if (option == null) {
            option = new InternalOption();
        }
        refreshLoading(context, true);
        startChatService(context, option, callBack);
    }

    /**
     * Starts a chat for an existing conversation-list entry; chatListModel must be non-null
     * because it is dereferenced without a check.
     */
    public static void startChatForCov(Context context, ChatListModel chatListModel, int jumpType, IMResultCallBack callBack) {
        if (PatchDispatcher.getInterface("", 7) != null) {
            PatchDispatcher.getInterface("", 7).accessFunc(7, new Object[]{context, chatListModel, jumpType, callBack}, null);
            return;
        }

        refreshLoading(context, true);
        JSONObject item = new JSONObject();
        item.put("key", "");
        // The fresh object holds only "key", so profile is null here and the coordinate helper
        // gets null as its profile.
        String profile = item.getString("profile");
        String appendedProfile = IMPlusUtil.addCoordinateToProfile(profile, null, IMPlusUtil.getIMListPageCode(), null);
        item.put("profile", appendedProfile);
        InternalOption option = new InternalOption();
        option.bizType = chatListModel.getConversationBizType();
        option.aiParam = item;
        option.groupId = chatListModel.getPartnerId();
        option.pageCode = IMPlusUtil.getIMListPageCode();
        option.jumpType = jumpType;
        // Marks the option as not from a BU entry, and this is copied to the chat options.
        option.fromBU = false;
        startChatService(context, option, callBack);
    }

    /**
     * Calls startChat directly, so no loading screen is shown and no routing happens. The callback
     * receives SUCCESS for any HTTP response, whatever the status code.
     */
    public static void startChatForRestartChat(Context context, InternalOption option, IMResultCallBack callBack) {
        if (PatchDispatcher.getInterface("", 8) != null) {
            PatchDispatcher.getInterface("", 8).accessFunc(8, new Object[]{context, option, callBack}, null);
            return;
        }

        startChat(context, option, callBack);
    }

    /**
     * Turns the raw result into navigation. Status code 0 with a group id opens the chat. Code 301
     * opens the agent-selection page. Code 201 with a group id and a replaceBiztype switches
     * bizType and opens the chat. Anything else becomes FAILED: an HTTP error, a null response or
     * status, code 0 without a group id, or another code.
     */
    private static void startChatService(final Context context, final InternalOption option, final IMResultCallBack<CustomChatAPI.StartChatResponse> callBack) {
        if (PatchDispatcher.getInterface("", 9) != null) {
            PatchDispatcher.getInterface("", 9).accessFunc(9, new Object[]{context, option, callBack}, null);
            return;
        }

        startChat(context, option, new IMResultCallBack<CustomChatAPI.StartChatResponse>() {

            @Override
            public void onResult(ErrorCode errorCode, CustomChatAPI.StartChatResponse response, Exception e) {

                if (PatchDispatcher.getInterface("", 1) != null) {
                    PatchDispatcher.getInterface("", 1).accessFunc(1, new Object[]{errorCode, response, e}, this);
                    return;
                }

                // Stays -1 when no status is reached, e.g. after an HTTP error, so the debug toast
                // then shows -1.
                int code = -1;
                if (errorCode == IMResultCallBack.ErrorCode.SUCCESS) {
                    // Assumes failure until one of the branches below actually opens a page.
                    errorCode = IMResultCallBack.ErrorCode.FAILED;
                    if (response != null) {
                        Status status = response.status;
                        if (status != null) {
                            code = status.code;
                            if (code == 0) {
                                if (response.group != null && !TextUtils.isEmpty(response.group.id)) {
                                    startChatDetail(context, option, response);
                                    errorCode = IMResultCallBack.ErrorCode.SUCCESS;
                                }
                            } else if (code == 301) {
                                ExclusiveAgentSelectActivity.startPage(context, option);
                                errorCode = IMResultCallBack.ErrorCode.SUCCESS;
                            } else if (code == 201) {//切换业务线
                                // Code 201 needs both a group id and a replacement biz type;
                                // without either it falls through as FAILED.
                                if (response.group != null && !TextUtils.isEmpty(response.group.id)
                                        && !TextUtils.isEmpty(response.replaceBiztype)) {

                                    try {
                                        // For "5" bizType becomes 5. A non-numeric value keeps the
                                        // old bizType, but the chat still opens.
                                        option.bizType = Integer.valueOf(response.replaceBiztype);
                                    } catch (NumberFormatException e1) {
                                        e1.printStackTrace();
                                    }
                                    // The DB update runs on the network thread while
                                    // startChatDetail runs right away with the updated
                                    // option.bizType, so the stored conversation may be updated
                                    // after the page opens.
                                    ThreadUtils.runOnNetwork(new Runnable() {

                                        @Override
                                        public void run() {
                                            if (PatchDispatcher.getInterface("", 1) != null) {
                                                PatchDispatcher.getInterface("", 1).accessFunc(1, new Object[0], this);
                                                return;
                                            }

                                            IMConversation conversation = IMSDK.getService(IMConversationService.class).converstaionInfo(response.group.id, false);
                                            if (conversation != null) {
                                                conversation.setBizType(option.bizType);
                                                CTChatConversationDbStore.instance().updateConversationBizType(conversation);
                                            }
                                        }
                                    });

                                    startChatDetail(context, option, response);
                                    errorCode = IMResultCallBack.ErrorCode.SUCCESS;
                                }
                            }
                        }
                    }
                }

                // The caller sees the translated code together with the raw response, so a FAILED
                // result can still carry a response.
                if (callBack != null) {
                    callBack.onResult(errorCode, response, e);
                }
                if (IMSDK.getSDKOptions().envType != EnvType.PRD) {
                    ChatCommonUtil.showToast("StartChat Finish : " + code);
                }

                // Code 302 is excluded from the generic error toast; any other failure, including
                // an HTTP error, shows it.
                if (code != 302 && errorCode != IMResultCallBack.ErrorCode.SUCCESS) {
                    ChatCommonUtil.showCommonErrorToast();
                }

                // Clears the loading screen on the UI thread for every outcome, so each path that
                // showed it through startChatService also hides it.
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (PatchDispatcher.getInterface("", 1) != null) {
                            PatchDispatcher.getInterface("", 1).accessFunc(1, new Object[0], this);
                            return;
                        }

                        refreshLoading(context, false);
                    }
                }, 200);
            }
        });
    }

    /**
     * Requires response.group to be non-null; startChatService calls this only after checking the
     * group id.
     */
    private static void startChatDetail(Context context, InternalOption option, CustomChatAPI.StartChatResponse response) {
        if (PatchDispatcher.getInterface("", 11) != null) {
            PatchDispatcher.getInterface("", 11).accessFunc(11, new Object[]{context, option, response}, null);
            return;
        }

        ChatActivity.Options options = parseChatOptionsFromStartChat(response.group.id, option.bizType, option, response);
        ChatActivity.startCustomAIFromManager(context, response.group.id, option.bizType, options);
    }

    /**
     * 将请求到的相关信息转换成ChatActivity需要的参数
     */
    public static ChatActivity.Options parseChatOptionsFromStartChat(String chatId, int bizType, InternalOption option, CustomChatAPI.StartChatResponse response) {
        if (PatchDispatcher.getInterface("", 10) != null) {
            return (ChatActivity.Options) PatchDispatcher.getInterface("", 10).accessFunc(10, new Object[]{chatId, bizType, option, response}, null);
        }

        // Without a response or group there is nothing to open, so null is returned before any
        // defaults are applied.
        if (response == null || response.group == null) {
            return null;
        }
        if (option == null) {
            option = new InternalOption();
        }
        // get user level from ext
        int userLevel = 1;
        String imToken = null;
        String callConfig = null;
        String shopUrl = null;
        // Parsing reads imToken, shopUrl, callConfig, then userLevel. If userLevel is "vip", the
        // NumberFormatException is caught after the first three were set, and userLevel stays 1. A
        // null configMode is caught the same way, leaving all four at their defaults.
        try {
            JSONObject extObj = JSON.parseObject(response.group.configMode.ext);
            if (extObj != null) {
                imToken = extObj.getString("imToken");
                shopUrl = extObj.getString("shopUrl");
                callConfig = extObj.getString("callConfig");
                String ul = extObj.getString("userLevel");
                if (!TextUtils.isEmpty(ul))
                    userLevel = Integer.valueOf(ul);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        ChatActivity.Options options = new ChatActivity.Options();
        options.fromBU = option.fromBU;
        options.preSale = response.bu != null ? (TextUtils.equals(response.bu.scene, "") ? "1" : "") : "";
        options.preCardInfo = option.preCardInfo;
        options.sceneCode = option.sceneCode;
        options.bizType = bizType;
        options.chatId = chatId;
        options.chatTitle = response.group.name;
        options.threadId = response.threadId;
        options.bu = (response.bu != null) ? response.bu.channel : "";
        options.fromPageCode = option.pageCode;
        options.members = response.members;
        options.respBU = response.bu;
        // Server fields fall back to fixed defaults when absent: session status 2, chat and agent
        // modes 1, an empty session id.
        options.currentMode = (response.session != null) ? response.session.status : 2;
        options.configChatMode = (response.group.configMode != null) ? response.group.configMode.chatMode : 1;
        options.configAgentMode = (response.group.configMode != null) ? response.group.configMode.agentMode : 1;
        options.aiSessionId = (response.session != null) ? response.session.sid : "";
        // The server's item object is serialized to text, and becomes "" when missing.
        options.aiOrderStr = (response.item != null) ? response.item.toString() : "";
        options.aiParamStr = (option.aiParam != null) ? option.aiParam.toString() : "";
        options.aiQAValue = option.aiQuestionValue;
        options.aiQAKey = option.aiQuestionKey;
        options.aiQASpecial = option.specialAIQ;
        options.aiImgInfoStr = option.imgInfoStr;
        options.aiUserLevel = userLevel;
        // This token is the server's imToken from config ext; the caller's third-party token
        // travels separately as originToken.
        options.thirdPartyToken = imToken;
        options.shopUrl = shopUrl;
        options.originToken = option.originToken;
        options.callAgentParams = callConfig;
        // Filled in by startChat only when a callback was supplied; otherwise it is null.
        options.lastMsgIdInDB = response.lastMsgIdInDB;
        options.imPlusJumpType = option.jumpType;
        // The transfer button is shown only when switchHumanEntry equals exactly 1.
        options.needShowAgentTransmitButton = response.switchHumanEntry == 1;

        return options;
    }

    /**
     * Sends the start-chat request and always reports HTTP success as SUCCESS, leaving
     * interpretation of the status to the caller.
     */
    private static void startChat(Context context, InternalOption option, IMResultCallBack callBack) {
        if (PatchDispatcher.getInterface("", 12) != null) {
            PatchDispatcher.getInterface("", 12).accessFunc(12, new Object[]{context, option, callBack}, null);
            return;
        }

        // The local DB is read on the calling thread before the request; the id is kept on the
        // option so the response can carry it.
        IMMessage message = CTChatMessageDbStore.instance().latestMsgInDB();
        option.lastMsgID = message != null ? message.getMessageId() : "";
        CustomChatAPI.StartChatRequest request = new CustomChatAPI.StartChatRequest(option.bizType, option.groupId, option.groupTitle,
                option.bu, option.preSale, option.sceneCode, option.exclusiveAgentUid, option.threadId, option.pageCode, option.aiParam, option.orderInfo);
        IMHttpClientManager.instance().sendRequest(request, CustomChatAPI.StartChatResponse.class,
                new CTHTTPCallback<CustomChatAPI.StartChatResponse>() {

                    @Override
                    public void onError(CTHTTPError error) {

                        if (PatchDispatcher.getInterface("", 2) != null) {
                            PatchDispatcher.getInterface("", 2).accessFunc(2, new Object[]{error}, this);
                            return;
                        }

                        if (callBack != null) {
                            // Reports FAILED with the HTTP error's exception, or null when the
                            // error object is null.
                            callBack.onResult(IMResultCallBack.ErrorCode.FAILED, null, error != null ? error.exception : null);
                        }
                    }

                    @Override
                    public void onResponse(CTHTTPResponse<CustomChatAPI.StartChatResponse> response) {

                        if (PatchDispatcher.getInterface("", 1) != null) {
                            PatchDispatcher.getInterface("", 1).accessFunc(1, new Object[]{response}, this);
                            return;
                        }

                        // A null response or bean still reports SUCCESS with a null bean;
                        // startChatService turns that into FAILED.
                        CustomChatAPI.StartChatResponse responseBean = (response != null) ? response.responseBean : null;
                        if (callBack != null) {
                            if (responseBean != null) {
                                // Copies the DB message id captured before the request into the
                                // bean, where parseChatOptionsFromStartChat reads it.
                                responseBean.lastMsgIdInDB = option.lastMsgID;
                            }
                            callBack.onResult(IMResultCallBack.ErrorCode.SUCCESS, responseBean, null);
                        }

                        // Session logging runs even when no callback was supplied, after the
                        // callback has returned.
                        if (responseBean != null && responseBean.session != null) {
                            logSession(responseBean.session.sid, option.pageCode);
                        }
                    }
                });
    }

    /**
     * Logs the raw entry values before parsing; null values are allowed because a HashMap accepts
     * them.
     */
    private static void logChatEntrance(String bizType, String pageCode, String ext, String token, String toManual) {
        if (PatchDispatcher.getInterface("", 14) != null) {
            PatchDispatcher.getInterface("", 14).accessFunc(14, new Object[]{bizType, pageCode, ext, token, toManual}, null);
            return;
        }

        Map<String, String> map = new HashMap<>();
        map.put("", bizType);
        map.put("pageId", pageCode);
        map.put("", ext);
        map.put("thirdPartytoken", token);
        map.put("toManualReason", toManual);
        IMActionLogUtil.logTrace("o_chatEntrance_request", map);
    }

    /**
     * Logs a start-chat URL on the network thread so the caller is not blocked; no code in this
     * class calls it.
     */
    public static void logChatBusEntrance(final String url) {
        if (PatchDispatcher.getInterface("", 15) != null) {
            PatchDispatcher.getInterface("", 15).accessFunc(15, new Object[]{url}, null);
            return;
        }

        ThreadUtils.runOnNetwork(new Runnable() {
            @Override
            public void run() {

                if (PatchDispatcher.getInterface("", 1) != null) {
                    PatchDispatcher.getInterface("", 1).accessFunc(1, new Object[0], this);
                    return;
                }

                Map<String, String> map = new HashMap<>();
                map.put("url", url);
                IMActionLogUtil.logDevTrace("dev_im_startchat_url", map);
            }
        });
    }

    /**
     * Records the AI session id with the page code on the network thread after a response with a
     * session arrives.
     */
    public static void logSession(final String sessionId, final String pagecode) {
        if (PatchDispatcher.getInterface("", 16) != null) {
            PatchDispatcher.getInterface("", 16).accessFunc(16, new Object[]{sessionId, pagecode}, null);
            return;
        }

        ThreadUtils.runOnNetwork(new Runnable() {
            @Override
            public void run() {

                if (PatchDispatcher.getInterface("", 1) != null) {
                    PatchDispatcher.getInterface("", 1).accessFunc(1, new Object[0], this);
                    return;
                }

                Map<String, String> map = new HashMap<>();
                map.put("sessionid", sessionId);
                map.put("PageCode", pagecode);
                IMActionLogUtil.logTrace("o_implus_robotsession", map);
            }
        });
    }

    /**
     * Showing starts LoadingDialogActivity. Hiding calls BaseActivity.clearLoading(). Any
     * exception is printed and swallowed, so a failed loading screen never stops the chat start.
     */
    private static void refreshLoading(final Context context, final boolean show) {
        if (PatchDispatcher.getInterface("", 17) != null) {
            // The boolean is passed to the dispatcher boxed as a Byte, 1 for show and 0 for hide.
            PatchDispatcher.getInterface("", 17).accessFunc(17, new Object[]{context, new Byte(show ? (byte) 1 : (byte) 0)}, null);
            return;
        }

        try {
            if (show) {
                if (context != null && context instanceof Activity) {
                    Intent intent = new Intent(context, LoadingDialogActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    ((Activity) context).overridePendingTransition(R.anim.imkit_anim_splash_in, R.anim.imkit_anim_splash_out);
                } else {    //做兜底
                    // A null or non-Activity context falls back to the application context.
                    // Starting an activity from there needs FLAG_ACTIVITY_NEW_TASK, so the flag is
                    // set on both branches.
                    Context appContext = BaseContextUtil.getApplicationContext();
                    Intent intent = new Intent(appContext, LoadingDialogActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    appContext.startActivity(intent);
                }
            } else {
                BaseActivity.clearLoading();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 合并用户资料Profile & 订单信息＆手动转人工原因
     *
     * @param profileObject 原有的用户资料对象(key不能冲突)
     * @param orderObject   orderInfo
     * @param orderIdMsg    手动转人工原因
     * @return 合并后的字符串
     */
    private static String appendOrderToProfile(JSONObject profileObject, JSONObject orderObject, String orderIdMsg) {
        if (PatchDispatcher.getInterface("", 13) != null) {
            return (String) PatchDispatcher.getInterface("", 13).accessFunc(13, new Object[]{profileObject, orderObject, orderIdMsg}, null);
        }

        // A null profileObject becomes a new local object, so the merged result then exists only
        // in the returned string.
        if (profileObject == null) {
            profileObject = new JSONObject();
        }
        String ext = profileObject.getString("profile");
        JSONObject profileJson = !TextUtils.isEmpty(ext) ? JSON.parseObject(ext) : null;
        if (profileJson == null) {
            profileJson = new JSONObject();
        }
        // The reason is written back at once, so the early returns below still keep it.
        if (!TextUtils.isEmpty(orderIdMsg)) {
            profileJson.put("clientToManualReason", orderIdMsg);
            profileObject.put("profile", profileJson.toString());
        }
        // Without order fields the profile keeps only its original fields and the optional reason.
        if (orderObject == null) {
            return profileObject.toString();
        }
        Set<String> orderSet = orderObject.keySet();
        if (orderSet == null || orderSet.size() <= 0) {
            return profileObject.toString();
        }
        // Order fields are added after the reason and take precedence, and null or empty keys are
        // skipped. Profile {"lat":1}, reason "late" and order {"orderId":"A1"} give
        // {"lat":1,"clientToManualReason":"late","orderId":"A1"}.
        for (String key : orderSet) {
            if (!TextUtils.isEmpty(key)) {
                profileJson.put(key, orderObject.get(key));
            }
        }
        // The merged object is stored back as a string, since aiParam keeps "profile" as text, not
        // as a nested object.
        profileObject.put("profile", profileJson.toString());
        return profileObject.toString();
    }
}
