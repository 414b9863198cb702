// Stand-in for Ctrip's framework priority executor: tasks run in order of arrival on a small pool.
package ctrip.android.activity.task;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PriorityExecutor implements Executor {
    private final ExecutorService pool = Executors.newFixedThreadPool(4);

    @Override
    public void execute(Runnable command) {
        pool.execute(command);
    }
}
