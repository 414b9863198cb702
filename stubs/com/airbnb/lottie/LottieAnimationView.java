package com.airbnb.lottie;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for Lottie's animation view (the library is not served). There is no animation renderer here: the view
 * shows its plain image; playing an animation tells the listeners that it started and ended at once.
 */
public class LottieAnimationView extends ImageView {

    private final List<Animator.AnimatorListener> listeners = new ArrayList<>();
    private boolean animating;

    public LottieAnimationView(Context context) {
        super(context);
    }

    public LottieAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LottieAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void addAnimatorListener(Animator.AnimatorListener listener) {
        listeners.add(listener);
    }

    public void removeAllAnimatorListeners() {
        listeners.clear();
    }

    public boolean isAnimating() {
        return animating;
    }

    public void playAnimation() {
        animating = true;
        for (Animator.AnimatorListener listener : new ArrayList<>(listeners)) {
            listener.onAnimationStart(null);
        }
        animating = false;
        for (Animator.AnimatorListener listener : new ArrayList<>(listeners)) {
            listener.onAnimationEnd(null);
        }
    }

    public void cancelAnimation() {
        if (animating) {
            animating = false;
            for (Animator.AnimatorListener listener : new ArrayList<>(listeners)) {
                listener.onAnimationCancel(null);
            }
        }
    }
}
