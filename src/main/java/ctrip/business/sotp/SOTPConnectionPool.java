package ctrip.business.sotp;

import ctrip.business.comm.CommConfig;
import ctrip.business.comm.CommLogUtil;
import ctrip.business.comm.ConnectionStatus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The SOTP executor's long-lived connections. getConnection hands out an idle connected one (on the task's
 * specific IP when it names one) and marks it running; when there is none it opens a new one in the background
 * (up to MAX_CONNECTIONS) and answers null, and the executor hears connectionConnected once it is up (or once a
 * busy one is free again) and tries its waiting tasks again. Server address: the task's specific IP, else the
 * configured default server IP, on the long-connection port.
 */
public class SOTPConnectionPool implements SOTPConnection.ConnectionListener {

    /** Told when a connection came up or became free, and when one went down. */
    public interface OnConnectivityChange {
        void connectionConnected();

        void connectionDisConnected();
    }

    private static final String TAG = "SOTPConnection";
    private static final int MAX_CONNECTIONS = 2;
    private final OnConnectivityChange onConnectivityChange;
    private final List<SOTPConnection> connections = new ArrayList<>();

    public SOTPConnectionPool(OnConnectivityChange onConnectivityChange) {
        this.onConnectivityChange = onConnectivityChange;
    }

    public synchronized SOTPConnection getConnection(String specificIP) {
        boolean anyIP = specificIP == null || specificIP.length() == 0;
        String ip = anyIP ? defaultServerIP() : specificIP;
        boolean opening = false;
        for (SOTPConnection connection : connections) {
            boolean sameIP = anyIP || specificIP.equals(connection.getIP());
            if (sameIP && connection.isConnected() && connection.getStatus() == ConnectionStatus.idle) {
                connection.setStatus(ConnectionStatus.running);
                return connection;
            }
            if (sameIP && connection.isConnecting()) {
                opening = true;
            }
        }
        if (!opening && connections.size() < MAX_CONNECTIONS) {
            SOTPConnection connection = new SOTPConnection(ip, longPort(), this);
            connections.add(connection);
            CommLogUtil.e(TAG, "open connection " + ip);
            connection.connectAsync();
        }
        return null;
    }

    /** Drops the connections that went down. */
    public synchronized void recycleConnectionIfNeed() {
        Iterator<SOTPConnection> it = connections.iterator();
        while (it.hasNext()) {
            SOTPConnection connection = it.next();
            if (connection.getStatus() == ConnectionStatus.remove) {
                connection.shutdown();
                it.remove();
            }
        }
    }

    /** Closes every connection; the next task opens new ones. */
    public synchronized void resetConnections() {
        for (SOTPConnection connection : connections) {
            connection.shutdown();
        }
        connections.clear();
    }

    @Override
    public void onConnected(SOTPConnection connection) {
        onConnectivityChange.connectionConnected();
    }

    @Override
    public void onDisconnected(SOTPConnection connection) {
        onConnectivityChange.connectionDisConnected();
    }

    private static String defaultServerIP() {
        CommConfig.ICommConfigSource source = CommConfig.getInstance().getCommConfigSource();
        String ip = source == null ? null : source.getDefaultServerIP();
        return ip == null ? "" : ip;
    }

    private static int longPort() {
        CommConfig.ICommConfigSource source = CommConfig.getInstance().getCommConfigSource();
        return source == null ? 0 : source.getLongPort();
    }
}
