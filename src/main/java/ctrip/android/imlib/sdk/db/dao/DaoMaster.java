/*
 * Sets up the chat database at schema version 1. createAllTables issues the DDL of both tables,
 * the constructor registers both DAO classes so their configs exist, and newSession builds a
 * DaoSession from those configs. OpenHelper runs table creation when the database file is first
 * created.
 */
package ctrip.android.imlib.sdk.db.dao;

import android.content.Context;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * greenDAO master of the chat database (schema version 1): creates the tables and opens sessions.
 */
public class DaoMaster extends AbstractDaoMaster {

    public static final int SCHEMA_VERSION = 1;

    /**
     * The two tables share no foreign key in their DDL, so the call order here carries no
     * constraint.
     */
    public static void createAllTables(Database db, boolean ifNotExists) {
        MessageDao.createTable(db, ifNotExists);
        ConversationDao.createTable(db, ifNotExists);
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(MessageDao.class);
        registerDaoClass(ConversationDao.class);
    }

    public DaoSession newSession() {
        // The Session scope caches loaded entities by key inside the new session.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Opens the database file and creates the tables on first use.
     */
    public static class OpenHelper extends DatabaseOpenHelper {

        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        /**
         * ifNotExists is false because onCreate runs only on a freshly created database.
         */
        @Override
        public void onCreate(Database db) {
            createAllTables(db, false);
        }
    }
}
