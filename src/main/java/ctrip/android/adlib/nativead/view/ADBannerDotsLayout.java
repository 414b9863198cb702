package ctrip.android.adlib.nativead.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;

/**
 * The banner's page dots: one per banner (a two- or three-banner list is doubled for the pager, so half its
 * dots), the current one enabled and, with colour dots, wider.
 */
public class ADBannerDotsLayout extends LinearLayout {

    /** The dot settings, read from the banner. */
    public interface DotsInterface {
        int dotsCount();

        Drawable dotsSelector();

        int dotsSite();

        int dotsHeight();

        int dotsWidth();

        int dotsLeftMargin();

        int dotsRightMargin();

        int dotsSpaceMargin();

        int dotSelectorWidth();
    }

    private DotsInterface dots;
    private int count;
    private boolean customDots;

    public ADBannerDotsLayout(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    /** Builds the dots, the first one current; customDots: the dots are the caller's pictures, all one width. */
    public void setDots(DotsInterface dots, boolean isTwoBanner, boolean isThreeBanner, boolean customDots) {
        this.dots = dots;
        this.customDots = customDots;
        removeAllViews();
        count = dots.dotsCount();
        if (isTwoBanner || isThreeBanner) {
            count = count / 2;
        }
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            dot.setBackground(dots.dotsSelector());
            LayoutParams params = new LayoutParams(dots.dotsWidth(), dots.dotsHeight());
            if (i > 0) {
                params.leftMargin = dots.dotsSpaceMargin();
            }
            addView(dot, params);
            setCurrent(dot, i == 0);
        }
    }

    /** Moves the current dot; positions are folded onto the dots (a doubled list's second half is its first). */
    public void changeDotsPosition(int prePosition, int newPosition) {
        if (count <= 0 || dots == null) {
            return;
        }
        View pre = getChildAt(prePosition % count);
        View now = getChildAt(newPosition % count);
        if (pre != null) {
            setCurrent(pre, false);
        }
        if (now != null) {
            setCurrent(now, true);
        }
    }

    private void setCurrent(View dot, boolean current) {
        dot.setEnabled(current);
        if (!customDots) {
            LayoutParams params = (LayoutParams) dot.getLayoutParams();
            params.width = current ? dots.dotSelectorWidth() : dots.dotsWidth();
            dot.setLayoutParams(params);
        }
    }
}
