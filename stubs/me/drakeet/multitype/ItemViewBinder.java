// Stand-in for MultiType's ItemViewBinder (me.drakeet:multitype is not served): makes and binds the holder of one item type.
package me.drakeet.multitype;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class ItemViewBinder<T, VH extends RecyclerView.ViewHolder> {

    MultiTypeAdapter adapter;

    protected abstract VH onCreateViewHolder(LayoutInflater inflater, ViewGroup parent);

    protected abstract void onBindViewHolder(VH holder, T item);

    protected void onBindViewHolder(VH holder, T item, List<Object> payloads) {
        onBindViewHolder(holder, item);
    }

    protected final int getPosition(RecyclerView.ViewHolder holder) {
        return holder.getAdapterPosition();
    }

    protected final MultiTypeAdapter getAdapter() {
        if (adapter == null) {
            throw new IllegalStateException("ItemViewBinder " + this + " not attached to MultiTypeAdapter.");
        }
        return adapter;
    }

    protected long getItemId(T item) {
        return RecyclerView.NO_ID;
    }

    protected void onViewRecycled(VH holder) {
    }

    protected boolean onFailedToRecycleView(VH holder) {
        return false;
    }

    protected void onViewAttachedToWindow(VH holder) {
    }

    protected void onViewDetachedFromWindow(VH holder) {
    }
}
