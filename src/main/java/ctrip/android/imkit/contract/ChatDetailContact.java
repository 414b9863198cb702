/*
 * Declares both sides of the chat page contract. IView covers what the presenter asks of or pushes
 * to the page. IPresenter covers what the page calls to load, send, delete and refresh messages.
 * Several questions are declared on both sides, including isRentalCarEBK, isIMPlusNew,
 * isBaseBizChatPage, checkStayOnQStatus, specializeMsgSenderNick, getSessionId, updateAIToken and
 * sendGetCommonFAQ. IPresenter.getView returns the page it serves.
 */
package ctrip.android.imkit.contract;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.json.JSONObject;

import ctrip.android.imkit.mbconfig.SpecialNickConfig;
import ctrip.android.imkit.viewmodel.IMLocationParams;
import ctrip.android.imkit.viewmodel.ImkitChatMessage;
import ctrip.android.imlib.sdk.callback.IMResultCallBack;
import ctrip.android.imlib.sdk.constant.ConversationType;
import ctrip.android.imlib.sdk.constant.MessageSendStatus;
import ctrip.android.imlib.sdk.implus.VoIPMessageType;
import ctrip.android.imlib.sdk.implus.ai.Member;
import ctrip.android.imlib.sdk.model.IMMessage;
import ctrip.android.kit.widget.gallery.IMGalleryView;
import ctrip.android.kit.widget.gallery.IMImageInfo;
import ctrip.android.kit.widget.gallery.IMImageItem;

/**
 * The chat page (a one-to-one, group or service chat) and its presenter.
 */
public interface ChatDetailContact {

    /**
     * The chat page: shows the messages and tells the presenter what the page is.
     */
    interface IView {
        Context getContext();

        boolean checkShowHistoryMessage();
        boolean checkStayOnQStatus();
        void refreshUnreadCount(boolean reset, int unReadMessageCount);
        void refreshThreadID(String threadID);
        void refreshReadTag(String partnerId, String messageId, long readTime, boolean isGroup);
        void refreshTypingStatus(int statusType, String uid, String toId);
        void ptrComplete();
        /**
         * Takes the UI wrappers (ImkitChatMessage), whereas reSendChatMessage and setMessageParams
         * take raw IMMessage.
         */
        void resetAllMessages(List<ImkitChatMessage> ctMessages, boolean hasMore, boolean needScrollToBottom);
        void reSendChatMessage(IMMessage msg, boolean isFromfile);
        void showSingleButtonFragmentDialog(String tag, String content, boolean closeable);
        void showHeadLoading(boolean isFinish);
        /**
         * Takes IMImageItem models, while the presenter's browseImages takes plain strings.
         */
        void showImagesGallery(View view, List<IMImageItem> images, int position);
        IMGalleryView getGalleryView();
        void scrollToBottom();
        void setMessageParams(IMMessage msg);
        String getSessionId();
        boolean isBaseBizChatPage();
        boolean isIMPlusNew();
        IAudioController getAudioController();
        /**
         * Uses the same (key, sessionId) pair as markEBKCardMsgShown below.
         */
        boolean isEBKCardMsgShown(String key, String sessionId);
        boolean isEBKChat();
        boolean needTransTextMsg();
        boolean isRentalCarEBK();
        IMMessage getLastMsgInDB();
        String getEarliestUnreadMesId();
        SpecialNickConfig.SpecialNickModel specializeMsgSenderNick();
        void increaseOneMsg(IMMessage msg);
        void updateAIToken(String aiToken, String aiTokenType);
        void updateSessionId(String sessionId);
        String generateProfile();
        Member getMemberForUid(String uid);
        String getBu();
        String getBusUrl();
        void messageSent(IMMessage msg, MessageSendStatus sendStatus);
        boolean isIMPlusPage();
        String getSupplierId();
        String getCustomAIFakeFAQTitle();
        int getBizType();
        /**
         * The untyped varargs mean the compiler checks neither the count nor the types of the
         * arguments, so callers and the implementation must agree on both.
         */
        void callBUOnAIMsg(Object... params);
        void onMessageFirstLoad(List<IMMessage> queryMoreData);
        void onMessageReload();
        void internalSendMediaMsgToAI(ImkitChatMessage msg);
        /**
         * Compared with the presenter's sendGetCommonFAQ, this variant takes an extra
         * needReloadSessionId flag in front of the key.
         */
        void sendGetCommonFAQ(boolean needReloadSessionId, String faqKey, IMResultCallBack<JSONObject> jsonObjectIMResultCallBack);
        boolean needConfirmPhoneCall();
        String getQATestResult();
        String currentChatStatus();
        void markEBKCardMsgShown(String key, String sessionId);
    }

    /**
     * Loads, sends and changes the messages of one conversation for the page.
     */
    interface IPresenter {
        /**
         * Most load and send calls below carry no target id or conversation type;
         * sendCustomSysMessage and sendFileMessage carry their own.
         */
        void initChatInfo(int messageLimit, String targetId, ConversationType type);
        void clean();
        void actionDeleteMessage(IMMessage message);
        /**
         * Same as the one-argument form plus a justUIMessage flag.
         */
        void actionDeleteMessage(IMMessage ctChatMessage, boolean justUIMessage);
        void addExtendMessages(List<IMMessage> list);
        /**
         * Turns a raw IMMessage into the ImkitChatMessage it returns, with insert and isLocal
         * flags alongside.
         */
        ImkitChatMessage sendMessageOnUI(IMMessage message, boolean insert, boolean isLocal);
        /**
         * This list and getUIMessages hold the same element type.
         */
        List<ImkitChatMessage> getOriginMessages();
        List<ImkitChatMessage> getUIMessages();
        void addUIChangeAgentMessage(String agentId, String agentName);
        void removeUIChangeAgentMessage();
        void removeUIMessage(String localId);
        void refreshMessages();
        void loadChatMessages();
        void loadChatMessages(int limitCount);
        /**
         * The overloads above drop the needNotify flag, and then the limit as well.
         */
        void loadChatMessages(int limitCount, boolean needNotify);
        void reLoadChatMessages();
        void loadMoreChatMessages();
        void pullMessages();
        void pullMessages(boolean needNotify);
        void loadConversationInfo(boolean refresh);
        void loadGroupChatInfo();
        void loadUserInfo();
        void markAsReadLocal(boolean needNotify);
        void markAsReadToServer();
        void checkPreShareMessage();
        boolean hasSharedMessage();
        void setPageOnShow(boolean isOnShow);
        void registerEvent();
        void unregisterEvent();
        void reSendChatMessages(IMMessage msg, boolean alreadyExist);
        void sendMessage(IMMessage ctChatMessage);
        /**
         * Takes the UI wrapper, while sendMessage above takes a raw IMMessage.
         */
        void sendMessageToServer(ImkitChatMessage message, boolean isLoing);
        void sendAtMessage(String messageText, Collection<String> clientIds);
        void sendTextMessage(String text);
        void sendSpeechMessage(int length, String path, String msgId);
        void sendImageMessage(ArrayList<IMImageInfo> imageInfos);
        /**
         * Sends one image given by path and pixel size, unlike the batch form above that takes
         * IMImageInfo entries.
         */
        void sendImageMessage(String path, int width, int height);
        void sendPasteImageMessage(IMMessage ctChatMessage);
        void sendAudioMessage(float length, String path);
        void sendLocationMessage(IMLocationParams params);
        /**
         * The two link parameters differ only in letter case, which Java treats as distinct names,
         * so argument position decides which is which.
         */
        void sendCardMessage(String title, String content, String url, String URL);
        void sendCardMessage(String title, String content, String url, String URL, ImkitChatMessage.SpecialUIMsgType msgType);
        void sendOrderMessage(String title, JSONObject backExt);
        void sendCustomMessage(String title, String sessionId, JSONObject backExt);
        void sendCustomSysMessage(ConversationType conversationType, String chatId, String title, String content, String submit, boolean notOpenIT);
        void sendFileMessage(ConversationType conversationType, String fileId, String fileName, long size, String file_format);
        void sendTypingMessageToUserId(String userId, int typingStatus);
        boolean isRentalCarEBK();
        boolean isIMPlusNew();
        boolean isBaseBizChatPage();
        void chooseFile();
        ChatDetailContact.IView getView();
        String getSessionId();
        void addUICustomMessage(String contactId, String sessionId, JSONObject container);
        /**
         * The longer form adds a self flag, time, user info and shouldReplaceOrigin to the short
         * form above.
         */
        void addUICustomMessage(String contactId, String sessionId, boolean isSelf, String time, String userInfo, JSONObject container, boolean shouldReplaceOrigin);
        void addUICustomSysMessage(String title, String content, String submit, boolean notOpenHelp);
        void addUITypingMessage(String contactId, String sessionId, boolean isSelf, String time, JSONObject container);
        /**
         * Has the same parameter shape as addUITypingMessage.
         */
        void addUIWaitingMessage(String contactId, String sessionId, boolean isSelf, String time, JSONObject container);
        void sendP2PAudioMessage(String threadId, String callId, VoIPMessageType voipMsgType);
        void updateConversationBlockStatus(boolean isBlock);
        void sendGetCommonFAQ(String key, IMResultCallBack<JSONObject> callBack);
        void browseImages(View thumbView, List<String> images, int position);
        boolean checkStayOnQStatus();
        SpecialNickConfig.SpecialNickModel specializeMsgSenderNick();
        void clearUserInfoMap();
        void shareChatMessage(IMMessage message);
        /**
         * Its second parameter is named sessionId, while the page's updateAIToken takes
         * aiTokenType in that position.
         */
        void updateAIToken(String tokenMsg, String sessionId);
        void checkNewMessages();
        void getThreadInfo(String threadId);
        void getMembersInfo();
        /**
         * Takes a list, so several received messages are passed in one call.
         */
        void appendReceiveMessage(List<IMMessage> messages);
    }
}
