/*
 * Holds one chat member's settings: identity (id, avatar, nick name), biz type, role, and the
 * leader, message-block and pinned-to-top flags. Every getter and setter first asks
 * PatchDispatcher for a patch under its own slot number. When one is returned, the call goes to it
 * with the arguments and this instance, and its result is used instead of the field; otherwise the
 * plain field is read or written. No method checks its values and nothing here needs a call order,
 * so the object is a mutable carrier.
 */
package ctrip.android.imkit.viewmodel;

import hotfix.patch.dispatch.MethodPatch;
import hotfix.patch.dispatch.PatchDispatcher;

public final class ChatSettingViewModel {
    private int bizType;
    /**
     * isLeader, isTop and userRole are not set by any constructor, so they stay false, false and 0
     * until their setters run.
     */
    private boolean isLeader;
    private boolean isMessageBlock;
    private boolean isTop;
    private String userAvatar;
    private String userId;
    private String userNickName;
    private int userRole;

    /**
     * Shorthand for the full constructor with message blocking off and bizType 0.
     */
    public ChatSettingViewModel(String userId, String userAvatar, String userNickName) {
        this(userId, userAvatar, userNickName, false, 0);
    }

    public int getBizType() {
        // Each accessor in this class uses a distinct slot number, from 1 to 16, and passes that
        // same number to both getPatch and invoke.
        MethodPatch patch = PatchDispatcher.getPatch("", 8);
        if (patch != null) {
            // The patch's result is cast to Integer and unboxed here, so a patch returning null or
            // another type makes this line throw.
            return ((Integer) patch.invoke(8, new Object[0], this)).intValue();
        }
        return this.bizType;
    }

    public boolean getMessageBlock() {
        MethodPatch patch = PatchDispatcher.getPatch("", 6);
        if (patch != null) {
            return ((Boolean) patch.invoke(6, new Object[0], this)).booleanValue();
        }
        return this.isMessageBlock;
    }

    public String getUserAvatar() {
        MethodPatch patch = PatchDispatcher.getPatch("", 4);
        if (patch != null) {
            return (String) patch.invoke(4, new Object[0], this);
        }
        return this.userAvatar;
    }

    public String getUserId() {
        MethodPatch patch = PatchDispatcher.getPatch("", 3);
        if (patch != null) {
            return (String) patch.invoke(3, new Object[0], this);
        }
        return this.userId;
    }

    public String getUserNickName() {
        MethodPatch patch = PatchDispatcher.getPatch("", 5);
        if (patch != null) {
            return (String) patch.invoke(5, new Object[0], this);
        }
        return this.userNickName;
    }

    public int getUserRole() {
        MethodPatch patch = PatchDispatcher.getPatch("", 14);
        if (patch != null) {
            return ((Integer) patch.invoke(14, new Object[0], this)).intValue();
        }
        return this.userRole;
    }

    public boolean isLeader() {
        MethodPatch patch = PatchDispatcher.getPatch("", 2);
        if (patch != null) {
            return ((Boolean) patch.invoke(2, new Object[0], this)).booleanValue();
        }
        return this.isLeader;
    }

    public boolean isTop() {
        MethodPatch patch = PatchDispatcher.getPatch("", 12);
        if (patch != null) {
            return ((Boolean) patch.invoke(12, new Object[0], this)).booleanValue();
        }
        return this.isTop;
    }

    public void setBizType(int bizType) {
        MethodPatch patch = PatchDispatcher.getPatch("", 9);
        if (patch != null) {
            // Primitive arguments are boxed for the Object[] handed to the patch; ints travel as
            // Integer.
            patch.invoke(9, new Object[]{new Integer(bizType)}, this);
            return;
        }
        this.bizType = bizType;
    }

    public void setLeader(boolean isLeader) {
        MethodPatch patch = PatchDispatcher.getPatch("", 1);
        if (patch != null) {
            // Booleans travel to the patch as a Byte, 1 for true and 0 for false, so a patch must
            // read a Byte, not a Boolean.
            patch.invoke(1, new Object[]{new Byte(isLeader ? (byte) 1 : 0)}, this);
        } else {
            this.isLeader = isLeader;
        }
    }

    public void setMessageBlock(boolean isMessageBlock) {
        MethodPatch patch = PatchDispatcher.getPatch("", 7);
        if (patch != null) {
            patch.invoke(7, new Object[]{new Byte(isMessageBlock ? (byte) 1 : 0)}, this);
        } else {
            this.isMessageBlock = isMessageBlock;
        }
    }

    public void setTop(boolean isTop) {
        MethodPatch patch = PatchDispatcher.getPatch("", 13);
        if (patch != null) {
            patch.invoke(13, new Object[]{new Byte(isTop ? (byte) 1 : 0)}, this);
            return;
        }
        this.isTop = isTop;
    }

    public void setUserAvatar(String userAvatar) {
        MethodPatch patch = PatchDispatcher.getPatch("", 10);
        if (patch != null) {
            patch.invoke(10, new Object[]{userAvatar}, this);
            return;
        }
        this.userAvatar = userAvatar;
    }

    public void setUserId(String userId) {
        MethodPatch patch = PatchDispatcher.getPatch("", 16);
        if (patch != null) {
            patch.invoke(16, new Object[]{userId}, this);
        } else {
            this.userId = userId;
        }
    }

    public void setUserNickName(String userNickName) {
        MethodPatch patch = PatchDispatcher.getPatch("", 11);
        if (patch != null) {
            patch.invoke(11, new Object[]{userNickName}, this);
            return;
        }
        this.userNickName = userNickName;
    }

    public void setUserRole(int userRole) {
        MethodPatch patch = PatchDispatcher.getPatch("", 15);
        if (patch != null) {
            patch.invoke(15, new Object[]{new Integer(userRole)}, this);
        } else {
            this.userRole = userRole;
        }
    }

    /**
     * Full constructor; it sets the five given fields and leaves leader, top and role at their
     * defaults. Strings are stored as given, so null is kept.
     */
    public ChatSettingViewModel(String userId, String userAvatar, String userNickName, boolean isMessageBlock, int bizType) {
        this.userId = userId;
        this.userAvatar = userAvatar;
        this.userNickName = userNickName;
        this.isMessageBlock = isMessageBlock;
        this.bizType = bizType;
    }
}
