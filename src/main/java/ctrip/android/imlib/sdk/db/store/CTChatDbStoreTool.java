/*
 * Hands every chat store one shared greenDAO session through the static openSession. It keeps a
 * single helper, a single session and the user who owns them for the whole process, and replaces
 * all three when the logged-in account changes.
 */
package ctrip.android.imlib.sdk.db.store;

import android.text.TextUtils;

import ctrip.android.imlib.sdk.IMSDK;
import ctrip.android.imlib.sdk.db.dao.DaoMaster;
import ctrip.android.imlib.sdk.db.dao.DaoSession;
import ctrip.android.imlib.sdk.manager.IMLoginManager;

/**
 * Base of the chat stores: one greenDAO session per logged-in chat user (a database file per user), reopened
 * when the user changes.
 */
public class CTChatDbStoreTool {

    private static DaoMaster.OpenHelper openHelper;
    private static DaoSession daoSession;
    private static String sessionUser;

    /**
     * Synchronized on the class, so two threads never close and reopen the helper at once. A null
     * account compares equal to a null sessionUser, so it does not trigger a reopen.
     */
    private static synchronized DaoSession openSession() {
        String user = IMLoginManager.instance().currentAccount();
        if (daoSession == null || !TextUtils.equals(user, sessionUser)) {
            if (openHelper != null) {
                openHelper.close();
            }
            // Account "Bob" opens "ctchat_bob.db", and a null or empty account falls back to
            // "ctchat.db".
            String name = TextUtils.isEmpty(user) ? "ctchat.db" : "ctchat_" + user.toLowerCase() + ".db";
            openHelper = new DaoMaster.OpenHelper(IMSDK.getContext(), name);
            daoSession = new DaoMaster(openHelper.getWritableDb()).newSession();
            sessionUser = user;
        }
        return daoSession;
    }

    /**
     * Both this getter and getOpenWritableDb return the same session, opened over a writable
     * database.
     */
    public DaoSession getOpenReadableDb() {
        return openSession();
    }

    public DaoSession getOpenWritableDb() {
        return openSession();
    }

    public String getUserId() {
        return IMLoginManager.instance().currentAccount();
    }
}
