/*
 * Maps Conversation objects to rows of the CONVERSATION SQLite table for greenDAO. createTable and
 * dropTable issue the DDL. The two bindValues overloads copy an entity's fields into an insert or
 * update statement, and readKey and the readEntity pair copy a cursor row back into an entity.
 * Bind slots and cursor columns follow one fixed order: the ordinals in Properties and the column
 * list in createTable, so all of these must change together. After an insert, greenDAO hands the
 * new row id to updateKeyAfterInsert, which stores it in the entity's id.
 */
package ctrip.android.imlib.sdk.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import ctrip.android.imlib.sdk.db.entity.Conversation;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * greenDAO DAO of table "CONVERSATION" (Conversation entities).
 */
public class ConversationDao extends AbstractDao<Conversation, Long> {

    /**
     * Table name; the DDL strings below hard-code the same name in quotes, so a rename must touch
     * those too.
     */
    public static final String TABLENAME = "CONVERSATION";

    /**
     * Each Property's first argument is its 0-based column ordinal, used as the cursor offset in
     * readEntity; the bind slot is that ordinal plus one. Only Id is flagged as the primary key,
     * and it maps to the _id column.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ConversationID = new Property(1, String.class, "conversationID", false, "CONVERSATION_ID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Avatar = new Property(3, String.class, "avatar", false, "AVATAR");
        public final static Property ChatType = new Property(4, int.class, "chatType", false, "CHAT_TYPE");
        public final static Property IsBlock = new Property(5, boolean.class, "isBlock", false, "IS_BLOCK");
        public final static Property CreateAt = new Property(6, String.class, "createAt", false, "CREATE_AT");
        public final static Property UpdateAt = new Property(7, String.class, "updateAt", false, "UPDATE_AT");
        public final static Property MsgSyncAt = new Property(8, String.class, "msgSyncAt", false, "MSG_SYNC_AT");
        public final static Property LastMsgAt = new Property(9, String.class, "lastMsgAt", false, "LAST_MSG_AT");
        public final static Property LastMsg = new Property(10, String.class, "lastMsg", false, "LAST_MSG");
        public final static Property BizType = new Property(11, int.class, "bizType", false, "BIZ_TYPE");
        public final static Property MsgIdSyncAt = new Property(12, String.class, "msgIdSyncAt", false, "MSG_ID_SYNC_AT");
        public final static Property LastServerMsgId = new Property(13, String.class, "lastServerMsgId", false, "LAST_SERVER_MSG_ID");
        public final static Property TopAtTime = new Property(14, String.class, "topAtTime", false, "TOP_AT_TIME");
    }

    public ConversationDao(DaoConfig config) {
        super(config);
    }

    /**
     * Used by DaoSession, which passes a config it has cloned for itself, so identity caching is
     * per session.
     */
    public ConversationDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * With ifNotExists false, the statement fails if the table already exists. Primitive fields
     * (chatType, isBlock, bizType) get NOT NULL columns because bindValues binds them every time;
     * object fields stay nullable.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"CONVERSATION\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"CONVERSATION_ID\" TEXT ," +
                "\"NAME\" TEXT ," +
                "\"AVATAR\" TEXT ," +
                "\"CHAT_TYPE\" INTEGER NOT NULL ," +
                "\"IS_BLOCK\" INTEGER NOT NULL ," +
                "\"CREATE_AT\" TEXT ," +
                "\"UPDATE_AT\" TEXT ," +
                "\"MSG_SYNC_AT\" TEXT ," +
                "\"LAST_MSG_AT\" TEXT ," +
                "\"LAST_MSG\" TEXT ," +
                "\"BIZ_TYPE\" INTEGER NOT NULL ," +
                "\"MSG_ID_SYNC_AT\" TEXT ," +
                "\"LAST_SERVER_MSG_ID\" TEXT ," +
                "\"TOP_AT_TIME\" TEXT " + ");");
    }

    /**
     * Drops every conversation row along with the table; with ifExists false, a missing table
     * makes execSQL fail.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CONVERSATION\"";
        db.execSQL(sql);
    }

    /**
     * Clearing bindings first matters because the statement is reused: a null field is simply not
     * bound, so without the clear it would keep the previous entity's value instead of NULL. Slot
     * n holds the column with ordinal n-1; for example, avatar has ordinal 3 and goes to slot 4. A
     * null id leaves _id NULL on insert, so SQLite assigns the next AUTOINCREMENT value.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Conversation entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String conversationID = entity.getConversationID();
        if (conversationID != null) {
            stmt.bindString(2, conversationID);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(4, avatar);
        }
        stmt.bindLong(5, entity.getChatType());
        // isBlock is stored as 1 or 0; readEntity turns any nonzero value back into true.
        stmt.bindLong(6, entity.getIsBlock() ? 1L : 0L);
        String createAt = entity.getCreateAt();
        if (createAt != null) {
            stmt.bindString(7, createAt);
        }
        String updateAt = entity.getUpdateAt();
        if (updateAt != null) {
            stmt.bindString(8, updateAt);
        }
        String msgSyncAt = entity.getMsgSyncAt();
        if (msgSyncAt != null) {
            stmt.bindString(9, msgSyncAt);
        }
        String lastMsgAt = entity.getLastMsgAt();
        if (lastMsgAt != null) {
            stmt.bindString(10, lastMsgAt);
        }
        String lastMsg = entity.getLastMsg();
        if (lastMsg != null) {
            stmt.bindString(11, lastMsg);
        }
        stmt.bindLong(12, entity.getBizType());
        String msgIdSyncAt = entity.getMsgIdSyncAt();
        if (msgIdSyncAt != null) {
            stmt.bindString(13, msgIdSyncAt);
        }
        String lastServerMsgId = entity.getLastServerMsgId();
        if (lastServerMsgId != null) {
            stmt.bindString(14, lastServerMsgId);
        }
        String topAtTime = entity.getTopAtTime();
        if (topAtTime != null) {
            stmt.bindString(15, topAtTime);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, for the platform SQLiteStatement; keep the
     * two in step when a column changes.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Conversation entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String conversationID = entity.getConversationID();
        if (conversationID != null) {
            stmt.bindString(2, conversationID);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(4, avatar);
        }
        stmt.bindLong(5, entity.getChatType());
        stmt.bindLong(6, entity.getIsBlock() ? 1L : 0L);
        String createAt = entity.getCreateAt();
        if (createAt != null) {
            stmt.bindString(7, createAt);
        }
        String updateAt = entity.getUpdateAt();
        if (updateAt != null) {
            stmt.bindString(8, updateAt);
        }
        String msgSyncAt = entity.getMsgSyncAt();
        if (msgSyncAt != null) {
            stmt.bindString(9, msgSyncAt);
        }
        String lastMsgAt = entity.getLastMsgAt();
        if (lastMsgAt != null) {
            stmt.bindString(10, lastMsgAt);
        }
        String lastMsg = entity.getLastMsg();
        if (lastMsg != null) {
            stmt.bindString(11, lastMsg);
        }
        stmt.bindLong(12, entity.getBizType());
        String msgIdSyncAt = entity.getMsgIdSyncAt();
        if (msgIdSyncAt != null) {
            stmt.bindString(13, msgIdSyncAt);
        }
        String lastServerMsgId = entity.getLastServerMsgId();
        if (lastServerMsgId != null) {
            stmt.bindString(14, lastServerMsgId);
        }
        String topAtTime = entity.getTopAtTime();
        if (topAtTime != null) {
            stmt.bindString(15, topAtTime);
        }
    }

    /**
     * offset is where this entity's columns start in the row, so the key sits at offset itself; a
     * NULL _id yields null.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Builds an empty Conversation and fills it through the three-argument overload.
     */
    @Override
    public Conversation readEntity(Cursor cursor, int offset) {
        Conversation entity = new Conversation();
        readEntity(cursor, entity, offset);
        return entity;
    }

    /**
     * Column offset+k holds the property with ordinal k; for offset 2, chatType (ordinal 4) is
     * read from column 6. Nullable text columns are checked with isNull so SQL NULL becomes Java
     * null, while the NOT NULL integer columns are read directly.
     */
    @Override
    public void readEntity(Cursor cursor, Conversation entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setConversationID(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAvatar(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setChatType(cursor.getInt(offset + 4));
        entity.setIsBlock(cursor.getShort(offset + 5) != 0);
        entity.setCreateAt(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setUpdateAt(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setMsgSyncAt(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setLastMsgAt(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setLastMsg(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setBizType(cursor.getInt(offset + 11));
        entity.setMsgIdSyncAt(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setLastServerMsgId(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setTopAtTime(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
    }

    /**
     * Called after an insert with SQLite's row id, which becomes the entity's key so later updates
     * and deletes address the same row.
     */
    @Override
    protected final Long updateKeyAfterInsert(Conversation entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /**
     * Accepts a null entity and returns null for it, and also for an entity not yet inserted.
     */
    @Override
    public Long getKey(Conversation entity) {
        return entity != null ? entity.getId() : null;
    }

    /**
     * Unlike getKey, this dereferences the entity, so it must not be null; false means the entity
     * has no row id yet.
     */
    @Override
    public boolean hasKey(Conversation entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true lets greenDAO update existing rows of this table by key.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
