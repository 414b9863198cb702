/*
 * Header progress bar that creeps toward completion in shrinking steps while a search runs.
 * initView wraps the ZThumbProgressBar in a ProgressBarUtil. That helper's listener drives the
 * animation: each finished step schedules a new step covering half the remaining distance over
 * double the previous duration. A timeout jumps to the end and shows a toast, and completion hides
 * the view. The public methods forward to that helper, so they rely on initView having run in the
 * constructor.
 */
package com.zt.flight.global.uc;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.zt.base.uc.ToastView;
import com.zt.base.utils.ProgressBarUtil;
import com.zt.base.widget.ZThumbProgressBar;
import com.zt.flight.R;

import patch.runtime.core.PatchDispatcher;

/**
 * Description : 头部进度条
 */
public class FlightProgressView extends LinearLayout {

    private ZThumbProgressBar progressBar;

    private ProgressBarUtil progressHelper;

    /**
     * Duration in milliseconds for the next step. It doubles on every completed step and neither
     * reset nor startProgress restores it, so it keeps growing across runs on the same view.
     */
    private int stepDuration = 2000;

    public FlightProgressView(Context context) {
        this(context, null);
    }

    public FlightProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlightProgressView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        if (PatchDispatcher.getInterface("", 1) != null) {
            PatchDispatcher.getInterface("", 1).accessFunc(1, new Object[0], this);
            return;
        }
        LayoutInflater.from(getContext()).inflate(R.layout.view_flight_list_header, this);
        progressBar = (ZThumbProgressBar) findViewById(R.id.globalFlightListProgressBar);
        progressHelper = new ProgressBarUtil(progressBar);
        progressHelper.setInterpolator(new DecelerateInterpolator());
        // Read once at init; the step listener measures the remaining distance against this
        // captured value.
        final float maxPro = progressHelper.getMaxProgress();
        progressHelper.setBarListener(new ProgressBarUtil.onProgressBarListener() {
            @Override
            public void onTimeout() {
                if (PatchDispatcher.getInterface("", 4) != null) {
                    PatchDispatcher.getInterface("", 4).accessFunc(4, new Object[0], this);
                    return;
                }
                // On timeout the bar is run to its end over 500 ms, and then the toast is shown.
                progressHelper.setProgressToEnd(500).start();
                ToastView.showToast("");
            }

            @Override
            public void onProgressStart() {
                if (PatchDispatcher.getInterface("", 1) != null) {
                    PatchDispatcher.getInterface("", 1).accessFunc(1, new Object[0], this);
                    return;
                }
                // Makes the header visible again if an earlier completion set it to GONE.
                if (!isShown()) {
                    setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onStepComplete(float currentProgress, int duration) {
                if (PatchDispatcher.getInterface("", 3) != null) {
                    PatchDispatcher.getInterface("", 3).accessFunc(3, new Object[]{new Float(currentProgress), new Integer(duration)}, this);
                    return;
                }
                // Example with max progress 100 and the bar at 60: remaining is 40, stepDuration
                // goes from 2000 to 4000, and the next step adds 20 over 4000 ms. At 80 it adds 10
                // over 8000 ms, so these steps alone approach the max but never reach it.
                float process = maxPro - currentProgress;
                stepDuration *= 2;
                // A negative remainder means the bar is already past the max, so it is sent to the
                // end in 500 ms instead of stepping backwards.
                if (process < 0) {
                    progressHelper.setProgressToEnd(500).start();
                } else {
                    progressHelper.addProgressWithTime(process * 0.5f, stepDuration).start();
                }
            }

            @Override
            public void onProgressComplete() {
                if (PatchDispatcher.getInterface("", 2) != null) {
                    PatchDispatcher.getInterface("", 2).accessFunc(2, new Object[0], this);
                    return;
                }
                setVisibility(View.GONE);
            }
        });
    }

    public void reset() {
        if (PatchDispatcher.getInterface("", 2) != null) {
            PatchDispatcher.getInterface("", 2).accessFunc(2, new Object[0], this);
        } else {
            progressHelper.reset();
        }
    }

    public void startProgress() {
        if (PatchDispatcher.getInterface("", 3) != null) {
            PatchDispatcher.getInterface("", 3).accessFunc(3, new Object[0], this);
        } else {
            // Clears the helper, sets an update rate of 20, then moves to 60% of the bar's max
            // over 7000 ms. Later steps come from onStepComplete.
            progressHelper.reset()
                    .setUpdateRate(20)
                    .setProgressWithTime(progressBar.getMax() * 0.6f, 7000)
                    .start();
        }
    }

    /**
     * 设置进度
     *
     * @param progress 进度
     * @param time     移动到指定位置所需的时间 毫秒单位
     */
    public void setProgressWithTime(float progress, int time) {
        if (PatchDispatcher.getInterface("", 4) != null) {
            PatchDispatcher.getInterface("", 4).accessFunc(4, new Object[]{new Float(progress), new Integer(time)}, this);
        } else {
            // start() follows at once, so each call begins its own animation immediately.
            progressHelper.setProgressWithTime(progress, time).start();
        }
    }

    public void setProgressToEnd() {
        if (PatchDispatcher.getInterface("", 5) != null) {
            PatchDispatcher.getInterface("", 5).accessFunc(5, new Object[0], this);
        } else {
            progressHelper.setProgressToEnd(500).start();
        }
    }

    public float getMaxProgress() {
        if (PatchDispatcher.getInterface("", 6) != null) {
            return (float) PatchDispatcher.getInterface("", 6).accessFunc(6, new Object[0], this);
        }
        return progressHelper.getMaxProgress();
    }

    public void destroy() {
        if (PatchDispatcher.getInterface("", 7) != null) {
            PatchDispatcher.getInterface("", 7).accessFunc(7, new Object[0], this);
            return;
        }
        progressHelper.destroy();
    }
}
