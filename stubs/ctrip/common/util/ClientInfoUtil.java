// Stand-in for Ctrip's client-info helper: the client id as the client-id service holds it.
package ctrip.common.util;

import ctrip.android.service.clientinfo.ClientID;

public class ClientInfoUtil {
    public static String getClientId() {
        return ClientID.getClientID();
    }
}
