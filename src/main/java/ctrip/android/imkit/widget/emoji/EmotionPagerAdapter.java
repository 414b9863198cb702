/*
 * Serves prebuilt grids as the pager's pages; the key object of each page is the grid view itself,
 * so isViewFromObject is a plain identity check.
 */
package ctrip.android.imkit.widget.emoji;

import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * One page of the pager per grid of emotions (or of questions).
 */
public class EmotionPagerAdapter extends PagerAdapter {
    private final List<GridView> gridViews;

    public EmotionPagerAdapter(List<GridView> gridViews) {
        this.gridViews = gridViews;
    }

    @Override
    public int getCount() {
        // A null list gives an empty pager.
        return gridViews == null ? 0 : gridViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        GridView gridView = gridViews.get(position);
        container.addView(gridView);
        return gridView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only detaches the grid from the pager; it stays in the list and is added again when its
        // page comes back.
        container.removeView((View) object);
    }
}
