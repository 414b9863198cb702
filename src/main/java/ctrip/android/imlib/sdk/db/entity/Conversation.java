/*
 * Plain data holder for one CONVERSATION row, with a field, getter and setter per table column,
 * and a no-argument constructor that ConversationDao.readEntity uses before filling the fields
 * from a cursor.
 */
package ctrip.android.imlib.sdk.db.entity;

/**
 * A stored conversation (table CONVERSATION), read and written by CTChatConversationDbStore.
 */
public class Conversation {

    /**
     * Null until the entity is inserted; the DAO then sets it to the row id, and a non-null id is
     * what marks the object as stored.
     */
    private Long id;
    private String conversationID;
    private String name;
    private String avatar;
    /**
     * chatType and bizType are int and default to 0, which is what gets written if they are never
     * set.
     */
    private int chatType;
    /**
     * Primitive, so it defaults to false and is always written, as 1 or 0.
     */
    private boolean isBlock;
    /**
     * createAt and the other fields ending in At are Strings, stored as TEXT columns without any
     * conversion.
     */
    private String createAt;
    private String updateAt;
    private String msgSyncAt;
    private String lastMsgAt;
    private String lastMsg;
    private int bizType;
    private String msgIdSyncAt;
    private String lastServerMsgId;
    private String topAtTime;

    public Conversation() {
    }

    public Long getId() {
        return id;
    }

    /**
     * Called by the DAO with the new row id after an insert, and with null when a read row has a
     * NULL _id.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public String getConversationID() {
        return conversationID;
    }

    public void setConversationID(String conversationID) {
        this.conversationID = conversationID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getChatType() {
        return chatType;
    }

    public void setChatType(int chatType) {
        this.chatType = chatType;
    }

    /**
     * Named getIsBlock rather than isBlock; ConversationDao calls it by this name.
     */
    public boolean getIsBlock() {
        return isBlock;
    }

    public void setIsBlock(boolean isBlock) {
        this.isBlock = isBlock;
    }

    public String getCreateAt() {
        return createAt;
    }

    public void setCreateAt(String createAt) {
        this.createAt = createAt;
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

    public String getLastMsgAt() {
        return lastMsgAt;
    }

    public void setLastMsgAt(String lastMsgAt) {
        this.lastMsgAt = lastMsgAt;
    }

    public String getLastMsg() {
        return lastMsg;
    }

    public void setLastMsg(String lastMsg) {
        this.lastMsg = lastMsg;
    }

    public int getBizType() {
        return bizType;
    }

    public void setBizType(int bizType) {
        this.bizType = bizType;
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

}
