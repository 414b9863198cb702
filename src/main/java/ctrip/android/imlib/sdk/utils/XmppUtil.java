package ctrip.android.imlib.sdk.utils;

import ctrip.android.imlib.sdk.config.IMXmppConfig;

/**
 * JIDs of the chat server: users are account@domain, groups groupId@muc.domain; a group message comes from
 * group@muc.domain/sender.
 */
public class XmppUtil {
    private static final String GROUP_SUBDOMAIN = "muc.";

    public static String buildJid(String account) {
        if (account == null) {
            return "";
        }
        return account.contains("@") ? account : account + "@" + IMXmppConfig.getXmppDomain();
    }

    public static String getGroupId(String groupId) {
        if (groupId == null) {
            return "";
        }
        return groupId.contains("@") ? groupId : groupId + "@" + GROUP_SUBDOMAIN + IMXmppConfig.getXmppDomain();
    }

    /** The account part of a JID (before '@', without resource). */
    public static String parseBareName(String jid) {
        if (jid == null) {
            return "";
        }
        int slash = jid.indexOf('/');
        String bare = slash < 0 ? jid : jid.substring(0, slash);
        int at = bare.indexOf('@');
        return at < 0 ? bare : bare.substring(0, at);
    }

    /** The sender of a group message: the resource of group@muc.domain/sender, else the bare name. */
    public static String parseGroupChatSender(String jid) {
        if (jid == null) {
            return "";
        }
        int slash = jid.indexOf('/');
        return slash < 0 ? parseBareName(jid) : jid.substring(slash + 1);
    }
}
