/*
 * Plays a pop-in effect on a TextView. After a 100 ms delay it makes the view visible and scales
 * both axes together from nothing to full size, slightly under, and back to full over 800 ms.
 */
package com.zt.base.uc;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.TextView;

/**
 * 动画辅助类
 * 用于收集业务动画以供全局调用
 */
public class AnimationHelper {

    public  static  void overShootAnimation(final TextView txtTag){

        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                txtTag.setVisibility(View.VISIBLE);
                // Keyframes 0, 1, 0.9, 1 give the overshoot-and-settle; X and Y share values so
                // the text keeps its proportions.
                ObjectAnimator scaleAnimX = ObjectAnimator.ofFloat(txtTag, "scaleX",
                        0.0f, 1.0f, 0.90f, 1f);
                ObjectAnimator scaleAnimY = ObjectAnimator.ofFloat(txtTag, "scaleY",
                        0.0f, 1.0f, 0.90f, 1f);
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.play(scaleAnimX).with(scaleAnimY);
                animatorSet.setDuration(800);
                animatorSet.start();
            }
        };
        // The runnable is queued on the view's own message queue, so the view changes happen on
        // the UI thread.
        txtTag.postDelayed(runnable,100);

    }

}
