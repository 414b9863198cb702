/*
 * Holds one MessageDao and one ConversationDao that share a database and an identity scope type.
 * Each session clones the configs registered by DaoMaster before giving them an identity scope, so
 * entity caches belong to this session alone; clear empties both caches.
 */
package ctrip.android.imlib.sdk.db.dao;

import java.util.Map;

import ctrip.android.imlib.sdk.db.entity.Conversation;
import ctrip.android.imlib.sdk.db.entity.Message;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * greenDAO session of the chat database: the message and conversation DAOs.
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig messageDaoConfig;
    private final DaoConfig conversationDaoConfig;

    private final MessageDao messageDao;
    private final ConversationDao conversationDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // Without the clone, initIdentityScope would act on the config held in DaoMaster's map,
        // and so on every session built from it.
        messageDaoConfig = daoConfigMap.get(MessageDao.class).clone();
        messageDaoConfig.initIdentityScope(type);
        conversationDaoConfig = daoConfigMap.get(ConversationDao.class).clone();
        conversationDaoConfig.initIdentityScope(type);

        messageDao = new MessageDao(messageDaoConfig, this);
        conversationDao = new ConversationDao(conversationDaoConfig, this);

        // Registration lets the session's generic entity methods find the right DAO by entity
        // class.
        registerDao(Message.class, messageDao);
        registerDao(Conversation.class, conversationDao);
    }

    /**
     * After this, entities loaded through either DAO come from the database again instead of the
     * caches.
     */
    public void clear() {
        messageDaoConfig.clearIdentityScope();
        conversationDaoConfig.clearIdentityScope();
    }

    public MessageDao getMessageDao() {
        return messageDao;
    }

    public ConversationDao getConversationDao() {
        return conversationDao;
    }
}
