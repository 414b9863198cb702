/*
 * A ViewPager that lets swipes through while scrollEnabled is true, which is its default, and
 * sizes its height to the child at the current item's index. It matches NoScrollInViewPager except
 * for that default and a setter that only stores the flag. onMeasure measures that child, and
 * resolveChildHeight turns the spec into the final height. onPageScrolled requests layout so the
 * height follows paging, and both setCurrentItem overloads jump without animation. Each
 * non-constructor method forwards to a handler from PatchDispatcher.lookup when one exists and
 * skips its own body.
 */
package com.zt.common.home.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import hotfix.patch.core.PatchDispatcher;

public class NoScrollViewPager extends ViewPager {
    private boolean scrollEnabled = true;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private int resolveChildHeight(int spec, View child) {
        if (PatchDispatcher.lookup("", 2) != null) {
            return (Integer) PatchDispatcher.lookup("", 2).dispatch(2, new Object[]{new Integer(spec), child}, this);
        }
        // For example, EXACTLY 500 returns 500 whatever the child measured; UNSPECIFIED with a
        // child of 720 returns 720; AT_MOST 400 with no child returns 0.
        int result = 0;
        int specMode = MeasureSpec.getMode(spec);
        int specSize = MeasureSpec.getSize(spec);

        switch (specMode) {
            case MeasureSpec.UNSPECIFIED: {
                if (child != null) {
                    result = child.getMeasuredHeight();
                }
                break;
            }
            case MeasureSpec.AT_MOST: {
                int childHeight = 0;
                if (child != null) {
                    childHeight = child.getMeasuredHeight();
                }
                result = Math.min(childHeight, specSize);
                break;
            }
            case MeasureSpec.EXACTLY: {
                result = specSize;
                break;
            }
        }
        return result;
    }

    public void setCanScrollHorizontally(boolean scrollEnabled) {
        if (PatchDispatcher.lookup("", 8) != null) {
            PatchDispatcher.lookup("", 8).dispatch(8, new Object[]{new Byte(scrollEnabled ? (byte) 1 : (byte) 0)}, this);
            return;
        }
        // Only stores the flag. It is read on each touch and intercept call, so a change applies
        // from the next event.
        this.scrollEnabled = scrollEnabled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (PatchDispatcher.lookup("", 6) != null) {
            return (Boolean) PatchDispatcher.lookup("", 6).dispatch(6, new Object[]{event}, this);
        }
        // Short-circuit: while disabled, the inherited pager never receives the event and false
        // reports it as unhandled.
        return scrollEnabled && super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (PatchDispatcher.lookup("", 7) != null) {
            return (Boolean) PatchDispatcher.lookup("", 7).dispatch(7, new Object[]{event}, this);
        }
        // Returning false here lets children keep every event while swiping is disabled.
        return scrollEnabled && super.onInterceptTouchEvent(event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchDispatcher.lookup("", 1) != null) {
            PatchDispatcher.lookup("", 1)
                    .dispatch(1, new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this);
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Getting current child
        View child = getChildAt(getCurrentItem());
        if (child != null) {
            // Measuring with the pager's own specs refreshes the child's measured height before
            // resolveChildHeight reads it.
            child.measure(widthMeasureSpec, heightMeasureSpec);
        }
        // Set height for the ViewPager as the same as the height of the current child
        int newHeight = resolveChildHeight(heightMeasureSpec, child);
        setMeasuredDimension(getMeasuredWidth(), newHeight);
    }

    @Override
    public void setCurrentItem(int item) {
        if (PatchDispatcher.lookup("", 4) != null) {
            PatchDispatcher.lookup("", 4).dispatch(4, new Object[]{new Integer(item)}, this);
            return;
        }
        super.setCurrentItem(item, false);
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        if (PatchDispatcher.lookup("", 5) != null) {
            PatchDispatcher.lookup("", 5)
                    .dispatch(5, new Object[]{new Integer(item), new Byte(smoothScroll ? (byte) 1 : (byte) 0)}, this);
            return;
        }
        // Both overloads pass false, so the smoothScroll argument never changes the outcome.
        super.setCurrentItem(item, false);
    }

    @Override
    protected void onPageScrolled(int position, float offset, int offsetPixels) {
        if (PatchDispatcher.lookup("", 3) != null) {
            PatchDispatcher.lookup("", 3)
                    .dispatch(3, new Object[]{new Integer(position), new Float(offset), new Integer(offsetPixels)}, this);
            return;
        }
        super.onPageScrolled(position, offset, offsetPixels);
        // Each scroll step requests layout, so onMeasure re-reads the current child's height.
        requestLayout();
    }
}
