package ctrip.android.imkit.widget;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * A grid that shows all its items at full height inside a scrolling page (it does not scroll itself).
 */
public class FullGridLayoutManager extends GridLayoutManager {
    public FullGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
