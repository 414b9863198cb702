/*
 * Feeds a view pager from a fixed fragment list. Page n is fragments.get(n) and the page count is
 * the list's size, so the list's order is the page order.
 */
package com.zt.train.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of the monitor tab: one monitor list per business.
 */
public class HomeMonitorFragmentAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments;

    public HomeMonitorFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
