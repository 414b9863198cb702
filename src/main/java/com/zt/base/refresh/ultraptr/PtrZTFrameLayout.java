/*
 * Every constructor runs initHeader, so frames inflated from XML and frames built in code get the
 * same header.
 */
package com.zt.base.refresh.ultraptr;

import android.content.Context;
import android.util.AttributeSet;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * The app's pull-to-refresh frame: ultra-ptr's PtrFrameLayout with its classic header (arrow, text
 * and last refresh time) installed.
 */
public class PtrZTFrameLayout extends PtrFrameLayout {

    private PtrClassicDefaultHeader header;

    public PtrZTFrameLayout(Context context) {
        super(context);
        initHeader();
    }

    public PtrZTFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHeader();
    }

    public PtrZTFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initHeader();
    }

    private void initHeader() {
        header = new PtrClassicDefaultHeader(getContext());
        setHeaderView(header);
        // The header is both the frame's header view and a UI handler, so it hears pull positions
        // and refresh state changes and redraws itself.
        addPtrUIHandler(header);
    }
}
