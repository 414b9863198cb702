/*
 * Plain holder for one conversation, with getters and setters and no logic beyond getDisplayTitle
 * returning the title. Times and sync markers are kept as the Strings they were set to. The latest
 * message and the thread info are held as object references, and the class is not parcelable.
 */
package ctrip.android.imlib.sdk.model;

/**
 * A chat conversation: partner, type (chat / groupchat), business type, times, latest message and unread count.
 */
public class IMConversation {

    private String avatarUrl;
    private String type;
    /**
     * Read through getIsBlock, not isBlock; false until set.
     */
    private boolean isBlock;
    /**
     * Like the other time fields below, this is kept as the String given, with no parsing or
     * format check here.
     */
    private String createTime;
    /**
     * A boxed Long, so it stays null until an id is set.
     */
    private Long id;
    /**
     * An int, so 0 until set.
     */
    private int bizType;
    private String updateAt;
    private String msgSyncAt;
    private String lastActivityTime;
    /**
     * Set and read as given; nothing here checks it against ownerId.
     */
    private String partnerId;
    private String ownerId;
    private String title;
    private String msgIdSyncAt;
    /**
     * Stored as an opaque String; nothing here compares it or derives it from other fields.
     */
    private String lastServerMsgId;
    private String topAtTime;
    /**
     * Held by reference and not copied, so later changes to the message object show through this
     * conversation.
     */
    private IMMessage chatMessage;
    private IMThreadInfo messageThreadInfo;
    /**
     * 0 until set; the setter accepts any int, including negative values.
     */
    private int unReadCount;

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean getIsBlock() {
        return isBlock;
    }

    public void setIsBlock(boolean isBlock) {
        this.isBlock = isBlock;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getBizType() {
        return bizType;
    }

    public void setBizType(int bizType) {
        this.bizType = bizType;
    }

    public String getUpdateAt() {
        return updateAt;
    }

    public void setUpdateAt(String updateAt) {
        this.updateAt = updateAt;
    }

    public String getMsgSyncAt() {
        return msgSyncAt;
    }

    public void setMsgSyncAt(String msgSyncAt) {
        this.msgSyncAt = msgSyncAt;
    }

    public String getLastActivityTime() {
        return lastActivityTime;
    }

    public void setLastActivityTime(String lastActivityTime) {
        this.lastActivityTime = lastActivityTime;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /** The title shown in lists: the conversation's title (callers fall back to the partner id). */
    public String getDisplayTitle() {
        return title;
    }

    public String getMsgIdSyncAt() {
        return msgIdSyncAt;
    }

    public void setMsgIdSyncAt(String msgIdSyncAt) {
        this.msgIdSyncAt = msgIdSyncAt;
    }

    public String getLastServerMsgId() {
        return lastServerMsgId;
    }

    public void setLastServerMsgId(String lastServerMsgId) {
        this.lastServerMsgId = lastServerMsgId;
    }

    public String getTopAtTime() {
        return topAtTime;
    }

    public void setTopAtTime(String topAtTime) {
        this.topAtTime = topAtTime;
    }

    public IMMessage getChatMessage() {
        return chatMessage;
    }

    public void setChatMessage(IMMessage chatMessage) {
        // Stores the reference passed in, and null clears it.
        this.chatMessage = chatMessage;
    }

    public IMThreadInfo getMessageThreadInfo() {
        return messageThreadInfo;
    }

    public void setMessageThreadInfo(IMThreadInfo messageThreadInfo) {
        // Stores the reference passed in, and null clears it.
        this.messageThreadInfo = messageThreadInfo;
    }

    public int getUnReadCount() {
        return unReadCount;
    }

    public void setUnReadCount(int unReadCount) {
        this.unReadCount = unReadCount;
    }
}
