package ctrip.android.imlib.sdk.db.store;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import ctrip.android.imlib.sdk.model.IMGroupInfo;

/**
 * The known groups by id (there is no group table and no server fills it here: it stays empty).
 */
public class CTChatGroupInfoDbStore extends CTChatDbStoreTool {

    private static CTChatGroupInfoDbStore groupInfoDbStore;

    private final Map<String, IMGroupInfo> groups = new HashMap<>();

    public static synchronized CTChatGroupInfoDbStore instance() {
        if (groupInfoDbStore == null) {
            groupInfoDbStore = new CTChatGroupInfoDbStore();
        }
        return groupInfoDbStore;
    }

    public synchronized IMGroupInfo recordForGroupId(String groupId) {
        return TextUtils.isEmpty(groupId) ? null : groups.get(groupId.toLowerCase());
    }
}
