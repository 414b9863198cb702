/*
 * A bottom popup wraps one content view. setContentView inflates bottom_popup_layout, puts the
 * view into its content layout and loads the two slide animations. show() and hiden() run those
 * animations, and AnimListener shows or hides the views and notifies IPopupBottomVisiableListener
 * when an animation starts or ends. The flags isShow, showing and isTouch are shared between the
 * public calls, the backdrop touch listener and AnimListener, and they keep one open and one close
 * per showing.
 */
package com.zt.base.uc;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import com.zt.base.R;
import com.zt.base.utils.AppViewUtil;

/**
 * Popup whose content slides up from the bottom over a full-size backdrop; a touch on the backdrop
 * outside the content closes it.
 */
public class UIBottomPopupView extends FrameLayout {

    private View parentView;
    private Animation animbottomOut, animBottomIn;
    private FrameLayout alPhaFrameLayout;
    private FrameLayout fayContentLayout;
    /**
     * True from show() until the slide-in ends. AnimListener reads it to tell the slide-in from
     * the slide-out, so it is false again while the popup stays open.
     */
    private boolean isShow = false;
    /**
     * Lets only the first outside touch after each show() start a close, so later touch events
     * during the slide-out don't start it again.
     */
    private boolean isTouch = true;
    private IPopupBottomVisiableListener popupVisiableListener;
    /**
     * True from show() until the next hiden call. hiden does nothing while it is false, so a
     * second hiden is ignored.
     */
    private boolean showing = false;

    public interface IPopupBottomVisiableListener {
        void showState(boolean isShow);
    }

    public UIBottomPopupView(Context context) {
        super(context);
    }

    public UIBottomPopupView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Must be called before show, hiden or setShowBg, which use the layouts and animations that
     * init creates.
     */
    public void setContentView(View view) {
        parentView = view;
        init();
    }

    public View getContentView() {
        return parentView;
    }

    public FrameLayout getContentLayout() {
        return fayContentLayout;
    }

    private void init() {
        LayoutInflater inflater = (LayoutInflater) UIBottomPopupView.this
                .getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.bottom_popup_layout, null);
        addView(layout);

        // The content starts hidden because show() only runs while it is GONE.
        parentView.setVisibility(View.GONE);
        fayContentLayout = (FrameLayout) findViewById(R.id.fayContentLayout);
        fayContentLayout.removeAllViews();
        fayContentLayout.addView(parentView);
        animbottomOut = AnimationUtils.loadAnimation(getContext(),
                R.anim.bottom_out);
        // Fill-after keeps each slide's end position after the animation finishes.
        animbottomOut.setFillAfter(true);
        animbottomOut.setAnimationListener(new AnimListener());
        animBottomIn = AnimationUtils.loadAnimation(getContext(),
                R.anim.bottom_in);
        animBottomIn.setFillAfter(true);
        animBottomIn.setAnimationListener(new AnimListener());
        alPhaFrameLayout = (FrameLayout) findViewById(R.id.alPhaFrameLayout);
        // The backdrop consumes every touch, so views behind it never receive them.
        alPhaFrameLayout.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // A touch counts as outside when AppViewUtil.constansPoint returns false for the
                // content layout and the touch's raw screen coordinates.
                if (!AppViewUtil.constansPoint(fayContentLayout,
                        (int) event.getRawX(), (int) event.getRawY())) {
                    if (isTouch) {
                        isTouch = false;
                        hiden();
                    }
                }

                return true;
            }
        });

    }

    public void show() {
        // Runs only while the content is hidden and no slide-in is under way. The content view
        // becomes visible at once, and the backdrop and content layout become visible in
        // onAnimationStart.
        if (parentView.getVisibility() == View.GONE && !isShow) {
            showing = true;
            isShow = true;
            isTouch = true;

            fayContentLayout.startAnimation(animBottomIn);
            parentView.setVisibility(View.VISIBLE);
        }
    }

    public void hiden() {
        hiden(true);
    }

    /**
     * With animation, the views are hidden and the listener gets false when the slide-out ends.
     * Without it, both happen here at once.
     */
    public void hiden(boolean animation) {
        if (showing) {
            showing = false;
            isShow = false;
            if (animation) {
                fayContentLayout.startAnimation(animbottomOut);
            } else {
                parentView.setVisibility(View.GONE);
                fayContentLayout.setVisibility(View.GONE);
                alPhaFrameLayout.setVisibility(View.GONE);
                if (popupVisiableListener != null) {
                    popupVisiableListener.showState(false);
                }
            }
        }
    }

    /**
     * Returns false when it closed an open popup, so the caller knows the back press was used up,
     * and true when nothing was open.
     */
    public boolean back() {
        boolean result = true;
        if (isShow()) {
            hiden();
            result = false;
        }
        return result;
    }

    /**
     * Goes by the content view's visibility, not by the flags, and is false before setContentView.
     */
    public boolean isShow() {
        if (parentView != null) {
            return (parentView.getVisibility() == View.VISIBLE);
        }
        return false;
    }

    /**
     * Only false changes anything, making the backdrop transparent; true keeps the layout's own
     * background.
     */
    public void setShowBg(boolean hasPointBg) {
        if (!hasPointBg) {
            alPhaFrameLayout.setBackgroundColor(getResources().getColor(
                    R.color.transparent));
        }
    }

    private class AnimListener implements Animation.AnimationListener {

        @Override
        public void onAnimationStart(Animation animation) {
            if (isShow) {
                fayContentLayout.setVisibility(View.VISIBLE);
                alPhaFrameLayout.setVisibility(View.VISIBLE);
            }

        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // 在动画播放完毕后，隐藏这些View控件
            if (isShow) {
                // Clears isShow so the listener treats the next animation, the slide-out, as a
                // close.
                isShow = !isShow;
                if (popupVisiableListener != null) {
                    popupVisiableListener.showState(true);
                }
            } else {
                parentView.setVisibility(View.GONE);
                fayContentLayout.setVisibility(View.GONE);
                alPhaFrameLayout.setVisibility(View.GONE);
                if (popupVisiableListener != null) {
                    popupVisiableListener.showState(false);
                }

            }

        }
    }

    public void setPopupVisiableListener(
            IPopupBottomVisiableListener popupVisiableListener) {
        this.popupVisiableListener = popupVisiableListener;
    }

}
