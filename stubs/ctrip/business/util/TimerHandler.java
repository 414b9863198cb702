// Stand-in for Ctrip's framework timer: one shared background thread that runs delayed jobs (SOTPExecutor's
// connection wait timeouts).
package ctrip.business.util;

import android.os.Handler;
import android.os.HandlerThread;

public class TimerHandler extends Handler {
    private static TimerHandler instance;

    private TimerHandler(HandlerThread thread) {
        super(thread.getLooper());
    }

    public static synchronized TimerHandler getInstance() {
        if (instance == null) {
            HandlerThread thread = new HandlerThread("TimerHandler");
            thread.start();
            instance = new TimerHandler(thread);
        }
        return instance;
    }
}
