package com.zt.common.home.ui;

import android.content.Context;

import com.zt.common.home.data.HomeModule;

import java.util.List;

/**
 * Tabs of the basic home page in the collapsed (small) header: small icon and name, no hint.
 */
public class SmallHomeTabAdapter extends HomeTabAdapter {

    public SmallHomeTabAdapter(Context context, List<HomeModule> modules) {
        super(context, modules, STYLE_SMALL);
    }
}
