/*
 * Wraps one AnimatorSet. play() returns a Play bound to that set's builder, with() makes more
 * animators start alongside it, and onEnd and interpolator configure the whole set before start().
 */
package com.zt.base.utils.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.TimeInterpolator;

/**
 * Chained building of an AnimatorSet: createAnim().play(a).with(b).onEnd(r).interpolator(i).start().
 */
public class AnimWrapper {

    private final AnimatorSet set = new AnimatorSet();

    public static AnimWrapper createAnim() {
        return new AnimWrapper();
    }

    /**
     * Each call opens a new builder on the same set. Animators from separate play() calls have no
     * ordering between them, so they also start together.
     */
    public Play play(Animator animator) {
        return new Play(set.play(animator));
    }

    /**
     * Each call adds another listener, so every runnable registered runs when the set ends.
     */
    public AnimWrapper onEnd(final Runnable onEnd) {
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                onEnd.run();
            }
        });
        return this;
    }

    public AnimWrapper interpolator(TimeInterpolator interpolator) {
        // The set applies this interpolator to each of its child animations.
        set.setInterpolator(interpolator);
        return this;
    }

    public void start() {
        set.start();
    }

    /** Animators that run together with the played one. */
    public class Play {
        private final AnimatorSet.Builder builder;

        Play(AnimatorSet.Builder builder) {
            this.builder = builder;
        }

        public Play with(Animator animator) {
            builder.with(animator);
            return this;
        }

        public AnimWrapper onEnd(Runnable onEnd) {
            return AnimWrapper.this.onEnd(onEnd);
        }
    }
}
