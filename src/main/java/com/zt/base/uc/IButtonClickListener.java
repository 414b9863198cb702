package com.zt.base.uc;

import android.view.View;

/**
 * Clicks on UITitleBarView's left and right buttons. left returns true when it has handled the
 * click; false lets the title bar finish the activity.
 */
public abstract class IButtonClickListener {

    public boolean left(View v) {
        return false;
    }

    public void right(View v) {
    }
}
