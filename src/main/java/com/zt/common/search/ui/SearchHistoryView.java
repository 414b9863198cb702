/*
 * History panel that inflates view_search_history. It wires the clear icon to
 * HistoryListener.onClearClick and string tag taps to onHistoryClick. setHistoryData loads
 * SearchResultHistory items into the tag group. It also installs a typed tag listener that opens
 * each entry's jump URL through URIUtil without involving the handler. Both handler-based
 * listeners read the field at click time, so setHistoryHandler may be called before or after data
 * is set; while no handler is set, those clicks do nothing.
 */
package com.zt.common.search.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zt.base.search.ITag;
import com.zt.base.utils.uri.URIUtil;
import com.zt.base.widget.IZTView;
import com.zt.common.search.data.SearchResultHistory;
import com.zt.search.R;

import hotfix.asm.patch.ASMUtils;

import java.util.List;

public class SearchHistoryView extends FrameLayout implements IZTView {
    /**
     * Set only through setHistoryHandler and may stay null; each click checks it before use.
     */
    private HistoryListener handler;
    private ImageView clearButton;
    private TagGroupLayout tagGroup;

    public SearchHistoryView(Context context) {
        super(context);
        init(context, null, -1);
    }

    public SearchHistoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, -1);
    }

    public SearchHistoryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    @Override
    public void init(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        if (ASMUtils.getInterface("", 1) != null) {
            ASMUtils.getInterface("", 1).accessFunc(1, new Object[]{context, attrs, new Integer(defStyleAttr)}, this);
            return;
        }
        inflate(context, R.layout.view_search_history, this);
        initViews();
    }

    private void initViews() {
        if (ASMUtils.getInterface("", 2) != null) {
            ASMUtils.getInterface("", 2).accessFunc(2, new Object[0], this);
            return;
        }
        clearButton = (ImageView) findViewById(R.id.iv_clear_history);
        tagGroup = (TagGroupLayout) findViewById(R.id.history_tag_group);
        clearButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The anonymous listener passes itself, not the view, as the target when deferring
                // to ASMUtils.
                if (ASMUtils.getInterface("", 1) != null) {
                    ASMUtils.getInterface("", 1).accessFunc(1, new Object[]{v}, this);
                    return;
                }
                if (handler != null) {
                    handler.onClearClick();
                }
            }
        });
        // This listener receives the tag as a plain string and forwards that string unchanged to
        // the handler.
        tagGroup.setStringTagClickListener(new TagGroupLayout.StringTagClickListener() {
            @Override
            public void onStringTagClick(String s) {
                if (ASMUtils.getInterface("", 1) != null) {
                    ASMUtils.getInterface("", 1).accessFunc(1, new Object[]{s}, this);
                } else if (handler != null) {
                    handler.onHistoryClick(s);
                }
            }
        });
    }

    public void setHistoryData(List<SearchResultHistory> data) {
        if (ASMUtils.getInterface("", 3) != null) {
            ASMUtils.getInterface("", 3).accessFunc(3, new Object[]{data}, this);
            return;
        }
        // The list is handed over as is; the cast in the listener below relies on every tag coming
        // from this SearchResultHistory list.
        tagGroup.setTagData(data);
        // A new typed listener is installed on each data load. It replaces the earlier one, and it
        // opens the entry's jump URL in this view's Context rather than calling the handler.
        tagGroup.setTagClickListener(new TagGroupLayout.TagClickListener<ITag>() {
            @Override
            public void onTagClick(ITag tag) {
                if (ASMUtils.getInterface("", 1) != null) {
                    ASMUtils.getInterface("", 1).accessFunc(1, new Object[]{tag}, this);
                    return;
                }
                SearchResultHistory history = (SearchResultHistory) tag;
                URIUtil.openURI(SearchHistoryView.this.getContext(), history.getJumpUrl());
            }
        });
    }

    public void setHistoryHandler(HistoryListener handler) {
        if (ASMUtils.getInterface("", 4) != null) {
            ASMUtils.getInterface("", 4).accessFunc(4, new Object[]{handler}, this);
        } else {
            this.handler = handler;
        }
    }

    /**
     * Host callbacks: onHistoryClick gets the text of a tapped string tag, and onClearClick fires
     * from the clear icon.
     */
    public interface HistoryListener {
        void onHistoryClick(String str);

        void onClearClick();
    }
}
