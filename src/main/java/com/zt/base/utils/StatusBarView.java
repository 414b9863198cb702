package com.zt.base.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The view laid under the status bar of a translucent page; it shows the status bar's colour or gradient.
 */
public class StatusBarView extends View {
    public StatusBarView(Context context) {
        super(context);
    }

    public StatusBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
