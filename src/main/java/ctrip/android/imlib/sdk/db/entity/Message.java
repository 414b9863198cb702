/*
 * Plain data holder for one MESSAGE row: one field with a getter and setter per table column, in
 * the same order as MessageDao's properties, and an empty constructor that MessageDao.readEntity
 * calls before copying cursor columns in.
 */
package ctrip.android.imlib.sdk.db.entity;

/**
 * A stored chat message (table MESSAGE), read and written by CTChatMessageDbStore.
 */
public class Message {

    /**
     * Stays null until the first insert, after which MessageDao writes SQLite's row id here;
     * MessageDao.hasKey treats null as not yet stored.
     */
    private Long id;
    private String name;
    private String conversationID;
    private String localID;
    private String messageID;
    private String msgFrom;
    private String msgTo;
    private String msgType;
    /**
     * The int and long fields default to 0 and are always written, since their columns are NOT
     * NULL; a message built without setting them stores zeros.
     */
    private int bizType;
    /**
     * Held as a long and stored in an INTEGER column, so the full 64-bit value round-trips.
     */
    private long timestamp;
    private int isRead;
    private int status;
    private int ioType;
    private String msgBody;
    private String subject;
    private String threadID;
    private String mediaOriginPath;
    private String mediaThumbPath;
    /**
     * Width and height are Strings, stored and read back as text.
     */
    private String mediaThumbWidth;
    private String mediaThumbHeight;
    /**
     * needSync, delFlag and receiptStatus have no range check in their setters; any int value is
     * stored as given.
     */
    private int needSync;
    private int delFlag;
    private int receiptStatus;
    /**
     * The second long field; like timestamp, it is read back with getLong.
     */
    private long receiptTime;

    public Message() {
    }

    public Long getId() {
        return id;
    }

    /**
     * The DAO calls this with the new row id after an insert, and readEntity passes null when the
     * _id column is NULL.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getConversationID() {
        return conversationID;
    }

    public void setConversationID(String conversationID) {
        this.conversationID = conversationID;
    }

    public String getLocalID() {
        return localID;
    }

    public void setLocalID(String localID) {
        this.localID = localID;
    }

    public String getMessageID() {
        return messageID;
    }

    public void setMessageID(String messageID) {
        this.messageID = messageID;
    }

    public String getMsgFrom() {
        return msgFrom;
    }

    public void setMsgFrom(String msgFrom) {
        this.msgFrom = msgFrom;
    }

    public String getMsgTo() {
        return msgTo;
    }

    public void setMsgTo(String msgTo) {
        this.msgTo = msgTo;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public int getBizType() {
        return bizType;
    }

    public void setBizType(int bizType) {
        this.bizType = bizType;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getIoType() {
        return ioType;
    }

    public void setIoType(int ioType) {
        this.ioType = ioType;
    }

    public String getMsgBody() {
        return msgBody;
    }

    public void setMsgBody(String msgBody) {
        this.msgBody = msgBody;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getThreadID() {
        return threadID;
    }

    public void setThreadID(String threadID) {
        this.threadID = threadID;
    }

    public String getMediaOriginPath() {
        return mediaOriginPath;
    }

    public void setMediaOriginPath(String mediaOriginPath) {
        this.mediaOriginPath = mediaOriginPath;
    }

    public String getMediaThumbPath() {
        return mediaThumbPath;
    }

    public void setMediaThumbPath(String mediaThumbPath) {
        this.mediaThumbPath = mediaThumbPath;
    }

    public String getMediaThumbWidth() {
        return mediaThumbWidth;
    }

    public void setMediaThumbWidth(String mediaThumbWidth) {
        this.mediaThumbWidth = mediaThumbWidth;
    }

    public String getMediaThumbHeight() {
        return mediaThumbHeight;
    }

    public void setMediaThumbHeight(String mediaThumbHeight) {
        this.mediaThumbHeight = mediaThumbHeight;
    }

    public int getNeedSync() {
        return needSync;
    }

    public void setNeedSync(int needSync) {
        this.needSync = needSync;
    }

    public int getDelFlag() {
        return delFlag;
    }

    public void setDelFlag(int delFlag) {
        this.delFlag = delFlag;
    }

    public int getReceiptStatus() {
        return receiptStatus;
    }

    public void setReceiptStatus(int receiptStatus) {
        this.receiptStatus = receiptStatus;
    }

    public long getReceiptTime() {
        return receiptTime;
    }

    public void setReceiptTime(long receiptTime) {
        this.receiptTime = receiptTime;
    }

}
