package com.zt.flight.uc;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The logo at the top of the flight lists' loading skeleton: it swings while a search runs
 * (start) and rests once the result is shown (stop). Driven through FlightLog.
 */
public class FlightLogoLoadingView extends AppCompatImageView {

    private ObjectAnimator animator;

    public FlightLogoLoadingView(Context context) {
        this(context, null);
    }

    public FlightLogoLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
        if (animator == null) {
            animator = ObjectAnimator.ofFloat(this, "rotation", -15f, 15f);
            animator.setDuration(600);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setRepeatMode(ValueAnimator.REVERSE);
            animator.setInterpolator(new LinearInterpolator());
        }
        if (!animator.isStarted()) {
            animator.start();
        }
    }

    public void stop() {
        if (animator != null) {
            animator.cancel();
        }
        setRotation(0f);
    }

    public boolean isLoading() {
        return animator != null && animator.isStarted();
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }
}
