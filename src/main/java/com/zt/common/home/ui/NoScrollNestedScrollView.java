/*
 * A NestedScrollView whose touch interception can be switched off with setCanScroll(false),
 * letting descendants keep their gestures; it starts enabled. Only interception is gated, because
 * onTouchEvent is inherited unchanged. Both methods forward to a handler from
 * PatchDispatcher.lookup when one exists and skip their own body.
 */
package com.zt.common.home.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import hotfix.patch.core.PatchDispatcher;

public class NoScrollNestedScrollView extends NestedScrollView {

    private boolean scrollEnabled = true;

    public NoScrollNestedScrollView(@NonNull Context context) {
        super(context);
    }

    public NoScrollNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NoScrollNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (PatchDispatcher.lookup("", 1) != null) {
            return (Boolean) PatchDispatcher.lookup("", 1).dispatch(1, new Object[]{event}, this);
        }
        // With scrollEnabled false the inherited check is skipped and false is returned, so the
        // view never claims a drag from its children.
        return scrollEnabled && super.onInterceptTouchEvent(event);
    }

    public void setCanScroll(boolean scrollEnabled) {
        if (PatchDispatcher.lookup("", 2) != null) {
            PatchDispatcher.lookup("", 2).dispatch(2, new Object[]{new Byte(scrollEnabled ? (byte) 1 : (byte) 0)}, this);
            return;
        }
        this.scrollEnabled = scrollEnabled;
    }
}
