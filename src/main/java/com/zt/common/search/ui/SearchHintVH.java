/*
 * ViewHolder for a single hint row. The constructor inflates item_search_hint, caches the title
 * view and sets one click listener. bind stores the result's word and displays its display word. A
 * tap hands the stored word, not the displayed text, to ResultListener2.onComplete.
 */
package com.zt.common.search.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zt.base.search.SearchResult;
import com.zt.base.widget.ZTTextView;
import com.zt.search.R;

import hotfix.asm.patch.ASMUtils;

public class SearchHintVH extends RecyclerView.ViewHolder {
    /**
     * Raw word from the last bind. It is overwritten on each bind, so a recycled holder reports
     * the row it currently shows.
     */
    private String word;
    private ZTTextView titleView;
    private SearchResultAdapter.ResultListener2 listener;

    public SearchHintVH(LayoutInflater inflater, ViewGroup container, SearchResultAdapter.ResultListener2 listener) {
        super(inflater.inflate(R.layout.item_search_hint, container, false));
        this.listener = listener;
        initView();
    }

    private void initView() {
        if (ASMUtils.getInterface("", 1) != null) {
            ASMUtils.getInterface("", 1).accessFunc(1, new Object[0], this);
            return;
        }
        titleView = (ZTTextView) itemView.findViewById(R.id.tv_hint_word);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ASMUtils.getInterface("", 1) != null) {
                    ASMUtils.getInterface("", 1).accessFunc(1, new Object[]{v}, this);
                    return;
                }
                // With no listener supplied, taps on the hint are ignored.
                if (listener != null) {
                    listener.onComplete(word);
                }
            }
        });
    }

    public void bind(SearchResult result) {
        if (ASMUtils.getInterface("", 2) != null) {
            ASMUtils.getInterface("", 2).accessFunc(2, new Object[]{result}, this);
            return;
        }
        word = result.getWord();
        titleView.setText(result.getDisplayWord());
    }
}
