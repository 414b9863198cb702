/*
 * Feeds a ViewPager with fragments and titles taken from a PageSource callback, while the page
 * count is set separately through setCount. getItemPosition returns POSITION_NONE, so each
 * notifyDataSetChanged makes the pager drop its pages and ask the PageSource for them again. The
 * PageSource must be set before the pager first asks for a page.
 */
package com.weltarex.bus.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;

public class PagerFragmentCallbackAdapter extends FragmentStatePagerAdapter {

	private int count = 0;
	private PageSource pageSource;

	public PagerFragmentCallbackAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int position) {
		// Returns null when no PageSource is set, so setPageSource has to come before a non-zero
		// count is shown.
		return pageSource != null ? pageSource.getFragment(position) : null;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return pageSource != null ? pageSource.getTitle(position) : "";
	}

	@Override
	public int getCount() {
		return count;
	}

	public void setPageSource(PageSource pageSource) {
		this.pageSource = pageSource;
	}

	public void setCount(int count, boolean notify) {
		this.count = count;
		if (notify) {
			notifyDataSetChanged();
		}
	}

	/**
	 * The fragment is not stored; a non-null argument only triggers a refresh, and the pager then
	 * gets the replacement page from the PageSource.
	 */
	public void updatePage(int pos, Fragment fm) {
		if (fm != null) {
			notifyDataSetChanged();
		}
	}

	@Override
	public int getItemPosition(Object object) {
		return PagerAdapter.POSITION_NONE;
	}

	public interface PageSource {
		Fragment getFragment(int position);

		String getTitle(int position);
	}

}
