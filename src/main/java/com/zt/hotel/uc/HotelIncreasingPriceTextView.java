/*
 * Animates a text view that counts from one long value to another. setStartAndEndNumber cancels
 * any running animation, builds a 0-to-1 float animator with a decelerating curve and, on each
 * frame, writes the rounded interpolated number as text. cancelAnimation stops the count wherever
 * it is.
 */
package com.zt.hotel.uc;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;

import com.zt.base.widget.ZTTextView;

import hotfix.runtime.patch.PatchDispatcher;

/**
 *
 * 数字增长动画
 */
public class HotelIncreasingPriceTextView extends ZTTextView {

    /**
     * Replaced on each start, so cancelAnimation and the next start always act on the latest
     * animator.
     */
    private ValueAnimator animator =  new ValueAnimator();


    public HotelIncreasingPriceTextView(Context context) {
        super(context);
    }

    public HotelIncreasingPriceTextView(Context context, AttributeSet attrs){
        super(context, attrs);
    }

    public HotelIncreasingPriceTextView(Context context, AttributeSet attrs, int i){
        super(context, attrs, i);
    }

    public void cancelAnimation(){
        if (PatchDispatcher.find("", 2) != null) {
            PatchDispatcher.find("", 2).dispatch(2, new Object[0], this);
            return;
        }
        if (animator != null)
            animator.cancel();
    }


    /**
     * 启动数字增长动画
     *
     * @param start   起始的值
     * @param end     结束值
     * @param increasingTime 增长时间
     */
    public void setStartAndEndNumber(final long start, final long end, int increasingTime) {
        if (PatchDispatcher.find("", 1) != null) {
            PatchDispatcher.find("", 1)
                    .dispatch(1, new Object[]{new Long(start), new Long(end), new Integer(increasingTime)}, this);
            return;
        }
        // The previous animator is cancelled first so its listener stops overwriting the text.
        animator.cancel();
        animator = ValueAnimator.ofFloat(0, 1f).setDuration(increasingTime);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                if (PatchDispatcher.find("", 1) != null) {
                    PatchDispatcher.find("", 1).dispatch(1, new Object[]{valueAnimator}, this);
                    return;
                }
                double fraction = valueAnimator.getAnimatedFraction();
                // getAnimatedFraction is already interpolated, so the count rises fast and then
                // slows. For example, start 100, end 200 and fraction 0.5 give round(150.0) = 150,
                // and fraction 1 gives exactly 200; an end below the start counts down.
                long value = Math.round(fraction * (end - start) + start);
                setText(String.valueOf(value));
            }
        });
        animator.start();
    }



}
