package ctrip.android.imkit.ai;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.jivesoftware.smack.packet.id.StanzaIdUtil;

import ctrip.android.imkit.ChatActivity;
import ctrip.android.imkit.ai.manager.PollingManager;
import ctrip.android.imlib.sdk.callback.IMResultCallBack;
import ctrip.android.imlib.sdk.communication.http.IMHttpClientManager;
import ctrip.android.imlib.sdk.constant.ConversationType;
import ctrip.android.imlib.sdk.constant.MessageDirection;
import ctrip.android.imlib.sdk.constant.MessageReceivedStatus;
import ctrip.android.imlib.sdk.constant.MessageSendStatus;
import ctrip.android.imlib.sdk.constant.MessageType;
import ctrip.android.imlib.sdk.implus.AIMsgModel;
import ctrip.android.imlib.sdk.implus.ai.AIOrderInfo;
import ctrip.android.imlib.sdk.implus.ai.CheckStatusAPI;
import ctrip.android.imlib.sdk.implus.ai.CustomChatAPI;
import ctrip.android.imlib.sdk.implus.ai.RobotItem;
import ctrip.android.imlib.sdk.implus.ai.RobotMessageAPI;
import ctrip.android.imlib.sdk.IMSDK;
import ctrip.android.imlib.sdk.conversation.IMConversationService;
import ctrip.android.imlib.sdk.model.IMCustomSysMessage;
import ctrip.android.imkit.mbconfig.ShowActionMenuConfig;
import ctrip.android.imkit.utils.IMPlusUtil;

import java.util.ArrayList;
import java.util.List;
import ctrip.android.imlib.sdk.model.IMMessage;
import ctrip.android.imlib.sdk.msg.MessageBuilder;

/**
 * The customer-service chat of a business (the Common, Hotel … variants): it starts the service chat when the
 * page opens without a session, polls the chat's and the rating's state, takes the chat's start options (session,
 * tokens, members, order) and builds the questions it sends to the robot or the agents as custom messages.
 */
public abstract class BaseAIFragment extends AIGroupChatFragment implements PollingManager.PollingListener {

    /** The bus job a business runs an order action with (set by the variant). */
    protected String orderActionBusUrl;
    /** The action menu of the business: from the mobile config, else the variant's default. */
    protected ShowActionMenuConfig.ActionMenuModel actionModel;
    protected ShowActionMenuConfig.ActionMenuModel defaultModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        actionModel = ShowActionMenuConfig.getActionModel(bizType);
        if (actionModel == null) {
            actionModel = defaultModel;
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        customAI_PollingManager = new PollingManager(chatId, bizType, this);
        customAI_PollingManager.startPollingSchedule();
        if (startChatOnCreate()) {
            startCommonChat();
        }
    }

    @Override
    protected void setupSubClassChatOptions(ChatActivity.Options options) {
        if (options == null) {
            return;
        }
        if (!TextUtils.isEmpty(options.aiSessionId)) {
            customAI_sessionId = options.aiSessionId;
            startChatSucceeded = true;
        }
        customAI_OrigToken = options.originToken;
        customAI_ThirdPartyToken = options.thirdPartyToken;
        if (!TextUtils.isEmpty(options.bu)) {
            customAI_BU = options.bu;
        }
        if (options.members != null) {
            receiverMembers.clear();
            receiverMembers.addAll(options.members);
        }
        if (!TextUtils.isEmpty(options.aiOrderStr)) {
            orderInfo = JSON.parseObject(options.aiOrderStr);
            if (orderInfo != null) {
                parseOrder(orderInfo.toJavaObject(AIOrderInfo.class));
                checkSameOrderAndSendMsg();
            }
        }
    }

    /**
     * The chat opened on another order than the last time: the order is kept for the chat, a tip shows the change
     * and the robot is told (unless the variant's message says nothing is to be sent).
     */
    protected void checkSameOrderAndSendMsg() {
        if (customAI_OrderId <= 0 || IMPlusUtil.checkSameOrderID(chatId, customAI_OrderId)) {
            return;
        }
        IMPlusUtil.saveCurrentOrderID(chatId, customAI_OrderId);
        sendOrderChangeTipMsg(customAI_OrderTitle, customAI_OrderDesc);
        AIMsgModel model = new AIMsgModel();
        model.questionValue = customAI_OrderTitle;
        model.questionKey = "";
        model.aiCmd = RobotMessageAPI.AICMD.getCmdFromKey(model.questionKey);
        model = customOrderChangeMsgKey(model);
        if (model != null && !TextUtils.isEmpty(model.questionValue) && isChatRobotMode) {
            internalSendAITextMessage(model, null, true);
        }
    }

    /** The variant's form of the order-change question; null sends none. */
    protected AIMsgModel customOrderChangeMsgKey(AIMsgModel model) {
        return model;
    }

    /** Shows the changed order as a notice of this chat (kept with the chat). */
    protected void sendOrderChangeTipMsg(String title, String content) {
        String text = TextUtils.isEmpty(content) ? title : title + " " + content;
        if (TextUtils.isEmpty(text)) {
            return;
        }
        IMMessage tip = IMMessage.obtain(chatId, ConversationType.GROUP_CHAT, IMCustomSysMessage.obtain(text, "", null, true));
        tip.setLocalId(StanzaIdUtil.newStanzaId());
        tip.setMessageDirection(MessageDirection.RECEIVE);
        tip.setSendStatus(MessageSendStatus.SENT);
        tip.setReceivedStatus(MessageReceivedStatus.READ);
        long now = System.currentTimeMillis();
        tip.setSentTime(now);
        tip.setReceivedTime(now);
        setMessageParams(tip);
        IMSDK.getService(IMConversationService.class).saveMessageToLocal(tip, null, false);
        List<IMMessage> shown = new ArrayList<>();
        shown.add(tip);
        mPresenter.appendReceiveMessage(shown);
    }

    /**
     * The order the chat is about: its id, title and description.
     */
    protected void parseOrder(AIOrderInfo order) {
        if (order == null) {
            return;
        }
        try {
            customAI_OrderId = TextUtils.isEmpty(order.orderID) ? 0 : Long.parseLong(order.orderID);
        } catch (NumberFormatException e) {
            customAI_OrderId = 0;
        }
        customAI_OrderTitle = order.title;
        customAI_OrderDesc = order.desp1;
    }

    /**
     * Text typed on the page is the customer's question: to the robot while it serves, else to the agents
     * (realSendAIText decides).
     */
    @Override
    protected void sendTextMessage(String inputText) {
        if (TextUtils.isEmpty(inputText) || TextUtils.isEmpty(inputText.trim())) {
            return;
        }
        AIMsgModel question = new AIMsgModel();
        question.questionValue = inputText;
        question.questionKey = "";
        question.aiCmd = RobotMessageAPI.AICMD.getCmdFromKey(question.questionKey);
        realSendAIText(question, null, true);
    }

    /** The rating entry shows while the chat may be rated. */
    @Override
    protected void enableCommentEnterView(boolean enable) {
        if (aiRateLayout != null) {
            aiRateLayout.setVisibility(enable && needCommentEntrance() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * A chat that wants an agent once the customer writes (mode 6) starts the service chat with the first
     * message typed.
     */
    @Override
    public void preSendMessage(boolean isManualSend) {
        if (isManualSend && needAgentWhenSendMsg && !startChatSucceeded) {
            startCommonChat();
        }
    }

    /** The robot answers when the group's agent mode says so (as setupChatOptions reads it). */
    @Override
    protected boolean isSupportAIMode() {
        return chatOptions == null || chatOptions.configAgentMode == 1;
    }

    /** A page opened without a started session starts the service chat itself. */
    @Override
    protected boolean startChatOnCreate() {
        return chatOptions == null || TextUtils.isEmpty(chatOptions.aiSessionId);
    }

    @Override
    protected int generateAIMessageType() {
        return MessageType.CUSTOM.getValue();
    }

    @Override
    protected RobotItem buildRobotItem(String xmppMessageBody, AIMsgModel aiQuestion) {
        RobotItem item = new RobotItem();
        item.groupId = chatId;
        item.bizType = bizType;
        item.bu = customAI_BU;
        item.sessionId = customAI_sessionId;
        item.body = xmppMessageBody;
        if (aiQuestion != null) {
            item.aiToken = TextUtils.isEmpty(aiQuestion.currentQAIToken) ? customAI_AIToken : aiQuestion.currentQAIToken;
            item.thirdPartyToken = TextUtils.isEmpty(aiQuestion.currentQTPToken) ? customAI_ThirdPartyToken
                    : aiQuestion.currentQTPToken;
            item.questionKey = aiQuestion.questionKey;
            item.questionValue = aiQuestion.questionValue;
            item.entrance = aiQuestion.entrance;
        }
        return item;
    }

    @Override
    protected IMMessage buildCustomMessageA(AIMsgModel aiMsgModel, IMMessage oldMsg, int aiMessageType, int aiTag, String profile) {
        return buildQuestionMessage(aiMsgModel, oldMsg, aiTag, profile);
    }

    @Override
    protected IMMessage buildCustomMessageB(AIMsgModel aiMsgModel, IMMessage oldMsg, int aiMessageType, int aiTag, String profile) {
        return buildQuestionMessage(aiMsgModel, oldMsg, aiTag, profile);
    }

    /**
     * The customer's question as a custom message of this group: its text as the title, with its key, the
     * session's tokens, where it was asked from and the customer's profile.
     */
    private IMMessage buildQuestionMessage(AIMsgModel q, IMMessage oldMsg, int aiTag, String profile) {
        if (oldMsg != null) {
            return oldMsg;
        }
        JSONObject ext = new JSONObject();
        ext.put("questionKey", q.questionKey);
        ext.put("aiToken", TextUtils.isEmpty(q.currentQAIToken) ? customAI_AIToken : q.currentQAIToken);
        ext.put("thirdPartyToken", TextUtils.isEmpty(q.currentQTPToken) ? customAI_ThirdPartyToken : q.currentQTPToken);
        ext.put("entrance", q.entrance);
        ext.put("passthrough", q.passthrough);
        ext.put("category", q.category);
        ext.put("questionId", q.questionId);
        ext.put("aiTag", aiTag);
        ext.put("profile", profile);
        JSONObject content = new JSONObject();
        content.put("title", q.questionValue);
        content.put("ext", ext);
        try {
            IMMessage message = MessageBuilder.creatCustomMessage(ConversationType.GROUP_CHAT, chatId, content.toJSONString());
            message.setLocalId(StanzaIdUtil.newStanzaId());
            long now = System.currentTimeMillis();
            message.setSentTime(now);
            message.setReceivedTime(now);
            return message;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Starts the service chat of this group with the chat service; its answer gives the session, the members
     * and whether the robot or an agent serves.
     */
    @Override
    protected void startCommonChat() {
        ChatActivity.Options options = chatOptions != null ? chatOptions : new ChatActivity.Options();
        CustomChatAPI.StartChatRequest request = new CustomChatAPI.StartChatRequest(bizType, chatId, inputTitle,
                customAI_BU, options.preSale, options.sceneCode, exclusiveAgentId, customerThreadID, generatePageCode(),
                aiParam, orderInfo);
        IMHttpClientManager.instance().sendRequest(request, CustomChatAPI.StartChatResponse.class,
                new IMResultCallBack<CustomChatAPI.StartChatResponse>() {
                    @Override
                    public void onResult(ErrorCode errorCode, CustomChatAPI.StartChatResponse response, Exception e) {
                        if (errorCode != ErrorCode.SUCCESS || response == null || response.status == null
                                || response.status.code != 0 || getActivity() == null) {
                            return;
                        }
                        startChatSucceeded = true;
                        if (response.members != null) {
                            receiverMembers.clear();
                            receiverMembers.addAll(response.members);
                        }
                        if (response.session != null) {
                            updateSessionId(response.session.sid);
                            setChatRobotMode(response.session.status <= 2, hasAgent, "");
                        }
                    }
                });
    }

    /** The chat's state from the polling: robot (mode up to 2) or agent. */
    @Override
    public void onChatStatusCallBack(CheckStatusAPI.CheckChatStatusResponse response) {
        if (response == null || getActivity() == null) {
            return;
        }
        boolean robotMode = response.mode <= 2;
        if (robotMode != isChatRobotMode) {
            setChatRobotMode(robotMode, hasAgent, "");
        }
    }

    /** A rating is due: the rating entry shows, and the rating state is no longer asked. */
    @Override
    public void onRateStatusCallBack(CheckStatusAPI.CheckRateStatusResponse response) {
        if (response == null || !response.needRate || getActivity() == null) {
            return;
        }
        updateSessionId(response.sessionId);
        enableCommentEnterView(true);
        if (customAI_PollingManager != null) {
            customAI_PollingManager.setRateStatusPolling(false);
        }
    }
}
