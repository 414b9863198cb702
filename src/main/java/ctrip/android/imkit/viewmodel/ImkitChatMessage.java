package ctrip.android.imkit.viewmodel;

import ctrip.android.imkit.dependent.ChatUserManager;
import ctrip.android.imlib.sdk.model.IMMessage;

/**
 * A message as the chat page shows it: the SDK message plus its sender's display info, whether it is in a
 * group chat, the service session it belongs to, whether a time label goes before it and whether it stays
 * at the bottom of the list.
 */
public class ImkitChatMessage extends IMMessage {

    /**
     * Messages the page shows in a special way.
     */
    public enum SpecialUIMsgType {
        SPEECH
    }

    public SpecialUIMsgType msgType;

    /**
     * The translation state its bubble shows: 0 none, 1 translating, 2 failed, 3 no result, 4 shown.
     */
    public int currentHolderStatus;

    private ChatUserManager.ChatUserInfo userInfo;
    private boolean groupChat;
    private String bindSessionId;
    private boolean needTimeStamp = true;
    private boolean stayOnTop;

    /**
     * A page message holding a copy of the SDK message's values.
     */
    public static ImkitChatMessage parse(IMMessage message) {
        ImkitChatMessage chatMessage = new ImkitChatMessage();
        if (message == null) {
            return chatMessage;
        }
        chatMessage.setId(message.getId());
        chatMessage.setMessageId(message.getMessageId());
        chatMessage.setLocalId(message.getLocalId());
        chatMessage.setPartnerJId(message.getPartnerJId());
        chatMessage.setSenderJId(message.getSenderJId());
        chatMessage.setReceivedTime(message.getReceivedTime());
        chatMessage.setSentTime(message.getSentTime());
        chatMessage.setContent(message.getContent());
        chatMessage.setConversationType(message.getConversationType());
        chatMessage.setMessageDirection(message.getMessageDirection());
        chatMessage.setReceivedStatus(message.getReceivedStatus());
        chatMessage.setSendStatus(message.getSendStatus());
        chatMessage.setThreadId(message.getThreadId());
        chatMessage.setExtend(message.getExtend());
        chatMessage.setPlayStatus(message.getPlayStatus());
        chatMessage.setBizType(message.getBizType());
        chatMessage.setInDb(message.getIsInDb());
        chatMessage.setFromTCP(message.getFromTCP());
        return chatMessage;
    }

    public ChatUserManager.ChatUserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(ChatUserManager.ChatUserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public boolean isGroupChat() {
        return groupChat;
    }

    public void setGroupChat(boolean groupChat) {
        this.groupChat = groupChat;
    }

    public String getBindSessionId() {
        return bindSessionId;
    }

    public void setBindSessionId(String bindSessionId) {
        this.bindSessionId = bindSessionId;
    }

    public boolean isNeedTimeStamp() {
        return needTimeStamp;
    }

    public void setNeedTimeStamp(boolean needTimeStamp) {
        this.needTimeStamp = needTimeStamp;
    }

    public boolean isStayOnTop() {
        return stayOnTop;
    }

    public void setStayOnTop(boolean stayOnTop) {
        this.stayOnTop = stayOnTop;
    }
}
