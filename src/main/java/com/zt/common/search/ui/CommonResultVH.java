/*
 * ViewHolder for one full search-result row. The constructor inflates item_common_result and keeps
 * the parent's Context for image loading; initView then caches the child views and wires the row
 * click once. bind fills the icon, title, jump arrow, right text, feature text and child tags from
 * a SearchResult and remembers that result. Both click paths then report searchResult.getWord() to
 * ResultListener2.onResultClick, paired with either the row's own result or the tapped child tag.
 * Every method first defers to an ASMUtils replacement for its index when one exists and skips its
 * own body.
 */
package com.zt.common.search.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.zt.base.search.SearchResult;
import com.zt.base.utils.ImageLoader;
import com.zt.base.widget.ZTTextView;
import com.zt.search.R;

import hotfix.asm.patch.ASMUtils;

import java.util.List;

public class CommonResultVH extends RecyclerView.ViewHolder {
    private Context context;
    private SearchResTagView tagGroupView;
    private ImageView iconView;
    private ZTTextView titleView;
    private ZTTextView rightDesView;
    private ZTTextView desView;
    private ImageView arrowView;
    private SearchResultAdapter.ResultListener2 listener;
    private SearchResult searchResult;

    public CommonResultVH(LayoutInflater inflater, ViewGroup container, SearchResultAdapter.ResultListener2 listener) {
        super(inflater.inflate(R.layout.item_common_result, container, false));
        // The Context comes from the parent container and is used later by ImageLoader in bind.
        this.context = container.getContext();
        this.listener = listener;
        initView();
    }

    private void initView() {
        if (ASMUtils.getInterface("", 1) != null) {
            ASMUtils.getInterface("", 1).accessFunc(1, new Object[0], this);
            return;
        }
        this.tagGroupView = (SearchResTagView) this.itemView.findViewById(R.id.tag_group_res_view);
        this.iconView = (ImageView) this.itemView.findViewById(R.id.iv_result_icon);
        this.titleView = (ZTTextView) this.itemView.findViewById(R.id.tv_result_title);
        this.rightDesView = (ZTTextView) this.itemView.findViewById(R.id.tv_right_des);
        this.desView = (ZTTextView) this.itemView.findViewById(R.id.tv_result_des);
        this.arrowView = (ImageView) this.itemView.findViewById(R.id.iv_jump_arrow);
        // The row listener is set once, but it reads searchResult only when a click arrives, so a
        // recycled holder always reports whatever bind stored last.
        this.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ASMUtils.getInterface("", 1) != null) {
                    // Inside the anonymous listener the target passed is the listener itself, not
                    // the holder.
                    ASMUtils.getInterface("", 1).accessFunc(1, new Object[]{v}, this);
                } else if (CommonResultVH.this.listener != null) {
                    CommonResultVH.this.listener.onResultClick(CommonResultVH.this.searchResult.getWord(), CommonResultVH.this.searchResult);
                }
            }
        });
    }

    public void bind(SearchResult result) {
        if (ASMUtils.getInterface("", 2) != null) {
            ASMUtils.getInterface("", 2).accessFunc(2, new Object[]{result}, this);
            return;
        }
        this.searchResult = result;
        ImageLoader.getInstance(this.context).display(this.iconView, this.searchResult.getIcon());
        this.titleView.setText(this.searchResult.getDisplayWord());
        // View.VISIBLE (0) when a jump URL exists, otherwise View.INVISIBLE (4), which keeps the
        // arrow's space so the row width does not change.
        this.arrowView.setVisibility(TextUtils.isEmpty(this.searchResult.getJumpUrl()) ? 4 : 0);
        String rightText = this.searchResult.getRightText();
        // Both branches set visibility explicitly because a recycled holder may still carry the
        // previous row's state; GONE drops the view from the layout entirely.
        if (TextUtils.isEmpty(rightText)) {
            this.rightDesView.setVisibility(View.GONE);
        } else {
            this.rightDesView.setVisibility(View.VISIBLE);
            this.rightDesView.setText(rightText);
        }
        String intro = this.searchResult.getFeature();
        if (TextUtils.isEmpty(intro)) {
            this.desView.setVisibility(View.GONE);
        } else {
            this.desView.setVisibility(View.VISIBLE);
            this.desView.setText(intro);
        }
        // Captured as a final local so the tag listener resolves positions against the list bound
        // in this call; a fresh listener replaces the old one on every bind.
        final List searchResults = this.searchResult.getChildTagList();
        this.tagGroupView.setTagData(searchResults);
        this.tagGroupView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (ASMUtils.getInterface("", 1) != null) {
                    ASMUtils.getInterface("", 1).accessFunc(1, new Object[]{parent, view, new Integer(position), new Long(id)}, this);
                } else if (CommonResultVH.this.listener != null) {
                    // The position from the tag group indexes the captured child list, and the raw
                    // element is cast to SearchResult; the parent row's word is still sent as the
                    // first argument.
                    CommonResultVH.this.listener.onResultClick(CommonResultVH.this.searchResult.getWord(), (SearchResult) searchResults.get(position));
                }
            }
        });
    }
}
