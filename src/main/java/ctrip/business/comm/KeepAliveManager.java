/*
 * Owns a process-wide connection pool and a registry of in-flight tasks behind a lazily created
 * singleton. Creating the instance starts one scheduler thread that periodically removes pooled
 * connections idle longer than CommConfig.unusedKeepAliveTime. Tasks are added and removed under
 * the instance lock, and cancelTaskByToken cancels every registered task carrying a given token.
 */
package ctrip.business.comm;

import android.annotation.SuppressLint;

import ctrip.android.classverify.ClassLoadVerifyPatch;
import ctrip.foundation.util.EncodeUtil;

import java.util.HashSet;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * keepalive管理类
 */
public class KeepAliveManager {
	private static final String socket_factory_log_tag = "keepalive_manager";
	/**
	 * volatile so that the double-checked locking in getInstance publishes a fully constructed
	 * instance.
	 */
	private static volatile KeepAliveManager instance = null;

	private ConnectionPool connectionPool = null;

	private ScheduledExecutorService execService = null;

	private static HashSet<Task> taskSet = new HashSet<Task>(20);

	private KeepAliveManager() {
		connectionPool = new ConnectionPool(2);
		execService = Executors.newScheduledThreadPool(1);
		// The first scan runs 1 ms after construction, then again CommConfig.scanTimeInterval ms
		// after each scan finishes.
		execService.scheduleWithFixedDelay(new Runnable() {
			{
				if (EncodeUtil.classVerify) {
					System.out.println(ClassLoadVerifyPatch.class);
				}
			}

			@Override
			public void run() {
				// Catching here keeps one failing scan from stopping the scheduler from running
				// later scans.
				try {
					doScanConnectionPool();
					CommLogUtil.e(socket_factory_log_tag, "心跳扫描扫描连接池完成");
				} catch (Exception e) {
					CommLogUtil.e(socket_factory_log_tag, "心跳扫描扫描连接池出现异常");
				}
			}
		}, 1, CommConfig.scanTimeInterval, TimeUnit.MILLISECONDS);
		if (EncodeUtil.classVerify) {
			System.out.println(ClassLoadVerifyPatch.class);
		}
	}

	public static KeepAliveManager getInstance() {
		if (instance == null) {
			synchronized (KeepAliveManager.class) {
				if (instance == null) {
					instance = new KeepAliveManager();
				}
			}
		}
		return instance;

	}

	@SuppressLint("UseValueOf")
	public void doScanConnectionPool() throws InterruptedException {
		long unusedTime = CommConfig.unusedKeepAliveTime;
		for (KeepAliveConnection connection : connectionPool.getAllConnections()) {
			// Removal needs idle time strictly above the limit: with a limit of 60000 ms, a
			// connection last used 61000 ms ago is removed and one used 60000 ms ago is kept.
			if ((System.currentTimeMillis() - connection.getLastUseTime()) > unusedTime) {
				connectionPool.returnConnection(connection, ConnectionStatus.remove);
			}
		}
	}

	public void closeAll() {
		getInstance().getConnectionPool().closeAllConnection();
	}


	public synchronized void addTask(Task task) {
		if (task != null) {
			taskSet.add(task);
		}
	}

	public synchronized void removeTask(Task task) {
		if (task != null && taskSet.contains(task)) {
			taskSet.remove(task);
		}
	}

	/**
	 * token must be non-null; matches are copied out under the lock and cancelled after it is
	 * released, with removeTask taking the lock again for each.
	 */
	public void cancelTaskByToken(String token) {
		HashSet<Task> tasks = new HashSet<Task>(20);
		synchronized (this) {
			for (Task task : taskSet) {
				if (token.equals(task.getToken())) {
					tasks.add(task);
				}
			}
		}
		for (Task task : tasks) {
			task.cancel();
			removeTask(task);
		}
	}

	public ConnectionPool getConnectionPool() {
		return connectionPool;
	}
}
