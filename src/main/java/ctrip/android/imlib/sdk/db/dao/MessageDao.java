/*
 * Maps Message objects to rows of the MESSAGE SQLite table for greenDAO. It provides DDL helpers,
 * two bindValues overloads for insert and update statements, cursor readers and key handling. The
 * 24 columns appear in one fixed order across Properties ordinals, the createTable column list,
 * the 1-based bind slots and the 0-based cursor offsets, so adding or moving a column means
 * editing all four. Entities without an id are inserted with a NULL _id, and the row id SQLite
 * assigns is written back into the entity after the insert.
 */
package ctrip.android.imlib.sdk.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import ctrip.android.imlib.sdk.db.entity.Message;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * greenDAO DAO of table "MESSAGE" (Message entities).
 */
public class MessageDao extends AbstractDao<Message, Long> {

    /**
     * Also hard-coded, in quotes, in createTable and dropTable.
     */
    public static final String TABLENAME = "MESSAGE";

    /**
     * Ordinal k of each Property is cursor column offset+k in readEntity and bind slot k+1 in
     * bindValues; Id, the only primary-key property, maps to _id. Query conditions built from
     * these Properties use the column names given here, so a renamed column must change here too.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property ConversationID = new Property(2, String.class, "conversationID", false, "CONVERSATION_ID");
        public final static Property LocalID = new Property(3, String.class, "localID", false, "LOCAL_ID");
        public final static Property MessageID = new Property(4, String.class, "messageID", false, "MESSAGE_ID");
        public final static Property MsgFrom = new Property(5, String.class, "msgFrom", false, "MSG_FROM");
        public final static Property MsgTo = new Property(6, String.class, "msgTo", false, "MSG_TO");
        public final static Property MsgType = new Property(7, String.class, "msgType", false, "MSG_TYPE");
        public final static Property BizType = new Property(8, int.class, "bizType", false, "BIZ_TYPE");
        /**
         * timestamp and receiptTime are Java long with INTEGER columns; the other numeric fields
         * are int.
         */
        public final static Property Timestamp = new Property(9, long.class, "timestamp", false, "TIMESTAMP");
        public final static Property IsRead = new Property(10, int.class, "isRead", false, "IS_READ");
        public final static Property Status = new Property(11, int.class, "status", false, "STATUS");
        public final static Property IoType = new Property(12, int.class, "ioType", false, "IO_TYPE");
        public final static Property MsgBody = new Property(13, String.class, "msgBody", false, "MSG_BODY");
        public final static Property Subject = new Property(14, String.class, "subject", false, "SUBJECT");
        public final static Property ThreadID = new Property(15, String.class, "threadID", false, "THREAD_ID");
        public final static Property MediaOriginPath = new Property(16, String.class, "mediaOriginPath", false, "MEDIA_ORIGIN_PATH");
        public final static Property MediaThumbPath = new Property(17, String.class, "mediaThumbPath", false, "MEDIA_THUMB_PATH");
        /**
         * Thumbnail width and height are kept as strings in TEXT columns, not as numbers.
         */
        public final static Property MediaThumbWidth = new Property(18, String.class, "mediaThumbWidth", false, "MEDIA_THUMB_WIDTH");
        public final static Property MediaThumbHeight = new Property(19, String.class, "mediaThumbHeight", false, "MEDIA_THUMB_HEIGHT");
        public final static Property NeedSync = new Property(20, int.class, "needSync", false, "NEED_SYNC");
        public final static Property DelFlag = new Property(21, int.class, "delFlag", false, "DEL_FLAG");
        public final static Property ReceiptStatus = new Property(22, int.class, "receiptStatus", false, "RECEIPT_STATUS");
        public final static Property ReceiptTime = new Property(23, long.class, "receiptTime", false, "RECEIPT_TIME");
    }

    public MessageDao(DaoConfig config) {
        super(config);
    }

    /**
     * The session constructor; DaoSession passes a config it has cloned for itself.
     */
    public MessageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Every primitive field gets an INTEGER NOT NULL column, since bindValues binds each of them
     * unconditionally; String fields and the id are nullable. Passing ifNotExists false makes the
     * call fail on an existing table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"MESSAGE\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"NAME\" TEXT ," +
                "\"CONVERSATION_ID\" TEXT ," +
                "\"LOCAL_ID\" TEXT ," +
                "\"MESSAGE_ID\" TEXT ," +
                "\"MSG_FROM\" TEXT ," +
                "\"MSG_TO\" TEXT ," +
                "\"MSG_TYPE\" TEXT ," +
                "\"BIZ_TYPE\" INTEGER NOT NULL ," +
                "\"TIMESTAMP\" INTEGER NOT NULL ," +
                "\"IS_READ\" INTEGER NOT NULL ," +
                "\"STATUS\" INTEGER NOT NULL ," +
                "\"IO_TYPE\" INTEGER NOT NULL ," +
                "\"MSG_BODY\" TEXT ," +
                "\"SUBJECT\" TEXT ," +
                "\"THREAD_ID\" TEXT ," +
                "\"MEDIA_ORIGIN_PATH\" TEXT ," +
                "\"MEDIA_THUMB_PATH\" TEXT ," +
                "\"MEDIA_THUMB_WIDTH\" TEXT ," +
                "\"MEDIA_THUMB_HEIGHT\" TEXT ," +
                "\"NEED_SYNC\" INTEGER NOT NULL ," +
                "\"DEL_FLAG\" INTEGER NOT NULL ," +
                "\"RECEIPT_STATUS\" INTEGER NOT NULL ," +
                "\"RECEIPT_TIME\" INTEGER NOT NULL " + ");");
    }

    /**
     * Removes the table and every message in it; ifExists false makes a missing table an error.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MESSAGE\"";
        db.execSQL(sql);
    }

    /**
     * The statement may be reused across entities, so clearBindings runs first; a null String
     * field is then left unbound and written as NULL rather than as the previous entity's value.
     * Slot numbers are ordinal plus one: msgBody, ordinal 13, is bound to slot 14.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Message entity) {
        stmt.clearBindings();
        // A null id leaves slot 1 as NULL, and the AUTOINCREMENT primary key then takes a fresh
        // row id on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        String conversationID = entity.getConversationID();
        if (conversationID != null) {
            stmt.bindString(3, conversationID);
        }
        String localID = entity.getLocalID();
        if (localID != null) {
            stmt.bindString(4, localID);
        }
        String messageID = entity.getMessageID();
        if (messageID != null) {
            stmt.bindString(5, messageID);
        }
        String msgFrom = entity.getMsgFrom();
        if (msgFrom != null) {
            stmt.bindString(6, msgFrom);
        }
        String msgTo = entity.getMsgTo();
        if (msgTo != null) {
            stmt.bindString(7, msgTo);
        }
        String msgType = entity.getMsgType();
        if (msgType != null) {
            stmt.bindString(8, msgType);
        }
        // Slots 9 to 13 are primitive columns, bound every time; zero is stored as zero, not as
        // NULL.
        stmt.bindLong(9, entity.getBizType());
        stmt.bindLong(10, entity.getTimestamp());
        stmt.bindLong(11, entity.getIsRead());
        stmt.bindLong(12, entity.getStatus());
        stmt.bindLong(13, entity.getIoType());
        String msgBody = entity.getMsgBody();
        if (msgBody != null) {
            stmt.bindString(14, msgBody);
        }
        String subject = entity.getSubject();
        if (subject != null) {
            stmt.bindString(15, subject);
        }
        String threadID = entity.getThreadID();
        if (threadID != null) {
            stmt.bindString(16, threadID);
        }
        String mediaOriginPath = entity.getMediaOriginPath();
        if (mediaOriginPath != null) {
            stmt.bindString(17, mediaOriginPath);
        }
        String mediaThumbPath = entity.getMediaThumbPath();
        if (mediaThumbPath != null) {
            stmt.bindString(18, mediaThumbPath);
        }
        String mediaThumbWidth = entity.getMediaThumbWidth();
        if (mediaThumbWidth != null) {
            stmt.bindString(19, mediaThumbWidth);
        }
        String mediaThumbHeight = entity.getMediaThumbHeight();
        if (mediaThumbHeight != null) {
            stmt.bindString(20, mediaThumbHeight);
        }
        // The last four columns are primitive too, so slot 24 is always bound, matching the 24
        // columns of the table.
        stmt.bindLong(21, entity.getNeedSync());
        stmt.bindLong(22, entity.getDelFlag());
        stmt.bindLong(23, entity.getReceiptStatus());
        stmt.bindLong(24, entity.getReceiptTime());
    }

    /**
     * Mirror of the DatabaseStatement overload for the platform SQLiteStatement; both must bind
     * the same slots for the same fields.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Message entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        String conversationID = entity.getConversationID();
        if (conversationID != null) {
            stmt.bindString(3, conversationID);
        }
        String localID = entity.getLocalID();
        if (localID != null) {
            stmt.bindString(4, localID);
        }
        String messageID = entity.getMessageID();
        if (messageID != null) {
            stmt.bindString(5, messageID);
        }
        String msgFrom = entity.getMsgFrom();
        if (msgFrom != null) {
            stmt.bindString(6, msgFrom);
        }
        String msgTo = entity.getMsgTo();
        if (msgTo != null) {
            stmt.bindString(7, msgTo);
        }
        String msgType = entity.getMsgType();
        if (msgType != null) {
            stmt.bindString(8, msgType);
        }
        stmt.bindLong(9, entity.getBizType());
        stmt.bindLong(10, entity.getTimestamp());
        stmt.bindLong(11, entity.getIsRead());
        stmt.bindLong(12, entity.getStatus());
        stmt.bindLong(13, entity.getIoType());
        String msgBody = entity.getMsgBody();
        if (msgBody != null) {
            stmt.bindString(14, msgBody);
        }
        String subject = entity.getSubject();
        if (subject != null) {
            stmt.bindString(15, subject);
        }
        String threadID = entity.getThreadID();
        if (threadID != null) {
            stmt.bindString(16, threadID);
        }
        String mediaOriginPath = entity.getMediaOriginPath();
        if (mediaOriginPath != null) {
            stmt.bindString(17, mediaOriginPath);
        }
        String mediaThumbPath = entity.getMediaThumbPath();
        if (mediaThumbPath != null) {
            stmt.bindString(18, mediaThumbPath);
        }
        String mediaThumbWidth = entity.getMediaThumbWidth();
        if (mediaThumbWidth != null) {
            stmt.bindString(19, mediaThumbWidth);
        }
        String mediaThumbHeight = entity.getMediaThumbHeight();
        if (mediaThumbHeight != null) {
            stmt.bindString(20, mediaThumbHeight);
        }
        stmt.bindLong(21, entity.getNeedSync());
        stmt.bindLong(22, entity.getDelFlag());
        stmt.bindLong(23, entity.getReceiptStatus());
        stmt.bindLong(24, entity.getReceiptTime());
    }

    /**
     * The key is the first column of this entity's block, at offset; NULL there gives a null key.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Creates a Message and fills it through the three-argument readEntity.
     */
    @Override
    public Message readEntity(Cursor cursor, int offset) {
        Message entity = new Message();
        readEntity(cursor, entity, offset);
        return entity;
    }

    /**
     * Reads columns offset through offset+23 into the given entity, overwriting every field.
     * String columns go through isNull so SQL NULL becomes null; primitive columns are read
     * without a check because the table declares them NOT NULL. For example, with offset 5,
     * timestamp (ordinal 9) is read from column 14 and receiptTime (ordinal 23) from column 28.
     */
    @Override
    public void readEntity(Cursor cursor, Message entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setConversationID(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLocalID(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMessageID(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setMsgFrom(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setMsgTo(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setMsgType(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setBizType(cursor.getInt(offset + 8));
        // getLong rather than getInt for the two long columns, so values beyond the int range are
        // kept.
        entity.setTimestamp(cursor.getLong(offset + 9));
        entity.setIsRead(cursor.getInt(offset + 10));
        entity.setStatus(cursor.getInt(offset + 11));
        entity.setIoType(cursor.getInt(offset + 12));
        entity.setMsgBody(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setSubject(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setThreadID(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setMediaOriginPath(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setMediaThumbPath(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setMediaThumbWidth(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setMediaThumbHeight(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setNeedSync(cursor.getInt(offset + 20));
        entity.setDelFlag(cursor.getInt(offset + 21));
        entity.setReceiptStatus(cursor.getInt(offset + 22));
        entity.setReceiptTime(cursor.getLong(offset + 23));
    }

    /**
     * Receives the row id of a finished insert and stores it as the entity's key, so later update
     * or delete calls find this row.
     */
    @Override
    protected final Long updateKeyAfterInsert(Message entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /**
     * A null entity, or one never inserted, yields null.
     */
    @Override
    public Long getKey(Message entity) {
        return entity != null ? entity.getId() : null;
    }

    /**
     * Reads the id directly, so a null entity is not accepted; false means the message has no row
     * id yet.
     */
    @Override
    public boolean hasKey(Message entity) {
        return entity.getId() != null;
    }

    /**
     * Lets greenDAO issue UPDATE statements for existing messages.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
