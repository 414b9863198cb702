package com.zt.common.home.manager;

import androidx.fragment.app.Fragment;

import com.zt.common.home.SwitchHomeQueryFragment;

/**
 * The fragment of MainActivity's home tab.
 */
public class HomeFragmentFactory {

    public static Class<? extends Fragment> getHomeFragmentClass() {
        return SwitchHomeQueryFragment.class;
    }

    /** The home page shows its modules as tabs. */
    public static HomeStyle getHomeStyle() {
        return HomeStyle.TAB_STYLE;
    }
}
