/*
 * Keeps one manager per connection in a static map. The owner forwards the connection events: a
 * close on error starts reconnect when automatic reconnection is on, a normal close sets done so
 * that a running loop stops, and authentication clears done. reconnect runs a single daemon
 * thread. It waits the policy's delay while reporting each remaining second to the listeners, then
 * connects and logs in as needed. It retries until the connection is authenticated, the loop is
 * stopped or the thread is interrupted.
 */
package ctrip.android.imlib.sdk.communication.xmpp;

import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

import org.jivesoftware.smack.ConnectionListener;
import org.jivesoftware.smack.XMPPConnection;

/**
 * Brings the chat SDK's XMPP connection back after it was closed on an error, as Smack's reconnection manager
 * does, but driven by IMXMPPManager (which hands it the connection events): a reconnect waits the delay of the
 * policy (a fixed delay, or a random base growing with the attempts), counting down through reconnectingIn, then
 * connects and logs in again, and tries again while automatic reconnection is on.
 */
public class IMReconnectManager {
    public enum ReconnectionPolicy { RANDOM_INCREASING_DELAY, FIXED_DELAY }

    private static final Map<IMXMPPTcpConnection, IMReconnectManager> INSTANCES = new WeakHashMap<>();

    private final IMXMPPTcpConnection connection;
    private final Set<ConnectionListener> listeners = new CopyOnWriteArraySet<>();
    /**
     * Picked once per manager, from 2 to 14 inclusive, which spreads out the retries of different
     * clients.
     */
    private final int randomBase = new Random().nextInt(13) + 2;
    private volatile ReconnectionPolicy policy = ReconnectionPolicy.RANDOM_INCREASING_DELAY;
    /**
     * Seconds; used only under FIXED_DELAY.
     */
    private volatile int fixedDelay = 15;
    /**
     * Off until enableAutomaticReconnection is called, so before then a close on error does
     * nothing.
     */
    private volatile boolean automaticReconnectEnabled;
    /**
     * Set by a normal close to end the retry loop; cleared by authentication and by a close on
     * error.
     */
    private volatile boolean done;
    private Thread reconnectionThread;

    private IMReconnectManager(IMXMPPTcpConnection connection) {
        this.connection = connection;
    }

    /**
     * Synchronized, so two callers for the same connection get the same manager.
     */
    public static synchronized IMReconnectManager getInstanceFor(IMXMPPTcpConnection connection) {
        IMReconnectManager manager = INSTANCES.get(connection);
        if (manager == null) {
            manager = new IMReconnectManager(connection);
            INSTANCES.put(connection, manager);
        }
        return manager;
    }

    public void enableAutomaticReconnection() {
        automaticReconnectEnabled = true;
    }

    public void disableAutomaticReconnection() {
        automaticReconnectEnabled = false;
        abortPossiblyRunningReconnection();
    }

    public void setReconnectionPolicy(ReconnectionPolicy policy) {
        this.policy = policy;
    }

    /** A fixed delay (seconds) also makes the policy FIXED_DELAY. */
    public void setFixedDelay(int seconds) {
        fixedDelay = seconds;
        policy = ReconnectionPolicy.FIXED_DELAY;
    }

    public void addConnectionListener(ConnectionListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public void removeConnectionListener(ConnectionListener listener) {
        listeners.remove(listener);
    }

    public void authenticated(XMPPConnection connection, boolean resumed) {
        done = false;
    }

    public void connectionClosed() {
        done = true;
    }

    public void connectionClosedOnError(XMPPConnection connection, Exception e) {
        done = false;
        if (automaticReconnectEnabled) {
            reconnect();
        }
    }

    public synchronized void abortPossiblyRunningReconnection() {
        if (reconnectionThread != null) {
            reconnectionThread.interrupt();
            reconnectionThread = null;
        }
    }

    /**
     * Returns the seconds to wait before the attempt with the given zero-based index. With a
     * random base of 5, attempts 0 to 7 wait 5, attempts 8 to 13 wait 30 and later ones wait 150.
     */
    private int timeDelay(int attempts) {
        if (policy == ReconnectionPolicy.FIXED_DELAY) {
            return fixedDelay;
        }
        if (attempts > 13) {
            return randomBase * 6 * 5;
        }
        if (attempts > 7) {
            return randomBase * 6;
        }
        return randomBase;
    }

    public synchronized void reconnect() {
        // Only one reconnection thread runs at a time; a call while it is alive is ignored.
        if (reconnectionThread != null && reconnectionThread.isAlive()) {
            return;
        }
        reconnectionThread = new Thread(new Runnable() {
            @Override
            public void run() {
                int attempts = 0;
                // The loop ends when a normal close has set done, when
                // abortPossiblyRunningReconnection has interrupted the thread, or once the
                // connection is authenticated.
                while (!done && !Thread.currentThread().isInterrupted() && !connection.isAuthenticated()) {
                    int remaining = timeDelay(attempts++);
                    try {
                        while (remaining > 0) {
                            for (ConnectionListener listener : listeners) {
                                listener.reconnectingIn(remaining);
                            }
                            // Listeners get the remaining seconds once per second, then 0 just
                            // before the attempt. An interrupt during the sleep ends the thread
                            // without trying.
                            Thread.sleep(1000);
                            remaining--;
                        }
                        for (ConnectionListener listener : listeners) {
                            listener.reconnectingIn(0);
                        }
                    } catch (InterruptedException e) {
                        return;
                    }
                    try {
                        // Connect and login are each skipped when already done. An attempt that
                        // connected but failed to log in therefore only logs in next time.
                        if (!connection.isConnected()) {
                            connection.connect();
                        }
                        if (!connection.isAuthenticated()) {
                            connection.login();
                        }
                        for (ConnectionListener listener : listeners) {
                            listener.reconnectionSuccessful();
                        }
                        return;
                    } catch (Exception e) {
                        for (ConnectionListener listener : listeners) {
                            listener.reconnectionFailed(e);
                        }
                        // After a failure the loop tries again with the next delay, unless
                        // automatic reconnection was turned off meanwhile.
                        if (!automaticReconnectEnabled) {
                            return;
                        }
                    }
                }
            }
        }, "IM Reconnection");
        // A daemon thread, so it does not keep the JVM from exiting.
        reconnectionThread.setDaemon(true);
        reconnectionThread.start();
    }
}
