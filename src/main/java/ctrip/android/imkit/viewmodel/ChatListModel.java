/*
 * Holds one chat-list row: who owns and who is on the other side of the conversation, its thread,
 * display text, string timestamps, unread count, flags and the operation category and status.
 * Every accessor and comparison method first asks PatchDispatcher.lookup for a handler under its
 * own index; when one comes back, the call is forwarded with its arguments boxed in an Object[]
 * and the local body is skipped. compareTo puts pinned rows first and then the most recently
 * active. A row counts as pinned when its isTop flag is set or its partner id appears in
 * Constants.mTops. equals matches rows on partner id, ignoring case.
 */
package ctrip.android.imkit.viewmodel;

import android.text.TextUtils;

import ctrip.android.imkit.utils.Constants;
import ctrip.android.imlib.sdk.utils.StringUtil;

import patch.runtime.dispatch.PatchDispatcher;

/**
 * Implements Cloneable so that Object.clone in clone() can copy the instance field by field
 * instead of throwing.
 */
public class ChatListModel implements Cloneable, Comparable<ChatListModel> {
    private String conversationTag;

    private String ownerId;

    private String type;

    private String partnerId;

    private String title;

    private String avatarUrl;

    private String threadId;

    private String threadLinkUrl;

    // 线程摘要
    private String threadSubTitle;

    private String message;

    private String createTime;

    private String lastActivityTime;

    /**
     * Stored as given. Neither the setter nor compareTo clamps or checks its sign.
     */
    private int unReadCount;

    /**
     * Starts as an empty string rather than null, unlike title and message, which start null until
     * a setter runs.
     */
    private String serviceTitle = "";

    private boolean isBlock;

    private boolean isTop;

    /**
     * Defaults to true, so a model that is never given a value reports that a sender is needed.
     */
    private boolean needSender = true;

    // 会话服务类型
    private int conversationBizType;

    // 会话服务状态类型
    private ChatOPStatus opStatus;

    /**
     * Defaults to UNKNOWN so getOpCategory returns a constant even when no category was set.
     * opStatus has no such default and starts null.
     */
    private ChatOPCategory opCategory = ChatOPCategory.UNKNOWN;

    public String getConversationTag() {
        // If a handler is registered under this method's index, its result is returned in place of
        // the field. Each method uses a distinct index so handlers cannot collide.
        if (PatchDispatcher.lookup("", 1) != null) {
            return (String) PatchDispatcher.lookup("", 1).invoke(1, new Object[0], this);
        }
        return conversationTag;
    }

    /**
     * Defaults to an empty string so the getter returns non-null text before any setter runs.
     */
    private String trace_code = "";

    public void setConversationTag(String conversationTag) {
        if (PatchDispatcher.lookup("", 2) != null) {
            PatchDispatcher.lookup("", 2).invoke(2, new Object[]{conversationTag}, this);
            return;
        }
        this.conversationTag = conversationTag;
    }


    public String getOwnerId() {
        if (PatchDispatcher.lookup("", 3) != null) {
            return (String) PatchDispatcher.lookup("", 3).invoke(3, new Object[0], this);
        }
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        if (PatchDispatcher.lookup("", 4) != null) {
            PatchDispatcher.lookup("", 4).invoke(4, new Object[]{ownerId}, this);
            return;
        }
        this.ownerId = ownerId;
    }

    public String getPartnerId() {
        if (PatchDispatcher.lookup("", 5) != null) {
            return (String) PatchDispatcher.lookup("", 5).invoke(5, new Object[0], this);
        }
        return partnerId;
    }

    public void setPartnerId(String partnerId) {
        if (PatchDispatcher.lookup("", 6) != null) {
            PatchDispatcher.lookup("", 6).invoke(6, new Object[]{partnerId}, this);
            return;
        }
        this.partnerId = partnerId;
    }

    public String getType() {
        if (PatchDispatcher.lookup("", 7) != null) {
            return (String) PatchDispatcher.lookup("", 7).invoke(7, new Object[0], this);
        }
        return type;
    }

    public void setType(String type) {
        if (PatchDispatcher.lookup("", 8) != null) {
            PatchDispatcher.lookup("", 8).invoke(8, new Object[]{type}, this);
            return;
        }
        this.type = type;
    }

    public String getTitle() {
        if (PatchDispatcher.lookup("", 9) != null) {
            return (String) PatchDispatcher.lookup("", 9).invoke(9, new Object[0], this);
        }
        return title;
    }

    public void setTitle(String title) {
        if (PatchDispatcher.lookup("", 10) != null) {
            PatchDispatcher.lookup("", 10).invoke(10, new Object[]{title}, this);
            return;
        }
        this.title = title;
    }

    public String getAvatarUrl() {
        if (PatchDispatcher.lookup("", 11) != null) {
            return (String) PatchDispatcher.lookup("", 11).invoke(11, new Object[0], this);
        }
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        if (PatchDispatcher.lookup("", 12) != null) {
            PatchDispatcher.lookup("", 12).invoke(12, new Object[]{avatarUrl}, this);
            return;
        }
        this.avatarUrl = avatarUrl;
    }

    public String getCreateTime() {
        if (PatchDispatcher.lookup("", 13) != null) {
            return (String) PatchDispatcher.lookup("", 13).invoke(13, new Object[0], this);
        }
        return createTime;
    }

    public void setCreateTime(String createTime) {
        if (PatchDispatcher.lookup("", 14) != null) {
            PatchDispatcher.lookup("", 14).invoke(14, new Object[]{createTime}, this);
            return;
        }
        this.createTime = createTime;
    }

    public String getLastActivityTime() {
        if (PatchDispatcher.lookup("", 15) != null) {
            return (String) PatchDispatcher.lookup("", 15).invoke(15, new Object[0], this);
        }
        return lastActivityTime;
    }

    public void setLastActivityTime(String lastActivityTime) {
        if (PatchDispatcher.lookup("", 16) != null) {
            PatchDispatcher.lookup("", 16).invoke(16, new Object[]{lastActivityTime}, this);
            return;
        }
        this.lastActivityTime = lastActivityTime;
    }

    public boolean isBlock() {
        if (PatchDispatcher.lookup("", 17) != null) {
            return (Boolean) PatchDispatcher.lookup("", 17).invoke(17, new Object[0], this);
        }
        return isBlock;
    }

    public void setBlock(boolean isBlock) {
        if (PatchDispatcher.lookup("", 18) != null) {
            // The flag is passed to the handler as a Byte of 1 or 0, not as a Boolean. Any handler
            // for the boolean setters must read it that way.
            PatchDispatcher.lookup("", 18).invoke(18, new Object[]{new Byte(isBlock ? (byte) 1 : (byte) 0)}, this);
            return;
        }
        this.isBlock = isBlock;
    }

    public int getUnReadCount() {
        if (PatchDispatcher.lookup("", 19) != null) {
            return (Integer) PatchDispatcher.lookup("", 19).invoke(19, new Object[0], this);
        }
        return unReadCount;
    }

    public void setUnReadCount(int unReadCount) {
        if (PatchDispatcher.lookup("", 20) != null) {
            // Primitive arguments are boxed so they fit in the Object[] the handler receives.
            // longs use Long, as in setMsgID.
            PatchDispatcher.lookup("", 20).invoke(20, new Object[]{new Integer(unReadCount)}, this);
            return;
        }
        this.unReadCount = unReadCount;
    }

    public String getMessage() {
        if (PatchDispatcher.lookup("", 21) != null) {
            return (String) PatchDispatcher.lookup("", 21).invoke(21, new Object[0], this);
        }
        return message;
    }

    public void setMessage(String message) {
        if (PatchDispatcher.lookup("", 22) != null) {
            PatchDispatcher.lookup("", 22).invoke(22, new Object[]{message}, this);
            return;
        }
        this.message = message;
    }

    public String getThreadId() {
        if (PatchDispatcher.lookup("", 23) != null) {
            return (String) PatchDispatcher.lookup("", 23).invoke(23, new Object[0], this);
        }
        return threadId;
    }

    public void setThreadId(String threadId) {
        if (PatchDispatcher.lookup("", 24) != null) {
            PatchDispatcher.lookup("", 24).invoke(24, new Object[]{threadId}, this);
            return;
        }
        this.threadId = threadId;
    }

    public String getThreadLinkUrl() {
        if (PatchDispatcher.lookup("", 25) != null) {
            return (String) PatchDispatcher.lookup("", 25).invoke(25, new Object[0], this);
        }
        return threadLinkUrl;
    }

    public void setThreadLinkUrl(String threadLinkUrl) {
        if (PatchDispatcher.lookup("", 26) != null) {
            PatchDispatcher.lookup("", 26).invoke(26, new Object[]{threadLinkUrl}, this);
            return;
        }
        this.threadLinkUrl = threadLinkUrl;
    }

    public String getThreadSubTitle() {
        if (PatchDispatcher.lookup("", 27) != null) {
            return (String) PatchDispatcher.lookup("", 27).invoke(27, new Object[0], this);
        }
        return threadSubTitle;
    }

    public void setThreadSubTitle(String subTitle) {
        if (PatchDispatcher.lookup("", 28) != null) {
            PatchDispatcher.lookup("", 28).invoke(28, new Object[]{subTitle}, this);
            return;
        }
        // A null or empty argument is stored unchanged. Otherwise a null would reach the
        // concatenation in the other branch and become the text "null".
        if (TextUtils.isEmpty(subTitle)) {
            threadSubTitle = subTitle;
        } else {
            threadSubTitle = "" + subTitle + "";
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (PatchDispatcher.lookup("", 29) != null) {
            return (boolean) PatchDispatcher.lookup("", 29).invoke(29, new Object[]{obj}, this);
        }
        // Only the partner id takes part in equality. Rows that differ in thread, title or unread
        // count still compare equal when their partner ids match.
        if (obj instanceof ChatListModel) {
            ChatListModel chatListModel = (ChatListModel) obj;
            // The receiver's partner id must be non-null here, because equalsIgnoreCase is called
            // on it. The other model's id may be null, which simply gives false.
            return this.getPartnerId().equalsIgnoreCase(chatListModel.getPartnerId());
        } else {
            // Non-ChatListModel arguments fall back to Object identity, so they are equal only to
            // this same instance.
            return super.equals(obj);
        }
    }

    @Override
    public ChatListModel clone() throws CloneNotSupportedException {
        if (PatchDispatcher.lookup("", 30) != null) {
            return (ChatListModel) PatchDispatcher.lookup("", 30).invoke(30, new Object[0], this);
        }
        // Starts as null so the method returns null if the copy below fails instead of propagating
        // the exception.
        ChatListModel model = null;
        try {
            // Object.clone makes a shallow copy: primitives are duplicated, while String and enum
            // references are shared with the original.
            model = (ChatListModel) super.clone();
        } catch (CloneNotSupportedException e) {
            // The exception is only printed, not rethrown, so callers must be ready for a null
            // result despite the throws clause.
            e.printStackTrace();
        }
        return model;
    }

    @Override
    public int compareTo(ChatListModel other) {
        if (PatchDispatcher.lookup("", 32) != null) {
            return (int) PatchDispatcher.lookup("", 32).invoke(32, new Object[]{other}, this);
        }
        // Activity times are kept as strings and turned into longs with StringUtil.toLong just for
        // this comparison.
        long time1 = StringUtil.toLong(this.lastActivityTime);
        long time2 = StringUtil.toLong(other.lastActivityTime);
        // isTop() is called, not the field, so membership in Constants.mTops also pins a row.
        // Changing that collection during a sort can give inconsistent comparisons.
        if (this.isTop()) {
            if (other.isTop()) {
                // Arguments are swapped to sort newest first. For example, this=100 and other=500
                // gives Long.compare(500, 100) = 1, so this row sorts after the newer one.
                return Long.compare(time2, time1);
            }
            // A pinned row always precedes an unpinned one, whatever their times.
            return -1;
        } else {
            if (other.isTop()) {
                // This unpinned row goes after a pinned one, mirroring the -1 above.
                return 1;
            }
            // Among unpinned rows the same descending-time rule applies as among pinned rows.
            return Long.compare(time2, time1);
        }
    }

    public String getNickName() {
        if (PatchDispatcher.lookup("", 33) != null) {
            return (String) PatchDispatcher.lookup("", 33).invoke(33, new Object[0], this);
        }
        return nickName;
    }

    public void setNickName(String nickName) {
        if (PatchDispatcher.lookup("", 34) != null) {
            PatchDispatcher.lookup("", 34).invoke(34, new Object[]{nickName}, this);
            return;
        }
        this.nickName = nickName;
    }

    private String nickName;

    public boolean isRemindMe() {
        if (PatchDispatcher.lookup("", 35) != null) {
            return (boolean) PatchDispatcher.lookup("", 35).invoke(35, new Object[0], this);
        }
        return remindMe;
    }

    public void setRemindMe(boolean remindMe) {
        if (PatchDispatcher.lookup("", 36) != null) {
            PatchDispatcher.lookup("", 36).invoke(36, new Object[]{new Byte(remindMe ? (byte) 1 : (byte) 0)}, this);
            return;
        }
        this.remindMe = remindMe;
    }

    private boolean remindMe;

    public boolean isNeedSender() {
        if (PatchDispatcher.lookup("", 37) != null) {
            return (boolean) PatchDispatcher.lookup("", 37).invoke(37, new Object[0], this);
        }
        return needSender;
    }

    public void setNeedSender(boolean needSender) {
        if (PatchDispatcher.lookup("", 38) != null) {
            PatchDispatcher.lookup("", 38).invoke(38, new Object[]{new Byte(needSender ? (byte) 1 : (byte) 0)}, this);
            return;
        }
        this.needSender = needSender;
    }

    public String getTrace_code() {
        if (PatchDispatcher.lookup("", 39) != null) {
            return (String) PatchDispatcher.lookup("", 39).invoke(39, new Object[0], this);
        }
        return trace_code;
    }

    public void setTrace_code(String trace_code) {
        if (PatchDispatcher.lookup("", 40) != null) {
            PatchDispatcher.lookup("", 40).invoke(40, new Object[]{trace_code}, this);
            return;
        }
        this.trace_code = trace_code;
    }

    public String getServiceTitle() {
        if (PatchDispatcher.lookup("", 53) != null) {
            return (String) PatchDispatcher.lookup("", 53).invoke(53, new Object[0], this);
        }
        return serviceTitle;
    }

    public void setServiceTitle(String serviceTitle) {
        if (PatchDispatcher.lookup("", 54) != null) {
            PatchDispatcher.lookup("", 54).invoke(54, new Object[]{serviceTitle}, this);
            return;
        }
        this.serviceTitle = serviceTitle;
    }

    public String getBatchCode() {
        if (PatchDispatcher.lookup("", 41) != null) {
            return (String) PatchDispatcher.lookup("", 41).invoke(41, new Object[0], this);
        }
        return batchCode;
    }

    public void setBatchCode(String batchCode) {
        if (PatchDispatcher.lookup("", 42) != null) {
            PatchDispatcher.lookup("", 42).invoke(42, new Object[]{batchCode}, this);
            return;
        }
        this.batchCode = batchCode;
    }

    public String getRequestID() {
        if (PatchDispatcher.lookup("", 47) != null) {
            return (String) PatchDispatcher.lookup("", 47).invoke(47, new Object[0], this);
        }
        return requestID;
    }

    public void setRequestID(String requestID) {
        if (PatchDispatcher.lookup("", 48) != null) {
            PatchDispatcher.lookup("", 48).invoke(48, new Object[]{requestID}, this);
            return;
        }
        this.requestID = requestID;
    }

    public String getBizType() {
        if (PatchDispatcher.lookup("", 45) != null) {
            return (String) PatchDispatcher.lookup("", 45).invoke(45, new Object[0], this);
        }
        return bizType;
    }

    public void setBizType(String bizType) {
        if (PatchDispatcher.lookup("", 46) != null) {
            PatchDispatcher.lookup("", 46).invoke(46, new Object[]{bizType}, this);
            return;
        }
        this.bizType = bizType;
    }

    public String getLinkUrl() {
        if (PatchDispatcher.lookup("", 43) != null) {
            return (String) PatchDispatcher.lookup("", 43).invoke(43, new Object[0], this);
        }
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        if (PatchDispatcher.lookup("", 44) != null) {
            PatchDispatcher.lookup("", 44).invoke(44, new Object[]{linkUrl}, this);
            return;
        }
        this.linkUrl = linkUrl;
    }

    /**
     * These string fields start empty rather than null, so their getters never return null unless
     * a caller sets null.
     */
    private String batchCode = "";

    private String requestID = "";

    private String bizType = "";

    public long getMsgID() {
        if (PatchDispatcher.lookup("", 49) != null) {
            // The handler returns an Object, which is cast to Long and unboxed to the primitive
            // return type.
            return (long) PatchDispatcher.lookup("", 49).invoke(49, new Object[0], this);
        }
        return msgID;
    }

    public void setMsgID(long msgID) {
        if (PatchDispatcher.lookup("", 50) != null) {
            PatchDispatcher.lookup("", 50).invoke(50, new Object[]{new Long(msgID)}, this);
            return;
        }
        this.msgID = msgID;
    }

    private String linkUrl = "";

    /**
     * Zero is the starting id until setMsgID supplies a real one.
     */
    private long msgID = 0;

    public String getPostTime() {
        if (PatchDispatcher.lookup("", 51) != null) {
            return (String) PatchDispatcher.lookup("", 51).invoke(51, new Object[0], this);
        }
        return postTime;
    }

    public void setPostTime(String postTime) {
        if (PatchDispatcher.lookup("", 52) != null) {
            PatchDispatcher.lookup("", 52).invoke(52, new Object[]{postTime}, this);
            return;
        }
        this.postTime = postTime;
    }

    private String postTime = "";

    public int getConversationBizType() {
        if (PatchDispatcher.lookup("", 55) != null) {
            return (int) PatchDispatcher.lookup("", 55).invoke(55, new Object[0], this);
        }
        return conversationBizType;
    }

    public void setConversationBizType(int conversationBizType) {
        if (PatchDispatcher.lookup("", 56) != null) {
            PatchDispatcher.lookup("", 56).invoke(56, new Object[]{new Integer(conversationBizType)}, this);
            return;
        }
        this.conversationBizType = conversationBizType;
    }

    public ChatOPStatus getOpStatus() {
        if (PatchDispatcher.lookup("", 57) != null) {
            return (ChatOPStatus) PatchDispatcher.lookup("", 57).invoke(57, new Object[0], this);
        }
        return opStatus;
    }

    public void setOpStatus(ChatOPStatus opStatus) {
        if (PatchDispatcher.lookup("", 58) != null) {
            PatchDispatcher.lookup("", 58).invoke(58, new Object[]{opStatus}, this);
            return;
        }
        this.opStatus = opStatus;
    }

    public ChatOPCategory getOpCategory() {
        if (PatchDispatcher.lookup("", 59) != null) {
            return (ChatOPCategory) PatchDispatcher.lookup("", 59).invoke(59, new Object[0], this);
        }
        return opCategory;
    }

    public void setOpCategory(ChatOPCategory opCategory) {
        if (PatchDispatcher.lookup("", 60) != null) {
            PatchDispatcher.lookup("", 60).invoke(60, new Object[]{opCategory}, this);
            return;
        }
        this.opCategory = opCategory;
    }

    public boolean isTop() {
        if (PatchDispatcher.lookup("", 61) != null) {
            return (boolean) PatchDispatcher.lookup("", 61).invoke(61, new Object[0], this);
        }
        // True when either the stored flag is set or the partner id is listed in Constants.mTops.
        // setTop(false) therefore does not unpin a row whose id is in that collection.
        return isTop || isTopMsg(this);
    }

    private boolean isTopMsg(ChatListModel chatListModel) {
        if (PatchDispatcher.lookup("", 31) != null) {
            return (boolean) PatchDispatcher.lookup("", 31).invoke(31, new Object[]{chatListModel}, this);
        }
        // Reads the argument's partner id, not this instance's. isTop passes this, so the two are
        // the same there.
        return Constants.mTops.contains(chatListModel.getPartnerId());
    }

    public void setTop(boolean top) {
        if (PatchDispatcher.lookup("", 62) != null) {
            PatchDispatcher.lookup("", 62).invoke(62, new Object[]{new Byte(top ? (byte) 1 : (byte) 0)}, this);
            return;
        }
        // Writes only the local flag. Constants.mTops is neither read nor changed here.
        isTop = top;
    }
}
