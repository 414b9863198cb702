package ctrip.android.imkit.manager;

import android.text.TextUtils;

import ctrip.android.imlib.sdk.utils.SharedPreferencesUtil;

/**
 * Group chat state kept on the device: which group bulletin the user has closed.
 */
public class ChatGroupManager {

    private static final String KEY_NOTICE_CLOSED = "imkit_group_notice_closed_";

    private static ChatGroupManager instance;

    public static synchronized ChatGroupManager instance() {
        if (instance == null) {
            instance = new ChatGroupManager();
        }
        return instance;
    }

    /**
     * Remembers the group's bulletin; closed when the user closed its bar.
     */
    public void saveGroupNotice(String groupId, String bulletin, boolean closed) {
        if (TextUtils.isEmpty(groupId)) {
            return;
        }
        SharedPreferencesUtil.putCPString(KEY_NOTICE_CLOSED + groupId, closed && bulletin != null ? bulletin : "");
    }

    /**
     * The bulletin bar shows unless the user closed this very bulletin.
     */
    public boolean needShowGroupNotice(String groupId, String bulletin) {
        if (TextUtils.isEmpty(groupId) || TextUtils.isEmpty(bulletin)) {
            return false;
        }
        return !bulletin.equals(SharedPreferencesUtil.getCPString(KEY_NOTICE_CLOSED + groupId, ""));
    }
}
