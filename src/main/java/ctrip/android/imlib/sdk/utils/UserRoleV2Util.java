package ctrip.android.imlib.sdk.utils;

import java.util.ArrayList;
import java.util.List;

import ctrip.android.imlib.sdk.implus.ai.Member;

/**
 * The roles a chat member holds: as bits of a group member's role value, or as the list of role bits a
 * service chat member carries.
 */
public class UserRoleV2Util {
    /** The service robot. */
    public static final int ROLE_BOT = 1;
    /** An agent of a supplier (not of the travel company). */
    public static final int ROLE_SUPPLIER_AGENT = 1 << 1;
    /** A group leader ("V" leader). */
    public static final int ROLE_V_LEADER = 1 << 3;
    /** A featured member (talent). */
    public static final int ROLE_TALENT = 1 << 4;

    public static boolean isVLeaderOrTalent(int userRole) {
        return (userRole & (ROLE_V_LEADER | ROLE_TALENT)) != 0;
    }

    public static boolean isMaybeBot(String uid, int userRole) {
        return (userRole & ROLE_BOT) != 0;
    }

    public static boolean isMaybeBot(String uid, List<Integer> roles) {
        return roles != null && roles.contains(ROLE_BOT);
    }

    public static boolean isSupplierAgent(int userRole) {
        return (userRole & ROLE_SUPPLIER_AGENT) != 0;
    }

    public static boolean isSupplierAgent(List<Integer> roles) {
        return roles != null && roles.contains(ROLE_SUPPLIER_AGENT);
    }

    /** The agent who leads a service chat (the master), an agent who joined it, and the customer's own agent. */
    public static final int ROLE_MASTER_AGENT = 1 << 5;
    public static final int ROLE_COMMON_AGENT = 1 << 6;
    public static final int ROLE_EXCLUSIVE_AGENT = 1 << 7;

    /** The single role bits of a group member's role value. */
    public static List<Integer> getRolesFromRole(int userRole) {
        List<Integer> roles = new ArrayList<>();
        for (int bit = 0; bit < 31; bit++) {
            if ((userRole & (1 << bit)) != 0) {
                roles.add(1 << bit);
            }
        }
        return roles;
    }

    public static boolean isMasterAgent(int userRole) {
        return (userRole & ROLE_MASTER_AGENT) != 0;
    }

    public static boolean isMasterAgent(List<Integer> roles) {
        return roles != null && roles.contains(ROLE_MASTER_AGENT);
    }

    public static boolean isCommonAgent(int userRole) {
        return (userRole & ROLE_COMMON_AGENT) != 0;
    }

    public static boolean isCommonAgent(List<Integer> roles) {
        return roles != null && roles.contains(ROLE_COMMON_AGENT);
    }

    public static boolean isExclusiveAgent(int userRole) {
        return (userRole & ROLE_EXCLUSIVE_AGENT) != 0;
    }

    public static boolean isExclusiveAgent(List<Integer> roles) {
        return roles != null && roles.contains(ROLE_EXCLUSIVE_AGENT);
    }

    public static boolean isAgent(List<Integer> roles) {
        return isMasterAgent(roles) || isCommonAgent(roles) || isExclusiveAgent(roles);
    }

    /**
     * An agent took over the chat (sender of the switch message): he becomes the master of the members, the others
     * lose the master role; an agent not yet among the members is added.
     */
    public static Member makeTempMaster(String agentUid, List<Member> members) {
        Member master = null;
        for (Member m : members) {
            if (m.rolesv2 != null) {
                m.rolesv2.remove(Integer.valueOf(ROLE_MASTER_AGENT));
            }
            if (master == null && StringUtil.equalsIgnoreCase(m.uid, agentUid)) {
                master = m;
            }
        }
        if (master == null) {
            master = new Member();
            master.uid = agentUid;
            members.add(master);
        }
        if (master.rolesv2 == null) {
            master.rolesv2 = new ArrayList<>();
        }
        master.rolesv2.add(ROLE_MASTER_AGENT);
        return master;
    }
}
