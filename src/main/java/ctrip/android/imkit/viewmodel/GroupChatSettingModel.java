/*
 * Holds one group chat's settings as seen by one user. Its fixed identity is the user id, group
 * id, name and description; the member list, member count, group nick name and the top and
 * message-block flags can change. Each accessor first asks PatchDispatcher for a patch under its
 * own slot number and, if one is returned, hands the call and this instance to it; otherwise it
 * reads or writes the field. The two shorter constructors delegate to the eight-argument one, the
 * only place fields are set at creation.
 */
package ctrip.android.imkit.viewmodel;

import hotfix.patch.dispatch.MethodPatch;
import hotfix.patch.dispatch.PatchDispatcher;

import java.util.List;

public class GroupChatSettingModel {
    /**
     * The final fields have no setters; they change only by building a new model.
     */
    private final String groupDescription;
    private int groupMemberCount;
    /**
     * May be null: two constructors pass null, and setGroupMembers stores whatever list it is
     * given.
     */
    private List<ChatSettingViewModel> groupMembers;
    private String groupNickName;
    private final String groupId;
    private final String groupName;
    /**
     * No constructor sets isTop, so it is false until setTop runs.
     */
    private boolean isTop;
    private boolean messageBlock;
    private final String userId;

    public GroupChatSettingModel(String userId, String groupId, String groupName, String groupDescription, int groupMemberCount) {
        // Short form for when only the group's identity and size are known: no members, no nick
        // name, messages not blocked.
        this(userId, (List<ChatSettingViewModel>) null, groupId, groupName, groupDescription, (String) null, false, groupMemberCount);
    }

    public String getGroupDescription() {
        MethodPatch patch = PatchDispatcher.getPatch("", 5);
        if (patch != null) {
            return (String) patch.invoke(5, new Object[0], this);
        }
        return this.groupDescription;
    }

    public String getGroupId() {
        MethodPatch patch = PatchDispatcher.getPatch("", 3);
        if (patch != null) {
            return (String) patch.invoke(3, new Object[0], this);
        }
        return this.groupId;
    }

    public int getGroupMemberCount() {
        MethodPatch patch = PatchDispatcher.getPatch("", 11);
        if (patch != null) {
            return ((Integer) patch.invoke(11, new Object[0], this)).intValue();
        }
        return this.groupMemberCount;
    }

    /**
     * Returns the stored list itself, so a caller's changes to it are seen by this model.
     */
    public List<ChatSettingViewModel> getGroupMembers() {
        MethodPatch patch = PatchDispatcher.getPatch("", 1);
        if (patch != null) {
            return (List) patch.invoke(1, new Object[0], this);
        }
        return this.groupMembers;
    }

    public String getGroupName() {
        MethodPatch patch = PatchDispatcher.getPatch("", 4);
        if (patch != null) {
            return (String) patch.invoke(4, new Object[0], this);
        }
        return this.groupName;
    }

    public String getGroupNickName() {
        MethodPatch patch = PatchDispatcher.getPatch("", 6);
        if (patch != null) {
            return (String) patch.invoke(6, new Object[0], this);
        }
        return this.groupNickName;
    }

    public String getUserId() {
        MethodPatch patch = PatchDispatcher.getPatch("", 10);
        if (patch != null) {
            return (String) patch.invoke(10, new Object[0], this);
        }
        return this.userId;
    }

    public boolean isMessageBlock() {
        MethodPatch patch = PatchDispatcher.getPatch("", 8);
        if (patch != null) {
            return ((Boolean) patch.invoke(8, new Object[0], this)).booleanValue();
        }
        return this.messageBlock;
    }

    public boolean isTop() {
        MethodPatch patch = PatchDispatcher.getPatch("", 14);
        if (patch != null) {
            return ((Boolean) patch.invoke(14, new Object[0], this)).booleanValue();
        }
        return this.isTop;
    }

    public void setGroupMemberCount(int groupMemberCount) {
        MethodPatch patch = PatchDispatcher.getPatch("", 12);
        if (patch != null) {
            patch.invoke(12, new Object[]{new Integer(groupMemberCount)}, this);
        } else {
            this.groupMemberCount = groupMemberCount;
        }
    }

    /**
     * Stores the given reference without a copy; groupMemberCount is not derived from the list and
     * is changed only through setGroupMemberCount or a constructor.
     */
    public void setGroupMembers(List<ChatSettingViewModel> groupMembers) {
        MethodPatch patch = PatchDispatcher.getPatch("", 2);
        if (patch != null) {
            patch.invoke(2, new Object[]{groupMembers}, this);
        } else {
            this.groupMembers = groupMembers;
        }
    }

    public void setGroupNickName(String groupNickName) {
        MethodPatch patch = PatchDispatcher.getPatch("", 7);
        if (patch != null) {
            patch.invoke(7, new Object[]{groupNickName}, this);
        } else {
            this.groupNickName = groupNickName;
        }
    }

    public void setMessageBlock(boolean messageBlock) {
        MethodPatch patch = PatchDispatcher.getPatch("", 9);
        if (patch != null) {
            // Booleans reach the patch as a Byte, 1 for true and 0 for false.
            patch.invoke(9, new Object[]{new Byte(messageBlock ? (byte) 1 : 0)}, this);
        } else {
            this.messageBlock = messageBlock;
        }
    }

    public void setTop(boolean isTop) {
        MethodPatch patch = PatchDispatcher.getPatch("", 15);
        if (patch != null) {
            patch.invoke(15, new Object[]{new Byte(isTop ? (byte) 1 : 0)}, this);
            return;
        }
        this.isTop = isTop;
    }

    public String toString() {
        MethodPatch patch = PatchDispatcher.getPatch("", 13);
        if (patch != null) {
            return (String) patch.invoke(13, new Object[0], this);
        }
        // Joins the fields with fixed separators; userId and groupMemberCount are left out, and a
        // null list or nick name prints as "null".
        return "" + this.groupMembers + "" + this.groupId + "" + this.groupName + "" + this.groupDescription + "" + this.groupNickName + "" + this.isTop + "" + this.messageBlock + "";
    }

    /**
     * Variant with a nick name and message-block flag but no member list.
     */
    public GroupChatSettingModel(String userId, boolean messageBlock, String groupId, String groupName, String groupDescription, String groupNickName, int groupMemberCount) {
        this(userId, (List<ChatSettingViewModel>) null, groupId, groupName, groupDescription, groupNickName, messageBlock, groupMemberCount);
    }

    /**
     * Full constructor; isTop is not among its parameters and stays false.
     */
    public GroupChatSettingModel(String userId, List<ChatSettingViewModel> groupMembers, String groupId, String groupName, String groupDescription, String groupNickName, boolean messageBlock, int groupMemberCount) {
        this.groupMembers = groupMembers;
        this.groupId = groupId;
        this.groupName = groupName;
        this.groupDescription = groupDescription;
        this.groupNickName = groupNickName;
        this.messageBlock = messageBlock;
        this.userId = userId;
        this.groupMemberCount = groupMemberCount;
    }
}
