/*
 * On ACTION_DOWN, posts longClickRunnable to a main-looper handler after durationMs. If it runs,
 * it marks fired and calls the long-click listener. On ACTION_UP the pending runnable is removed
 * and, unless fired, the click listener runs; ACTION_CANCEL only removes it.
 */
package com.zt.base.utils.listener;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener: holding the view for durationMs fires the long-click listener; a shorter touch is a click.
 */
public class DurationLongClickListener implements View.OnTouchListener {

    private final long durationMs;
    private final OnDurationLongClickListener longClickListener;
    private final View.OnClickListener clickListener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Reset on every ACTION_DOWN and read on ACTION_UP to tell a long hold from a click.
     */
    private boolean fired;

    private final Runnable longClickRunnable = new Runnable() {
        @Override
        public void run() {
            fired = true;
            if (longClickListener != null) {
                longClickListener.onDurationLongClick();
            }
        }
    };

    public DurationLongClickListener(long durationMs, OnDurationLongClickListener longClickListener) {
        this(durationMs, longClickListener, null);
    }

    public DurationLongClickListener(long durationMs, OnDurationLongClickListener longClickListener,
                                     View.OnClickListener clickListener) {
        this.durationMs = durationMs;
        this.longClickListener = longClickListener;
        this.clickListener = clickListener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                fired = false;
                // Example with durationMs 1000: releasing after 400 ms removes the runnable and
                // calls onClick. Holding for 1200 ms fires the long click at 1000 ms, and the
                // later ACTION_UP calls nothing.
                handler.postDelayed(longClickRunnable, durationMs);
                break;
            case MotionEvent.ACTION_UP:
                handler.removeCallbacks(longClickRunnable);
                if (!fired && clickListener != null) {
                    clickListener.onClick(v);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                handler.removeCallbacks(longClickRunnable);
                break;
        }
        // Every event is consumed, ACTION_MOVE included, so the view's own click handling never
        // runs. Dragging off the view does not stop the timer.
        return true;
    }

    public interface OnDurationLongClickListener {
        void onDurationLongClick();
    }
}
