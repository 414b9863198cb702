/*
 * Setting a step only records it; start must follow to run it. start posts the tick runnable, and
 * each tick works out the interpolated value, writes it to the bar and posts itself again every
 * updateRate milliseconds until the step's time is used up or the timeout fires. All of this runs
 * through a main-looper handler.
 */
package com.zt.base.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ProgressBar;

/**
 * Moves a ProgressBar in timed steps: each step runs from the current progress to a target over a
 * given time (through the interpolator), redrawn every update rate. The listener hears when a run
 * starts, when a step ends short of the max (to chain the next step), when the max is reached, and
 * when the run has lasted past the timeout (0: none).
 */
public class ProgressBarUtil {

    public interface onProgressBarListener {
        void onProgressStart();

        void onProgressComplete();

        void onStepComplete(float currentProgress, int progressTime);

        void onTimeout();
    }

    private final ProgressBar progressBar;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Interpolator interpolator = new LinearInterpolator();
    private onProgressBarListener barListener;
    private int updateRate = 16;
    private long timeout;

    private float currentProgress;
    private float fromProgress;
    private float toProgress;
    private int stepTime;
    /**
     * stepStart is reset by every start, but runStart only by the first start after construction
     * or reset, so the timeout counts the whole run across steps.
     */
    private long stepStart;
    private long runStart;
    private boolean started;
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            onTick();
        }
    };

    public ProgressBarUtil(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    public float getMaxProgress() {
        return progressBar.getMax();
    }

    public ProgressBarUtil setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
        return this;
    }

    public ProgressBarUtil setBarListener(onProgressBarListener barListener) {
        this.barListener = barListener;
        return this;
    }

    public ProgressBarUtil setUpdateRate(int updateRate) {
        this.updateRate = updateRate;
        return this;
    }

    public ProgressBarUtil setTimeout(long timeout) {
        this.timeout = timeout;
        return this;
    }

    /**
     * timeout, the interpolator and the listener are kept. The next start counts as a new run and
     * calls onProgressStart again.
     */
    public ProgressBarUtil reset() {
        handler.removeCallbacks(tick);
        running = false;
        started = false;
        currentProgress = 0;
        progressBar.setProgress(0);
        return this;
    }

    public ProgressBarUtil setProgressWithTime(float progress, int time) {
        fromProgress = currentProgress;
        // The target is capped at the bar's max but not floored. The step starts from wherever the
        // last tick left currentProgress, which can be midway through a running step.
        toProgress = Math.min(progress, getMaxProgress());
        stepTime = time;
        return this;
    }

    public ProgressBarUtil addProgressWithTime(float progress, int time) {
        return setProgressWithTime(currentProgress + progress, time);
    }

    public ProgressBarUtil setProgressToEnd(int time) {
        return setProgressWithTime(getMaxProgress(), time);
    }

    public void start() {
        long now = SystemClock.uptimeMillis();
        if (!started) {
            started = true;
            runStart = now;
            if (barListener != null) {
                barListener.onProgressStart();
            }
        }
        stepStart = now;
        running = true;
        handler.removeCallbacks(tick);
        handler.post(tick);
    }

    private void onTick() {
        if (!running) {
            return;
        }
        long now = SystemClock.uptimeMillis();
        // Example: a linear step from 20 to 80 over 1000 ms gives fraction 0.25 after 250 ms, so
        // progress is 20 + 60 * 0.25 = 35. A step time of 0 or less jumps to the target on the
        // first tick.
        float fraction = stepTime <= 0 ? 1f : Math.min(1f, (now - stepStart) / (float) stepTime);
        currentProgress = fromProgress + (toProgress - fromProgress) * interpolator.getInterpolation(fraction);
        // The bar gets the value truncated to int, while currentProgress keeps the fraction for
        // the next step.
        progressBar.setProgress((int) currentProgress);
        if (timeout > 0 && now - runStart >= timeout && currentProgress < getMaxProgress()) {
            running = false;
            // Clearing timeout makes it fire only once; later starts run without a timeout until
            // setTimeout is called again. It is checked only on ticks, so time spent idle between
            // steps is not noticed until the next start.
            timeout = 0;
            if (barListener != null) {
                barListener.onTimeout();
            }
            return;
        }
        if (fraction < 1f) {
            handler.postDelayed(tick, updateRate);
            return;
        }
        running = false;
        if (barListener == null) {
            return;
        }
        // A step that reaches the max ends in onProgressComplete and any other in onStepComplete,
        // where the listener can set and start the next step.
        if (currentProgress >= getMaxProgress()) {
            barListener.onProgressComplete();
        } else {
            barListener.onStepComplete(currentProgress, stepTime);
        }
    }

    public void destroy() {
        handler.removeCallbacks(tick);
        running = false;
        barListener = null;
    }
}
