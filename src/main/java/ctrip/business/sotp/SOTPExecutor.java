/*
 * Queues network tasks until a pooled connection is free, then hands each to that connection to
 * run asynchronously. sendTask wraps the caller's callback so that a failed task marked for retry
 * is resent once with its specific IP cleared. It also arms a 3-second timer, adds the task to
 * pendingTasks and submits a flush. flushTasks and the timer's onConnectError both remove the task
 * from pendingTasks, and only the one whose remove succeeds goes on to send or fail it. The pool
 * reports connection events back through the OnConnectivityChange methods, which either flush the
 * queue or recycle connections.
 */
package ctrip.business.sotp;

import androidx.annotation.NonNull;

import ctrip.business.comm.CommLogUtil;
import ctrip.business.comm.ConnectionStatus;
import ctrip.business.comm.Task;
import ctrip.business.comm.TaskFailEnum;
import ctrip.business.ipstrategyv2.IPStrategyDispatcher;
import ctrip.business.util.TimerHandler;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class SOTPExecutor implements SOTPConnectionPool.OnConnectivityChange {
    public static final String TAG = "SOTPConnection";
    private final long TASK_WAIT_TIMEOUT;
    SOTPConnectionPool connectionPool;
    private ExecutorService executorService;
    /**
     * A CopyOnWriteArrayList lets a flush iterate over a snapshot while sendTask adds and the
     * timer removes on other threads. A task added mid-pass is missed by that pass, but sendTask
     * submits its own flush afterwards.
     */
    List<Task> pendingTasks;

    /**
     * Holder idiom: the JVM creates the instance once, on the first getInstance call, with
     * thread-safe class initialisation.
     */
    private static class SOTPExecutorHolder {
        public static final SOTPExecutor instance = new SOTPExecutor();

        private SOTPExecutorHolder() {
        }
    }

    public SOTPExecutor() {
        this.TASK_WAIT_TIMEOUT = 3000L;
        this.connectionPool = new SOTPConnectionPool(this);
        // With a core size of 0, a maximum of 1 and an unbounded queue, at most one worker runs.
        // Flushes therefore run one at a time in submission order, and the idle worker exits after
        // 5 seconds.
        this.executorService = new ThreadPoolExecutor(0, 1, 5L, TimeUnit.SECONDS, new LinkedBlockingQueue(), new ThreadFactory() {
            @Override
            public Thread newThread(@NonNull Runnable r) {
                return new Thread(r, "SOTPExecutor:" + SOTPExecutor.this);
            }
        });
        this.pendingTasks = new CopyOnWriteArrayList();
    }

    /**
     * Each pass tries every pending task. When getConnection returns null, the task stays queued
     * for a later flush or for its timer.
     */
    private void flushTasks() {
        this.executorService.submit(new Runnable() {
            @Override
            public void run() {
                for (Task task : SOTPExecutor.this.pendingTasks) {
                    task.setConnectionWaitTime(System.currentTimeMillis());
                    SOTPConnection conn = SOTPExecutor.this.connectionPool.getConnection(task.getSpecificIP());
                    // remove returns false when the timer has already taken the task out. That
                    // stops a task that was already failed from being sent.
                    if (conn != null && SOTPExecutor.this.pendingTasks.remove(task)) {
                        CommLogUtil.e(SOTPExecutor.TAG, "get connection success:" + task.getServiceCodeDesc() + ", " + conn.getIP() + ":" + conn.getPort());
                        // The recorded connection time is measured from the task's start, so it
                        // includes any time spent queued.
                        task.setConnectionTime(System.currentTimeMillis() - task.getStartTimeMills());
                        conn.doServiceWithTaskAsync(task);
                    } else if (conn != null) {
                        // The timer already failed the task; the connection goes back to the pool.
                        conn.setStatus(ConnectionStatus.idle);
                    }
                }
            }
        });
    }

    public static SOTPExecutor getInstance() {
        return SOTPExecutorHolder.instance;
    }

    @Override
    public void connectionConnected() {
        CommLogUtil.e(TAG, "connectionConnected");
        flushTasks();
    }

    @Override
    public void connectionDisConnected() {
        this.connectionPool.recycleConnectionIfNeed();
    }

    /**
     * Runs from the sendTask timer. It fails the task only if it is still queued; if a flush
     * already removed and sent it, nothing happens.
     */
    public void onConnectError(Task task) {
        if (this.pendingTasks.remove(task)) {
            task.setFailType(TaskFailEnum.CONNECTION_FAIL);
            task.setException(new SOTPException("等待连接超时", null, TaskFailEnum.CONNECTION_FAIL));
            task.setFinish();
        }
    }

    public void resetConnections() {
        this.connectionPool.resetConnections();
    }

    /**
     * A null task is ignored. A retry re-enters here with the previous wrapper as its callback, so
     * the wrappers nest one level deep.
     */
    public void sendTask(final Task task, final Task.OnTaskFinishCallback onTaskFinishCallback) {
        if (task == null) {
            return;
        }
        CommLogUtil.e(TAG, "sendTask:" + task.getSerialNumberString());
        task.setApiVersion("v3");
        task.setOnTaskFinishCallback(new Task.OnTaskFinishCallback() {
            // Once true, every later onFinish call on this wrapper returns early.
            boolean reallyFinish = false;
            // Set once the retry is sent. The retry's own callback reports its result.
            boolean retrySent = false;

            @Override
            public void onFinish() {
                if (!this.retrySent) {
                    // Reports this attempt's address and fail type to the IP strategy. It is
                    // skipped after a retry because the retry's own wrapper reports that attempt.
                    IPStrategyDispatcher.getDefaultServerIPStrategy().reportTaskResult(task.getIpForLog(), task.getPortForLog(), task.getFailType());
                }
                task.setResponseHandleTime(System.currentTimeMillis());
                if (this.reallyFinish) {
                    CommLogUtil.e(SOTPExecutor.TAG, "aready finished");
                    return;
                }
                // isRetried limits each task to a single retry.
                if (!task.isSuccess() && task.shouldRetry() && !task.isRetried()) {
                    task.setRetried(true);
                    CommLogUtil.e(SOTPExecutor.TAG, "请求失败，重试并清空指定IP:" + task.getServiceCodeDesc() + "," + task.getSpecificIP());
                    // Clearing the specific IP lets the pool pick any connection. The failed
                    // address is then recorded in "ip@port" form.
                    task.setSpecificIP(null);
                    // The finish flag is reset so the retried task can finish again.
                    task.resetFinishFlag();
                    StringBuilder builder = new StringBuilder(task.getIpForLog()).append("@");
                    builder.append("" + task.getPortForLog());
                    task.addUsedAddress(builder.toString());
                    task.setFailType(TaskFailEnum.NO_FAIL);
                    this.retrySent = true;
                    SOTPExecutor.this.sendTask(task, this);
                    // The original callback is not called yet. When the retry finishes, the inner
                    // wrapper calls this wrapper again; isRetried is then true, so it takes the
                    // else branch and calls the original callback.
                    this.reallyFinish = false;
                } else {
                    this.reallyFinish = true;
                }
                if (this.reallyFinish && onTaskFinishCallback != null) {
                    CommLogUtil.e(SOTPExecutor.TAG, task.getSerialNumberString() + ":go back");
                    onTaskFinishCallback.onFinish();
                }
            }
        });
        TimerHandler handler = TimerHandler.getInstance();
        final boolean retriedAtSend = task.isRetried();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // A timer from an earlier attempt leaves the retry alone.
                if (task.isRetried() == retriedAtSend) {
                    SOTPExecutor.this.onConnectError(task);
                }
            }
        }, 3000L);
        // The task is queued before the flush is submitted, so that flush's pass can see it.
        this.pendingTasks.add(task);
        flushTasks();
    }
}
