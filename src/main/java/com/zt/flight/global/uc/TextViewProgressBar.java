/*
 * Shows a progress fill behind an HTML-formatted label, and can animate that fill toward a target
 * percentage. setProgressWithInCostTime splits a duration into 100 ms ticks, stores a per-tick
 * step and starts a Handler loop that adds the step until progress reaches the target. setProgress
 * mirrors each value onto a ClipDrawable level. dismissAndReset hides the view, drops queued ticks
 * and zeroes the fill. Apart from the constructors, each method first asks PatchDispatcher for a
 * redirect; if one exists, it forwards its arguments there and skips its own body.
 */
package com.zt.flight.global.uc;

import android.content.Context;
import android.graphics.drawable.ClipDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zt.flight.R;
import hotfix.patch.redirect.PatchDispatcher;

public class TextViewProgressBar extends RelativeLayout {

    private View progressView;
    private TextView textView;
    private ClipDrawable progressDrawable;

    private float progress = 0; // 当前进度，level 只按 0.01 显示
    private float targetProgress = 0; // 目标进度
    private float progressStep = 0; // 每次递加时的进度

    private static int MSG_UPDATE_PROGRESS = 1;

    private static final int MAX_PROGRESS = 100;

    /**
     * Built with the no-Looper Handler constructor, so it posts to the looper of the thread that
     * creates the view.
     */
    private Handler progressHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (PatchDispatcher.getRedirect("", 1) != null) {
                PatchDispatcher.getRedirect("", 1).dispatch(1, new Object[]{msg}, this);
                return;
            }
            super.handleMessage(msg);
            // Each tick adds progressStep, e.g. 20, 22, 24 with a step of 2.0, and reschedules
            // only while progress is still below targetProgress.
            setProgress(getProgress() + progressStep);
            if (getProgress() < targetProgress)
                progressHandler.sendEmptyMessageDelayed(MSG_UPDATE_PROGRESS, 100);
        }
    };

    public TextViewProgressBar(Context context) {
        this(context, null);
    }

    public TextViewProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public void dismissAndReset() {
        if (PatchDispatcher.getRedirect("", 2) != null) {
            PatchDispatcher.getRedirect("", 2).dispatch(2, new Object[0], this);
            return;
        }
        setVisibility(GONE);
        // Queued ticks are removed first so that none can add progressStep after the fill is
        // zeroed.
        progressHandler.removeCallbacksAndMessages(null);
        setProgress(0);
    }

    public float getProgress() {
        if (PatchDispatcher.getRedirect("", 4) != null) {
            return (Float) PatchDispatcher.getRedirect("", 4).dispatch(4, new Object[0], this);
        }
        return progress;
    }

    public void setProgress(float progress) {
        if (PatchDispatcher.getRedirect("", 5) != null) {
            PatchDispatcher.getRedirect("", 5).dispatch(5, new Object[]{new Float(progress)}, this);
            return;
        }
        this.progress = progress;
        // ClipDrawable levels span 0 to 10000, so 37.5 percent gives level 3750 and 100 gives a
        // full fill; the int cast drops digits past the second decimal.
        progressDrawable.setLevel((int) (progress * 100));
    }

    public void setProgressWithInCostTime(int targetProgress, int costTime) {
        if (PatchDispatcher.getRedirect("", 3) != null) {
            PatchDispatcher.getRedirect("", 3).dispatch(3, new Object[]{new Integer(targetProgress), new Integer(costTime)}, this);
            return;
        }
        this.targetProgress = targetProgress;
        // costTime is split into 100 ms ticks: 3000 ms to go from 20 to 80 gives 30 ticks of 2.0,
        // while under 100 ms updateTime is 0 and a single tick covers the whole gap.
        int updateTime = costTime / 100;
        // A target at or below the current progress is still stored, but no tick is sent.
        if (targetProgress > getProgress()) {
            if (updateTime > 0) {
                progressStep = (targetProgress - getProgress()) /(float) updateTime;
            } else {
                progressStep = targetProgress - getProgress();
            }
            progressHandler.sendEmptyMessage(MSG_UPDATE_PROGRESS);
        }
    }

    public void setText(String text) {
        if (PatchDispatcher.getRedirect("", 6) != null) {
            PatchDispatcher.getRedirect("", 6).dispatch(6, new Object[]{text}, this);
            return;
        }
        // 文本按 HTML 格式显示
        textView.setText(Html.fromHtml(text));
    }

    public void setTextColor(int color) {
        if (PatchDispatcher.getRedirect("", 7) != null) {
            PatchDispatcher.getRedirect("", 7).dispatch(7, new Object[]{new Integer(color)}, this);
            return;
        }
        textView.setTextColor(color);
    }

    public void setTextSize(int dp) {
        if (PatchDispatcher.getRedirect("", 8) != null) {
            PatchDispatcher.getRedirect("", 8).dispatch(8, new Object[]{new Integer(dp)}, this);
            return;
        }
        textView.setTextSize(dp);
    }

    private void initView(Context context) {
        if (PatchDispatcher.getRedirect("", 1) != null) {
            PatchDispatcher.getRedirect("", 1).dispatch(1, new Object[]{context}, this);
            return;
        }
        LayoutInflater.from(context).inflate(R.layout.layout_textview_progressbar, this);
        textView = (TextView) findViewById(R.id.progress_textview);
        progressView = findViewById(R.id.progress_view);
        // The inflated layout must supply progress_textview as a TextView and progress_view with a
        // ClipDrawable background, or these lookups and casts fail.
        progressDrawable = (ClipDrawable) progressView.getBackground();
    }

}
