/*
 * A ViewPager whose swiping can be switched off; with scrollable false it neither intercepts nor
 * handles touches, so they stay with the child views.
 */
package ctrip.android.imkit.widget.emoji;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * The pager of the emotion panel; paging stops while an emotion is previewed.
 */
public class EmotionViewPager extends ViewPager {
    private boolean scrollable = true;

    public EmotionViewPager(Context context) {
        super(context);
    }

    public EmotionViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When scrollable is false, super is never called, so the pager does not track the gesture
        // at all.
        return scrollable && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scrollable && super.onTouchEvent(ev);
    }
}
