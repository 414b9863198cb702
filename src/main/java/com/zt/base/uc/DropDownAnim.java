/*
 * Animation that grows or shrinks one view's height, or its width, between 0 and a target in
 * pixels by rewriting its layout params on every frame. The view is forced visible on each frame,
 * even while collapsing, so the animation never hides a collapsed view itself. On the final frame
 * an optional OnDownClick is told which way it ran.
 */
package com.zt.base.uc;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * 控件展开收起动画
 */
public class DropDownAnim extends Animation {

    private View view;
    private int targetHeight;
    private int targetWidth;
    /**
     * True expands from 0 to the target; false collapses from the target to 0.
     */
    private boolean down;
    private OnDownClick onDown = null;
    /**
     * True animates height and false animates width. The three-argument constructor keeps this
     * default of height.
     */
    private boolean direction = true;

    public DropDownAnim(View view, int targetHeight, boolean down, boolean direction) {
        this.view = view;
        // When direction is false, the targetHeight argument is used as the target width.
        if (direction) {
            this.targetHeight = targetHeight;
        } else {
            this.targetWidth = targetHeight;
        }
        this.direction = direction;
        this.down = down;
    }

    public DropDownAnim(View view, int targetHeight, boolean down) {
        this.view = view;
        this.targetHeight = targetHeight;
        this.down = down;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        if (direction) {
            int newHeight;
            if (down) {
                // Example: a target of 200 at interpolated time 0.25 gives 50 when expanding and
                // 150 when collapsing. The int cast truncates fractions.
                newHeight = (int) (targetHeight * interpolatedTime);// 0~targetHeight
            } else {
                newHeight = (int) (targetHeight * (1 - interpolatedTime));// targetHeight~0
            }
            // requestLayout is needed because changing the params alone does not trigger a new
            // measure and layout pass.
            view.getLayoutParams().height = newHeight;
            view.requestLayout();

            if (view.getVisibility() == View.GONE || view.getVisibility() == View.INVISIBLE) {
                view.setVisibility(View.VISIBLE);
            }

            // Fires once interpolatedTime reaches 1. The down flag tells the callback whether the
            // view just opened or closed.
            if (view.getVisibility() == View.VISIBLE && interpolatedTime >= 1 && onDown != null) {
                onDown.onDown(down);
            }
        } else {
            int newWidth = 0;
            if (down) {
                newWidth = (int) (targetWidth * interpolatedTime);// 0~targetWidth
            } else {
                newWidth = (int) (targetWidth * (1 - interpolatedTime));// targetWidth~0
            }
            view.getLayoutParams().width = newWidth;
            view.requestLayout();

            if (view.getVisibility() == View.GONE || view.getVisibility() == View.INVISIBLE) {
                view.setVisibility(View.VISIBLE);
            }

            if (view.getVisibility() == View.VISIBLE && interpolatedTime >= 1 && onDown != null) {
                onDown.onDown(down);
            }
        }

    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
    }

    /**
     * Returning true tells the framework that this animation changes the view's size.
     */
    @Override
    public boolean willChangeBounds() {
        return true;
    }

    public void setDownClick(OnDownClick down) {
        this.onDown = down;
    }

    public interface OnDownClick {
        void onDown(boolean down);
    }

}
