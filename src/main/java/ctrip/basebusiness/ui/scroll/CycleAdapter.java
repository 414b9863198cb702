package ctrip.basebusiness.ui.scroll;

import android.view.View;

import java.util.List;

/**
 * Data of a CycleScrollView: the items in order, and how a child view shows one of them (a child
 * moved to the other side is rebound to the item at its new position).
 */
public abstract class CycleAdapter<T> {
    private final List<T> list;

    public CycleAdapter(List<T> list) {
        this.list = list;
    }

    public int getCount() {
        return list == null ? 0 : list.size();
    }

    public T getItem(int position) {
        return list.get(position);
    }

    public abstract void bindView(View view, T item);
}
