package ctrip.android.adlib.nativead.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

/**
 * The banner's pager: tells the banner when its window shows or hides (to start and stop rotation), can refuse
 * swipes (single banner, insert dialog) and can scroll pages in a set time.
 */
public class ADBannerViewPager extends ViewPager {

    /** The pager's window became visible or not. */
    public interface WindowVisibilityChange {
        void onViewVisible();

        void onViewNoVisible();
    }

    private final WindowVisibilityChange visibilityChange;
    private boolean noTouch;

    public ADBannerViewPager(Context context, WindowVisibilityChange visibilityChange) {
        super(context);
        this.visibilityChange = visibilityChange;
    }

    /** true: swipes are ignored (taps still reach the pages). */
    public void setViewTouchMode(boolean noTouch) {
        this.noTouch = noTouch;
    }

    /** Page scroll time in ms; 0 or less keeps the pager's own. */
    public void setDuration(final int duration) {
        if (duration <= 0) {
            return;
        }
        try {
            Field scrollerField = ViewPager.class.getDeclaredField("mScroller");
            scrollerField.setAccessible(true);
            Field interpolatorField = ViewPager.class.getDeclaredField("sInterpolator");
            interpolatorField.setAccessible(true);
            scrollerField.set(this, new Scroller(getContext(), (Interpolator) interpolatorField.get(null)) {
                @Override
                public void startScroll(int startX, int startY, int dx, int dy, int ignored) {
                    super.startScroll(startX, startY, dx, dy, duration);
                }
            });
        } catch (Exception e) {
            // the pager keeps its own scroll time
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return !noTouch && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return !noTouch && super.onTouchEvent(ev);
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibilityChange != null) {
            if (visibility == View.VISIBLE) {
                visibilityChange.onViewVisible();
            } else {
                visibilityChange.onViewNoVisible();
            }
        }
    }
}
