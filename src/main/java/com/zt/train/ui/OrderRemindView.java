/*
 * A reminder icon with a hint panel that slides horizontally by animating contentView's
 * translationX between hintWidth (shifted right, hidden) and 0 (shown). Tapping the icon toggles
 * the panel, and tapping the hint calls HintClickListener. A horizontal swipe is taken from child
 * views, and onTouchEvent then collapses the panel on a rightward swipe and expands it on a
 * leftward one. While an animation runs, isAnimating (set by AnimatorStateListener) blocks clicks
 * and interception.
 */
package com.zt.train.ui;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.view.MotionEventCompat;
import android.text.Html;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zt.base.config.Config;
import com.zt.train.R;

public class OrderRemindView extends LinearLayout {

    private static final int STATE_COLLAPSED = 0;
    private static final int STATE_EXPANDED = 1;

    private View contentView;
    private ImageView remindIcon;
    private LinearLayout hintLayout;
    private TextView hintText;

    private HintClickListener hintClickListener;

    /**
     * Flips when an animation starts, not when it ends. The guards in showHint and collapseHint
     * therefore ignore repeated calls during a slide.
     */
    private boolean isExpanded = false; //展开标志位
    private boolean isAnimating = false; //动画执行标志位
    /**
     * Reuses the collapsed/expanded constants: STATE_EXPANDED here means the current gesture has
     * been claimed by this view.
     */
    private int interceptState = STATE_COLLAPSED;

    private int hintWidth; //提示框宽度
    /**
     * Used to detect the first measure pass that yields a non-zero hint width.
     */
    private int lastMeasuredWidth = 0; //上一次测量宽度

    private float downX;
    private float downY;

    private float lastTouchX;
    private float lastTouchY;

    private int touchSlop;

    /**
     * Direction of the latest move relative to downX. It starts as rightward.
     */
    private boolean isRightSwipe = true;

    public OrderRemindView(Context context) {
        this(context, null);
    }

    public OrderRemindView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public OrderRemindView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
        // Minimum movement in pixels before a move counts as a swipe.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    private void initViews() {
        // With this view as root, inflate attaches the layout and returns the root, so contentView
        // is this view. The translation therefore shifts the whole widget.
        contentView = inflate(getContext(), R.layout.layout_order_remind, this);
        remindIcon = (ImageView) contentView.findViewById(R.id.imgRemindTrain);
        hintLayout = (LinearLayout) contentView.findViewById(R.id.layHint);
        hintText = (TextView) contentView.findViewById(R.id.txtRemindHint);

        remindIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isAnimating) return;

                if (isExpanded) {
                    collapseHint();
                } else {
                    showHint();
                }
            }
        });

        hintLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isAnimating) return;
                if (hintClickListener != null) hintClickListener.onHintClick();
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        hintWidth = hintLayout.getMeasuredWidth();
        // Fires only when the width first goes from 0 to non-zero. For example, measures of 0 then
        // 240 trigger hideHint once, and a later 260 does not.
        if (lastMeasuredWidth == 0 && lastMeasuredWidth != hintWidth) {
            hideHint();
        }
        lastMeasuredWidth = hintWidth;
    }

    public void hideHint() {
        // Snaps right by hintWidth and marks the hint collapsed, then showHint slides it back to
        // 0. The result is the hint entering from the right, ending expanded.
        contentView.setTranslationX(hintWidth);
        isExpanded = false;
        showHint();
    }


    public void showHint() {
        if (isExpanded) return;

        isExpanded = true;
        // The slide-in takes 300 ms, and the slide-out in collapseHint takes 500 ms. The update
        // listener is attached after start() but still receives the frames.
        ValueAnimator animator = ValueAnimator.ofFloat(hintWidth, 0);
        animator.setTarget(contentView);
        animator.addListener(new AnimatorStateListener());
        animator.setDuration(300).start();
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                contentView.setTranslationX((float) animation.getAnimatedValue());
            }
        });
    }


    public void collapseHint() {
        if (!isExpanded) return;

        isExpanded = false;
        ValueAnimator animator = ValueAnimator.ofFloat(0, hintWidth);
        animator.setTarget(contentView);
        animator.addListener(new AnimatorStateListener());
        animator.setDuration(500).start();
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                contentView.setTranslationX((float) animation.getAnimatedValue());
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // No gesture is stolen from children while a slide is running.
        if (isAnimating) return false;

        final int action = MotionEventCompat.getActionMasked(ev);
        final float x = ev.getX();
        final float y = ev.getY();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                super.onInterceptTouchEvent(ev);
                // Each new gesture starts unclaimed. Returning false lets children receive the
                // down event.
                interceptState = STATE_COLLAPSED;
                downX = x;
                downY = y;
                return false;
            case MotionEvent.ACTION_MOVE:
                handleSwipeMove(x, y);
                // Once this returns true, the rest of the gesture goes to onTouchEvent instead of
                // the children.
                return (interceptState == STATE_EXPANDED);
            case MotionEvent.ACTION_UP:
                return (interceptState == STATE_EXPANDED);
            case MotionEvent.ACTION_CANCEL:
                interceptState = STATE_COLLAPSED;
                break;
        }
        return super.onInterceptTouchEvent(ev);

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        final int action = MotionEventCompat.getActionMasked(ev);
        final float x = ev.getX();
        final float y = ev.getY();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Blocks parent interception from the start. A later move that is more vertical
                // than horizontal releases it, so a vertically scrolling parent can take over.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // The deltas are taken from the previous event, whose position is saved below on
                // every dispatch.
                float dx = x - lastTouchX;
                float dy = y - lastTouchY;
                if ((Math.abs(dy) - Math.abs(dx)) > 0) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
        }
        lastTouchX = x;
        lastTouchY = y;
        return super.dispatchTouchEvent(ev);
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        // Runs for every event delivered here, including down and up, using the direction from the
        // last handleSwipeMove. It returns true to consume the whole gesture.
        if (isRightSwipe) {
            collapseHint();
        } else {
            showHint();
        }
        return true;
    }

    private void handleSwipeMove(float x, float y) {
        // Zero horizontal movement counts as leftward.
        if ((x - downX) > 0) {
            isRightSwipe = true;
        } else {
            isRightSwipe = false;
        }

        boolean hasMoved = false;
        final int xDiff = (int) Math.abs(x - downX);
        final int yDiff = (int) Math.abs(y - downY);
        // Example with touchSlop 16: dx 20 and dy 5 claim the gesture, while dx 20 and dy 25 do
        // not.
        if (xDiff > touchSlop && xDiff > yDiff) {
            hasMoved = true;
        }

        if (hasMoved) {
            interceptState = STATE_EXPANDED;
            // Re-anchors the origin after claiming, so the direction is measured from this point
            // on later moves.
            downX = x;
            downY = y;
        }
    }


    public void setOnHintClickListener(HintClickListener listener) {
        hintClickListener = listener;
    }

    public void setText(String hintContent) {
        // Replaces the mainColor placeholder with Config.MAIN_COLOR before parsing the HTML.
        // hintContent must be non-null.
        if(hintContent.contains("mainColor")){
            hintContent = hintContent.replace("mainColor", Config.MAIN_COLOR);
        }
        hintText.setText(Html.fromHtml(hintContent));
    }

    public boolean isHintExpanded() {
        return isExpanded;
    }

    public void setIconBackground(int backgroundResId) {
        remindIcon.setBackgroundResource(backgroundResId);
    }

    public interface HintClickListener {
        void onHintClick();
    }

    /**
     * Keeps isAnimating in step with each slide animation. A cancel leaves the flag unchanged.
     */
    private class AnimatorStateListener implements Animator.AnimatorListener {

        @Override
        public void onAnimationStart(Animator animation) {
            isAnimating = true;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            isAnimating = false;
        }

        @Override
        public void onAnimationCancel(Animator animation) {
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
        }
    }
}
