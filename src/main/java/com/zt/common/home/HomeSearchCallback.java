package com.zt.common.home;

import com.zt.base.utils.uri.URIUtil;

import ctrip.android.bus.BusObject;

/**
 * Answer of the search module to a click on the home search box: opens the search page it returns.
 */
public class HomeSearchCallback implements BusObject.AsyncCallResultListener {

    private final SwitchHomeQueryFragment fragment;

    public HomeSearchCallback(SwitchHomeQueryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void asyncCallResult(String callPath, Object... results) {
        if (fragment.getContext() != null && results != null && results.length > 0 && results[0] instanceof String) {
            URIUtil.openURI(fragment.getContext(), (String) results[0]);
        }
    }
}
