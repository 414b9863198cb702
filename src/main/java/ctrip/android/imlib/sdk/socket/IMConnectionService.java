/*
 * Opens and closes the link to the chat server and reports whether it is connected or initialised.
 * Listeners can be added or removed to follow changes in connection status.
 */
package ctrip.android.imlib.sdk.socket;

import ctrip.android.imlib.sdk.callback.IMResultCallBack;
import ctrip.android.imlib.sdk.listener.IMConnectionStatusListener;

/**
 * The chat SDK's connection to the chat server.
 */
public interface IMConnectionService {
    void connect(boolean forcePullMessage, IMResultCallBack resultCallBack);

    void disconnect();

    boolean isConnected();

    boolean isConnectionInited();

    void addConnectionListener(IMConnectionStatusListener listener);

    void removeConnectionListener(IMConnectionStatusListener listener);
}
