package ctrip.android.imlib.sdk.implus.ai;

import java.util.List;

/**
 * A member of a service chat (agent, robot or customer).
 */
public class Member {
    public String uid;
    public String nick;
    public String avatar;
    /** The role bits the member holds (see UserRoleV2Util). */
    public List<Integer> rolesv2;
}
