/*
 * Gives a section of GroupedExpandableAdapter one data object and the view recycling it needs,
 * leaving subclasses to supply the group count, layout and binding. When no recycled view is
 * offered, getGroupView2 and getChildView2 inflate one from the layout id that getGroupType2 or
 * getChildType2 returns. They then attach a ViewHolderCache to the view under viewTagKey and call
 * the subclass's bindView or bindChildView. By default a section has no children and no child
 * layouts, and it returns its data as the group object.
 */
package com.zt.hotel.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseSectionAdapter<T> implements GroupedExpandableAdapter.Section {

    protected final Context context;
    /**
     * setData does not notify anyone, so visible rows change only when they are next bound.
     */
    protected T data;
    protected final LayoutInflater inflater;

    public BaseSectionAdapter(Context c) {
        this(c, null);
    }

    public BaseSectionAdapter(Context c, T data) {
        context = c;
        this.data = data;
        inflater = LayoutInflater.from(context);
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    @Override
    public int getChildCount(int grouPosition) {
        return 0;
    }

    @Override
    public Object getGroup2() {
        return data;
    }

    @Override
    public Object getChild2(int index) {
        return null;
    }

    @Override
    public View getGroupView2(int groupPosition, int localPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The group layout id is also the view type that GroupedExpandableAdapter registers,
            // so a recycled convertView comes from this same layout.
            convertView = inflater.inflate(getGroupType2(), parent, false);
        }
        ViewHolderCache holder = (ViewHolderCache) convertView.getTag(viewTagKey);
        // A view has no cache before its first bind; one is created then and reused for every
        // later bind of that view.
        if (holder == null) {
            holder = new ViewHolderCache();
            convertView.setTag(viewTagKey, holder);
        }
        bindView(groupPosition, localPosition, convertView, holder, isExpanded);
        return convertView;
    }

    abstract void bindView(int groupPosition, int localPosition, View convertView, BaseSectionAdapter<T>.ViewHolderCache holder, boolean isExpanded);

    void bindChildView(View view, BaseSectionAdapter<T>.ViewHolderCache holder, int groupPosition, int childPosition) {
    }

    @Override
    public View getChildView2(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(getChildType2(childPosition), parent, false);
        }

        ViewHolderCache holder = (ViewHolderCache) convertView.getTag(viewTagKey);
        if (holder == null) {
            holder = new ViewHolderCache();
            convertView.setTag(viewTagKey, holder);
        }
        bindChildView(convertView, holder, groupPosition, childPosition);
        return convertView;
    }

    @Override
    public int getChildType2(int offset) {
        return 0;
    }

    @Override
    public int[] getChildTypes() {
        return new int[0];
    }

    /**
     * Key for View.setTag(int, Object), which throws IllegalArgumentException for keys outside the
     * application resource id range, so any replacement value has to stay in that range.
     */
    final int viewTagKey = 538379031;

    class ViewHolderCache {
        private final SparseArray<View> views;

        ViewHolderCache() {
            views = new SparseArray<View>(32);
        }

        /**
         * Returns the cached child with this id, or finds it under root and caches it; a missing
         * view is not cached, so each call for it repeats the lookup and returns null.
         */
        final View findView(View root, int id) {
            View view = views.get(id);
            if (view == null) {
                view = root.findViewById(id);
                if (view != null) {
                    views.put(id, view);
                }
            }
            return view;
        }
    }
}
