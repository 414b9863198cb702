/*
 * Maps positions in three bands: headers first, then the inner adapter's items shifted by
 * headers.size(), then footers. getItemViewType, onCreateViewHolder and onBindViewHolder all
 * translate through this layout. Headers and footers take view types from two reserved ranges near
 * Integer.MIN_VALUE and live in FixedHolder, which is never bound, so their views show as added.
 * Inner changes arrive through a data observer that shifts them by the header count, and lifecycle
 * callbacks reach the inner adapter only for its own holders.
 */
package com.zt.base.widget.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps a list's adapter with header views above its items and footer views below them. Each header and footer has
 * its own view type and spans the whole width in a grid; the inner adapter's changes are shown at once.
 */
public class HeaderFooterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Header types count up from MIN_VALUE by header index, so each header view gets its own type
     * and holder.
     */
    private static final int TYPE_HEADER = Integer.MIN_VALUE;
    /**
     * Footer types start at MIN_VALUE / 2 (-1073741824), leaving 2^30 header types before the
     * ranges meet. Inner view types must stay out of both ranges, or onCreateViewHolder takes them
     * for headers or footers.
     */
    private static final int TYPE_FOOTER = Integer.MIN_VALUE / 2;

    private final RecyclerView.Adapter<RecyclerView.ViewHolder> inner;
    private final List<View> headers = new ArrayList<>();
    private final List<View> footers = new ArrayList<>();

    @SuppressWarnings("unchecked")
    public HeaderFooterAdapter(RecyclerView.Adapter<? extends RecyclerView.ViewHolder> inner) {
        // Generics are erased, so this cast is not checked at runtime. Inner is only handed
        // holders that it created.
        this.inner = (RecyclerView.Adapter<RecyclerView.ViewHolder>) inner;
        // Registered once in the constructor; each shifted position uses the header count at the
        // time of the change.
        this.inner.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                // Example: with 2 headers, a change to inner item 3 refreshes position 5.
                notifyItemRangeChanged(positionStart + headers.size(), itemCount);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart + headers.size(), itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart + headers.size(), itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                // A move is reported as a full refresh rather than a shifted move.
                notifyDataSetChanged();
            }
        });
    }

    public void addHeaderView(View view) {
        headers.add(view);
        // A new header shifts every later position, so the whole list is refreshed.
        notifyDataSetChanged();
    }

    public void addFooterView(View view) {
        footers.add(view);
        notifyDataSetChanged();
    }

    public int getHeadersCount() {
        return headers.size();
    }

    @Override
    public int getItemCount() {
        // Example: 1 header, 10 items and 2 footers give 13 positions: 0, then 1..10, then 11..12.
        return headers.size() + inner.getItemCount() + footers.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headers.size()) {
            // The type carries the header's index, which onCreateViewHolder recovers by
            // subtracting TYPE_HEADER.
            return TYPE_HEADER + position;
        }
        int innerPosition = position - headers.size();
        if (innerPosition < inner.getItemCount()) {
            return inner.getItemViewType(innerPosition);
        }
        // The footer index is innerPosition minus the inner count; with the numbers above,
        // position 11 is footer 0 with type TYPE_FOOTER.
        return TYPE_FOOTER + innerPosition - inner.getItemCount();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Checks against the current list sizes pick a header or footer view, and any type outside
        // both ranges goes to the inner adapter.
        if (viewType >= TYPE_HEADER && viewType < TYPE_HEADER + headers.size()) {
            return new FixedHolder(headers.get(viewType - TYPE_HEADER));
        }
        if (viewType >= TYPE_FOOTER && viewType < TYPE_FOOTER + footers.size()) {
            return new FixedHolder(footers.get(viewType - TYPE_FOOTER));
        }
        return inner.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // FixedHolder views are shown as added, so there is nothing to bind. The position shift
        // below applies only to inner holders.
        if (holder instanceof FixedHolder) {
            return;
        }
        // Example: with 1 header, position 3 binds inner item 2.
        inner.onBindViewHolder(holder, position - headers.size());
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) manager;
            // Only a GridLayoutManager set before this adapter is attached gets the lookup. The
            // earlier lookup is kept for inner items and is called with this adapter's position,
            // headers included.
            final GridLayoutManager.SpanSizeLookup previous = grid.getSpanSizeLookup();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Header and footer positions take the full span count, so each one fills a
                    // row.
                    if (position < headers.size() || position >= headers.size() + inner.getItemCount()) {
                        return grid.getSpanCount();
                    }
                    return previous.getSpanSize(position);
                }
            });
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        if (holder instanceof FixedHolder) {
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            // Staggered grids have no span lookup, so full span is set on the header's or footer's
            // params as it attaches.
            if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
            }
        } else {
            inner.onViewAttachedToWindow(holder);
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        // The inner adapter hears detach and recycle callbacks only for its own holders.
        if (!(holder instanceof FixedHolder)) {
            inner.onViewDetachedFromWindow(holder);
        }
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        if (!(holder instanceof FixedHolder)) {
            inner.onViewRecycled(holder);
        }
    }

    private static class FixedHolder extends RecyclerView.ViewHolder {
        FixedHolder(View itemView) {
            super(itemView);
            // Views without params get full width and wrapped height; views that already have
            // params keep them.
            if (itemView.getLayoutParams() == null) {
                itemView.setLayoutParams(new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }
    }
}
