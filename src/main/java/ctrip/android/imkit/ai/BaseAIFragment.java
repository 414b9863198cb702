package ctrip.android.imkit.ai;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.greenrobot.eventbus.Subscribe;
import org.jivesoftware.smack.packet.id.StanzaIdUtil;

import ctrip.android.imkit.ChatActivity;
import ctrip.android.imkit.R;
import ctrip.android.imkit.dependent.ChatH5Util;
import ctrip.android.imkit.utils.IMImageLoaderUtil;
import ctrip.android.imkit.utils.ThreadUtils;
import ctrip.android.imkit.viewmodel.ChatQAMultiModel;
import ctrip.android.imkit.viewmodel.events.AIChatMoreQEvent;
import ctrip.android.imkit.viewmodel.events.ActionCallCtripAgent;
import ctrip.android.imkit.widget.chat.ChatMessageInputBar;
import ctrip.android.imkit.widget.chat.ChatUserQAFakeHolder;
import ctrip.android.imkit.widget.chat.ChatUserQAFakeV2Holder;
import ctrip.android.imkit.widget.customai.IMKitOrderPopWindow;
import ctrip.android.imlib.sdk.implus.ai.ActionOrder;
import ctrip.android.imlib.sdk.implus.ai.AnnouncementAPI;
import ctrip.android.imlib.sdk.implus.ai.CommonFAQAPIV2;
import ctrip.android.imlib.sdk.implus.ai.FakeDataUtil;
import ctrip.android.imlib.sdk.implus.ai.Member;
import ctrip.android.imlib.sdk.ubt.IMActionLogUtil;
import ctrip.android.imlib.sdk.utils.StringUtil;
import ctrip.android.kit.utils.IMLocaleUtil;
import ctrip.android.kit.widget.IMTextView;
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
import ctrip.android.imkit.utils.CustomAIModelUtil;
import ctrip.android.imkit.utils.IMPlusUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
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
    /** The vendor of the chat's order and its parent vendor (from the order). */
    protected String customAI_SupplierId;
    protected String customAI_SupplierPid;
    /** The bar showing the chat's order, and its entry to choose another order. */
    protected View customAI_Order;
    protected View chooseOrder;
    /** The list of the customer's other orders to choose from. */
    protected IMKitOrderPopWindow mPopWindow;
    /** With no order chosen the action menu opens the order choice at once. */
    protected boolean checkAutoShowOrderAction;
    /** The vendor's hotel is asked for the chat (reverse chat): the chat starts when the vendor accepts. */
    protected boolean isApplyingChatFromEBKHotel;
    private IMTextView orderTitleView;
    private ImageView titleAvatar;

    /** How the title shows: the chat's title, or only the serving side's avatar. */
    public enum TitleLayout {
        Default,
        Avatar_Only
    }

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
        initAIViews();
        super.onActivityCreated(savedInstanceState);
        if (needStartPollingManagerWhenCreate()) {
            customAI_PollingManager = new PollingManager(chatId, bizType, this);
            customAI_PollingManager.startPollingSchedule();
        }
        applyTitleLayout();
        asyncUpdateActionMenu();
        sendGetAnnouncement();
        if (startChatOnCreate()) {
            startCommonChat();
        }
        if (needEntranceFAQ()) {
            sendGetCommonFAQ(true, null, null);
        }
    }

    /** The order bar, the title's avatar, the order list and the action menu's order actions. */
    private void initAIViews() {
        View root = getView();
        if (root == null) {
            return;
        }
        customAI_Order = root.findViewById(R.id.chat_ai_order);
        orderTitleView = root.findViewById(R.id.chat_ai_order_title);
        chooseOrder = root.findViewById(R.id.chat_ai_choose_order);
        titleAvatar = root.findViewById(R.id.chat_title_avatar);
        if (chooseOrder != null) {
            chooseOrder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    chooseOtherOrder();
                }
            });
        }
        mPopWindow = new IMKitOrderPopWindow(getContext(), new IMKitOrderPopWindow.OnOrderChooseListener() {
            @Override
            public void onOrderChosen(String chatId, AIOrderInfo order) {
                if (StringUtil.equalsIgnoreCase(chatId, generateChatId())) {
                    onOtherOrderChosen(order);
                }
            }
        });
        ChatMessageInputBar inputBar = root.findViewById(R.id.input_pan);
        if (inputBar != null) {
            inputBar.setOnActionMenuListener(new ChatMessageInputBar.OnActionMenuListener() {
                @Override
                public void onActionMenu(ActionOrder.Action action) {
                    String actionName = action.args instanceof String ? (String) action.args : action.title;
                    callBUOnAIMsg(actionName, customAI_OrderId);
                }
            });
        }
    }

    private void applyTitleLayout() {
        if (customTitleLayout() != TitleLayout.Avatar_Only || titleAvatar == null) {
            return;
        }
        if (commonTitleTextDisturbLayout != null) {
            commonTitleTextDisturbLayout.setVisibility(View.GONE);
        }
        titleAvatar.setVisibility(View.VISIBLE);
        if (conversationInfo != null) {
            IMImageLoaderUtil.displayChatAvatar(conversationInfo.getAvatarUrl(), titleAvatar);
        }
        titleAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAIAvatarClicked();
            }
        });
    }

    protected TitleLayout customTitleLayout() {
        return TitleLayout.Default;
    }

    /** The title's avatar tapped: the profile of the agent serving the chat. */
    protected void onAIAvatarClicked() {
        Member agent = getExclusiveInReceiver();
        if (agent != null) {
            gotoPersonDetailPage(agent.uid, chatId, "");
        }
    }

    /** The polling of the chat's and the rating's state starts with the page. */
    protected boolean needStartPollingManagerWhenCreate() {
        return true;
    }

    /** The business's announcement shows on top of the chat. */
    protected boolean needAIAnnouncement() {
        return true;
    }

    /** The common questions show when the chat opens. */
    protected boolean needEntranceFAQ() {
        return true;
    }

    /** The earlier messages of the group stay hidden. */
    protected boolean needHideHisMsg() {
        return false;
    }

    @Override
    public boolean checkShowHistoryMessage() {
        return !needHideHisMsg();
    }

    /** Quick input tips under the input (the app has no quick-input service, so nothing asks for them). */
    protected boolean needInputTip() {
        return false;
    }

    /** The vendor chat's settings page (vendor chats only). */
    protected void openEBKSettingPage() {
    }

    @Override
    public String getSupplierId() {
        return customAI_SupplierId;
    }

    /**
     * Asks for the business's announcement and shows it in the chat's notice bar.
     */
    protected void sendGetAnnouncement() {
        AnnouncementAPI.GetAnnouncementRequest request = new AnnouncementAPI.GetAnnouncementRequest(bizType, chatId,
                customAI_OrderId, customAI_BU);
        IMHttpClientManager.instance().sendRequest(request, AnnouncementAPI.GetAnnouncementResponse.class,
                new IMResultCallBack<AnnouncementAPI.GetAnnouncementResponse>() {
                    @Override
                    public void onResult(ErrorCode errorCode, final AnnouncementAPI.GetAnnouncementResponse response, Exception e) {
                        if (errorCode != ErrorCode.SUCCESS || response == null || TextUtils.isEmpty(response.title)) {
                            return;
                        }
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (getView() == null || vsChatNotice == null) {
                                    return;
                                }
                                IMTextView notice = getView().findViewById(R.id.chat_notice_text);
                                if (notice != null) {
                                    notice.setText(response.title);
                                    vsChatNotice.setVisibility(View.VISIBLE);
                                }
                            }
                        });
                    }
                });
    }

    /**
     * The business's action menu: from the mobile config, else the variant's default; the choose-order entry
     * follows it.
     */
    protected void asyncUpdateActionMenu() {
        ShowActionMenuConfig.ActionMenuModel configured = ShowActionMenuConfig.getActionModel(bizType);
        actionModel = configured != null ? configured : defaultModel;
        updateChooseOrderVisible(actionModel);
        updateInputActionMenus();
    }

    /** The order bar offers another order when the business names an order choice page. */
    protected void updateChooseOrderVisible(ShowActionMenuConfig.ActionMenuModel actionMenuModel) {
        if (chooseOrder != null) {
            chooseOrder.setVisibility(actionMenuModel != null && !TextUtils.isEmpty(actionMenuModel.chooseOrder)
                    ? View.VISIBLE : View.GONE);
        }
    }

    /** The input bar's action menu for the chat's order. */
    protected void updateInputActionMenus() {
        if (chatMessageInputBar == null) {
            return;
        }
        if (actionModel != null) {
            chatMessageInputBar.updateActionMenus(actionModel, checkAutoShowOrderAction, customAI_BU, customAI_OrderId,
                    customAI_sessionId);
        } else {
            chatMessageInputBar.hideActionMenu();
        }
    }

    /**
     * Another order: the business's order choice page when it names one (true: handled), else the variant
     * lists the orders itself.
     */
    protected boolean chooseOtherOrder() {
        if (actionModel != null && !TextUtils.isEmpty(actionModel.chooseOrder)) {
            logOrderPop(false, 0, actionModel.chooseOrder, -1);
            ChatH5Util.openUrl(getContext(), actionModel.chooseOrder, null);
            return true;
        }
        return false;
    }

    /** Logs the order list shown (from the list: its size) or the choice page opened (its url). */
    protected void logOrderPop(boolean fromList, int orderCount, String url, int position) {
        Map<String, Object> log = new HashMap<>();
        log.put("bizType", bizType);
        log.put("orderId", customAI_OrderId);
        log.put("fromList", fromList);
        log.put("count", orderCount);
        log.put("url", url);
        log.put("position", position);
        IMActionLogUtil.logCode("", log);
    }

    /** An order chosen from the list: the chat is about it now. */
    protected void onOtherOrderChosen(AIOrderInfo order) {
        if (order == null) {
            return;
        }
        orderInfo = (JSONObject) JSON.toJSON(order);
        parseOrder(orderInfo);
        checkSameOrderAndSendMsg();
        updateInputActionMenus();
    }

    /** The chat's order detail from the business's url, shown in the order bar. */
    protected void sendGetOrderDetail(String url) {
        if (TextUtils.isEmpty(url) || customAI_OrderId <= 0) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", customAI_OrderId);
        params.put("bizType", bizType);
        params.put("bu", customAI_BU);
        IMHttpClientManager.instance().asyncPostRequest(url, params, new IMResultCallBack<org.json.JSONObject>() {
            @Override
            public void onResult(ErrorCode errorCode, org.json.JSONObject result, Exception e) {
                if (errorCode != ErrorCode.SUCCESS || result == null) {
                    return;
                }
                final ChatQAMultiModel.Order order = JSON.parseObject(result.toString(), ChatQAMultiModel.Order.class);
                if (order == null || order.orderInfoList == null || order.orderInfoList.isEmpty()) {
                    return;
                }
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ChatQAMultiModel.OrderInfo info = order.orderInfoList.get(0);
                        showOrder(info.title, TextUtils.isEmpty(order.status) ? info.desc : info.desc + " " + order.status);
                    }
                });
            }
        }, 15000);
    }

    private void showOrder(String title, String desc) {
        if (customAI_Order == null || orderTitleView == null) {
            return;
        }
        String text = TextUtils.isEmpty(desc) ? title : (TextUtils.isEmpty(title) ? desc : title + "\n" + desc);
        if (TextUtils.isEmpty(text)) {
            customAI_Order.setVisibility(View.GONE);
            return;
        }
        orderTitleView.setText(text);
        customAI_Order.setVisibility(View.VISIBLE);
    }

    /**
     * The common questions of the business for this chat and order: with a callback the answer goes to it
     * (a question bubble asking for its category), else it shows as the robot's question bubble.
     */
    @Override
    public void sendGetCommonFAQ(final boolean isNewStyle, String question, IMResultCallBack<org.json.JSONObject> callBack) {
        final IMResultCallBack<org.json.JSONObject> resultCallBack = callBack != null ? callBack
                : new IMResultCallBack<org.json.JSONObject>() {
            @Override
            public void onResult(ErrorCode errorCode, final org.json.JSONObject result, Exception e) {
                if (errorCode != ErrorCode.SUCCESS || result == null) {
                    return;
                }
                final String uid = CustomAIModelUtil.getUidForFakeFAQ(chatId, isExclusiveMode, receiverMembers);
                if (TextUtils.isEmpty(uid)) {
                    return;
                }
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (getActivity() != null) {
                            addFakeFAQToUI(isNewStyle, uid, result);
                        }
                    }
                });
            }
        };
        JSONObject supplier = new JSONObject();
        supplier.put("supplierId", customAI_SupplierId);
        supplier.put("supplierPid", customAI_SupplierPid);
        CommonFAQAPIV2.sendGetCommonFAQV2(new CommonFAQAPIV2.GetCommonProblemsRequest(bizType, fromPageCode, chatId,
                String.valueOf(customAI_OrderId), customAI_sessionId, generateCoordinate(), question, customAI_AIToken,
                customAI_ThirdPartyToken, supplier.toJSONString(), IMLocaleUtil.getLocale(), customAI_BU), resultCallBack);
    }

    /** Shows the common questions as the robot's (or the exclusive agent's, uid) question bubble. */
    protected void addFakeFAQToUI(boolean isNewStyle, String uid, org.json.JSONObject faqJson) {
        if (faqJson == null || mPresenter == null) {
            return;
        }
        if (isNewStyle) {
            ChatUserQAFakeHolder.clearCacheModels();
        } else {
            ChatUserQAFakeV2Holder.clearCacheModels();
        }
        mPresenter.addUICustomMessage(uid, customAI_sessionId == null ? "" : customAI_sessionId, false,
                "" + System.currentTimeMillis(), "", faqJson, true);
        scrollToBottom();
    }

    /** The test account's check of the question bubbles: the made-up questions show. */
    protected void functionTest() {
        String fake = FakeDataUtil.makeFakeComFAQV2();
        if (TextUtils.isEmpty(fake)) {
            return;
        }
        String uid = CustomAIModelUtil.getUidForFakeFAQ(chatId, isExclusiveMode, receiverMembers);
        try {
            addFakeFAQToUI(true, TextUtils.isEmpty(uid) ? chatId : uid, new org.json.JSONObject(fake));
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
    }

    /** The questions' buttons: more questions (0) ask for the common questions again, orders (1) another order. */
    @Subscribe
    public void onEvent(AIChatMoreQEvent event) {
        if (event == null || !StringUtil.equalsIgnoreCase(event.chatId, generateChatId())) {
            return;
        }
        if (event.type == 1) {
            chooseOtherOrder();
        } else {
            sendGetCommonFAQ(true, null, null);
        }
    }

    /** The customer asks for an agent of the platform. */
    @Subscribe
    public void onEvent(ActionCallCtripAgent actionCallCtripAgent) {
        if (actionCallCtripAgent != null && StringUtil.equalsIgnoreCase(actionCallCtripAgent.chatId, generateChatId())) {
            transAgentByUser();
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
                parseOrder(orderInfo);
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
     * The order the chat is about (as the business passed it): the order, its vendor, shown in the order bar.
     */
    protected void parseOrder(JSONObject orderModel) {
        if (orderModel == null) {
            return;
        }
        AIOrderInfo order = orderModel.toJavaObject(AIOrderInfo.class);
        parseOrder(order);
        customAI_SupplierId = order.supplierId;
        customAI_SupplierPid = order.supplierPid;
        if (customAI_OrderId > 0) {
            showOrder(customAI_OrderTitle, customAI_OrderDesc);
        }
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

    /**
     * A page opened without a started session starts the service chat itself, unless the vendor is asked for
     * the chat (it starts when the vendor accepts).
     */
    @Override
    protected boolean startChatOnCreate() {
        return !isApplyingChatFromEBKHotel && (chatOptions == null || TextUtils.isEmpty(chatOptions.aiSessionId));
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
                    public void onResult(ErrorCode errorCode, final CustomChatAPI.StartChatResponse response, Exception e) {
                        if (errorCode != ErrorCode.SUCCESS || response == null || response.status == null
                                || response.status.code != 0 || getActivity() == null) {
                            return;
                        }
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (getActivity() == null) {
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
