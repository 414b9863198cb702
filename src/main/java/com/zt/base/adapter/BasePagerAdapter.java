/*
 * Base class for pager adapters whose pages are all inflated from one layout, with one page per
 * item in an internal list. The base class inflates each page, has the subclass fill it through
 * `inflaterView`, and then adds it to the container. Each page object is its own view, so matching
 * and removing pages needs no extra bookkeeping.
 */
package com.zt.base.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class BasePagerAdapter<T> extends PagerAdapter {

    /**
     * The list is final and owned by the adapter: items are copied in, so later changes to the
     * caller's list are not seen here.
     */
    protected final List<T> itemModelList = new ArrayList<>();
    protected final Context context;
    protected final LayoutInflater layoutInflater;
    protected int layoutResId;

    public BasePagerAdapter(Context context, int layoutResId) {
        this(context, null, layoutResId);
    }

    public BasePagerAdapter(Context context, List<T> itemModelList, int layoutResId) {
        this.context = context;
        this.layoutResId = layoutResId;
        // A null list leaves the adapter empty instead of failing.
        if (itemModelList != null)
            this.itemModelList.addAll(itemModelList);


        this.layoutInflater = LayoutInflater.from(context);
    }

    public void setItemModelList(List<T> itemModelList) {
        // The contents are replaced in place without notifying the pager, so callers must call
        // `notifyDataSetChanged` afterwards for the page count to update.
        this.itemModelList.clear();
        if (itemModelList != null) {
            this.itemModelList.addAll(itemModelList);
        }
    }

    public List<T> getItemModelList() {
        return itemModelList;
    }

    @Override
    public int getCount() {
        return itemModelList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // `instantiateItem` returns the inflated view itself as the key, so a page matches its key
        // only when they are the same object.
        return view.equals(object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The container is passed so the layout's own layout params are applied, but
        // `attachToRoot` is false because the view is added explicitly below, after the subclass
        // has bound it.
        View item = layoutInflater.inflate(layoutResId, container, false);
        inflaterView(container, item, position);
        container.addView(item);
        return item;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Safe because every key handed out by `instantiateItem` is a `View`.
        container.removeView((View) object);
    }

    /**
     * Subclasses bind data for `position` into `item` here; it runs before the page is attached to
     * the container.
     */
    public abstract void inflaterView(ViewGroup container, View item, int position);
}
