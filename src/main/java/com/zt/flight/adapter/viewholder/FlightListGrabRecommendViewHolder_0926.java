/*
 * Adds a looping fade of the add button to the grab offer row. The adapter starts it when the row
 * is attached and stops it when the row is detached, and the field holds the one running animator
 * between those calls.
 */
package com.zt.flight.adapter.viewholder;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;

import com.zt.base.utils.AppViewUtil;
import com.zt.flight.R;
import com.zt.flight.adapter.listener.FlightListActionListener;

/**
 * The grab offer in the lists' new ("0926") look: while the row is on screen its add button pulses
 * (the adapter calls onAttached / onDetached).
 */
public class FlightListGrabRecommendViewHolder_0926 extends FlightListGrabRecommendViewHolder {

    /**
     * Null while detached, so onDetached can tell whether anything is running.
     */
    private ObjectAnimator pulse;

    public FlightListGrabRecommendViewHolder_0926(Context context, View itemView, FlightListActionListener listener) {
        super(context, itemView, listener);
    }

    public void onAttached() {
        // Stopping first keeps a second onAttached from leaving an earlier endless animator
        // running on the same button.
        onDetached();
        View button = AppViewUtil.findViewById(itemView, R.id.btn_grab_recommend_add);
        pulse = ObjectAnimator.ofFloat(button, "alpha", 1f, 0.6f);
        // With REVERSE and INFINITE, the alpha goes 1 to 0.6 in 600 ms and back in 600 ms, a 1.2 s
        // cycle that lasts until it is canceled.
        pulse.setDuration(600);
        pulse.setRepeatMode(ValueAnimator.REVERSE);
        pulse.setRepeatCount(ValueAnimator.INFINITE);
        pulse.start();
    }

    public void onDetached() {
        if (pulse != null) {
            pulse.cancel();
            pulse = null;
            // Canceling leaves the alpha wherever the fade stopped, for example 0.8, so it is
            // reset to fully opaque.
            AppViewUtil.findViewById(itemView, R.id.btn_grab_recommend_add).setAlpha(1f);
        }
    }
}
