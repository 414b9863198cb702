/*
 * A TextView that always reports itself focused and ignores focus loss. Any TextView behaviour
 * that depends on focus, such as a marquee, therefore keeps running without real focus.
 */
package com.zt.base.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.TextView;

public class ScrollingTextView extends TextView {

    public ScrollingTextView(Context context) {
        this(context, null);
    }

    public ScrollingTextView(Context context,
                             AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public ScrollingTextView(Context context,
                             AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    protected void onFocusChanged(boolean focused, int direction,
                                  Rect previouslyFocusedRect) {
        // Only focus gains reach TextView; a loss is dropped, so focus-dependent state is not
        // reset.
        if (focused)
            super.onFocusChanged(focused, direction, previouslyFocusedRect);
    }

    public void onWindowFocusChanged(boolean hasWindowFocus) {
        // The same applies to window focus: losing it is not passed on.
        if (hasWindowFocus)
            super.onWindowFocusChanged(hasWindowFocus);
    }

    public boolean isFocused() {
        return true;
    }
}
