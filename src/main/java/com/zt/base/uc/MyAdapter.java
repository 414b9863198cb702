/*
 * Backs a BaseAdapter with the protected list mlist. The count and items come from that list, a
 * row's id is its position, and getView hands every row to extralView. Changes to mlist appear
 * only after the adapter is notified.
 */
package com.zt.base.uc;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter over mlist; subclasses build each row in extralView.
 */
public abstract class MyAdapter<T> extends BaseAdapter {
    protected List<T> mlist = new ArrayList<T>();

    @Override
    public int getCount() {
        return mlist.size();
    }

    @Override
    public Object getItem(int position) {
        // Uses the list's own index check, so a position outside 0..size-1 throws.
        return mlist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return extralView(position, convertView, parent);
    }

    public abstract View extralView(int position, View convertView, ViewGroup parent);
}
