// Stand-in for Ctrip's client-id service: no id has been issued.
package ctrip.android.service.clientinfo;

public class ClientID {
    public static String getClientID() {
        return "";
    }
}
