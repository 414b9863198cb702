package com.zt.base.utils.fragment;

import androidx.viewpager.widget.ViewPager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * Finds the fragments a FragmentPagerAdapter already added (e.g. restored after the activity was rebuilt).
 */
public class FragmentCacheUtils {

    /**
     * The fragment FragmentPagerAdapter keeps under its tag for this pager page, or null.
     */
    public static Fragment findCacheFragmentForViewPager(FragmentManager fm, ViewPager viewPager, int position) {
        if (fm == null || viewPager == null) {
            return null;
        }
        return fm.findFragmentByTag("android:switcher:" + viewPager.getId() + ":" + position);
    }
}
