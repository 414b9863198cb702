/*
 * Adapter backed by the list held in mlist: count, item and id come from it, and getView hands
 * each item and any recycled view to renderItem.
 */
package com.zt.base;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter over mlist for an activity; subclasses draw an item in renderItem (or override
 * getView).
 */
public abstract class BaseViewAdapter<T> extends BaseAdapter {
    protected BaseActivity mContext;
    protected List<T> mlist;

    public BaseViewAdapter(BaseActivity activity, List<T> list) {
        this.mContext = activity;
        // Null becomes an empty list, so getCount returns 0 instead of failing.
        this.mlist = list == null ? new ArrayList<T>() : list;
    }

    /**
     * Only swaps the list; it does not call notifyDataSetChanged.
     */
    public void setMlist(List<T> list) {
        this.mlist = list == null ? new ArrayList<T>() : list;
    }

    @Override
    public int getCount() {
        return mlist.size();
    }

    @Override
    public T getItem(int position) {
        return mlist.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView may be null or a recycled row for renderItem to reuse.
        return renderItem(getItem(position), convertView);
    }

    protected abstract View renderItem(T item, View view);
}
