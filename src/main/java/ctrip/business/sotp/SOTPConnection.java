/*
 * Wraps one pooled SOTP socket: the connect and every task run in order on one worker thread, so a
 * task queued while the socket is still opening waits for the connect. connectAsync moves the
 * status from running to idle, or to remove if the connect fails. doServiceWithTaskAsync runs a
 * task and then sets idle or remove, and each outcome goes to the listener. Status is read from
 * other threads. The connect step and shutdown lock on the connection, so a shutdown that arrives
 * mid-connect closes the new socket.
 */
package ctrip.business.sotp;

import ctrip.business.comm.AbstractConnection;
import ctrip.business.comm.ConnectionStatus;
import ctrip.business.comm.SocketFactory;
import ctrip.business.comm.Task;
import ctrip.business.comm.TaskFailEnum;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One long-lived SOTP socket of SOTPConnectionPool. It connects on its own thread and runs the tasks handed to it
 * there, one after another (send, read length, read body, parse); the task is finished when its answer is in or
 * the connection failed it. A connection that fails a task is closed and marked remove.
 */
public class SOTPConnection extends AbstractConnection {

    /** What the pool hears from its connections. */
    interface ConnectionListener {
        void onConnected(SOTPConnection connection);

        void onDisconnected(SOTPConnection connection);
    }

    private final ConnectionListener listener;
    private final ExecutorService worker;
    /**
     * Volatile because the pool reads it from its own thread, so it opens no second socket to the
     * same IP while this one is still coming up.
     */
    private volatile boolean connecting;

    SOTPConnection(String ip, int port, ConnectionListener listener) {
        this.ip = ip;
        this.port = port;
        this.listener = listener;
        this.createTime = System.currentTimeMillis();
        // Starts as running, so the pool, which only hands out idle connections, cannot give it
        // away before the connect marks it idle.
        this.status = ConnectionStatus.running;
        // A single thread keeps the connect and the tasks in submission order.
        this.worker = Executors.newSingleThreadExecutor();
    }

    void connectAsync() {
        connecting = true;
        worker.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    socket = SocketFactory.createSocket(ip, port);
                    // Holds the same lock as shutdown. If shutdown ran while the socket was
                    // opening, the status is already remove, and the new socket is closed instead
                    // of being published as idle.
                    synchronized (SOTPConnection.this) {
                        if (getStatus() == ConnectionStatus.remove) {
                            close();
                            connecting = false;
                            return;
                        }
                        lastUseTime = System.currentTimeMillis();
                        connecting = false;
                        setStatus(ConnectionStatus.idle);
                    }
                    // Called outside the lock; the pool answers by letting its executor retry
                    // waiting tasks.
                    listener.onConnected(SOTPConnection.this);
                } catch (IOException e) {
                    connecting = false;
                    setStatus(ConnectionStatus.remove);
                    listener.onDisconnected(SOTPConnection.this);
                }
            }
        });
    }

    boolean isConnecting() {
        return connecting;
    }

    /**
     * Also reports false for a connection marked remove, even while its socket is still open.
     */
    synchronized boolean isConnected() {
        return socket != null && socket.isConnected() && !socket.isClosed() && status != ConnectionStatus.remove;
    }

    @Override
    public void connectWithTask(Task task) {
        // A canceled or already failed task is left untouched; otherwise this only records the
        // address and fails the task when the socket is gone.
        if (task.isCanceled() || !task.isSuccess()) {
            return;
        }
        task.setIpForLog(ip);
        task.setPortForLog(port);
        if (!isConnected()) {
            task.setFailType(TaskFailEnum.CONNECTION_FAIL);
            task.setException(new SOTPException("connection closed", null, TaskFailEnum.CONNECTION_FAIL));
        }
    }

    /** Runs the task on this connection's thread; the pool has already marked the connection running. */
    public void doServiceWithTaskAsync(final Task task) {
        worker.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Only a RuntimeException is caught and recorded as a send failure; any other
                    // failure marked on the task is seen through isSuccess below.
                    doServiceWithTask(task);
                    task.buildResponse();
                } catch (RuntimeException e) {
                    task.setFailType(TaskFailEnum.SEND_DATA_FAIL);
                    task.setException(e);
                }
                // After any failure the socket is closed and marked remove, so it is never handed
                // out again.
                if (task.isSuccess()) {
                    setStatus(ConnectionStatus.idle);
                } else {
                    close();
                    setStatus(ConnectionStatus.remove);
                }
                // The status is set before the task is finished, so whoever waits on the task sees
                // the connection already idle or removed.
                task.setFinish();
                // onConnected here means the connection is free again, so the pool's executor
                // retries its waiting tasks.
                if (getStatus() == ConnectionStatus.remove) {
                    listener.onDisconnected(SOTPConnection.this);
                } else {
                    listener.onConnected(SOTPConnection.this);
                }
            }
        });
    }

    /**
     * ExecutorService.shutdown still runs work already queued, but no new work is accepted
     * afterwards.
     */
    synchronized void shutdown() {
        close();
        setStatus(ConnectionStatus.remove);
        worker.shutdown();
    }
}
