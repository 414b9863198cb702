// Stand-in for ListViewAnimations' bottom swing-in adapter under its shrunk name (a = setAbsListView): items show without animation.
package com.haarman.listviewanimations.b.a;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

public class c extends BaseAdapter {
    private final BaseAdapter decoratedAdapter;

    public c(BaseAdapter adapter) {
        this.decoratedAdapter = adapter;
        adapter.registerDataSetObserver(new android.database.DataSetObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onInvalidated() {
                notifyDataSetInvalidated();
            }
        });
    }

    /**
     * The list view is ignored; the library's setAbsListView keeps it for the swing-in animation,
     * which never runs here.
     */
    public void a(AbsListView listView) {
    }

    @Override
    public int getCount() {
        return decoratedAdapter.getCount();
    }

    @Override
    public Object getItem(int position) {
        return decoratedAdapter.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return decoratedAdapter.getItemId(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return decoratedAdapter.getView(position, convertView, parent);
    }
}
