/*
 * Stores chat messages in the local message table and converts them between IMMessage objects and
 * Message rows. A write first goes through insertionRecordForMessage, which maps direction, send
 * or play status and revoke kind onto a new entity. insertMessageWithEntity then updates the row
 * found by local id or message id, or inserts a new one. Reads filter MessageDao queries mostly by
 * a lower-cased conversation id and by types outside Constants.unReadMsgType. Rows come back
 * through parserMessageFromEntity and a chatMessageFromEntity overload, which sets the
 * conversation type from CTChatConversationDbStore. DelFlag marks soft deletes, and NeedSync marks
 * a row where backward paging stops.
 */
package ctrip.android.imlib.sdk.db.store;

import android.database.Cursor;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;

import ctrip.android.imlib.sdk.constant.ConversationType;
import ctrip.android.imlib.sdk.constant.MessageDirection;
import ctrip.android.imlib.sdk.constant.MessagePlayStatus;
import ctrip.android.imlib.sdk.constant.MessageReceivedStatus;
import ctrip.android.imlib.sdk.constant.MessageSendStatus;
import ctrip.android.imlib.sdk.constant.MessageStatus;
import ctrip.android.imlib.sdk.db.dao.MessageDao;
import ctrip.android.imlib.sdk.db.entity.Message;
import ctrip.android.imlib.sdk.db.util.IMLogger;
import ctrip.android.imlib.sdk.manager.IMLoginManager;
import ctrip.android.imlib.sdk.model.IMAudioMessage;
import ctrip.android.imlib.sdk.model.IMConversation;
import ctrip.android.imlib.sdk.model.IMCustomMessage;
import ctrip.android.imlib.sdk.model.IMCustomSysMessage;
import ctrip.android.imlib.sdk.model.IMMessage;
import ctrip.android.imlib.sdk.model.IMMessageContent;
import ctrip.android.imlib.sdk.model.IMRemindMessage;
import ctrip.android.imlib.sdk.search.IMMsgIndexRecord;
import ctrip.android.imlib.sdk.utils.Constants;
import ctrip.android.imlib.sdk.utils.IMLibUtil;
import ctrip.android.imlib.sdk.utils.LogUtils;
import ctrip.android.imlib.sdk.utils.MessageUtil;
import ctrip.android.imlib.sdk.utils.StringUtil;

import hotfix.patch.bridge.PatchDispatcher;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Used through the one object handed out by instance(). Besides the logger it holds no per-object
 * state, so every message lives in the database reached through getOpenReadableDb and
 * getOpenWritableDb.
 */
public class CTChatMessageDbStore extends CTChatDbStoreTool {

    private IMLogger logger = IMLogger.getLogger(CTChatMessageDbStore.class);

    /**
     * Built lazily by instance() and kept for the rest of the process.
     */
    private static CTChatMessageDbStore messageDbStore = null;

    /**
     * Returns the shared store, creating it on first use. The second null check inside the class
     * lock stops two threads that both saw null from each building an instance. Later calls return
     * without taking the lock.
     */
    public static CTChatMessageDbStore instance() {
        // This check repeats at the top of most methods here. If PatchDispatcher has an interface
        // registered at the method's index, the arguments go to accessFunc with that index and its
        // result is returned. None of the method's own code runs in that case.
        if (PatchDispatcher.getInterface("", 1) != null) {
            return (CTChatMessageDbStore) PatchDispatcher.getInterface("", 1).accessFunc(1, new Object[0], null);
        }
        if (messageDbStore == null) {
            synchronized (CTChatMessageDbStore.class) {
                if (messageDbStore == null) {
                    messageDbStore = new CTChatMessageDbStore();
                }
            }
        }
        return messageDbStore;
    }

    /**
     * Builds the SQL IN-list fragment for the given ids.
     */
    private static String getSqlInDesc(List<Integer> userIds) {
        if (PatchDispatcher.getInterface("", 2) != null) {
            return (String) PatchDispatcher.getInterface("", 2).accessFunc(2, new Object[]{userIds}, null);
        }
        // Ids are appended in list order, and duplicates are kept. The caller only calls this with
        // a non-empty list, so at least one id is always written.
        StringBuilder sqlIn = new StringBuilder();
        sqlIn.append("");
        for (Integer id : userIds) {
            sqlIn.append(id);
            sqlIn.append("");
        }
        // The length check only lets deleteCharAt run when the builder holds more than one
        // character. A builder with one character or none is left as it is.
        if (sqlIn.length() > 1) {
            sqlIn.deleteCharAt(sqlIn.length() - 1);
        }
        sqlIn.append("");
        return sqlIn.toString();
    }

    /**
     * Maps the entities to messages of the conversation; with fetchRead set, stops after the first
     * entity that still needs sync.
     */
    private List<IMMessage> assembleIMMessageList(IMConversation conversation, List<Message> messages, boolean fetchRead) {
        if (PatchDispatcher.getInterface("", 41) != null) {
            return (List<IMMessage>) PatchDispatcher.getInterface("", 41).accessFunc(41, new Object[]{conversation, messages, new Byte(fetchRead ? (byte) 1 : (byte) 0)}, this);
        }
        // Entities that chatMessageFromEntity turns into null, such as those with an empty body or
        // unknown content, are left out. The NeedSync test below still runs on them, so a
        // sync-marked row ends the list even when it produced no message.
        List<IMMessage> chatMsgList = new ArrayList<IMMessage>();
        for (Message msg : messages) {
            // This uses the IMConversation overload. When conversation is null, that overload
            // looks up the conversation again for each message.
            IMMessage chatMsg = chatMessageFromEntity(msg, conversation);
            if (chatMsg != null) {
                chatMsgList.add(chatMsg);
            }
            if (msg.getNeedSync() == 1 && fetchRead) {
                break;
            }
        }
        return chatMsgList;
    }

    /**
     * Answers whether the conversation has a row with IsRead 0 whose type is outside
     * Constants.unReadMsgType. The id is lower-cased to match how insertionRecordForMessage stores
     * it. Any exception from opening the database or running the query is swallowed without
     * logging, and false is returned.
     */
    private boolean hasUnReadMessageInConversation(String conversationId) {
        if (PatchDispatcher.getInterface("", 51) != null) {
            return (boolean) PatchDispatcher.getInterface("", 51).accessFunc(51, new Object[]{conversationId}, this);
        }
        boolean hasUnread = false;
        try {
            Message resultMsg;
            MessageDao messageDao = getOpenReadableDb().getMessageDao();
            String cIdStr = StringUtil.toLowerCase(conversationId);
            resultMsg = messageDao.queryBuilder().where(
                    MessageDao.Properties.ConversationID.eq(cIdStr),
                    MessageDao.Properties.MsgType.notIn(Constants.unReadMsgType),
                    MessageDao.Properties.IsRead.eq(0)
            ).unique();
            hasUnread = resultMsg == null ? false : true;
        } catch (Exception exp) {
        }
        return hasUnread;
    }

    /**
     * Builds a new Message entity from an IMMessage, ready for insertMessageWithEntity. It returns
     * null when the message or its partner id is missing, and callers pass that null on. A
     * received message stores a play-based status with its received time. A sent message stores a
     * send-based status with its sent time. The revoke branches further down then replace both
     * body and status.
     */
    private Message insertionRecordForMessage(IMMessage xChatMsg) {
        if (PatchDispatcher.getInterface("", 4) != null) {
            return (Message) PatchDispatcher.getInterface("", 4).accessFunc(4, new Object[]{xChatMsg}, this);
        }
        logger.e("");
        if (xChatMsg != null && !TextUtils.isEmpty(xChatMsg.getPartnerJId())) {
            Message msgItem = new Message();
            msgItem.setLocalID(xChatMsg.getLocalId());

            // Worked example: a RECEIVE message with play status PLAY is stored as
            // MessageStatus.PLAYED. Any other play status, including null, is stored as NORMAL.
            if (xChatMsg.getMessageDirection() == MessageDirection.RECEIVE) {
                msgItem.setStatus(xChatMsg.getPlayStatus() == MessagePlayStatus.PLAY ? MessageStatus.PLAYED.getValue()
                        : MessageStatus.NORMAL.getValue());
                msgItem.setTimestamp(xChatMsg.getReceivedTime());
            } else {
                // The chain maps ERROR, SENDING, SENT and SELF_REVOKE onto MessageStatus ERROR,
                // SENDING, SENT and MINEREVOKE. Any other send status falls through to 0, and
                // parserMessageFromEntity reads 0 back as SENT.
                msgItem.setStatus(xChatMsg.getSendStatus() == MessageSendStatus.ERROR ? MessageStatus.ERROR.getValue()
                        : (xChatMsg.getSendStatus() == MessageSendStatus.SENDING ? MessageStatus.SENDING.getValue()
                        : (xChatMsg.getSendStatus() == MessageSendStatus.SENT ? MessageStatus.SENT.getValue()
                        : (xChatMsg.getSendStatus() == MessageSendStatus.SELF_REVOKE ? MessageStatus.MINEREVOKE.getValue()
                        : 0))));
                msgItem.setTimestamp(xChatMsg.getSentTime());
            }

            String baseMsgType = MessageUtil.stringVaueOfMsgType(xChatMsg);
            // The revoke checks run after the status mapping above, so for any direction a revoked
            // message ends up with the matching revoke status, not its send or play status.
            if (MessageUtil.isSelfRevokeMessage(xChatMsg)) {
                // For a self revoke, a comparison on the base type chooses between a fixed body
                // and the full body from getXmppMessageBody. The full body is what
                // parserMessageFromEntity later parses for that type.
                if (!baseMsgType.equalsIgnoreCase("")) {
                    msgItem.setMsgBody("");
                } else {
                    msgItem.setMsgBody(MessageUtil.getXmppMessageBody(xChatMsg, false));
                }
                msgItem.setStatus(MessageStatus.MINEREVOKE.getValue());
            } else if (MessageUtil.isOtherRevokeMessage(xChatMsg)) {
                // For another user's revoke, the sender id is formatted into the body.
                // parserMessageFromEntity formats MsgFrom the same way when it rebuilds the notice
                // from the row.
                msgItem.setMsgBody(String.format("", xChatMsg.getSenderJId(), ""));
                msgItem.setStatus(MessageStatus.OTHERREVOKE.getValue());
            } else if (MessageUtil.isSystemRevokeMessage(xChatMsg)) {
                msgItem.setMsgBody("");
                msgItem.setStatus(MessageStatus.SYSTEMREVOKE.getValue());
            } else {
                msgItem.setMsgBody(MessageUtil.getXmppMessageBody(xChatMsg, false));
            }

            msgItem.setMessageID(xChatMsg.getMessageId());

            // The conversation id is the partner id in lower case. It matches the readers in this
            // class that lower-case their id before filtering on ConversationID.
            msgItem.setConversationID(StringUtil.toLowerCase(xChatMsg.getPartnerJId()));

            msgItem.setIoType(xChatMsg.getMessageDirection().getValue());
            // IsRead holds the received status's numeric value. parserMessageFromEntity turns it
            // back with MessageReceivedStatus.statusOfValue.
            msgItem.setIsRead(xChatMsg.getReceivedStatus().getValue());
            msgItem.setMsgFrom(xChatMsg.getSenderJId());
            msgItem.setMsgTo(xChatMsg.getPartnerJId());

            msgItem.setThreadID(xChatMsg.getThreadId());

            // MsgType gets the same string that was computed into baseMsgType above. The content
            // parsers in parserMessageFromEntity pick their parser by this value.
            msgItem.setMsgType(MessageUtil.stringVaueOfMsgType(xChatMsg));

            // A fresh entity starts not deleted and not sync-marked. When insertMessageWithEntity
            // updates an existing row, it copies that row's DelFlag and NeedSync over these zeros,
            // so the zeros only reach fresh inserts.
            msgItem.setDelFlag(0);
            msgItem.setNeedSync(0);
            logger.e("");
            return msgItem;
        } else {
            return null;
        }
    }

    /**
     * Returns up to limit rows of the conversation whose Timestamp is above timeStamp, oldest
     * first. It returns null when either argument is empty or the query throws.
     * deleteMessageWithMessageId calls it with limit 1 to find the row right after a deleted one.
     */
    private List<Message> messagesAfterTimestamp(String timeStamp, String conversationId, int limit) {
        if (PatchDispatcher.getInterface("", 34) != null) {
            return (List<Message>) PatchDispatcher.getInterface("", 34).accessFunc(34, new Object[]{timeStamp, conversationId, new Integer(limit)}, this);
        }
        if (TextUtils.isEmpty(timeStamp) || TextUtils.isEmpty(conversationId)) {
            return null;
        }
        try {
            String cIdStr = StringUtil.toLowerCase(conversationId);
            List<Message> datas = getOpenReadableDb().getMessageDao().queryBuilder().where(MessageDao.Properties.ConversationID.eq(cIdStr), MessageDao.Properties.Timestamp.gt(timeStamp)).orderAsc(MessageDao.Properties.Timestamp).limit(limit)
                    .list();
            return datas;
        } catch (Exception exp) {
            exp.printStackTrace();
        }
        return null;
    }

    /**
     * Turns a row back into an IMMessage, reversing insertionRecordForMessage. It returns null for
     * a null entity, an empty MsgBody, or content MessageUtil cannot build, and list builders skip
     * those. The conversation type is left unset here; the chatMessageFromEntity overloads add it.
     */
    private IMMessage parserMessageFromEntity(Message entity) {
        if (PatchDispatcher.getInterface("", 15) != null) {
            return (IMMessage) PatchDispatcher.getInterface("", 15).accessFunc(15, new Object[]{entity}, this);
        }
        if (entity == null) {
            return null;
        }
        IMMessage xChatMsg = new IMMessage();
        xChatMsg.setLocalId(entity.getLocalID());
        // Received rows: PLAYED becomes play status PLAY, with the read state taken from IsRead.
        // OTHERREVOKE and SYSTEMREVOKE set the matching revoke received status and leave play
        // status unset. Any other status becomes UNPLAY, with the read state taken from IsRead.
        if (entity.getIoType() == MessageDirection.RECEIVE.getValue()) {
            int msgStatus = entity.getStatus();
            if (msgStatus == MessageStatus.PLAYED.getValue()) {
                xChatMsg.setPlayStatus(MessagePlayStatus.PLAY);
                xChatMsg.setReceivedStatus(MessageReceivedStatus.statusOfValue(entity.getIsRead()));
            } else if (msgStatus == MessageStatus.OTHERREVOKE.getValue()) {
                xChatMsg.setReceivedStatus(MessageReceivedStatus.OTHER_REVOKE);
            } else if (msgStatus == MessageStatus.SYSTEMREVOKE.getValue()) {
                xChatMsg.setReceivedStatus(MessageReceivedStatus.SYSTEM_REVOKE);
            } else {
                xChatMsg.setPlayStatus(MessagePlayStatus.UNPLAY);
                xChatMsg.setReceivedStatus(MessageReceivedStatus.statusOfValue(entity.getIsRead()));
            }
        } else {
            // Sent rows: ERROR, SENDING and MINEREVOKE map back to their send statuses. Every
            // other value, including SENT, 0 and SYSTEMREVOKE, becomes SENT.
            int msgStatus = entity.getStatus();
            if (msgStatus == MessageStatus.ERROR.getValue()) {
                xChatMsg.setSendStatus(MessageSendStatus.ERROR);
            } else if (msgStatus == MessageStatus.SENDING.getValue()) {
                xChatMsg.setSendStatus(MessageSendStatus.SENDING);
            } else if (msgStatus == MessageStatus.MINEREVOKE.getValue()) {
                xChatMsg.setSendStatus(MessageSendStatus.SELF_REVOKE);
            } else {
                xChatMsg.setSendStatus(MessageSendStatus.SENT);
            }

            // A sent row can hold SYSTEMREVOKE, because insertionRecordForMessage sets it for
            // system revokes whatever the direction. Such a row keeps send status SENT and gets
            // the system-revoke received status.
            if (msgStatus == MessageStatus.SYSTEMREVOKE.getValue()) {
                xChatMsg.setReceivedStatus(MessageReceivedStatus.SYSTEM_REVOKE);
            } else {
                xChatMsg.setReceivedStatus(MessageReceivedStatus.statusOfValue(entity.getIsRead()));
            }
        }

        // The row keeps only one Timestamp, so sent and received times come back equal no matter
        // which one was stored.
        xChatMsg.setSentTime(entity.getTimestamp());
        xChatMsg.setReceivedTime(entity.getTimestamp());
        xChatMsg.setMessageId(entity.getMessageID());
        xChatMsg.setPartnerJId(entity.getConversationID());
        xChatMsg.setMessageDirection(MessageDirection.directionOfValue(entity.getIoType()));
        // BizType is a number in the row and is turned into its decimal string.
        xChatMsg.setBizType(entity.getBizType() + "");

        String messageBody = entity.getMsgBody();
        // This check runs only after the status fields are filled, so an empty body throws that
        // work away and returns null.
        if (TextUtils.isEmpty(messageBody)) {
            return null;
        }
        IMMessageContent content;
        // The revoke checks get xChatMsg with the statuses, direction and ids already set above. A
        // non-revoke row parses its body by MsgType. A system revoke gets a fixed system notice.
        // Self and other revokes get a notice built here, unless MsgType matches one fixed type,
        // in which case the stored body is parsed as usual.
        if (!MessageUtil.isRevokeMessage(xChatMsg)) {
            content = MessageUtil.getIMMessageContent(messageBody, entity.getMsgType());
        } else if (MessageUtil.isSystemRevokeMessage(xChatMsg)) {
            xChatMsg.setContent(IMCustomSysMessage.obtain("", "", "", false));
            content = xChatMsg.getContent();
        } else {
            if (!entity.getMsgType().equalsIgnoreCase("")) {
                String sysMessageStr = "";
                if (MessageUtil.isSelfRevokeMessage(xChatMsg)) {
                    sysMessageStr = "";
                } else {
                    sysMessageStr = String.format("", entity.getMsgFrom(), "");
                }
                xChatMsg.setContent(IMCustomSysMessage.obtain(sysMessageStr, sysMessageStr, sysMessageStr, false));
                content = xChatMsg.getContent();
            } else {
                content = MessageUtil.getIMMessageContent(messageBody, entity.getMsgType());
            }
        }
        logger.d("" + content + ""+entity.getMsgType());
        // Content that cannot be built drops the whole message, so unknown types vanish from lists
        // instead of showing up empty.
        if (content == null) {
            return null;
        }
        xChatMsg.setContent(content);

        xChatMsg.setSenderJId(entity.getMsgFrom());
        xChatMsg.setThreadId(entity.getThreadID());
        return xChatMsg;
    }

    /**
     * Counts by loading every matching row and taking the list size. Soft-deleted rows are
     * counted, since there is no DelFlag filter; types in Constants.unReadMsgType are not. An
     * empty id or any exception gives 0.
     */
    public int allMessageCountForConversation(String conversationId) {
        if (PatchDispatcher.getInterface("", 22) != null) {
            return (int) PatchDispatcher.getInterface("", 22).accessFunc(22, new Object[]{conversationId}, this);
        }
        if (TextUtils.isEmpty(conversationId)) {
            return 0;
        }
        int count = 0;
        try {
            String uIdStr = StringUtil.toLowerCase(conversationId);
            List<Message> msgs = getOpenReadableDb().getMessageDao().queryBuilder().where(MessageDao.Properties.ConversationID.eq(uIdStr), MessageDao.Properties.MsgType.notIn(Constants.unReadMsgType)).list();
            if (msgs != null) {
                count = msgs.size();
            }
        } catch (Exception exp) {
            exp.printStackTrace();
        }
        return count;
    }

    /**
     * Pages the messages in conversation userId sent by uid, counting from messageId. An order of
     * -1 takes MessageIDs below it; any other order takes MessageIDs above it. No sort is set, so
     * rows come in whatever order the database returns them. userId is used in the ConversationID
     * filter as given, while uid is lower-cased.
     */
    public List<IMMessage> allMessageForUid(String userId, String uid, String messageId, int limit, int order) {
        if (PatchDispatcher.getInterface("", 45) != null) {
            return (List<IMMessage>) PatchDispatcher.getInterface("", 45).accessFunc(45, new Object[]{userId, uid, messageId, new Integer(limit), new Integer(order)}, this);
        }
        if (TextUtils.isEmpty(userId)) {
            return null;
        }
        List<Message> msgs = null;
        // A limit of 0 or below means no limit: for example, limit 0 becomes Integer.MAX_VALUE.
        if (limit < 1) {
            limit = Integer.MAX_VALUE;
        }
        // An empty messageId is swapped for a fixed boundary value for each direction, so the
        // MessageID comparison below always has a value.
        if (TextUtils.isEmpty(messageId)) {
            if (order == -1) {
                // 注意这里的边缘值
                messageId = "";
            } else {
                messageId = "";
            }
        }
        try {
            String uIdStr = StringUtil.toLowerCase(uid);
            // The conversation is looked up once and passed to assembleIMMessageList, so the
            // messages do not each look it up again.
            IMConversation conver = CTChatConversationDbStore.instance().conversationInfo(userId, false);
            msgs = getOpenReadableDb().getMessageDao().queryBuilder().where(MessageDao.Properties.ConversationID.eq(userId), MessageDao.Properties.MsgType
                            .notIn(Constants.unReadMsgType)
                    ,
                    MessageDao.Properties.MsgFrom
                            .in(uIdStr, uIdStr),
                    order == -1 ?
                            MessageDao.Properties.MessageID.lt(messageId) : (
                            MessageDao.Properties.MessageID.gt(messageId)
                    )
            ).limit(limit).list();
            // With fetchRead false, a NeedSync row does not cut the list short.
            return assembleIMMessageList(conver, msgs, false);
        } catch (Exception exp) {
            exp.printStackTrace();
        }
        return null;
    }

    /**
     * Returns the conversation's messages whose types are outside Constants.unReadMsgType,
     * soft-deleted ones included, in database order. An empty id gives null, and so does an
     * exception after it is printed.
     */
    public List<IMMessage> allMessagesForConversation(String conversationId) {
        if (PatchDispatcher.getInterface("", 40) != null) {
            return (List<IMMessage>) PatchDispatcher.getInterface("", 40).accessFunc(40, new Object[]{conversationId}, this);
        }
        if (TextUtils.isEmpty(conversationId)) {
            return null;
        }
        List<Message> msgs = null;
        try {
            String uIdStr = StringUtil.toLowerCase(conversationId);
            // If conversationForId finds nothing, null is passed on and the IMConversation
            // overload of chatMessageFromEntity looks up the conversation for each message.
            IMConversation conver = CTChatConversationDbStore.instance().conversationForId(uIdStr);
            msgs = getOpenReadableDb().getMessageDao().queryBuilder().where(MessageDao.Properties.ConversationID.eq(uIdStr), MessageDao.Properties.MsgType
                    .notIn(Constants.unReadMsgType)).list();
            return assembleIMMessageList(conver, msgs, false);
        } catch (Exception exp) {
            exp.printStackTrace();
        }
        return null;
    }

    /**
     * Like allMessagesForConversation, but it keeps only rows whose MsgType equals the given
     * string exactly. Types from Constants.unReadMsgType are not excluded here, so asking for one
     * of them returns those rows. MsgType is compared as given, without changing case.
     */
    public List<IMMessage> allMessagesForMsgType(String conversationId, String MsgType) {
        if (PatchDispatcher.getInterface("", 42) != null) {
            return (List<IMMessage>) PatchDispatcher.getInterface("", 42).accessFunc(42, new Object[]{conversationId, MsgType}, this);
        }
        if (TextUtils.isEmpty(conversationId)) {
            return null;
        }
        List<Message> msgs = null;
        try {
            String uIdStr = StringUtil.toLowerCase(conversationId);
            IMConversation conver = CTChatConversationDbStore.instance().conversationForId(uIdStr);
            msgs = getOpenReadableDb().getMessageDao().queryBuilder().where(MessageDao.Properties.ConversationID.eq(uIdStr), MessageDao.Properties.MsgType
                    .eq(MsgType)).list();
            return assembleIMMessageList(conver, msgs, false);
        } catch (Exception exp) {
            exp.printStackTrace();
        }
        return null;
    }

    /**
     * Counts every row in the table, soft-deleted rows and unReadMsgType types included, by
     * loading all entities and taking the list size. Any exception is printed and logged, and the
     * method returns 0.
     */
    public int allMessagsCountForAllConversation() {
        if (PatchDispatcher.getInterface("", 18) != null) {
            return (int) PatchDispatcher.getInterface("", 18).accessFunc(18, new Object[0], this);
        }
        int count = 0;
        try {
            List<Message> msgs = getOpenReadableDb().getMessageDao().queryBuilder().list();
            if (msgs != null) {
                count = msgs.size();
            }
        } catch (Exception exp) {
            exp.printStackTrace();
            logger.e(exp.toString());
        }
        return count;
    }

    /**
     * Parses the row and then sets its conversation type. conversationId is compared with two
     * fixed type strings. When it is empty or matches neither, the type comes from the partner's
     * stored conversation. When it matches one of them, that string alone picks GROUP_CHAT or
     * CHAT.
     */
    public IMMessage chatMessageFromEntity(Message entity, String conversationId) {
        if (PatchDispatcher.getInterface("", 13) != null) {
            return (IMMessage) PatchDispatcher.getInterface("", 13).accessFunc(13, new Object[]{entity, conversationId}, this);
        }
        IMMessage chatMsg = parserMessageFromEntity(entity);
        if (chatMsg == null) {
            return null;
        }

        if (TextUtils.isEmpty(conversationId) || (!conversationId.equalsIgnoreCase("") && !conversationId.equalsIgnoreCase(""))) {
            // The partner id is lower-cased so the lookup uses the same form as the stored
            // conversation ids.
            IMConversation conver = CTChatConversationDbStore.instance().conversationInfo(chatMsg.getPartnerJId().toLowerCase(), false);
            if (conver == null) {
                // When no conversation is stored for the partner, the message defaults to
                // GROUP_CHAT. The IMConversation overload leaves the type unset in the same case.
                chatMsg.setConversationType(ConversationType.GROUP_CHAT);
            } else {
                if ("".equalsIgnoreCase(conver.getType())) {
                    chatMsg.setConversationType(ConversationType.GROUP_CHAT);
                } else {
                    chatMsg.setConversationType(ConversationType.CHAT);
                }
            }
        } else {
            if (TextUtils.isEmpty(conversationId) ||"".equalsIgnoreCase(conversationId) ) {
                chatMsg.setConversationType(ConversationType.GROUP_CHAT);
            } else {
                chatMsg.setConversationType(ConversationType.CHAT);
            }
        }
        return chatMsg;
    }

    /**
     * Checks whether the message is already stored in its partner's conversation. The match is on
     * MessageID, unless the id is empty or equals a fixed string, in which case LocalID is used. A
     * null message, an empty partner id or any exception gives false.
     */
    public boolean containMessage(IMMessage chatMsg) {
        if (PatchDispatcher.getInterface("", 30) != null) {
            return (boolean) PatchDispatcher.getInterface("", 30).accessFunc(30, new Object[]{chatMsg}, this);
        }
        boolean res = false;
        if (chatMsg == null || TextUtils.isEmpty(chatMsg.getPartnerJId())) {
            return res;
        }
        try {
            Message entiy = null;
            MessageDao msgDao = getOpenReadableDb().getMessageDao();
            String msgId = chatMsg.getMessageId();
            String cId = chatMsg.getPartnerJId();
            String cIdStr = StringUtil.toLowerCase(cId);
            if (!TextUtils.isEmpty(msgId) && !"".equalsIgnoreCase(chatMsg.getMessageId())) {
                entiy = msgDao.queryBuilder().where(MessageDao.Properties.ConversationID.eq(cIdStr), MessageDao.Properties.MessageID.eq(chatMsg.getMessageId())).unique();
            } else {
                entiy = msgDao.queryBuilder().where(MessageDao.Properties.ConversationID.eq(cIdStr), MessageDao.Properties.LocalID.eq(chatMsg.getLocalId())).unique();
            }
            if (entiy != null) {
                res = true;
            }
        } catch (Exception exp) {
            exp.printStackTrace();
        }
        return res;
    }

    /**
     * Looks for a row in the conversation sent by the current user (getUserId) whose Status equals
     * MessageSendStatus.ERROR's value written as text. The result is true when such a row is
     * found; an exception is printed and gives false.
     */
    public boolean containMessageWaitToSendForConversation(String conversationId) {
        if (PatchDispatcher.getInterface("", 28) != null) {
            return (boolean) PatchDispatcher.getInterface("", 28).accessFunc(28, new Object[]{conversationId}, this);
        }
        if (TextUtils.isEmpty(conversationId)) {
            return false;
        }
        boolean waitToSend = false;
        try {
            Message msg;
            String uIdStr = StringUtil.toLowerCase(conversationId);
            msg = getOpenReadableDb().getMessageDao().queryBuilder().where(MessageDao.Properties.ConversationID.eq(uIdStr), MessageDao.Properties.MsgFrom
                    .eq(getUserId()), MessageDao.Properties.Status.eq(MessageSendStatus.ERROR.getValue() + "")).unique();
            waitToSend = msg == null ? false : true;
        } catch (Exception exp) {
            exp.printStackTrace();
        }
        return waitToSend;
    }

    /**
     * Whether an own message of the conversation, written after the given time, still waits for its send result.
     */
    public boolean containMessageSendingForConversation(String conversationId, long since) {
        if (TextUtils.isEmpty(conversationId)) {
            return false;
        }
        try {
            // count() asks the database for the number of matches instead of loading rows. since
            // is compared with Timestamp, which insertionRecordForMessage fills from the sent time
            // of outgoing messages, so it must be in the same units.
            return getOpenReadableDb().getMessageDao().queryBuilder().where(
                    MessageDao.Properties.ConversationID.eq(StringUtil.toLowerCase(conversationId)),
                    MessageDao.Properties.MsgFrom.eq(getUserId()),
                    MessageDao.Properties.Status.eq(MessageStatus.SENDING.getValue()),
                    MessageDao.Properties.Timestamp.gt(since)).count() > 0;
        } catch (Exception exp) {
            exp.printStackTrace();
            return false;
        }
    }

    /**
     * Loads the conversation's unread rows of MsgType 9 and parses each one. It reads each row's
     * remind user list as a JSON array and compares every entry with the current account, ignoring
     * case. The result is true as soon as one entry matches; otherwise it stays false.
     */
    public boolean containUnreadAtMessageToMeForConversation(String conversationId) {
        if (PatchDispatcher.getInterface("", 31) != null) {
            return (boolean) PatchDispatcher.getInterface("", 31).accessFunc(31, new Object[]{conversationId}, this);
        }
        if (TextUtils.isEmpty(conversationId)) {
            return false;
        }
        boolean unreadToMe = false;
        try {
            String uIdStr = StringUtil.toLowerCase(conversationId);
            List<Message> msgs = getOpenReadableDb().getMessageDao().queryBuilder()
                    .where(
                            MessageDao.Properties.ConversationID.eq(uIdStr)
                            , MessageDao.Properties.MsgType.eq(9), MessageDao.Properties.IsRead.eq(0)
                    ).list();
            // The conversation is fetched once and shared by all the rows parsed below.
            IMConversation conver = CTChatConversationDbStore.instance().conversationInfo(uIdStr, false);

            String currentUser = IMLoginManager.instance().currentAccount();
            for (int i = 0; i < msgs.size(); i++) {
                IMMessage chatMsg = chatMessageFromEntity(msgs.get(i), conver);
                try {
                    // If the content is not an IMRemindMessage, the message is null, or the list
                    // is not valid JSON, the exception stays inside this inner try. It is logged,
                    // and the loop moves to the next row.
                    JSONArray tempArray = JSON.parseArray(((IMRemindMessage) chatMsg.getContent()).getRemindUserList());
                    for (int j = 0; j < tempArray.size(); j++) {
                        if (!TextUtils.isEmpty(tempArray.get(j).toString()) && tempArray.get(j).toString().equalsIgnoreCase(currentUser)) {
                            unreadToMe = true;
                            // This break only leaves the loop over users. The outer loop still
                            // goes through the remaining rows, but cannot set the result back to
                            // false.
                            break;
                        }
                    }
                } catch (Exception e) {
                    LogUtils.e("" + e.getMessage());
                }
            }
        } catch (Exception exp) {
            exp.printStackTrace();
        }
        return unreadToMe;
    }

    /**
     * Hard-deletes the rows whose ConversationID equals the given id exactly. The id is not
     * lower-cased here, so a mixed-case id matches none of the rows that insertionRecordForMessage
     * stored in lower case.
     */
    public void deleteAllMessagesForConversation(String conversationId) {
        if (PatchDispatcher.getInterface("", 11) != null) {
            PatchDispatcher.getInterface("", 11).accessFunc(11, new Object[]{conversationId}, this);
            return;
        }
        if (TextUtils.isEmpty(conversationId)) {
            return;
        }
        try {
            getOpenWritableDb().getMessageDao().queryBuilder().where(MessageDao.Properties.ConversationID.eq(conversationId)).buildDelete().executeDeleteWithoutDetachingEntities();
        } catch (Exception exp) {
            exp.printStackTrace();
            logger.e(exp.toString());
        }
    }

    /**
     * Deletes the question-and-answer bubbles the app made itself in a group chat (the local ids of the fake
     * QA messages in Constants); they belong to the service session that ended.
     */
    public void deleteAllUserQAMessageForGroupChat(String conversationId) {
        if (TextUtils.isEmpty(conversationId)) {
            return;
        }
        try {
            // This delete matches ConversationID exactly as given, and LocalID against the four
            // fake QA local ids from Constants. Rows with any other local id stay.
            getOpenWritableDb().getMessageDao().queryBuilder().where(MessageDao.Properties.ConversationID.eq(conversationId),
                    MessageDao.Properties.LocalID.in(ctrip.android.imlib.sdk.utils.Constants.FAKE_COMMON_QA_LOCAL_ID,
                            ctrip.android.imlib.sdk.utils.Constants.FAKE_EBK_QA_LOCAL_ID,
                            ctrip.android.imlib.sdk.utils.Constants.FAKE_COMMON_QA_TRAIN_ORDER_LOCAL_ID,
                            ctrip.android.imlib.sdk.utils.Constants.FAKE_COMMON_QA_TRAIN_ORDER_WELCOME_LOCAL_ID))
                    .buildDelete().executeDeleteWithoutDetachingEntities();
        } catch (Exception exp) {
            exp.printStackTrace();
            logger.e(exp.toString());
        }
    }

    /**
     * Hard-deletes the rows with this LocalID in any conversation. It returns true once the delete
     * has run, even if nothing matched, and false only for an empty id or an exception.
     */
    public boolean deleteMessageWithLocalId(String localId) {
        if (PatchDispatcher.getInterface("", 10) != null) {
            return (boolean) PatchDispatcher.getInterface("", 10).accessFunc(10, new Object[]{localId}, this);
        }
        if (TextUtils.isEmpty(localId)) {
            return false;
        }
        try {
            getOpenWritableDb().getMessageDao().queryBuilder().where(MessageDao.Properties.LocalID.eq(localId)).buildDelete().executeDeleteWithoutDetachingEntities();
            return true;
        } catch (Exception exp) {
            exp.printStackTrace();
            logger.e(exp.toString());
        }
        return false;
    }

    /**
     * Soft-deletes the stored row with this MessageID by setting DelFlag 1, so queries that filter
     * on DelFlag 0 no longer see it. The message argument supplies the timestamp and partner used
     * to find the next row, so it has to describe the same message as msgId.
     */
    public boolean deleteMessageWithMessageId(IMMessage message, String msgId) {
        if (PatchDispatcher.getInterface("", 9) != null) {
            return (boolean) PatchDispatcher.getInterface("", 9).accessFunc(9, new Object[]{message, msgId}, this);
        }
        if (TextUtils.isEmpty(msgId)) {
            return false;
        }
        try {
            MessageDao dao = getOpenWritableDb().getMessageDao();

            Message theMsg = messageEntiyForId(msgId);
            // If the deleted row carried the NeedSync marker, the marker moves to the
            // conversation's next row by timestamp. Example: rows at t=100 (NeedSync 1) and t=105;
            // deleting t=100 gives it DelFlag 1 and gives t=105 NeedSync 1. That way paging that
            // ignores deleted rows still finds the boundary.
            if (theMsg != null && theMsg.getNeedSync() == 1) {
                theMsg.setDelFlag(1); // 标记为已删除
                dao.update(theMsg);
                List<Message> firstMsg = messagesAfterTimestamp(IMLibUtil.messageTimeStamp(message) + "", message.getPartnerJId(), 1);
                // 需要同步标记传递给下一条记录
                if (firstMsg != null && firstMsg.size() > 0) {
                    Message firstObj = firstMsg.get(0);
                    firstObj.setNeedSync(1);
                    dao.update(firstObj);
                }
            } else {
                theMsg.setDelFlag(1);
                dao.update(theMsg);
            }
            return true;
        } catch (Exception exp) {
            exp.printStackTrace();
            logger.e(exp.toString());
        }
        return false;
    }

    /**
     * Returns the oldest unread, not-deleted row in the conversation whose MessageID is at most
     * refMsgId, ordered by Timestamp. conversationId is used as given, without lower-casing. The
     * row is converted with a fixed relationship string, so its type follows the rules of the
     * String overload of chatMessageFromEntity.
     */
    public IMMessage eauliestUnreadMsgBeforeIDInConversation(String refMsgId, String conversationId) {
        if (PatchDispatcher.getInterface("", 24) != null) {
            return (IMMessage) PatchDispatcher.getInterface("", 24).accessFunc(24, new Object[]{refMsgId, conversationId}, this);
        }
        if (TextUtils.isEmpty(refMsgId) || TextUtils.isEmpty(conversationId)) {
            return null;
        }
        IMMessage msgResult = null;
        try {
            Message entiy = getOpenReadableDb().getMessageDao().queryBuilder().where(
                    MessageDao.Properties.MsgType
                            .notIn(Constants.unReadMsgType)

                    ,
                    MessageDao.Properties.ConversationID.eq(conversationId),
                    MessageDao.Properties.IsRead
                            .eq(0),
                    MessageDao.Properties.MessageID
                            .le(refMsgId),
                    MessageDao.Properties.DelFlag.eq(0)
            ).orderAsc(MessageDao.Properties.Timestamp).limit(
                    1
            ).unique();
            if (entiy != null) {
                if (entiy != null) {
                    msgResult = chatMessageFromEntity(entiy, "");
                }
            }
        } catch (Exception exp) {
            exp.printStackTrace();
        }
        return msgResult;
    }

    /**
     * Searches every conversation for rows with MessageID above sessionId and a type outside
     * Constants.unReadMsgType. Sorting by MessageID descending with limit 1 picks the greatest
     * such id. It returns null when there is none or the query throws.
     */
    public Message getNextMessageByMessageId(String sessionId) {
        if (PatchDispatcher.getInterface("", 33) != null) {
            return (Message) PatchDispatcher.getInterface("", 33).accessFunc(33, new Object[]{sessionId}, this);
        }
        try {
            Message nextMessage = getOpenReadableDb().getMessageDao().queryBuilder().where(MessageDao.Properties.MessageID.gt(sessionId)
                    , MessageDao.Properties.MsgType.notIn(Constants.unReadMsgType)).orderDesc(MessageDao.Properties.MessageID).limit(1).unique();
            if (nextMessage == null) {
                return null;
            } else {
                return nextMessage;
            }
        } catch (Exception exp) {
            exp.printStackTrace();
        }
        return null;
    }

    /**
     * Looks up a row by LocalID when isLocalId is set, or by MessageID otherwise. The search
     * covers every conversation and includes soft-deleted rows.
     */
    public boolean hasMessage(String mid, boolean isLocalId) {
        if (PatchDispatcher.getInterface("", 29) != null) {
            return (boolean) PatchDispatcher.getInterface("", 29).accessFunc(29, new Object[]{mid, new Byte(isLocalId ? (byte) 1 : (byte) 0)}, this);
        }
        if (TextUtils.isEmpty(mid))
            return false;

        boolean hasMessage = false;
        try {
            MessageDao msgDao = getOpenReadableDb().getMessageDao();
            Message entiy = isLocalId ? msgDao.queryBuilder().where(MessageDao.Properties.LocalID.eq(mid)).unique() : msgDao.queryBuilder().where(MessageDao.Properties.MessageID.eq(mid)).unique();
            hasMessage = entiy == null ? false : true;
        } catch (Exception exp) {
            exp.printStackTrace();
        }
        return hasMessage;
    }

    /**
     * Builds the entity with insertionRecordForMessage and upserts it. It returns the upsert
     * result, or false for a null message or an empty partner id.
     */
    public boolean insertMessage(IMMessage chatMsg) {
        if (PatchDispatcher.getInterface("", 7) != null) {
            return (boolean) PatchDispatcher.getInterface("", 7).accessFunc(7, new Object[]{chatMsg}, this);
        }
        if (chatMsg != null && !TextUtils.isEmpty(chatMsg.getPartnerJId())) {
            Message msgItem = insertionRecordForMessage(chatMsg);
            return insertMessageWithEntity(msgItem);
        }
        return false;
    }

    /**
     * Upserts a Message entity. It looks up an existing row by LocalID first and by MessageID only
     * when the local id is unusable; an entity with neither usable id is rejected with false. It
     * returns true once the insert or update has run.
     */
    public boolean insertMessageWithEntity(Message msgItem) {
        if (PatchDispatcher.getInterface("", 5) != null) {
            return (boolean) PatchDispatcher.getInterface("", 5).accessFunc(5, new Object[]{msgItem}, this);
        }
        logger.e("");
        if (msgItem != null) {
            try {
                Message entiy = null;
                String messageId = msgItem.getMessageID();
                String localId = msgItem.getLocalID();
                logger.e("", messageId, localId);
                // LocalID wins when both ids are present. A row first written with only a local id
                // is therefore found again by that id when the entity comes back later carrying
                // its message id.
                if (!TextUtils.isEmpty(localId) && !"".equalsIgnoreCase(localId)) {
                    logger.e("");
                    entiy = getOpenReadableDb().getMessageDao().queryBuilder().where(MessageDao.Properties.LocalID.eq(msgItem.getLocalID())).limit(1).unique();
                } else if (!TextUtils.isEmpty(messageId) && !"".equalsIgnoreCase(messageId)) {
                    logger.e("");
                    entiy = getOpenReadableDb().getMessageDao().queryBuilder().where(MessageDao.Properties.MessageID.eq(msgItem.getMessageID())).limit(1).unique();
                } else {
                    return false;
                }
                MessageDao msgDao = getOpenWritableDb().getMessageDao();
                // The update reuses the old row's primary key and keeps its DelFlag and NeedSync.
                // Rewriting a message therefore never undoes a soft delete or moves the sync
                // marker.
                if (entiy != null) { // 存在，沿用已有记录的主键来更新
                    logger.e("");
                    msgItem.setId(entiy.getId());
                    msgItem.setDelFlag(entiy.getDelFlag());
                    msgItem.setNeedSync(entiy.getNeedSync());
                    msgDao.update(msgItem);
                } else { // 不存在，就直接插入
                    logger.e("");
                    msgDao.insert(msgItem);
                }
                return true;
            } catch (Exception exp) {
                exp.printStackTrace();
                logger.e(exp.toString());
            }
        }
        return false;
    }

    /**
     * Converts and upserts each message in turn, each with its own database calls. A message that
     * cannot be converted gives a null entity, which insertMessageWithEntity rejects, and the loop
     * carries on. The individual results are not returned.
     */
    public void insertMessages(List<IMMessage> messages) {
        if (PatchDispatcher.getInterface("", 6) != null) {
            PatchDispatcher.getInterface("", 6).accessFunc(6, new Object[]{messages}, this);
            return;
        }
        if (messages == null || messages.size() == 0) {
            return;
        }
        for (int i = 0, count = messages.size(); i < count; i++) {
            IMMessage chatMsg = messages.get(i);
            insertMessageWithEntity(insertionRecordForMessage(chatMsg));
        }
    }

    /**
     * True only when a row with this MessageID exists with DelFlag 1. A missing row, an empty id
     * or an exception gives false.
     */
    public boolean isMessageHasRemoved(String msgId) {
        if (PatchDispatcher.getInterface("", 64) != null) {
            return (boolean) PatchDispatcher.getInterface("", 64).accessFunc(64, new Object[]{msgId}, this);
        }
        if (TextUtils.isEmpty(msgId)) {
            return false;
        }
        try {
            Message msg = getOpenReadableDb().getMessageDao().queryBuilder().where(MessageDao.Properties.MessageID.eq(msgId), MessageDao.Properties.DelFlag
                    .eq(1)).unique();
            if (msg != null) {
                return msg.getDelFlag() == 1; // 已标记了删除
            } else {
                return false;
            }
        } catch (Exception exp) {
            exp.printStackTrace();
        }
        return false;
    }

    /**
     * Delegates to the overload that takes a relationship string, passing a fixed string. Type
     * selection then follows the String overload of chatMessageFromEntity.
     */
    public IMMessage latestMessageForConversation(String conversationId) {
        if (PatchDispatcher.getInterface("", 25) != null) {
            return (IMMessage) PatchDispatcher.getInterface("", 25).accessFunc(25, new Object[]{conversationId}, this);
        }
        return latestMessageForConversation(conversationId, "");
    }

    /**
     * Returns up to limit of the conversation's non-deleted messages, newest first. With fetchRead
     * true, the list ends at the first row marked NeedSync. Example: limit 20 with the
     * fifth-newest row marked gives at most five messages, fewer if some fail to parse. Unlike
     * messagesBeforeTimestampForConversationAndLimit, the list is not reversed.
     */
    public List<IMMessage> latestMessagesForConversationAndLimit(String conversationId, int limit) {
        if (PatchDispatcher.getInterface("", 46) != null) {
            return (List<IMMessage>) PatchDispatcher.getInterface("", 46).accessFunc(46, new Object[]{conversationId, new Integer(limit)}, this);
        }
        if (TextUtils.isEmpty(conversationId)) {
            return null;
        }
        List<Message> msgs = null;
        try {
            String uIdStr = StringUtil.toLowerCase(conversationId);
            IMConversation conver = CTChatConversationDbStore.instance().conversationForId(uIdStr, false, false);
            msgs = getOpenReadableDb().getMessageDao().queryBuilder().where(MessageDao.Properties.ConversationID.eq(uIdStr), MessageDao.Properties.MsgType
                    .notIn(Constants.unReadMsgType), MessageDao.Properties.DelFlag.eq(0)).orderDesc(MessageDao.Properties.Timestamp).limit(limit).list();
            return assembleIMMessageList(conver, msgs, true);
        } catch (Exception exp) {
            exp.printStackTrace();
        }
        return null;
    }

    /**
     * Returns the newest non-deleted row in any conversation whose type is outside
     * Constants.unReadMsgType, or null when there is none or the query throws.
     */
    public IMMessage latestMsgInDB() {
        if (PatchDispatcher.getInterface("", 23) != null) {
            return (IMMessage) PatchDispatcher.getInterface("", 23).accessFunc(23, new Object[0], this);
        }
        IMMessage msgResult = null;
        try {
            Message entiy = getOpenReadableDb().getMessageDao().queryBuilder().where(MessageDao.Properties.MsgType
                            .notIn(Constants.unReadMsgType)

                    ,
                    MessageDao.Properties.DelFlag
                            .eq(0)

            ).orderDesc(MessageDao.Properties.Timestamp).limit(
                    1
            ).unique();
            if (entiy != null) {
                if (entiy != null) {
                    msgResult = chatMessageFromEntity(entiy, "");
                }
            }
        } catch (Exception exp) {
            exp.printStackTrace();
        }
        return msgResult;
    }

    /**
     * Returns the newest row of the lower-cased conversation with ReceiptStatus 2, including
     * soft-deleted rows. It returns null for an empty id, no match, or an exception.
     */
    public Message latestReadedMessageByPartnerJid(String partnerJid) {
        if (PatchDispatcher.getInterface("", 63) != null) {
            return (Message) PatchDispatcher.getInterface("", 63).accessFunc(63, new Object[]{partnerJid}, this);
        }
        if (TextUtils.isEmpty(partnerJid)) {
            return null;
        }
        try {
            String cIdStr = StringUtil.toLowerCase(partnerJid);
            Message msg = getOpenReadableDb().getMessageDao().queryBuilder().where(MessageDao.Properties.ConversationID.eq(cIdStr),
                    MessageDao.Properties.MsgType.notIn(
                            Constants.unReadMsgType)

                            , MessageDao.Properties.ReceiptStatus.eq(2)).orderDesc(MessageDao.Properties.Timestamp).limit(1).unique()

                    ;

            if (msg != null) {
                if (msg != null) {
                    return msg;
                }
            }
        } catch (Exception exp) {
            exp.printStackTrace();
            logger.e(exp.toString());
        }
        return null;
    }

    /**
     * Sets IsRead to flag on the conversation's rows whose MessageID is below msgId and whose
     * IsRead differs; the msgId row itself is left alone. The changes go out in one updateInTx
     * batch. Exceptions are swallowed without logging, so the caller cannot tell a failure from
     * success.
     */
    public void markReadFlag(String userId, String msgId, int flag) {
        if (PatchDispatcher.getInterface("", 62) != null) {
            PatchDispatcher.getInterface("", 62).accessFunc(62, new Object[]{userId, msgId, new Integer(flag)}, this);
            return;
        }
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(msgId)) {
            return;
        }
        try {
            logger.e("");
            String uIdStr = StringUtil.toLowerCase(userId);
            MessageDao msgDao = getOpenWritableDb().getMessageDao();
            List<Message> tension = msgDao.queryBuilder().where(MessageDao.Properties.ConversationID.eq(uIdStr), MessageDao.Properties.IsRead
                    .notEq(flag), MessageDao.Properties.MessageID.lt(msgId)).list();// 标记小于当前消息ID
            for (Message msg : tension) {
                msg.setIsRead(flag);
            }
            msgDao.updateInTx(tension);
            logger.e("");
        } catch (Exception exp) {
        }
    }

    /**
     * Counts the conversation's non-deleted rows with Timestamp strictly above timeStamp and types
     * outside Constants.unReadMsgType. For example, a row exactly at timeStamp is not counted.
     */
    public int messageCountAfterTimestampForConversation(String conversationId, long timeStamp) {
        if (PatchDispatcher.getInterface("", 49) != null) {
            return (int) PatchDispatcher.getInterface("", 49).accessFunc(49, new Object[]{conversationId, new Long(timeStamp)}, this);
        }
        if (TextUtils.isEmpty(conversationId)) {
            return 0;
        }
        int count = 0;
        try {
            String cIdStr = StringUtil.toLowerCase(conversationId);
            List<Message> msgs = getOpenReadableDb().getMessageDao().queryBuilder().where(
                    MessageDao.Properties.ConversationID.eq(cIdStr), MessageDao.Properties.MsgType.notIn(Constants.unReadMsgType), MessageDao.Properties
                            .DelFlag.eq(0), MessageDao.Properties.Timestamp.gt(timeStamp)

            )
                    .list();
            if (msgs != null) {
                count = msgs.size();
            }
        } catch (Exception exp) {
            exp.printStackTrace();
        }
        return count;
    }

    /**
     * Pages backwards from timeStamp. It queries up to limit rows newest first and puts each one
     * at index 0, so the result is oldest first, stopping after the first NeedSync row. Example:
     * rows at 95, 90 (NeedSync) and 85 below 100 give [90, 95]. Rows are returned as entities,
     * without parsing.
     */
    public List<Message> messageEntitiesBeforeTimestampForConversationAndLimit(String conversationId, int limit, long timeStamp) {
        if (PatchDispatcher.getInterface("", 48) != null) {
            return (List<Message>) PatchDispatcher.getInterface("", 48).accessFunc(48, new Object[]{conversationId, new Integer(limit), new Long(timeStamp)}, this);
        }
        if (TextUtils.isEmpty(conversationId)) {
            return null;
        }
        try {
            String cIdStr = StringUtil.toLowerCase(conversationId);
            List<Message> msgSet = new ArrayList<>();
            List<Message> msgs =

                    getOpenReadableDb().getMessageDao().queryBuilder().where(
                            MessageDao.Properties.ConversationID.eq(cIdStr), MessageDao.Properties.MsgType.notIn(
                                    Constants.unReadMsgType)

                                    , MessageDao.Properties.DelFlag.eq(0), MessageDao.Properties.Timestamp.lt(timeStamp)
                    )
                            .orderDesc(MessageDao.Properties.Timestamp).limit(limit).list()

                    ;
            for (Message msg : msgs) {
                msgSet.add(0, msg);
                if (msg.getNeedSync() == 1) {
                    break;
                }
            }
            return msgSet;
        } catch (Exception exp) {
            exp.printStackTrace();
        }
        return null;
    }

    /**
     * Looks up a row by MessageID across every conversation, soft-deleted rows included. A missing
     * row or any exception gives null.
     */
    public Message messageEntiyForId(String messageId) {
        if (PatchDispatcher.getInterface("", 35) != null) {
            return (Message) PatchDispatcher.getInterface("", 35).accessFunc(35, new Object[]{messageId}, this);
        }
        try {
            Message msg = getOpenReadableDb().getMessageDao().queryBuilder().where(MessageDao.Properties.MessageID.eq(messageId)).unique();
            if (msg != null) {
                if (msg != null) {
                    return msg;
                }
            }
        } catch (Exception exp) {
            exp.printStackTrace();
        }
        return null;
    }

    /**
     * Looks up a row by LocalID across every conversation, soft-deleted rows included. A missing
     * row or any exception gives null.
     */
    public Message messageEntiyForLocalId(String localId) {
        if (PatchDispatcher.getInterface("", 36) != null) {
            return (Message) PatchDispatcher.getInterface("", 36).accessFunc(36, new Object[]{localId}, this);
        }
        try {
            Message msg = getOpenReadableDb().getMessageDao().queryBuilder().where(MessageDao.Properties.LocalID.eq(localId)).unique();
            if (msg != null) {
                if (msg != null) {
                    return msg;
                }
            }
        } catch (Exception exp) {
            exp.printStackTrace();
        }
        return null;
    }

    /**
     * Looks up the row whose Timestamp equals tempTime exactly, in any conversation. A missing row
     * or any exception gives null.
     */
    public Message messageEntiyForTimestamp(long tempTime) {
        if (PatchDispatcher.getInterface("", 37) != null) {
            return (Message) PatchDispatcher.getInterface("", 37).accessFunc(37, new Object[]{new Long(tempTime)}, this);
        }
        try {
            Message msg = getOpenReadableDb().getMessageDao().queryBuilder().where(MessageDao.Properties.Timestamp.eq(tempTime)).unique();
            if (msg != null) {
                if (msg != null) {
                    return msg;
                }
            }
        } catch (Exception exp) {
            exp.printStackTrace();
        }
        return null;
    }

    /**
     * Unlike messageEntiyForId, this uses list() and takes the first row. When several rows share
     * a MessageID, the first one the database returns is used.
     */
    public IMMessage messageForId(String msgId) {
        if (PatchDispatcher.getInterface("", 32) != null) {
            return (IMMessage) PatchDispatcher.getInterface("", 32).accessFunc(32, new Object[]{msgId}, this);
        }
        if (TextUtils.isEmpty(msgId)) {
            return null;
        }
        try {
            List<Message> msgList = getOpenReadableDb().getMessageDao().queryBuilder().where(MessageDao.Properties.MessageID.eq(msgId)).list();
            if (msgList != null && msgList.size() != 0) {
                Message msg = msgList.get(0);
                if (msg != null) {
                    return chatMessageFromEntity(msg, "");
                }
            }
        } catch (Exception exp) {
            exp.printStackTrace();
        }
        return null;
    }

    /**
     * Converts the row with this LocalID, in any conversation, using a fixed relationship string.
     * A missing row or any exception gives null.
     */
    public IMMessage messageForLocalId(String localId) {
        if (PatchDispatcher.getInterface("", 39) != null) {
            return (IMMessage) PatchDispatcher.getInterface("", 39).accessFunc(39, new Object[]{localId}, this);
        }
        try {
            Message msg = getOpenReadableDb().getMessageDao().queryBuilder().where(MessageDao.Properties.LocalID.eq(localId)).unique();
            if (msg != null) {
                if (msg != null) {
                    return chatMessageFromEntity(msg, "");
                }
            }
        } catch (Exception exp) {
            exp.printStackTrace();
        }
        return null;
    }

    /**
     * Finds the nearest sync-marked row before msgId in conversation cId: the highest MessageID
     * that is below msgId and has NeedSync 1. cId is used unchanged.
     */
    public Message messageNeedSyncEntiyForId(String msgId, String cId) {
        if (PatchDispatcher.getInterface("", 38) != null) {
            return (Message) PatchDispatcher.getInterface("", 38).accessFunc(38, new Object[]{msgId, cId}, this);
        }
        try {
            Message msg = getOpenReadableDb().getMessageDao().queryBuilder().where(MessageDao.Properties.MessageID.lt(msgId), MessageDao.Properties.NeedSync
                    .eq(1), MessageDao.Properties.ConversationID.eq(cId)).orderDesc(MessageDao.Properties.MessageID).limit(1).unique();
            if (msg != null) {
                if (msg != null) {
                    return msg;
                }
            }
        } catch (Exception exp) {
            exp.printStackTrace();
        }
        return null;
    }

    /**
     * Same paging as messageEntitiesBeforeTimestampForConversationAndLimit, but it returns parsed
     * messages, oldest first. Rows that fail to parse are left out, yet the NeedSync stop still
     * applies to them. The conversation is looked up once and shared by every row.
     */
    public List<IMMessage> messagesBeforeTimestampForConversationAndLimit(String conversationId, int limit, long timeStamp) {
        if (PatchDispatcher.getInterface("", 47) != null) {
            return (List<IMMessage>) PatchDispatcher.getInterface("", 47).accessFunc(47, new Object[]{conversationId, new Integer(limit), new Long(timeStamp)}, this);
        }
        if (TextUtils.isEmpty(conversationId)) {
            return null;
        }
        try {
            String cIdStr = StringUtil.toLowerCase(conversationId);
            List<IMMessage> msgSet = new ArrayList<>();
            List<Message> msgs =

                    getOpenReadableDb().getMessageDao().queryBuilder().where(
                            MessageDao.Properties.ConversationID.eq(cIdStr), MessageDao.Properties.MsgType.notIn(
                                    Constants.unReadMsgType)

                                    , MessageDao.Properties.DelFlag.eq(0), MessageDao.Properties.Timestamp.lt(timeStamp)
                    ).orderDesc(MessageDao.Properties.Timestamp).limit(limit).list()

                    ;
            IMConversation conver = CTChatConversationDbStore.instance().conversationInfo(cIdStr, false);
            for (Message msg : msgs) {
                IMMessage chatMsg = chatMessageFromEntity(msg, conver);
                if (chatMsg != null) {
                    msgSet.add(0, chatMsg);
                }
                if (msg.getNeedSync() == 1) {
                    break;
                }
            }
            return msgSet;
        } catch (Exception exp) {
            exp.printStackTrace();
        }
        return null;
    }

    /**
     * Like allMessageForUid, this pages one message type relative to msgId by order: -1 takes
     * lower ids, anything else takes higher ones. Here limit and msgId are used as given, with no
     * replacement for a non-positive limit or an empty msgId. No sort is applied.
     */
    public List<IMMessage> messagesForMsgType(String conversationId, String MsgType, String msgId, int limit, int order) {
        if (PatchDispatcher.getInterface("", 43) != null) {
            return (List<IMMessage>) PatchDispatcher.getInterface("", 43).accessFunc(43, new Object[]{conversationId, MsgType, msgId, new Integer(limit), new Integer(order)}, this);
        }
        if (TextUtils.isEmpty(conversationId)) {
            return null;
        }
        List<Message> msgs = null;
        try {
            String uIdStr = StringUtil.toLowerCase(conversationId);
            IMConversation conver = CTChatConversationDbStore.instance().conversationInfo(uIdStr, false);

            msgs = getOpenReadableDb().getMessageDao().queryBuilder().where(
                    MessageDao.Properties.ConversationID.eq(uIdStr),
                    MessageDao.Properties.MsgType.eq(MsgType)
                    , order == -1 ?
                            MessageDao.Properties.MessageID.lt(msgId) : (
                            MessageDao.Properties.MessageID.gt(msgId)
                    )
            ).limit(limit).list();

            return assembleIMMessageList(conver, msgs, false);
        } catch (Exception exp) {
            exp.printStackTrace();
        }
        return null;
    }

    /**
     * Runs a raw SQL search whose text is formatted from the keywords and, when given, userId.
     * Each result row is rebuilt into a Message entity one column at a time. It is converted with
     * the type string that relationshipType maps to, and wrapped in an IMMsgIndexRecord with the
     * keywords. On an exception, the records gathered so far are returned.
     */
    public List<IMMsgIndexRecord> searchMessages(String keywords, String userId, ConversationType relationshipType, int size) {

        if (PatchDispatcher.getInterface("", 65) != null) {
            return (List<IMMsgIndexRecord>) PatchDispatcher.getInterface("", 65).accessFunc(65, new Object[]{keywords, userId, relationshipType, new Integer(size)}, this);
        }
        List<IMMsgIndexRecord> records = new ArrayList<IMMsgIndexRecord>();
        try {
            String ctFormatterKeywords = String.format("", keywords);
            String sql;
            if (TextUtils.isEmpty(userId)) {
                sql = String.format("", ctFormatterKeywords);
            } else {
                userId = String.format("", userId);
                sql = String.format("", ctFormatterKeywords,
                        userId);
            }

            String tempType = "";
            // GROUP_CHAT and CHAT each map to their own type string. Any other value, including
            // null, keeps the initial string, so chatMessageFromEntity falls back to the stored
            // conversation.
            if (relationshipType == ConversationType.GROUP_CHAT || relationshipType == ConversationType.CHAT) {
                tempType = (relationshipType == ConversationType.GROUP_CHAT) ? ("") : ("");
            }

            Cursor cursor = getOpenReadableDb().getDatabase().rawQuery(sql, null);
            while (cursor.moveToNext()) {
                int count = 0;
                // A count column is read only when userId is empty. Otherwise each record's count
                // stays 0.
                if (TextUtils.isEmpty(userId)) {
                    count = cursor.getInt(cursor.getColumnIndex(""));
                }

                long id = cursor.getLong(cursor.getColumnIndex(MessageDao.Properties.Id.columnName));
                String name = cursor.getString(cursor.getColumnIndex(MessageDao.Properties.Name.columnName));
                String conversationID = cursor.getString(cursor.getColumnIndex(MessageDao.Properties.ConversationID.columnName));
                String localID = cursor.getString(cursor.getColumnIndex(MessageDao.Properties.LocalID.columnName));
                String messageID = cursor.getString(cursor.getColumnIndex(MessageDao.Properties.MessageID.columnName));
                String msgFrom = cursor.getString(cursor.getColumnIndex(MessageDao.Properties.MsgFrom.columnName));
                String msgTo = cursor.getString(cursor.getColumnIndex(MessageDao.Properties.MsgTo.columnName));
                String msgType = cursor.getString(cursor.getColumnIndex(MessageDao.Properties.MsgType.columnName));
                int bizType = cursor.getInt(cursor.getColumnIndex(MessageDao.Properties.BizType.columnName));
                long timestamp = cursor.getLong(cursor.getColumnIndex(MessageDao.Properties.Timestamp.columnName));
                int isRead = cursor.getInt(cursor.getColumnIndex(MessageDao.Properties.IsRead.columnName));
                int status = cursor.getInt(cursor.getColumnIndex(MessageDao.Properties.Status.columnName));
                int ioType = cursor.getInt(cursor.getColumnIndex(MessageDao.Properties.IoType.columnName));
                String msgBody = cursor.getString(cursor.getColumnIndex(MessageDao.Properties.MsgBody.columnName));
                String subject = cursor.getString(cursor.getColumnIndex(MessageDao.Properties.Subject.columnName));
                String threadID = cursor.getString(cursor.getColumnIndex(MessageDao.Properties.ThreadID.columnName));
                String mediaOriginPath = cursor.getString(cursor.getColumnIndex(MessageDao.Properties.MediaOriginPath.columnName));
                String mediaThumbPath = cursor.getString(cursor.getColumnIndex(MessageDao.Properties.MediaThumbPath.columnName));
                String mediaThumbWidth = cursor.getString(cursor.getColumnIndex(MessageDao.Properties.MediaThumbWidth.columnName));
                String mediaThumbHeight = cursor.getString(cursor.getColumnIndex(MessageDao.Properties.MediaThumbHeight.columnName));
                int needSync = cursor.getInt(cursor.getColumnIndex(MessageDao.Properties.NeedSync.columnName));
                int delFlag = cursor.getInt(cursor.getColumnIndex(MessageDao.Properties.DelFlag.columnName));
                int receiptStatus = cursor.getInt(cursor.getColumnIndex(MessageDao.Properties.ReceiptStatus.columnName));
                long receiptTime = cursor.getLong(cursor.getColumnIndex(MessageDao.Properties.ReceiptTime.columnName));

                // The columns are copied one for one, so chatMessageFromEntity sees the same
                // fields it would get from a DAO-loaded row.
                Message entity = new Message();
                entity.setId(id);
                entity.setName(name);
                entity.setConversationID(conversationID);
                entity.setLocalID(localID);
                entity.setMessageID(messageID);
                entity.setMsgFrom(msgFrom);
                entity.setMsgTo(msgTo);
                entity.setMsgType(msgType);
                entity.setBizType(bizType);
                entity.setTimestamp(timestamp);
                entity.setIsRead(isRead);
                entity.setStatus(status);
                entity.setIoType(ioType);
                entity.setMsgBody(msgBody);
                entity.setMsgType(msgType);
                entity.setSubject(subject);
                entity.setThreadID(threadID);
                entity.setMediaOriginPath(mediaOriginPath);
                entity.setMediaThumbPath(mediaThumbPath);
                entity.setMediaThumbWidth(mediaThumbWidth);
                entity.setMediaThumbHeight(mediaThumbHeight);
                entity.setNeedSync(needSync);
                entity.setDelFlag(delFlag);
                entity.setReceiptStatus(receiptStatus);
                entity.setReceiptTime(receiptTime);

                IMMessage xchatMessage = chatMessageFromEntity(entity, tempType);
                IMMsgIndexRecord record = new IMMsgIndexRecord(xchatMessage, keywords);
                record.setCount(count);
                records.add(record);
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return records;
    }

    /**
     * Counts every row with IsRead 0, with no filter on conversation, type or DelFlag, by loading
     * the rows and taking the list size.
     */
    public int unReadCountForAllConversation() {
        if (PatchDispatcher.getInterface("", 19) != null) {
            return (int) PatchDispatcher.getInterface("", 19).accessFunc(19, new Object[0], this);
        }
        int count = 0;
        try {
            List<Message> msgs = getOpenReadableDb().getMessageDao().queryBuilder().where(MessageDao.Properties.IsRead.eq(0)).list();
            if (msgs != null) {
                count = msgs.size();
            }
        } catch (Exception exp) {
            exp.printStackTrace();
        }
        return count;
    }

    /**
     * Builds a raw WHERE clause for queryRaw and counts the matching rows by loading them. An
     * aBizType of -1 picks a fixed suffix; any other value appends the number. A given loginName
     * replaces the clause, rather than extending it, with one starting from the lower-cased login
     * name and the same bizType choice.
     */
    public int unReadCountForUnBlockConversation(String loginName, int aBizType) {
        if (PatchDispatcher.getInterface("", 21) != null) {
            return (int) PatchDispatcher.getInterface("", 21).accessFunc(21, new Object[]{loginName, new Integer(aBizType)}, this);
        }
        int count = 0;
        System.out.println("");
        try {
            System.out.println("");
            MessageDao dao = getOpenReadableDb().getMessageDao();

            String queryStr = "";
            if (aBizType == -1) {
                queryStr += "";
            } else {
                queryStr += "" + aBizType;
            }
            if (!TextUtils.isEmpty(loginName)) {
                loginName = StringUtil.toLowerCase(loginName);
                queryStr = "" + loginName;
                if (aBizType == -1) {
                    queryStr += "";
                } else {
                    queryStr += "" + aBizType;
                }
            }
            List<Message> msgs = dao.queryRaw(queryStr);
            if (msgs != null) {
                count = msgs.size();
            }
            System.out.println("" + msgs.size());
        } catch (Exception exp) {
            exp.printStackTrace();
        }
        System.out.println("");
        return count;
    }

    /**
     * Builds its raw clause the same way as unReadCountForUnBlockConversation. A non-empty
     * blockIndexs list replaces the clause with one containing the id list from getSqlInDesc; a
     * null or empty list keeps the plain bizType clause.
     */
    public int unReadCountForUnBlockConversationInBizTypes(List<Integer> blockIndexs, int bizType) {
        if (PatchDispatcher.getInterface("", 3) != null) {
            return (int) PatchDispatcher.getInterface("", 3).accessFunc(3, new Object[]{blockIndexs, new Integer(bizType)}, this);
        }
        int count = 0;
        System.out.println("");
        try {
            System.out.println("");
            MessageDao dao = getOpenReadableDb().getMessageDao();
            String queryStr = "";
            if (bizType == -1) {
                queryStr += "";
            } else {
                queryStr += "" + bizType;
            }
            if (blockIndexs != null && blockIndexs.size() > 0) {
                String blockSql = getSqlInDesc(blockIndexs);
                queryStr = "" + blockSql;
                if (bizType == -1) {
                    queryStr += "";
                } else {
                    queryStr += "" + bizType;
                }
            }
            List<Message> msgs = dao.queryRaw(queryStr);
            if (msgs != null) {
                count = msgs.size();
            }
            System.out.println("" + msgs.size());
        } catch (Exception exp) {
            exp.printStackTrace();
        }
        System.out.println("");
        return count;
    }

    /**
     * Counts the conversation's unread rows whose types are outside Constants.unReadMsgType,
     * including soft-deleted rows. An empty id or an exception gives 0.
     */
    public int unReadCountMessageForConversation(String conversationId) {
        if (PatchDispatcher.getInterface("", 17) != null) {
            return (int) PatchDispatcher.getInterface("", 17).accessFunc(17, new Object[]{conversationId}, this);
        }
        if (TextUtils.isEmpty(conversationId)) {
            return 0;
        }
        int count = 0;
        try {
            MessageDao msgDao = getOpenReadableDb().getMessageDao();
            String uIdStr = StringUtil.toLowerCase(conversationId);
            List<Message> msgs = msgDao.queryBuilder().where(MessageDao.Properties.ConversationID.eq(uIdStr), MessageDao.Properties.MsgType.notIn(Constants
                    .unReadMsgType), MessageDao.Properties.IsRead.eq(0)).list();
            if (msgs != null) {
                count = msgs.size();
            }
        } catch (Exception exp) {
            exp.printStackTrace();
            logger.e(exp.toString());
        }
        return count;
    }

    /**
     * An empty aBizType delegates to unReadCountForAllConversation. Any other value is put into
     * the raw clause as text and counted by loading the matches.
     */
    public int unReadCountMessageWithBizType(String aBizType) {
        if (PatchDispatcher.getInterface("", 20) != null) {
            return (int) PatchDispatcher.getInterface("", 20).accessFunc(20, new Object[]{aBizType}, this);
        }
        int count = 0;
        System.out.println("");
        try {
            if (TextUtils.isEmpty(aBizType)) {
                System.out.println("");
                return unReadCountForAllConversation();
            }

            System.out.println("");
            MessageDao dao = getOpenReadableDb().getMessageDao();

            String queryStr = "" + aBizType + "";

            List<Message> msgs = dao.queryRaw(queryStr);
            if (msgs != null) {
                count = msgs.size();
            }
            System.out.println("" + msgs.size());
        } catch (Exception exp) {
            exp.printStackTrace();
        }
        System.out.println("");
        return count;
    }

    /**
     * Returns the conversation's unread messages, excluding Constants.unReadMsgType types, in
     * database order, and leaves out rows that fail to parse. An empty id gives null. After an
     * exception the method returns whatever was built so far: null, or a partial list.
     */
    public List<IMMessage> unReadMessagesForConversation(String conversationId) {
        if (PatchDispatcher.getInterface("", 16) != null) {
            return (List<IMMessage>) PatchDispatcher.getInterface("", 16).accessFunc(16, new Object[]{conversationId}, this);
        }
        if (TextUtils.isEmpty(conversationId)) {
            return null;
        }
        List<IMMessage> records = null;
        try {
            String uIdStr = StringUtil.toLowerCase(conversationId);
            List<Message> msgs = getOpenReadableDb().getMessageDao().queryBuilder().where(MessageDao.Properties.ConversationID.eq(uIdStr),
                    MessageDao.Properties.MsgType.notIn(
                            Constants.unReadMsgType)

                            , MessageDao.Properties.IsRead.eq(0)).list();

            IMConversation conversation = CTChatConversationDbStore.instance().conversationInfo(uIdStr, false);
            if (msgs != null) {
                records = new ArrayList<IMMessage>();
                for (int i = 0; i < msgs.size(); i++) {
                    Message entity = msgs.get(i);
                    IMMessage record = chatMessageFromEntity(entity, conversation);
                    if (record != null) {
                        records.add(record);
                    }
                }
            }
        } catch (Exception exp) {
            exp.printStackTrace();
            logger.e(exp.toString());
        }
        return records;
    }

    /**
     * Lower-cases the id and delegates with removeDoubt set to true.
     */
    public boolean updateAllMessageReadedForConversation(String conversationId) {
        if (PatchDispatcher.getInterface("", 52) != null) {
            return (boolean) PatchDispatcher.getInterface("", 52).accessFunc(52, new Object[]{conversationId}, this);
        }
        return updateAllMessageReadedForConversation(StringUtil.toLowerCase(conversationId), true);
    }

    /**
     * Rewrites the body of the matching row with the audio body assembled from audioMessage. It
     * returns true even when no row matched. False comes only from an empty id or an exception.
     */
    public boolean updateAudioLocalPathForConversationAndMsgId(String conversationId, String msgId, IMAudioMessage audioMessage) {
        if (PatchDispatcher.getInterface("", 57) != null) {
            return (boolean) PatchDispatcher.getInterface("", 57).accessFunc(57, new Object[]{conversationId, msgId, audioMessage}, this);
        }
        boolean success = true;
        if (TextUtils.isEmpty(conversationId) || TextUtils.isEmpty(msgId))
            return false;
        try {
            MessageDao msgDao = getOpenWritableDb().getMessageDao();
            Message msgItem = msgDao.queryBuilder().where(MessageDao.Properties.ConversationID.eq(conversationId.toLowerCase(Locale.getDefault()))
                    , MessageDao.Properties.MessageID.eq(msgId)).unique();
            if (msgItem != null) {
                msgItem.setMsgBody(MessageUtil.assembleXmppAudioMessageBody(audioMessage, false));
                msgDao.update(msgItem);
            }
        } catch (Exception exp) {
            exp.printStackTrace();
            success = false;
        }
        return success;
    }

    /**
     * Writes the raw status value onto the row found by conversation and LocalID, and does nothing
     * when no row matches. Failures are printed and logged, and nothing is returned.
     */
    public void updateLocalMesssageExtendStatusForConversationAndLocalID(String userId, String localId, int status) {
        if (PatchDispatcher.getInterface("", 61) != null) {
            PatchDispatcher.getInterface("", 61).accessFunc(61, new Object[]{userId, localId, new Integer(status)}, this);
            return;
        }
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        try {
            String uIdStr = StringUtil.toLowerCase(userId);
            MessageDao msgDao = getOpenWritableDb().getMessageDao();
            Message msg = msgDao.queryBuilder().where(MessageDao.Properties.ConversationID.eq(uIdStr), MessageDao.Properties.LocalID.eq(localId)).unique();
            if (msg != null) {
                msg.setStatus(status);
                msgDao.update(msg);
            }
        } catch (Exception exp) {
            exp.printStackTrace();
            logger.e(exp.toString());
        }
    }

    /**
     * Same as the LocalID version, but the row is found by MessageID.
     */
    public void updateLocalMesssageExtendStatusForConversationAndMsgId(String userId, String messageID, int status) {
        if (PatchDispatcher.getInterface("", 59) != null) {
            PatchDispatcher.getInterface("", 59).accessFunc(59, new Object[]{userId, messageID, new Integer(status)}, this);
            return;
        }
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        try {
            String uIdStr = StringUtil.toLowerCase(userId);
            MessageDao msgDao = getOpenWritableDb().getMessageDao();
            Message msg = msgDao.queryBuilder().where(MessageDao.Properties.ConversationID.eq(uIdStr), MessageDao.Properties.MessageID.eq(messageID)).unique();
            if (msg != null) {
                msg.setStatus(status);
                msgDao.update(msg);
            }
        } catch (Exception exp) {
            exp.printStackTrace();
            logger.e(exp.toString());
        }
    }

    /**
     * Finds the row by its old localId and gives it chatMsg's local id and a body from
     * getXmppMessageBody(chatMsg, true). insertionRecordForMessage passes false to that call. The
     * old id must pass IMLibUtil.effectiveID, or nothing changes.
     */
    public void updateLocalMsgLocalIdAndContentForConversationAndMsgId(String userId, String localId, IMMessage chatMsg) {
        if (PatchDispatcher.getInterface("", 60) != null) {
            PatchDispatcher.getInterface("", 60).accessFunc(60, new Object[]{userId, localId, chatMsg}, this);
            return;
        }
        if (TextUtils.isEmpty(userId) || !IMLibUtil.effectiveID(localId) || chatMsg == null) {
            return;
        }
        try {
            String uIdStr = StringUtil.toLowerCase(userId);
            MessageDao msgDao = getOpenWritableDb().getMessageDao();
            Message msg = msgDao.queryBuilder().where(MessageDao.Properties.ConversationID.eq(uIdStr), MessageDao.Properties.LocalID.eq(localId)).unique();
            if (msg != null) {
                msg.setLocalID(chatMsg.getLocalId());
                msg.setMsgBody(MessageUtil.getXmppMessageBody(chatMsg, true));
                msgDao.update(msg);
            }
        } catch (Exception exp) {
            exp.printStackTrace();
            logger.e(exp.toString());
        }
    }

    /**
     * Stores originPath in MediaOriginPath of the row found by conversation and MessageID. Nothing
     * changes when no row matches.
     */
    public void updateMediaLocalPathForConversationAndMsgId(String conversationId, String originPath, String messageID) {
        if (PatchDispatcher.getInterface("", 54) != null) {
            PatchDispatcher.getInterface("", 54).accessFunc(54, new Object[]{conversationId, originPath, messageID}, this);
            return;
        }
        if (TextUtils.isEmpty(conversationId))
            return;
        try {
            String uIdStr = StringUtil.toLowerCase(conversationId);
            MessageDao msgDao = getOpenWritableDb().getMessageDao();
            Message msg = msgDao.queryBuilder().where(MessageDao.Properties.ConversationID.eq(uIdStr), MessageDao.Properties.MessageID.eq(messageID))
                    .unique();
            if (msg != null) {
                msg.setMediaOriginPath(originPath);
                msgDao.update(msg);
            }
        } catch (Exception exp) {
            exp.printStackTrace();
            logger.e(exp.toString());
        }
    }

    /**
     * Stores the received status's numeric value in IsRead. parserMessageFromEntity reads it back
     * with MessageReceivedStatus.statusOfValue.
     */
    public void updateMessageReadStatusForConversationIdAndMsgId(String userId, String messageID, MessageReceivedStatus status) {
        if (PatchDispatcher.getInterface("", 50) != null) {
            PatchDispatcher.getInterface("", 50).accessFunc(50, new Object[]{userId, messageID, status}, this);
            return;
        }
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        try {
            String uIdStr = StringUtil.toLowerCase(userId);
            MessageDao msgDao = getOpenWritableDb().getMessageDao();
            Message msg = msgDao.queryBuilder().where(MessageDao.Properties.ConversationID.eq(uIdStr), MessageDao.Properties.MessageID.eq(messageID)).unique();
            if (msg != null) {
                msg.setIsRead(status.getValue());
                msgDao.update(msg);
            }
        } catch (Exception exp) {
            exp.printStackTrace();
        }
    }

    /**
     * Sets Status on the matching row. It returns true when no row matched as well, and false only
     * for an empty user id or an exception.
     */
    public boolean updateMesssageExtendStatusForConversationAndMsgId(String userId, String messageID, int status) {
        if (PatchDispatcher.getInterface("", 55) != null) {
            return (boolean) PatchDispatcher.getInterface("", 55).accessFunc(55, new Object[]{userId, messageID, new Integer(status)}, this);
        }
        boolean success = true;
        if (TextUtils.isEmpty(userId)) {
            return false;
        }
        try {
            String uIdStr = StringUtil.toLowerCase(userId);
            MessageDao msgDao = getOpenWritableDb().getMessageDao();
            Message msg = msgDao.queryBuilder().where(MessageDao.Properties.ConversationID.eq(uIdStr), MessageDao.Properties.MessageID.eq(messageID)).unique();
            if (msg != null) {
                msg.setStatus(status);
                msgDao.update(msg);
            }
        } catch (Exception exp) {
            exp.printStackTrace();
            logger.e(exp.toString());
            success = false;
        }
        return success;
    }

    /**
     * Upserts the message through insertionRecordForMessage and insertMessageWithEntity. That
     * method catches its own exceptions and its result is ignored here, so this returns true
     * unless building the entity throws.
     */
    public boolean updateMsgExtendForConversationAndMsgId(IMMessage msg) {
        if (PatchDispatcher.getInterface("", 56) != null) {
            return (boolean) PatchDispatcher.getInterface("", 56).accessFunc(56, new Object[]{msg}, this);
        }
        if (msg == null)
            return false;
        boolean success = true;
        try {
            insertMessageWithEntity(insertionRecordForMessage(msg));
        } catch (Exception exp) {
            exp.printStackTrace();
            logger.e(exp.toString());
            success = false;
        }
        return success;
    }

    /**
     * values is read by position: 0 is the new MessageID, 1 the timestamp parsed as a long, 2 the
     * status parsed as an int. Each matching row is written with its own insertOrReplaceInTx. A
     * short list or non-numeric text throws part way through, and rows already written keep their
     * changes.
     */
    public void updateRecordForConversationId(String conversationId, String localId, List<String> values) {
        if (PatchDispatcher.getInterface("", 12) != null) {
            PatchDispatcher.getInterface("", 12).accessFunc(12, new Object[]{conversationId, localId, values}, this);
            return;
        }
        if (TextUtils.isEmpty(conversationId)) {
            return;
        }
        try {
            MessageDao msgDao = getOpenWritableDb().getMessageDao();

            String uIdStr = StringUtil.toLowerCase(conversationId);

            List<Message> entiys = msgDao.queryBuilder().where(MessageDao.Properties.ConversationID.eq(uIdStr), MessageDao.Properties.LocalID.eq(localId))
                    .list();
            for (Message entity : entiys) {
                entity.setMessageID(values.get(0));
                entity.setTimestamp(Long.parseLong(values.get(1)));
                entity.setStatus(Integer.parseInt(values.get(2)));
                msgDao.insertOrReplaceInTx(entity);
            }
        } catch (Exception exp) {
            exp.printStackTrace();
            logger.e(exp.toString());
        }
    }

    /**
     * Replaces the matching row's body with the raw content string of customMessage. It returns
     * true even when no row matched.
     */
    public boolean updateSpeechLocalPathForConversationAndMsgId(String conversationId, String msgId, IMCustomMessage customMessage) {
        if (PatchDispatcher.getInterface("", 58) != null) {
            return (boolean) PatchDispatcher.getInterface("", 58).accessFunc(58, new Object[]{conversationId, msgId, customMessage}, this);
        }
        boolean success = true;
        if (TextUtils.isEmpty(conversationId) || TextUtils.isEmpty(msgId))
            return false;
        try {
            MessageDao msgDao = getOpenWritableDb().getMessageDao();
            Message msgItem = msgDao.queryBuilder().where(MessageDao.Properties.ConversationID.eq(conversationId.toLowerCase(Locale.getDefault())),
                    MessageDao.Properties.MessageID.eq(msgId)).unique();
            if (msgItem != null) {
                msgItem.setMsgBody(customMessage.getContent());
                msgDao.update(msgItem);
            }
        } catch (Exception exp) {
            exp.printStackTrace();
            success = false;
        }
        return success;
    }

    public IMMessage latestMessageForConversation(String conversationId, ConversationType relationshipType) {
        if (PatchDispatcher.getInterface("", 26) != null) {
            return (IMMessage) PatchDispatcher.getInterface("", 26).accessFunc(26, new Object[]{conversationId, relationshipType}, this);
        }
        String type;
        // Maps GROUP_CHAT and CHAT to their type strings. Any other value, including null, gets a
        // fixed fallback before the call is delegated.
        if (relationshipType == ConversationType.GROUP_CHAT || relationshipType == ConversationType.CHAT) {
            type = (relationshipType == ConversationType.GROUP_CHAT) ? "" : "";
        } else {
            type = "";
        }
        return latestMessageForConversation(conversationId, type);
    }

    /**
     * Sets IsRead to 1 on every unread row of the conversation, whatever its type or DelFlag, in
     * one updateInTx batch. It returns false for an empty id or an exception, and true otherwise,
     * even when nothing was unread.
     */
    public boolean updateAllMessageReadedForConversation(String conversationId, boolean removeDoubt) {
        if (PatchDispatcher.getInterface("", 53) != null) {
            return (boolean) PatchDispatcher.getInterface("", 53).accessFunc(53, new Object[]{conversationId, new Byte(removeDoubt ? (byte) 1 : (byte) 0)}, this);
        }
        if (TextUtils.isEmpty(conversationId)) {
            return false;
        }
        try {
            logger.d("");
            String uIdStr = StringUtil.toLowerCase(conversationId);
            MessageDao msgDao = getOpenWritableDb().getMessageDao();
            List<Message> entities = msgDao.queryBuilder().where(MessageDao.Properties.ConversationID.eq(uIdStr), MessageDao.Properties.IsRead
                    .eq(0)).list();
            for (Message entity : entities) {
                entity.setIsRead(1);
            }
            msgDao.updateInTx(entities);
            logger.d("");
        } catch (Exception exp) {
            exp.printStackTrace();
            logger.e(exp.toString());
            return false;
        }
        return true;
    }

    /**
     * With removeDoubt set, the new entity gets DelFlag 1, so queries that filter on DelFlag 0
     * skip it. When a row with the same id already exists, insertMessageWithEntity copies that
     * row's DelFlag over it, so removeDoubt only affects fresh inserts.
     */
    public boolean insertMessage(IMMessage chatMsg, boolean removeDoubt) {
        if (PatchDispatcher.getInterface("", 8) != null) {
            return (boolean) PatchDispatcher.getInterface("", 8).accessFunc(8, new Object[]{chatMsg, new Byte(removeDoubt ? (byte) 1 : (byte) 0)}, this);
        }
        if (chatMsg != null && !TextUtils.isEmpty(chatMsg.getPartnerJId())) {
            Message msgItem = insertionRecordForMessage(chatMsg);
            if (removeDoubt) {
                msgItem.setDelFlag(1);
            }
            return insertMessageWithEntity(msgItem);
        }
        return false;
    }

    /**
     * Returns the conversation's newest non-deleted row whose type is outside
     * Constants.unReadMsgType. relationshipId decides the conversation type through the String
     * overload of chatMessageFromEntity.
     */
    public IMMessage latestMessageForConversation(String conversationId, String relationshipId) {
        if (PatchDispatcher.getInterface("", 27) != null) {
            return (IMMessage) PatchDispatcher.getInterface("", 27).accessFunc(27, new Object[]{conversationId, relationshipId}, this);
        }
        if (TextUtils.isEmpty(conversationId)) {
            return null;
        }
        IMMessage msgResult = null;
        try {
            String uIdStr = StringUtil.toLowerCase(conversationId);
            Message entiy = getOpenReadableDb().getMessageDao().queryBuilder().where(MessageDao.Properties.ConversationID.eq(uIdStr),
                    MessageDao.Properties.MsgType
                            .notIn(Constants.unReadMsgType)

                    ,
                    MessageDao.Properties.DelFlag
                            .eq(0)

            ).orderDesc(MessageDao.Properties.Timestamp).limit(
                    1
            ).unique();
            if (entiy != null) {
                if (entiy != null) {
                    msgResult = chatMessageFromEntity(entiy, relationshipId);
                }
            }
        } catch (Exception exp) {
            exp.printStackTrace();
        }
        return msgResult;
    }

    /**
     * Takes the conversation type from conver when given, and otherwise from the partner's stored
     * conversation. Unlike the String overload, it leaves the type unset when no conversation is
     * found, instead of defaulting to GROUP_CHAT.
     */
    public IMMessage chatMessageFromEntity(Message object, IMConversation conver) {
        if (PatchDispatcher.getInterface("", 14) != null) {
            return (IMMessage) PatchDispatcher.getInterface("", 14).accessFunc(14, new Object[]{object, conver}, this);
        }
        IMMessage chatMsg = parserMessageFromEntity(object);
        if (chatMsg == null) {
            return null;
        }
        if (conver != null) {
            chatMsg.setConversationType("".equalsIgnoreCase(conver.getType()) ? ConversationType.GROUP_CHAT : ConversationType.CHAT);
        } else {
            IMConversation conversation = CTChatConversationDbStore.instance().conversationInfo(chatMsg.getPartnerJId().toLowerCase(), false);
            if (conversation != null) {
                chatMsg.setConversationType("".equalsIgnoreCase(conversation.getType()) ? ConversationType.GROUP_CHAT : ConversationType.CHAT);
            }
        }
        return chatMsg;
    }

    /**
     * Same filter as allMessagesForMsgType: exact MsgType, soft-deleted rows included, no sort.
     * The only difference is that the conversation is fetched with conversationInfo instead of
     * conversationForId.
     */
    public List<IMMessage> messagesForMsgType(String conversationId, String MsgType) {
        if (PatchDispatcher.getInterface("", 44) != null) {
            return (List<IMMessage>) PatchDispatcher.getInterface("", 44).accessFunc(44, new Object[]{conversationId, MsgType}, this);
        }
        if (TextUtils.isEmpty(conversationId)) {
            return null;
        }
        List<Message> msgs = null;
        try {
            String uIdStr = StringUtil.toLowerCase(conversationId);
            IMConversation conver = CTChatConversationDbStore.instance().conversationInfo(uIdStr, false);
            msgs = getOpenReadableDb().getMessageDao().queryBuilder().where(MessageDao.Properties.ConversationID.eq(uIdStr), MessageDao.Properties.MsgType
                    .eq(MsgType)).list();
            return assembleIMMessageList(conver, msgs, false);
        } catch (Exception exp) {
            exp.printStackTrace();
        }
        return null;
    }
}
