package ctrip.android.imkit.widget.pulltorefresh;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;

import ctrip.android.imkit.widget.pulltorefresh.support.PtrFrameLayout;

/**
 * Told when a pull may start and when it starts; by default a pull may start when the content is
 * scrolled to its top.
 */
public abstract class PtrDefaultListener {
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    public abstract void onRefreshBegin(PtrFrameLayout frame);
}
