/*
 * A header view for the international round-trip list that inflates a layout holding a progress
 * bar, a sort tab strip and a title, then wraps the progress bar in a ProgressBarUtil that drives
 * staged loading animations. The constructor inflates the views before attaching the progress
 * listener, because the listener needs the bar. Most public methods return this so callers can
 * chain setup before calling start or startDelayed. Tab visibility depends on two flags:
 * setTabShow records permission and showExtraView applies it. Each method first asks
 * PatchDispatcher for a handler under its index and, if one exists, hands the call to it and skips
 * its own body.
 */
package com.zt.flight.global.adapter.binder.roundlist;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import com.zt.base.uc.ToastView;
import com.zt.base.utils.ProgressBarUtil;
import com.zt.base.widget.ZTTextView;
import com.zt.flight.R;
import com.zt.flight.global.uc.GlobalFlightRoundListTabLayout;

import hotfix.patch.runtime.PatchDispatcher;

/**
 * 国际往返header view
 */

public class ItemHeaderView extends LinearLayout {

    private ProgressBar progressBar;
    private GlobalFlightRoundListTabLayout tabLayout;
    private ZTTextView titleView;

    /**
     * Created only when the progress bar is found in the inflated layout; the progress methods
     * below assume it exists, and only destroy checks for null.
     */
    private ProgressBarUtil progressUtil;
    /**
     * Duration in milliseconds of the next animation step; onStepComplete doubles it after each
     * step, so later setProgress calls run slower too.
     */
    private int firstStepTime = 4000;

    /**
     * Set by setTabShow and read by showExtraView; false until a caller enables it.
     */
    private boolean tabShown;

    public ItemHeaderView(Context context) {
        this(context, null);
    }

    public ItemHeaderView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private Drawable progressStyleOneDrawable;
    private Drawable progressStyleTwoDrawable;
    public ItemHeaderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Both drawables are loaded once here so setProgressStyle can swap between them without
        // reloading resources.
        progressStyleOneDrawable = context.getResources().getDrawable(R.drawable.progressbar_bg_style_1);
        progressStyleTwoDrawable = context.getResources().getDrawable(R.drawable.progressbar_bg_style_2);
        initViews();
        // Must run after initViews, since it reads the progressBar field that initViews assigns.
        setupProgressListener();
    }

    private void initViews() {
        if (PatchDispatcher.find("", 1) != null) {
            PatchDispatcher.find("", 1).dispatch(1, new Object[0], this);
            return;
        }
        // Inflates into this LinearLayout, so the lookups below search the inflated children.
        LayoutInflater.from(getContext()).inflate(R.layout.item_round_header_view, this);

        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        tabLayout = (GlobalFlightRoundListTabLayout) findViewById(R.id.tab_item_indicator_sort);
        titleView = (ZTTextView) findViewById(R.id.tv_title);
    }

    private void setupProgressListener() {
        if (PatchDispatcher.find("", 2) != null) {
            PatchDispatcher.find("", 2).dispatch(2, new Object[0], this);
            return;
        }
        if (progressBar != null) {
            progressUtil = new ProgressBarUtil(progressBar);
            final float maxProgress = progressUtil.getMaxProgress();
            // The listener keeps the bar moving after each step by queueing another step, and
            // finishes the bar when a timeout fires.
            progressUtil.setBarListener(new ProgressBarUtil.onProgressBarListener() {
                @Override
                public void onProgressStart() {
                    if (PatchDispatcher.find("", 1) != null) {
                        PatchDispatcher.find("", 1).dispatch(1, new Object[0], this);
                    }
                }

                @Override
                public void onStepComplete(float fromProgress, int step) {
                    if (PatchDispatcher.find("", 3) != null) {
                        PatchDispatcher.find("", 3).dispatch(3, new Object[]{new Float(fromProgress), new Integer(step)}, this);
                        return;
                    }
                    // Each step animates half of the remaining gap over twice the previous
                    // duration; with max 100, from 60 and a 4000 ms step time, it adds 20 over
                    // 8000 ms, and the next step adds 10 over 16000 ms.
                    float delta = maxProgress - fromProgress;  //计算剩余的进度条百分比
                    firstStepTime = firstStepTime * 2;
                    progressUtil.addProgressWithTime(delta * 0.5f, firstStepTime).start();
                }

                @Override
                public void onProgressComplete() {
                    if (PatchDispatcher.find("", 2) != null) {
                        PatchDispatcher.find("", 2).dispatch(2, new Object[0], this);
                    }
                }

                @Override
                public void onTimeout() {
                    if (PatchDispatcher.find("", 4) != null) {
                        PatchDispatcher.find("", 4).dispatch(4, new Object[0], this);
                        return;
                    }
                    // On timeout the bar is pushed to the end over 500 ms, then a toast is shown.
                    progressUtil.setProgressToEnd(500).start();
                    ToastView.showToast("");
                }
            });
        }
    }

    /**
     * Sets the duration used by setProgress and the first automatic step; negative values throw,
     * zero is accepted.
     */
    public ItemHeaderView setFirstStepTime(int time) {
        if (PatchDispatcher.find("", 4) != null) {
            return (ItemHeaderView) PatchDispatcher.find("", 4).dispatch(4, new Object[]{new Integer(time)}, this);
        }
        if (time < 0) {
            throw new IllegalArgumentException("");
        }
        this.firstStepTime = time;
        return this;
    }

    public ItemHeaderView setTimeOut(long time) {
        if (PatchDispatcher.find("", 3) != null) {
            return (ItemHeaderView) PatchDispatcher.find("", 3).dispatch(3, new Object[]{new Long(time)}, this);
        }
        progressUtil.setTimeout(time);
        return this;
    }

    public ItemHeaderView setInterpolator(Interpolator interpolator) {
        if (PatchDispatcher.find("", 5) != null) {
            return (ItemHeaderView) PatchDispatcher.find("", 5).dispatch(5, new Object[]{interpolator}, this);
        }
        progressUtil.setInterpolator(interpolator);
        return this;
    }

    public ItemHeaderView reset() {
        if (PatchDispatcher.find("", 6) != null) {
            return (ItemHeaderView) PatchDispatcher.find("", 6).dispatch(6, new Object[0], this);
        }
        progressUtil.reset();
        return this;
    }

    public ItemHeaderView setProgress(float progress) {
        if (PatchDispatcher.find("", 7) != null) {
            return (ItemHeaderView) PatchDispatcher.find("", 7).dispatch(7, new Object[]{new Float(progress)}, this);
        }
        // Uses the current firstStepTime, which may already have been doubled by earlier steps.
        setProgressWithTime(progress, firstStepTime);
        return this;
    }

    public ItemHeaderView setProgressWithTime(float progress, int time) {
        if (PatchDispatcher.find("", 8) != null) {
            return (ItemHeaderView) PatchDispatcher.find("", 8).dispatch(8, new Object[]{new Float(progress), new Integer(time)}, this);
        }
        progressUtil.setProgressWithTime(progress, time);
        return this;
    }

    public ItemHeaderView addProgressWithTime(float progress, int time) {
        if (PatchDispatcher.find("", 9) != null) {
            return (ItemHeaderView) PatchDispatcher.find("", 9).dispatch(9, new Object[]{new Float(progress), new Integer(time)}, this);
        }
        progressUtil.addProgressWithTime(progress, time);
        return this;
    }

    /**
     * Queues an animation to the maximum over the given time; like the other setters it does not
     * start it, so start must follow.
     */
    public ItemHeaderView setProgressToEnd(int time) {
        if (PatchDispatcher.find("", 10) != null) {
            return (ItemHeaderView) PatchDispatcher.find("", 10).dispatch(10, new Object[]{new Integer(time)}, this);
        }
        progressUtil.setProgressToEnd(time);
        return this;
    }

    public void start() {
        if (PatchDispatcher.find("", 11) != null) {
            PatchDispatcher.find("", 11).dispatch(11, new Object[0], this);
            return;
        }
        progressUtil.start();
    }

    /**
     * Posts start to this view's message queue, so it runs after the delay on the UI thread.
     */
    public void startDelayed(long delay) {
        if (PatchDispatcher.find("", 12) != null) {
            PatchDispatcher.find("", 12).dispatch(12, new Object[]{new Long(delay)}, this);
            return;
        }
        postDelayed(new Runnable() {
            @Override
            public void run() {
                start();
            }
        }, delay);
    }

    public float getMaxProgress() {
        if (PatchDispatcher.find("", 13) != null) {
            return (Float) PatchDispatcher.find("", 13).dispatch(13, new Object[0], this);
        }
        return progressUtil.getMaxProgress();
    }

    /**
     * Safe to call even when the progress bar was missing, unlike the other progress methods.
     */
    public void destroy() {
        if (PatchDispatcher.find("", 20) != null) {
            PatchDispatcher.find("", 20).dispatch(20, new Object[0], this);
            return;
        }
        if (progressUtil != null) {
            progressUtil.destroy();
        }
    }

    public void setOnItemSelectedListener(GlobalFlightRoundListTabLayout.TabSelectListener listener) {
        if (PatchDispatcher.find("", 14) != null) {
            PatchDispatcher.find("", 14).dispatch(14, new Object[]{listener}, this);
            return;
        }
        tabLayout.setListener(listener);
    }

    public void showExtraView(boolean show) {
        if (PatchDispatcher.find("", 15) != null) {
            PatchDispatcher.find("", 15).dispatch(15, new Object[]{new Byte(show ? (byte) 1 : (byte) 0)}, this);
            return;
        }
        // The tabs appear only when both this argument and the flag from setTabShow are true;
        // otherwise they are removed from layout with GONE.
        tabLayout.setVisibility(tabShown && show ? View.VISIBLE : View.GONE);
    }

    public void setProgressStyle(int i) {
        if (PatchDispatcher.find("", 16) != null) {
            PatchDispatcher.find("", 16).dispatch(16, new Object[]{new Integer(i)}, this);
            return;
        }
        // Any value other than 2, including 1, selects the first style.
        if (i == 1) {
            progressBar.setProgressDrawable(progressStyleOneDrawable);
        } else if (i == 2) {
            progressBar.setProgressDrawable(progressStyleTwoDrawable);
        } else {
            progressBar.setProgressDrawable(progressStyleOneDrawable);
        }
    }

    public void setTitle(String title) {
        if (PatchDispatcher.find("", 17) != null) {
            PatchDispatcher.find("", 17).dispatch(17, new Object[]{title}, this);
            return;
        }
        titleView.setText(title);
    }

    public void selectedTab(int position) {
        if (PatchDispatcher.find("", 18) != null) {
            PatchDispatcher.find("", 18).dispatch(18, new Object[]{new Integer(position)}, this);
            return;
        }
        // An out-of-range position yields no tab, and the call then does nothing.
        if (tabLayout.getTabAt(position) != null) {
            tabLayout.getTabAt(position).select();
        }
    }

    public void setTabShow(boolean show) {
        if (PatchDispatcher.find("", 19) != null) {
            PatchDispatcher.find("", 19).dispatch(19, new Object[]{new Byte(show ? (byte) 1 : (byte) 0)}, this);
            return;
        }
        // Only records the flag; visibility changes on the next showExtraView call.
        this.tabShown = show;
    }


}
