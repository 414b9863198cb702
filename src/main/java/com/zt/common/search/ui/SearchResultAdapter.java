/*
 * Adapter for a mixed list of SearchResult rows. getItemViewType maps each item's type to 1 for a
 * hint row or 2 for a full result row. onCreateViewHolder builds a SearchHintVH or a
 * CommonResultVH to match, and onBindViewHolder passes the item to that holder's bind. Both
 * holders share the same ResultListener2, so the host receives hint taps through onComplete and
 * result or child-tag taps through onResultClick. The constructor keeps the caller's list by
 * reference, so later changes to it show up after the caller notifies the adapter.
 */
package com.zt.common.search.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zt.base.search.SearchResult;
import com.zt.base.utils.StringUtil;
import com.zt.base.utils.UmengEventUtil;

import hotfix.asm.patch.ASMUtils;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class SearchResultAdapter extends RecyclerView.Adapter {
    private static final int TYPE_HINT = 1;
    private static final int TYPE_RESULT = 2;
    private LayoutInflater inflater;
    private ResultListener2 listener;
    private List<SearchResult> items;

    public SearchResultAdapter(Context context, List<SearchResult> list, ResultListener2 listener) {
        this.inflater = LayoutInflater.from(context);
        this.items = list;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        if (ASMUtils.getInterface("", 4) != null) {
            return (Integer) ASMUtils.getInterface("", 4).accessFunc(4, new Object[0], this);
        }
        // A null list yields zero rows, so RecyclerView never asks for view types or bindings in
        // that case.
        return this.items == null ? 0 : this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (ASMUtils.getInterface("", 3) != null) {
            return (Integer) ASMUtils.getInterface("", 3).accessFunc(3, new Object[]{new Integer(position)}, this);
        }
        // The comparison ignores case, and a null type makes equalsIgnoreCase return false, so
        // such an item becomes a full result row (2).
        return "".equalsIgnoreCase(this.items.get(position).getType()) ? 1 : 2;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        if (ASMUtils.getInterface("", 1) != null) {
            return (RecyclerView.ViewHolder) ASMUtils.getInterface("", 1).accessFunc(1, new Object[]{parent, new Integer(viewType)}, this);
        } else if (viewType == 1) {
            return new SearchHintVH(this.inflater, parent, this.listener);
        } else {
            return new CommonResultVH(this.inflater, parent, this.listener);
        }
    }

    @Override
    public void onBindViewHolder(@NotNull RecyclerView.ViewHolder holder, int position) {
        if (ASMUtils.getInterface("", 2) != null) {
            ASMUtils.getInterface("", 2).accessFunc(2, new Object[]{holder, new Integer(position)}, this);
            return;
        }
        SearchResult result = this.items.get(position);
        // A null item is skipped, so a recycled holder keeps showing the data of its previous row.
        if (result == null) {
            return;
        }
        // The sourceView value is passed to UmengEventUtil on every bind, so a row scrolled back
        // into view reports it again.
        if (StringUtil.strIsNotEmpty(result.getSourceView())) {
            UmengEventUtil.addUmentEventWatch(result.getSourceView());
        }
        // Dispatch goes by holder class rather than by view type, keeping each bind paired with
        // the layout that holder inflated.
        if (holder instanceof CommonResultVH) {
            ((CommonResultVH) holder).bind(result);
        } else if (holder instanceof SearchHintVH) {
            ((SearchHintVH) holder).bind(result);
        }
    }

    /**
     * Implemented by the host: onComplete receives a tapped hint's raw word, and onResultClick
     * receives the row's word together with the row's result or a tapped child tag.
     */
    public interface ResultListener2 {
        void onComplete(String str);

        void onResultClick(String str, SearchResult searchResult);
    }
}
