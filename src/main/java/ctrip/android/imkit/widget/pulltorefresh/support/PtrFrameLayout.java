package ctrip.android.imkit.widget.pulltorefresh.support;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The chat list's pull-to-refresh frame: the pull handling of ultra-ptr's frame.
 */
public class PtrFrameLayout extends in.srain.cube.views.ptr.PtrFrameLayout {
    public PtrFrameLayout(Context context) {
        super(context);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
