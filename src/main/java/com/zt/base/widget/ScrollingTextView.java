package com.zt.base.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * isFocused always returns true, and focus or window-focus losses are not passed to TextView. The
 * text therefore behaves as focused, e.g. a marquee keeps scrolling.
 */
public class ScrollingTextView extends TextView {

    public ScrollingTextView(Context paramContext) {
        this(paramContext, null);
    }

    public ScrollingTextView(Context paramContext,
                             AttributeSet paramAttributeSet) {
        this(paramContext, paramAttributeSet, android.R.attr.textViewStyle);
    }

    public ScrollingTextView(Context paramContext,
                             AttributeSet paramAttributeSet, int paramInt) {
        super(paramContext, paramAttributeSet, paramInt);
    }

    protected void onFocusChanged(boolean paramBoolean, int paramInt,
                                  Rect paramRect) {
        // Only focus gains reach TextView.
        if (paramBoolean)
            super.onFocusChanged(paramBoolean, paramInt, paramRect);
    }

    public void onWindowFocusChanged(boolean paramBoolean) {
        if (paramBoolean)
            super.onWindowFocusChanged(paramBoolean);
    }

    public boolean isFocused() {
        return true;
    }
}
