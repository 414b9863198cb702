package ctrip.android.imlib.sdk.db.store;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import ctrip.android.imlib.sdk.model.IMGroupMember;

/**
 * The known members of each group (there is no member table and no server fills it here: it stays empty).
 */
public class CTChatGroupMemberDbStore extends CTChatDbStoreTool {

    private static CTChatGroupMemberDbStore memberDbStore;

    private final Map<String, Map<String, IMGroupMember>> members = new LinkedHashMap<>();

    public static synchronized CTChatGroupMemberDbStore instance() {
        if (memberDbStore == null) {
            memberDbStore = new CTChatGroupMemberDbStore();
        }
        return memberDbStore;
    }

    public synchronized IMGroupMember getGrogupMember(String groupId, String uid) {
        if (TextUtils.isEmpty(groupId) || TextUtils.isEmpty(uid)) {
            return null;
        }
        Map<String, IMGroupMember> group = members.get(groupId.toLowerCase());
        return group == null ? null : group.get(uid.toLowerCase());
    }

    /**
     * Up to limit (a negative limit: all) members of the group that were not removed from it (kick state 2).
     */
    public synchronized List<IMGroupMember> activityMembersForGroupId(String groupId, int limit) {
        List<IMGroupMember> result = new ArrayList<>();
        Map<String, IMGroupMember> group = TextUtils.isEmpty(groupId) ? null : members.get(groupId.toLowerCase());
        if (group != null) {
            for (IMGroupMember member : group.values()) {
                if (limit >= 0 && result.size() >= limit) {
                    break;
                }
                if (member.getKickState() != 2) {
                    result.add(member);
                }
            }
        }
        return result;
    }
}
