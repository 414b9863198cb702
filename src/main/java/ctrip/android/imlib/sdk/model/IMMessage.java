/*
 * Models one chat message as a mutable bean that can be passed between components as an Android
 * Parcel. The Parcel constructor reads fields in exactly the order writeToParcel writes them,
 * starting with the content's class name so the content can be rebuilt as that class.
 * httpInQueueTime and tcpSendTime are not written, so after a round trip they come back as 0.
 * Every method except the constructors first asks PatchDispatcher for a patch under its own index.
 * If one is found, the call and this object go to it instead of the body. equals matches messages
 * by localId or messageId, and compareTo orders them by receivedTime.
 */
package ctrip.android.imlib.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import ctrip.android.imlib.sdk.constant.ConversationType;
import ctrip.android.imlib.sdk.constant.MessageDirection;
import ctrip.android.imlib.sdk.constant.MessagePlayStatus;
import ctrip.android.imlib.sdk.constant.MessageReceivedStatus;
import ctrip.android.imlib.sdk.constant.MessageSendStatus;
import ctrip.android.imlib.sdk.utils.IMLibUtil;
import ctrip.android.imlib.sdk.utils.ParcelUtil;

import hotfix.patch.dispatcher.PatchDispatcher;

/**
 * 消息对象
 *
 */
public class IMMessage implements Parcelable, Comparable<IMMessage>{
    /**
     * Kept apart from messageId and localId. It plays no part in equals and is the first field
     * after the content class name in the parcel.
     */
    private String id;

    /**
     * 消息id
     */
    private String messageId;

    /**
     * 本地消息id
     */
    private String localId;

    /**
     * 对方jid
     */
    private String partnerJId;

    /**
     * 发送方jid
     */
    private String senderJId;

    /**
     * 消息内容
     */
    private IMMessageContent content;

    /**
     * 消息接收状态
     */
    private MessageReceivedStatus receivedStatus;

    /**
     * 消息发送状态
     */
    private MessageSendStatus sendStatus;

    /**
     * 消息播放状态
     */
    private MessagePlayStatus playStatus;

    /**
     * 消息是否来自TCP
     */
    private int isFromTCP;

    /**
     * Int flag that is stored and parceled as given; the class reads no meaning into its value.
     */
    private int isInDb;

    /**
     * 消息接收时间
     */
    private long receivedTime;

    /**
     * 消息发送时间
     */
    private long sentTime;

    /**
     * 会话类型
     */
    private ConversationType conversationType;

    /**
     * 消息方向
     */
    private MessageDirection messageDirection;

    /**
     * 消息话题
     */
    private String threadId;

    /**
     * 消息扩展信息
     */
    private String extend;

    /**
     * 消息业务类型
     */
    private String bizType;

    /**
     * 消息请求http的时间戳
     */
    private long httpInQueueTime;

    /**
     * 消息请求tcp的时间戳
     */
    private long tcpSendTime;

    /**
     * Leaves every field null or 0; obtain fills in the three fields a new message starts with.
     */
    public IMMessage() {
    }

    /**
     * Reads fields in the same order writeToParcel writes them. Adding, removing or moving a field
     * on one side without the other shifts every later read onto the wrong value.
     */
    public IMMessage(Parcel in) {
        // The first entry is the content's class name, or null when the writer had no content. It
        // must be known before the content itself can be read.
        String clazz = (String) ParcelUtil.readFromParcel(in);
        Class<? extends IMMessageContent> messageClazz = null;
        try {
            // Loads the named class so the content is rebuilt as its concrete type rather than the
            // base IMMessageContent. The cast is unchecked, so the class is not verified to extend
            // IMMessageContent at this point.
            messageClazz = clazz != null ? (Class<? extends IMMessageContent>) Class.forName(clazz) : null;
        } catch (ClassNotFoundException e) {
            // On a missing class the trace is printed and messageClazz stays null. That null is
            // still passed to the content read below, and the remaining fields are read
            // regardless.
            e.printStackTrace();
        }
        setId((String) ParcelUtil.readFromParcel(in));
        setMessageId((String) ParcelUtil.readFromParcel(in));
        setLocalId((String) ParcelUtil.readFromParcel(in));
        setPartnerJId((String) ParcelUtil.readFromParcel(in));
        setSenderJId((String) ParcelUtil.readFromParcel(in));
        // Both times are read as longs, matching the long overloads the writer uses for them.
        setReceivedTime(ParcelUtil.readLongFromParcel(in));
        setSentTime(ParcelUtil.readLongFromParcel(in));
        // Content sits ninth in the stream, after the two times, and is read with the class
        // resolved above.
        setContent((IMMessageContent) ParcelUtil.readFromParcel(in, messageClazz));
        // The four enum fields come back as ints and are mapped through their lookup methods. The
        // writer never writes null for them and substitutes defaults instead.
        setConversationType(ConversationType.typeOfValue(ParcelUtil.readIntFromParcel(in)));
        setMessageDirection(MessageDirection.directionOfValue(ParcelUtil.readIntFromParcel(in)));
        setReceivedStatus(MessageReceivedStatus.statusOfValue(ParcelUtil.readIntFromParcel(in)));
        setSendStatus(MessageSendStatus.statusOfValue(ParcelUtil.readIntFromParcel(in)));
        setThreadId((String) ParcelUtil.readFromParcel(in));
        setExtend((String) ParcelUtil.readFromParcel(in));
        setPlayStatus(MessagePlayStatus.statusOfValue(ParcelUtil.readIntFromParcel(in)));
        setBizType((String) ParcelUtil.readFromParcel(in));
        // isInDb comes before isFromTCP, the reverse of their declaration order; the writer uses
        // this same order.
        setInDb(ParcelUtil.readIntFromParcel(in));
        setFromTCP(ParcelUtil.readIntFromParcel(in));
    }

    /**
     * Builds a message with only partner, conversation type and content set. Ids, times and
     * statuses stay null or 0 until the caller sets them.
     */
    public static IMMessage obtain(String partnerJId, ConversationType conversationType, IMMessageContent content) {
        // getPatch is called twice, once to test and once to dispatch. Arguments go in an Object
        // array in parameter order, and null is passed as the instance because the method is
        // static.
        if (PatchDispatcher.getPatch("", 21) != null) {
            return (IMMessage) PatchDispatcher.getPatch("", 21).dispatch(21, new Object[]{partnerJId, conversationType, content}, null);
        }
        IMMessage ctripMessage = new IMMessage();
        ctripMessage.setPartnerJId(partnerJId);
        ctripMessage.setConversationType(conversationType);
        ctripMessage.setContent(content);
        return ctripMessage;
    }

    public int getFromTCP() {
        if (PatchDispatcher.getPatch("", 1) != null) {
            // The dispatched result is unboxed to int, so a patch here must return a non-null
            // Integer. The same holds for the other primitive getters and for equals, compareTo
            // and describeContents.
            return (Integer) PatchDispatcher.getPatch("", 1).dispatch(1, new Object[0], this);
        }
        return isFromTCP;
    }

    public void setFromTCP(int isFromTCP) {
        if (PatchDispatcher.getPatch("", 2) != null) {
            // Primitive arguments are boxed into the Object array handed to the patch, and the
            // field is left untouched when a patch runs.
            PatchDispatcher.getPatch("", 2).dispatch(2, new Object[]{new Integer(isFromTCP)}, this);
            return;
        }
        this.isFromTCP = isFromTCP;
    }

    public String getBizType() {
        if (PatchDispatcher.getPatch("", 3) != null) {
            return (String) PatchDispatcher.getPatch("", 3).dispatch(3, new Object[0], this);
        }
        return bizType;
    }

    public void setBizType(String bizType) {
        if (PatchDispatcher.getPatch("", 4) != null) {
            PatchDispatcher.getPatch("", 4).dispatch(4, new Object[]{bizType}, this);
            return;
        }
        this.bizType = bizType;
    }

    /**
     * Status enums may be null here; writeToParcel substitutes a default for each when parceling.
     */
    public MessageReceivedStatus getReceivedStatus() {
        if (PatchDispatcher.getPatch("", 5) != null) {
            return (MessageReceivedStatus) PatchDispatcher.getPatch("", 5).dispatch(5, new Object[0], this);
        }
        return receivedStatus;
    }

    public void setReceivedStatus(MessageReceivedStatus receivedStatus) {
        if (PatchDispatcher.getPatch("", 6) != null) {
            PatchDispatcher.getPatch("", 6).dispatch(6, new Object[]{receivedStatus}, this);
            return;
        }
        this.receivedStatus = receivedStatus;
    }

    public MessageSendStatus getSendStatus() {
        if (PatchDispatcher.getPatch("", 7) != null) {
            return (MessageSendStatus) PatchDispatcher.getPatch("", 7).dispatch(7, new Object[0], this);
        }
        return sendStatus;
    }

    public void setSendStatus(MessageSendStatus sendStatus) {
        if (PatchDispatcher.getPatch("", 8) != null) {
            PatchDispatcher.getPatch("", 8).dispatch(8, new Object[]{sendStatus}, this);
            return;
        }
        this.sendStatus = sendStatus;
    }

    public String getId() {
        if (PatchDispatcher.getPatch("", 9) != null) {
            return (String) PatchDispatcher.getPatch("", 9).dispatch(9, new Object[0], this);
        }
        return id;
    }

    public void setId(String id) {
        if (PatchDispatcher.getPatch("", 10) != null) {
            PatchDispatcher.getPatch("", 10).dispatch(10, new Object[]{id}, this);
            return;
        }
        this.id = id;
    }

    public String getLocalId() {
        if (PatchDispatcher.getPatch("", 11) != null) {
            return (String) PatchDispatcher.getPatch("", 11).dispatch(11, new Object[0], this);
        }
        return localId;
    }

    public void setLocalId(String localId) {
        if (PatchDispatcher.getPatch("", 12) != null) {
            PatchDispatcher.getPatch("", 12).dispatch(12, new Object[]{localId}, this);
            return;
        }
        this.localId = localId;
    }

    public String getMessageId() {
        if (PatchDispatcher.getPatch("", 13) != null) {
            return (String) PatchDispatcher.getPatch("", 13).dispatch(13, new Object[0], this);
        }
        return messageId;
    }

    public void setMessageId(String messageId) {
        if (PatchDispatcher.getPatch("", 14) != null) {
            PatchDispatcher.getPatch("", 14).dispatch(14, new Object[]{messageId}, this);
            return;
        }
        this.messageId = messageId;
    }

    /**
     * partnerJId is one of the three fields obtain sets.
     */
    public String getPartnerJId() {
        if (PatchDispatcher.getPatch("", 15) != null) {
            return (String) PatchDispatcher.getPatch("", 15).dispatch(15, new Object[0], this);
        }
        return partnerJId;
    }

    public void setPartnerJId(String partnerJId) {
        if (PatchDispatcher.getPatch("", 16) != null) {
            PatchDispatcher.getPatch("", 16).dispatch(16, new Object[]{partnerJId}, this);
            return;
        }
        this.partnerJId = partnerJId;
    }

    public String getSenderJId() {
        if (PatchDispatcher.getPatch("", 17) != null) {
            return (String) PatchDispatcher.getPatch("", 17).dispatch(17, new Object[0], this);
        }
        return senderJId;
    }

    public void setSenderJId(String senderJId) {
        if (PatchDispatcher.getPatch("", 18) != null) {
            PatchDispatcher.getPatch("", 18).dispatch(18, new Object[]{senderJId}, this);
            return;
        }
        this.senderJId = senderJId;
    }

    public String getExtend() {
        if (PatchDispatcher.getPatch("", 19) != null) {
            return (String) PatchDispatcher.getPatch("", 19).dispatch(19, new Object[0], this);
        }
        return extend;
    }

    public void setExtend(String extend) {
        if (PatchDispatcher.getPatch("", 20) != null) {
            PatchDispatcher.getPatch("", 20).dispatch(20, new Object[]{extend}, this);
            return;
        }
        this.extend = extend;
    }

    /**
     * Index 21 belongs to obtain and 32 to describeContents, so the accessors' numbering skips
     * them.
     */
    public ConversationType getConversationType() {
        if (PatchDispatcher.getPatch("", 22) != null) {
            return (ConversationType) PatchDispatcher.getPatch("", 22).dispatch(22, new Object[0], this);
        }
        return conversationType;
    }

    public void setConversationType(ConversationType conversationType) {
        if (PatchDispatcher.getPatch("", 23) != null) {
            PatchDispatcher.getPatch("", 23).dispatch(23, new Object[]{conversationType}, this);
            return;
        }
        this.conversationType = conversationType;
    }

    public MessageDirection getMessageDirection() {
        if (PatchDispatcher.getPatch("", 24) != null) {
            return (MessageDirection) PatchDispatcher.getPatch("", 24).dispatch(24, new Object[0], this);
        }
        return messageDirection;
    }

    public void setMessageDirection(MessageDirection messageDirection) {
        if (PatchDispatcher.getPatch("", 25) != null) {
            PatchDispatcher.getPatch("", 25).dispatch(25, new Object[]{messageDirection}, this);
            return;
        }
        this.messageDirection = messageDirection;
    }

    /**
     * This is the key compareTo sorts on.
     */
    public long getReceivedTime() {
        if (PatchDispatcher.getPatch("", 26) != null) {
            return (Long) PatchDispatcher.getPatch("", 26).dispatch(26, new Object[0], this);
        }
        return receivedTime;
    }

    public void setReceivedTime(long receivedTime) {
        if (PatchDispatcher.getPatch("", 27) != null) {
            PatchDispatcher.getPatch("", 27).dispatch(27, new Object[]{new Long(receivedTime)}, this);
            return;
        }
        this.receivedTime = receivedTime;
    }

    public long getSentTime() {
        if (PatchDispatcher.getPatch("", 28) != null) {
            return (Long) PatchDispatcher.getPatch("", 28).dispatch(28, new Object[0], this);
        }
        return sentTime;
    }

    public void setSentTime(long sentTime) {
        if (PatchDispatcher.getPatch("", 29) != null) {
            PatchDispatcher.getPatch("", 29).dispatch(29, new Object[]{new Long(sentTime)}, this);
            return;
        }
        this.sentTime = sentTime;
    }

    public IMMessageContent getContent() {
        if (PatchDispatcher.getPatch("", 30) != null) {
            return (IMMessageContent) PatchDispatcher.getPatch("", 30).dispatch(30, new Object[0], this);
        }
        return content;
    }

    public void setContent(IMMessageContent content) {
        if (PatchDispatcher.getPatch("", 31) != null) {
            PatchDispatcher.getPatch("", 31).dispatch(31, new Object[]{content}, this);
            return;
        }
        this.content = content;
    }

    public String getThreadId() {
        if (PatchDispatcher.getPatch("", 33) != null) {
            return (String) PatchDispatcher.getPatch("", 33).dispatch(33, new Object[0], this);
        }
        return threadId;
    }

    public void setThreadId(String threadId) {
        if (PatchDispatcher.getPatch("", 34) != null) {
            PatchDispatcher.getPatch("", 34).dispatch(34, new Object[]{threadId}, this);
            return;
        }
        this.threadId = threadId;
    }

    public MessagePlayStatus getPlayStatus() {
        if (PatchDispatcher.getPatch("", 35) != null) {
            return (MessagePlayStatus) PatchDispatcher.getPatch("", 35).dispatch(35, new Object[0], this);
        }
        return playStatus;
    }

    public void setPlayStatus(MessagePlayStatus playStatus) {
        if (PatchDispatcher.getPatch("", 36) != null) {
            PatchDispatcher.getPatch("", 36).dispatch(36, new Object[]{playStatus}, this);
            return;
        }
        this.playStatus = playStatus;
    }

    /**
     * The getter is bound to index 38 and setInDb to 37. A patch must be registered under the
     * index of the method it replaces.
     */
    public int getIsInDb() {
        if (PatchDispatcher.getPatch("", 38) != null) {
            return (Integer) PatchDispatcher.getPatch("", 38).dispatch(38, new Object[0], this);
        }
        return isInDb;
    }

    public void setInDb(int isInDb) {
        if (PatchDispatcher.getPatch("", 37) != null) {
            PatchDispatcher.getPatch("", 37).dispatch(37, new Object[]{new Integer(isInDb)}, this);
            return;
        }
        this.isInDb = isInDb;
    }

    /**
     * Reads tcpSendTime, which, like httpInQueueTime, is not parceled.
     */
    public long getTcpSendTimeTime() {
        if (PatchDispatcher.getPatch("", 39) != null) {
            return (Long) PatchDispatcher.getPatch("", 39).dispatch(39, new Object[0], this);
        }
        return this.tcpSendTime;
    }

    /**
     * Uses if/else instead of an early return, with the same effect: the field changes only when
     * no patch is found.
     */
    public void setTcpSendTimeTime(long tcpSendTime) {
        if (PatchDispatcher.getPatch("", 40) != null) {
            PatchDispatcher.getPatch("", 40).dispatch(40, new Object[]{new Long(tcpSendTime)}, this);
        } else {
            this.tcpSendTime = tcpSendTime;
        }
    }

    public long getHttpInQueueTime() {
        if (PatchDispatcher.getPatch("", 41) != null) {
            return (Long) PatchDispatcher.getPatch("", 41).dispatch(41, new Object[0], this);
        }
        return this.httpInQueueTime;
    }

    public void setHttpInQueueTime(long httpInQueueTime) {
        if (PatchDispatcher.getPatch("", 42) != null) {
            PatchDispatcher.getPatch("", 42).dispatch(42, new Object[]{new Long(httpInQueueTime)}, this);
        } else {
            this.httpInQueueTime = httpInQueueTime;
        }
    }

    /**
     * Two messages are equal when both localIds pass effectiveID and match ignoring case,
     * otherwise when their messageIds pass the same test. Failing both, only the same instance is
     * equal. Example: localIds "a1" and "A1" are equal; differing localIds with messageIds "m7"
     * and "M7" are still equal through the second test.
     */
    @Override
    public boolean equals(Object o) {
        if (PatchDispatcher.getPatch("", 44) != null) {
            return ((Boolean) PatchDispatcher.getPatch("", 44).dispatch(44, new Object[]{o}, this)).booleanValue();
        }
        if (o == null) {
            return false;
        }
        // Arguments of any other type skip both id tests and reach the identity fallback.
        if (o instanceof IMMessage) {
            IMMessage m = (IMMessage) o;
            // The other message's ids are read through its getters, so its patches apply, while
            // this object's own fields are read directly.
            if (IMLibUtil.effectiveID(m.getLocalId()) && IMLibUtil.effectiveID(localId) && m.getLocalId().equalsIgnoreCase(localId)) {
                return true;
            } else if (IMLibUtil.effectiveID(m.getMessageId()) && IMLibUtil.effectiveID(messageId) && m.getMessageId().equalsIgnoreCase(messageId)) {
                return true;
            }
        }
        // Falls back to Object identity for non-IMMessage arguments and for messages whose ids do
        // not match.
        return super.equals(o);
    }

    /**
     * Writes 19 entries in the fixed order the Parcel constructor reads. Values come through the
     * getters, so a patched getter changes what is written.
     */
    @Override
    public void writeToParcel(Parcel parcel, int arg1) {
        if (PatchDispatcher.getPatch("", 43) != null) {
            PatchDispatcher.getPatch("", 43).dispatch(43, new Object[]{parcel, new Integer(arg1)}, this);
            return;
        }
        // Class name goes first, or null when there is no content, so the reader can load the
        // concrete content class before reading the content entry.
        ParcelUtil.writeToParcel(parcel, getContent() != null ? getContent().getClass().getName() : null);
        ParcelUtil.writeToParcel(parcel, getId());
        ParcelUtil.writeToParcel(parcel, getMessageId());
        ParcelUtil.writeToParcel(parcel, getLocalId());
        ParcelUtil.writeToParcel(parcel, getPartnerJId());
        ParcelUtil.writeToParcel(parcel, getSenderJId());
        ParcelUtil.writeToParcel(parcel, getReceivedTime());
        ParcelUtil.writeToParcel(parcel, getSentTime());
        ParcelUtil.writeToParcel(parcel, getContent());
        // Null enums are replaced by NORMAL, UNKNOW, UNREAD, UNKNOWN and UNPLAY respectively, so
        // the reader always gets an int to map back.
        ParcelUtil.writeToParcel(parcel, (getConversationType() == null ? ConversationType.NORMAL : getConversationType()).getValue());
        ParcelUtil.writeToParcel(parcel, (getMessageDirection() == null ? MessageDirection.UNKNOW : getMessageDirection()).getValue());
        ParcelUtil.writeToParcel(parcel, (getReceivedStatus() == null ? MessageReceivedStatus.UNREAD : getReceivedStatus()).getValue());
        ParcelUtil.writeToParcel(parcel, (getSendStatus() == null ? MessageSendStatus.UNKNOWN : getSendStatus()).getValue());
        ParcelUtil.writeToParcel(parcel, getThreadId());
        ParcelUtil.writeToParcel(parcel, getExtend());
        ParcelUtil.writeToParcel(parcel, (getPlayStatus() == null ? MessagePlayStatus.UNPLAY : getPlayStatus()).getValue());
        ParcelUtil.writeToParcel(parcel, getBizType());
        ParcelUtil.writeToParcel(parcel, getIsInDb());
        ParcelUtil.writeToParcel(parcel, getFromTCP());
    }

    /**
     * Orders ascending by receivedTime, and a null argument returns -1, placing this message
     * before it. Example: this at 100 and msg at 250 gives 100 - 250 = -150, so -1. Equal times
     * give 0 whatever the ids.
     */
    @Override
    public int compareTo(IMMessage msg) {
        if (PatchDispatcher.getPatch("", 45) != null) {
            return ((Integer) PatchDispatcher.getPatch("", 45).dispatch(45, new Object[]{msg}, this)).intValue();
        }
        if (msg == null) {
            return -1;
        }
        if (receivedTime - msg.getReceivedTime() > 0) {
            return 1;
        } else if (receivedTime - msg.getReceivedTime() == 0) {
            return 0;
        } else {
            return -1;
        }
    }

    /**
     * Returns 0 because nothing in the parcel is flagged as a file descriptor.
     */
    @Override
    public int describeContents() {
        if (PatchDispatcher.getPatch("", 32) != null) {
            return ((Integer) PatchDispatcher.getPatch("", 32).dispatch(32, new Object[0], this)).intValue();
        }
        return 0;
    }

    /**
     * Android uses this to rebuild an IMMessage from a parcel, and createFromParcel delegates to
     * the Parcel constructor. When these methods dispatch, the creator, not a message, is passed
     * as the instance.
     */
    public static final Parcelable.Creator<IMMessage> CREATOR = new Creator<IMMessage>() {

        @Override
        public IMMessage createFromParcel(Parcel in) {
            // Uses indices 1 and 2, the same numbers as getFromTCP and setFromTCP, with the
            // creator as the instance.
            if (PatchDispatcher.getPatch("", 1) != null) {
                return (IMMessage) PatchDispatcher.getPatch("", 1).dispatch(1, new Object[]{in}, this);
            }
            return new IMMessage(in);
        }

        @Override
        public IMMessage[] newArray(int size) {
            if (PatchDispatcher.getPatch("", 2) != null) {
                return (IMMessage[]) PatchDispatcher.getPatch("", 2).dispatch(2, new Object[]{new Integer(size)}, this);
            }
            // Returns an array of nulls of the requested size, as the Parcelable contract expects.
            return new IMMessage[size];
        }
    };
}
