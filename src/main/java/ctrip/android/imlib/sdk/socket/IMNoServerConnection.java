package ctrip.android.imlib.sdk.socket;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import ctrip.android.imlib.sdk.callback.IMResultCallBack;
import ctrip.android.imlib.sdk.listener.IMConnectionStatusListener;

/**
 * Plain stand-in for the chat server connection (IMConnectManager over XMPP, out of the build while the
 * modified Smack it runs on is missing): there is no chat server, so a connect attempt fails and the
 * connection stays down. Listeners are kept for the pages that watch the connection.
 */
public class IMNoServerConnection implements IMConnectionService {
    private final List<IMConnectionStatusListener> listeners = new CopyOnWriteArrayList<>();

    @Override
    public void connect(boolean forcePullMessage, IMResultCallBack resultCallBack) {
        if (resultCallBack != null) {
            resultCallBack.onResult(IMResultCallBack.ErrorCode.FAILED, null, null);
        }
    }

    @Override
    public void disconnect() {
    }

    @Override
    public boolean isConnected() {
        return false;
    }

    @Override
    public boolean isConnectionInited() {
        return false;
    }

    @Override
    public void addConnectionListener(IMConnectionStatusListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void removeConnectionListener(IMConnectionStatusListener listener) {
        listeners.remove(listener);
    }
}
