package ctrip.android.imlib.sdk.utils;

import java.util.List;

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
}
