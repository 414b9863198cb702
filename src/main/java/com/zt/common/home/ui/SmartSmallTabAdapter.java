package com.zt.common.home.ui;

import android.content.Context;

import com.zt.common.home.data.HomeModule;

import java.util.List;

/**
 * Tabs of the smart home page in the collapsed (small) header.
 */
public class SmartSmallTabAdapter extends HomeTabAdapter {

    public SmartSmallTabAdapter(Context context, List<HomeModule> modules) {
        super(context, modules, STYLE_SMALL);
    }
}
