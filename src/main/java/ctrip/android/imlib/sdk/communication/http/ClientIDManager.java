package ctrip.android.imlib.sdk.communication.http;

import ctrip.business.login.CTLoginManager;

/**
 * The client id sent in the head of the chat's HTTP requests: the app's client id.
 */
public class ClientIDManager {
    public static String getClientId() {
        String clientId = CTLoginManager.getInstance().getClientID();
        return clientId == null ? "" : clientId;
    }
}
