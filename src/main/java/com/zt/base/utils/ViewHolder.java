/*
 * Caches child views in a SparseArray kept as the item view's own tag, so findViewById runs once
 * per id per item view.
 */
package com.zt.base.utils;

import android.util.SparseArray;
import android.view.View;

/**
 * Child-view look-ups of a list item, cached in the item view's tag.
 */
public class ViewHolder {

    @SuppressWarnings("unchecked")
    public static <T extends View> T get(View view, int id) {
        // The cast assumes the tag is either unset or this SparseArray; any other tag object
        // throws ClassCastException.
        SparseArray<View> viewHolder = (SparseArray<View>) view.getTag();
        if (viewHolder == null) {
            viewHolder = new SparseArray<View>();
            view.setTag(viewHolder);
        }
        View childView = viewHolder.get(id);
        if (childView == null) {
            childView = view.findViewById(id);
            viewHolder.put(id, childView);
        }
        return (T) childView;
    }
}
