/*
 * Supplies a view pager with one page per fragment, from a list that can be swapped as a whole.
 */
package com.zt.base.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager adapter over a fixed list of fragments, one page each.
 */
public class PagerFragmentAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments = new ArrayList<Fragment>();

    public PagerFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    public List<Fragment> getFragments() {
        return fragments;
    }

    public void setFragments(List<Fragment> fragments) {
        // The given list is held as is, not copied; notifyDataSetChanged makes the pager read the
        // new count.
        this.fragments = fragments;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        // position must lie within the list's bounds.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
