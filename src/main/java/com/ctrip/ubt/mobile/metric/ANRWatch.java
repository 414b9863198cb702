/*
 * Detects main-thread stalls from a background thread by posting a counter increment to the main
 * looper and checking, after each sleep, whether it ran. Consecutive intervals without an
 * increment are counted, and the first one captures the main thread's stack. Once the main thread
 * ticks again, the total stall time goes to the ANR listener, which by default reports a metric
 * and a malfunction through the agent. Stalls while a debugger is attached are skipped unless
 * setIgnoreDebugger(true) was called. Listeners and options are set through chained setters, and
 * interrupting the thread ends the loop.
 */
package com.ctrip.ubt.mobile.metric;

import android.os.Debug;
import android.os.Handler;
import android.os.Looper;

import com.ctrip.ubt.mobile.UBTMobileAgent;
import com.ctrip.ubt.mobile.common.MalfunctionType;
import com.ctrip.ubt.mobile.util.LogCatUtil;

import java.util.HashMap;
import java.util.Map;

public class ANRWatch extends Thread {
    private static final String tag = "UBTMobileAgent-ANRWatch";
    /**
     * Default poll interval in ms; a stall is measured in whole multiples of it.
     */
    private static final int DEFAULT_ANR_TIMEOUT = 2000;
    // main-thread trace captured at the start of the most recent stall
    private static volatile String sBlockedStackTrace;

    public interface ANRListener {
        //timeout: how long the main thread was unresponsive, in ms
        void onAppNotResponding(int timeout);
    }

    /**
     * Sends both a metric and a malfunction, tagged with the page id and a main-thread trace taken
     * while the main thread was blocked.
     */
    private static final ANRListener DEFAULT_ANR_LISTENER = new ANRListener() {
        @Override
        public void onAppNotResponding(int timeout) {
            // Called only after the main thread has recovered, so the stored trace is the one
            // taken during the stall; a fresh trace is the fallback when none was stored.
            String mainStackTrace = sBlockedStackTrace != null ? sBlockedStackTrace : getMainStackTrace();
            Map<String,String> tags = new HashMap<>(4);
            tags.put("pageid", UBTMobileAgent.getInstance().getPageID());
            // get MainThread trace
            tags.put("mainStackTrace", mainStackTrace);
            LogCatUtil.d(tag, "time:" + timeout + ";tags:" + tags.toString());
            // report ANR metric and malfunction
            UBTMobileAgent.getInstance().sendMetric("fx.ubt.mobile.appanr",timeout,tags );
            // The malfunction type is sent as the enum ordinal, so reordering MalfunctionType
            // changes the reported code.
            UBTMobileAgent.getInstance().sendMalfunction(MalfunctionType.ANR.ordinal(),
                    "anr-category",
                    "anr-message",
                    mainStackTrace,
                    "anr-target",
                    1,
                    tags);
        }
    };

    private final Handler _uiHandler = new Handler(Looper.getMainLooper());
    private final int _timeoutInterval;
    private boolean _ignoreDebugger = false;

    /**
     * Incremented only on the main thread by _ticker and read by the watch thread, hence volatile.
     */
    private volatile int _tick = 0;
    private ANRListener _anrListener = DEFAULT_ANR_LISTENER;
    private InterruptionListener _interruptionListener = DEFAULT_INTERRUPTION_LISTENER;

    private final Runnable _ticker = new Runnable() {
        @Override
        public void run() {
            // The modulo wraps the counter to 0 at Integer.MAX_VALUE instead of overflowing to a
            // negative value.
            _tick = (_tick + 1) % Integer.MAX_VALUE;
        }
    };

    public interface InterruptionListener {
        void onInterrupted(InterruptedException exception);
    }

    private static final InterruptionListener DEFAULT_INTERRUPTION_LISTENER = new InterruptionListener() {
        @Override
        public void onInterrupted(InterruptedException exception) {
            LogCatUtil.d(tag, "InterruptionListener onInterrupted.");
        }
    };

    /**
     * timeout serves both as the poll interval and as the unit of the reported stall time, in ms.
     */
    public ANRWatch(int timeout) {
        _timeoutInterval = timeout;
    }

    public ANRWatch() {
        this(DEFAULT_ANR_TIMEOUT);
    }

    /**
     * Passing null restores the default reporter rather than disabling reporting.
     */
    public ANRWatch setANRListener(ANRListener listener) {
        if (listener == null) {
            _anrListener = DEFAULT_ANR_LISTENER;
        } else {
            _anrListener = listener;
        }
        return this;
    }

    public ANRWatch setInterruptionListener(InterruptionListener listener) {
        if(listener == null){
            _interruptionListener = DEFAULT_INTERRUPTION_LISTENER;
        } else {
            _interruptionListener = listener;
        }
        return this;
    }

    public ANRWatch setIgnoreDebugger(boolean ignoreDebugger) {
        _ignoreDebugger = ignoreDebugger;
        return this;
    }

    @Override
    public void run() {
        int lastTick;
        // -1 never equals a tick value, so the first stall skipped for the debugger is always
        // logged.
        int lastReportedTick = -1;
        // number of consecutive intervals in which the main thread did not tick
        int blockedIntervals = 0;

        while (!isInterrupted()) {
            // The snapshot is taken before posting, so an unchanged value after the sleep means
            // the main looper did not run the ticker in time. While the main thread is blocked, a
            // ticker is posted every round, and they all run once it frees up.
            lastTick = _tick;
            _uiHandler.post(_ticker);

            try {
                Thread.sleep(_timeoutInterval);
            } catch (InterruptedException e) {
                // Interruption ends the loop after notifying the listener; the default listener
                // only logs.
                _interruptionListener.onInterrupted(e);
                break;
            }

            if (_tick == lastTick) {
                if (!_ignoreDebugger && Debug.isDebuggerConnected()) {
                    // Logs once per stalled tick value rather than every interval while the
                    // debugger holds the thread.
                    if(_tick != lastReportedTick){
                        LogCatUtil.d(tag, "An ANR was detected but ignored because the debugger is connected。");
                    }
                    lastReportedTick = _tick;
                    blockedIntervals = 0;
                } else {
                    blockedIntervals++;
                    // The trace is taken at the first missed interval, while the main thread is
                    // still stuck, not at recovery.
                    if (blockedIntervals == 1) {
                        sBlockedStackTrace = getMainStackTrace();
                    }
                }
            } else {
                // main thread recovered: report the total blocked time
                if (blockedIntervals != 0) {
                    // Reported only once the main thread ticks again; for example, three missed
                    // intervals at 2000 ms give 6000.
                    LogCatUtil.d(tag,"anr time:" + _timeoutInterval * blockedIntervals);
                    _anrListener.onAppNotResponding(blockedIntervals * _timeoutInterval);
                }
                blockedIntervals = 0;
            }
        }
    }
    private static String getMainStackTrace() {
        Thread mainThread = Looper.getMainLooper().getThread();
        StackTraceElement[] traceElements = mainThread.getStackTrace();
        return stackTraceToString(traceElements);
    }
    private static String stackTraceToString(StackTraceElement[] traceElements) {
        StringBuilder sb = new StringBuilder();
        // Traces are capped at the top 20 frames; a null or empty array yields an empty string.
        int maxDepth = 20;
        if (traceElements == null || traceElements.length <= 0) {
            return sb.toString();
        }
        int depth = traceElements.length < maxDepth ? traceElements.length : maxDepth;
        StackTraceElement element;
        for (int i = 0; i < depth; i++) {
            element = traceElements[i];
            sb.append("\tat ").append(element.toString()).append("\n");
        }
        return sb.toString();
    }
}
