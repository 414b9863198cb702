// Plain stand-in for the chat SDK's modified Smack 4.2 XMPP client (no XMPP server can be had here): only the
// members the chat SDK calls; connecting always fails, so the SDK falls back to its HTTP pipe.
package org.jivesoftware.smackx.ping;

import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.XMPPConnection;

public final class PingManager {
    private static final Map<XMPPConnection, PingManager> INSTANCES = new WeakHashMap<>();
    private static int defaultPingTimeout = 5000;

    private final XMPPConnection connection;
    private final Set<PingFailedListener> pingFailedListeners = new CopyOnWriteArraySet<>();
    private int pingInterval = 30 * 60;

    private PingManager(XMPPConnection connection) {
        this.connection = connection;
    }

    public static synchronized PingManager getInstanceFor(XMPPConnection connection) {
        PingManager manager = INSTANCES.get(connection);
        if (manager == null) {
            manager = new PingManager(connection);
            INSTANCES.put(connection, manager);
        }
        return manager;
    }

    public static void setDefaultPingTimeout(int timeout) {
        defaultPingTimeout = timeout;
    }

    public void setPingInterval(int pingInterval) {
        this.pingInterval = pingInterval;
    }

    public void registerPingFailedListener(PingFailedListener listener) {
        if (listener != null) {
            pingFailedListeners.add(listener);
        }
    }

    public void unregisterPingFailedListener(PingFailedListener listener) {
        pingFailedListeners.remove(listener);
    }

    /** The server answers only over a live connection; none comes up here. */
    public boolean pingMyServer(boolean notifyListeners) throws SmackException.NotConnectedException, InterruptedException {
        if (!connection.isConnected()) {
            throw new SmackException.NotConnectedException();
        }
        if (notifyListeners) {
            for (PingFailedListener listener : pingFailedListeners) {
                listener.pingFailed();
            }
        }
        return false;
    }
}
