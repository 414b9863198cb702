/*
 * Keeps a bounded list of keep-alive connections and leases them to tasks one at a time. A lease
 * either reuses the first idle connection in list order or opens a new one while the list is below
 * capacity, then marks it running. Callers must hand each leased connection back through
 * returnConnection: idle keeps it for reuse, while remove drops it from the list and closes it.
 * Every method locks on the pool instance, so leasing, returning and closing never interleave.
 */
package ctrip.business.comm;

import android.annotation.SuppressLint;

import ctrip.android.classverify.ClassLoadVerifyPatch;
import ctrip.foundation.util.EncodeUtil;

import java.util.ArrayList;
import java.util.Iterator;

@SuppressLint({"UseValueOf"})
public class ConnectionPool {
    // Upper bound on how many connections the pool will create. With a capacity of 0 or less the
    // list stays empty, so every lease returns null.
    private final int capacity;
    private ArrayList<KeepAliveConnection> connections;

    // When EncodeUtil.classVerify is set, the constructor prints the ClassLoadVerifyPatch class;
    // this does not touch pool state.
    public ConnectionPool(int capacity) {
        this.connections = new ArrayList();
        this.capacity = capacity;
        if (EncodeUtil.classVerify) {
            System.out.println(ClassLoadVerifyPatch.class);
        }
    }

    // Returns a copy, so callers can iterate without holding the pool lock while other threads
    // lease or return connections.
    public synchronized ArrayList<KeepAliveConnection> getAllConnections() {
        return new ArrayList(this.connections);
    }

    // A cancelled task gets null without the pool being touched. The connection is marked running
    // inside the same lock that found it, so no other caller can pick it before it is handed out.
    // Any exception, for example from opening a new connection, is recorded on the task as
    // GET_CONNECTION_FAIL and the lease returns null.
    public synchronized KeepAliveConnection getIdleConnectionByTask(Task task) {
        KeepAliveConnection keepAliveConnection;
        try {
            keepAliveConnection = !task.isCanceled() ? getIdleConnection() : null;
            if (keepAliveConnection != null) {
                keepAliveConnection.setStatus(ConnectionStatus.running);
            }
        } catch (Exception e) {
            task.setFailType(TaskFailEnum.GET_CONNECTION_FAIL);
            task.setException(e);
            keepAliveConnection = null;
        }
        return keepAliveConnection;
    }

    // Scans in insertion order and stops at the first idle connection. If none is idle, a new
    // connection is added only while size is below capacity. With capacity 2 and both connections
    // running the result is null; with one running and one idle, the idle one is returned. A newly
    // created connection is not marked here, because getIdleConnectionByTask sets it to running.
    private synchronized KeepAliveConnection getIdleConnection() {
        KeepAliveConnection keepAliveConnection;
        KeepAliveConnection result;
        Iterator it = this.connections.iterator();
        while (true) {
            if (!it.hasNext()) {
                keepAliveConnection = null;
                break;
            }
            keepAliveConnection = (KeepAliveConnection) it.next();
            if (keepAliveConnection.getStatus() == ConnectionStatus.idle) {
                break;
            }
        }
        // No idle connection found: open a new one while the pool is below capacity
        if (keepAliveConnection == null && this.connections.size() < this.capacity) {
            result = new KeepAliveConnection();
            this.connections.add(result);
        } else {
            result = keepAliveConnection;
        }
        return result;
    }

    // A null connection is ignored and exceptions are swallowed, so returning a connection never
    // fails the caller. Any status other than remove leaves the connection in the list.
    public synchronized void returnConnection(KeepAliveConnection keepAliveConnection, ConnectionStatus connectionStatus) {
        if (keepAliveConnection != null) {
            try {
                keepAliveConnection.setStatus(connectionStatus);
                if (connectionStatus == ConnectionStatus.remove) {
                    this.connections.remove(keepAliveConnection);
                    keepAliveConnection.close();
                }
            } catch (Exception e) {
            }
        }
    }

    // Closes each connection and then empties the list, so later leases start again from an empty
    // pool.
    public synchronized void closeAllConnection() {
        try {
            Iterator it = this.connections.iterator();
            while (it.hasNext()) {
                ((KeepAliveConnection) it.next()).close();
            }
            this.connections.clear();
        } catch (Exception e) {
        }
    }
}
