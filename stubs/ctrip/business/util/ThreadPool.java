// Stand-in for Ctrip's framework thread pool: sender tasks run on a cached pool, and each task token has a result queue.
package ctrip.business.util;

import ctrip.business.viewmodel.ResponseModel;
import ctrip.sender.SenderTask;

import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPool {
    private static final ThreadPool INSTANCE = new ThreadPool();
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Map<String, ArrayBlockingQueue<ResponseModel>> nowExeNames = new ConcurrentHashMap<>();

    public static ThreadPool getInstance() {
        return INSTANCE;
    }

    public Map<String, ArrayBlockingQueue<ResponseModel>> getNowExeNames() {
        return nowExeNames;
    }

    public void executeSenderTask(String token, SenderTask task, boolean addQueue) {
        if (addQueue && token != null && !nowExeNames.containsKey(token)) {
            nowExeNames.put(token, new ArrayBlockingQueue<ResponseModel>(10));
        }
        executor.execute(task);
    }
}
