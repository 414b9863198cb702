package com.zt.base.dialog;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.zt.base.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager adapter for UIAdvertView: each item's page comes from getView. With more than one item the
 * pages repeat without end, so the banner can keep moving forward; positions map back to items by
 * modulo.
 */
public abstract class ViewPagerCallBackAdapter<T> extends PagerAdapter {
    private List<T> data = new ArrayList<T>();

    public abstract View getView(T item, int position);

    public void setData(List<T> data) {
        this.data = data == null ? new ArrayList<T>() : data;
        notifyDataSetChanged();
    }

    public int getSize() {
        return data.size();
    }

    public int getPointNormalBg() {
        return R.drawable.bg_advert_point_normal;
    }

    public int getPointSelectBg() {
        return R.drawable.bg_advert_point_select;
    }

    @Override
    public int getCount() {
        return data.size() > 1 ? Integer.MAX_VALUE : data.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        int index = position % data.size();
        View view = getView(data.get(index), index);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
