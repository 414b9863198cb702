/*
 * Empty-result panel that inflates view_empty_search_result into itself and sets its
 * TagGroupLayout to half-width tags with icons. setRecommends shows the recommend hint and divider
 * only for a non-empty list, and it passes the list to the tag group in both cases. Tag clicks go
 * to whatever listener setTagClickListener installs. Each constructor funnels into init, passing
 * -1 as defStyleAttr when none is given, and each method defers to an ASMUtils replacement for its
 * index when present.
 */
package com.zt.common.search.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zt.base.search.SearchResult;
import com.zt.base.utils.PubFun;
import com.zt.base.widget.IZTView;
import com.zt.search.R;

import hotfix.asm.patch.ASMUtils;

import java.util.List;

public class SearchEmptyResultView extends FrameLayout implements IZTView {
    private TagGroupLayout tagGroup;

    public SearchEmptyResultView(Context context) {
        super(context);
        // The constructors call init directly, so tagGroup is set before any public setter can
        // run.
        init(context, null, -1);
    }

    public SearchEmptyResultView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, -1);
    }

    public SearchEmptyResultView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    @Override
    public void init(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        if (ASMUtils.getInterface("", 1) != null) {
            ASMUtils.getInterface("", 1).accessFunc(1, new Object[]{context, attrs, new Integer(defStyleAttr)}, this);
            return;
        }
        // inflate attaches the layout as children of this view, which is why initViews can find
        // the tag group with this view's own findViewById.
        inflate(context, R.layout.view_empty_search_result, this);
        initViews();
    }

    private void initViews() {
        if (ASMUtils.getInterface("", 2) != null) {
            ASMUtils.getInterface("", 2).accessFunc(2, new Object[0], this);
            return;
        }
        tagGroup = (TagGroupLayout) findViewById(R.id.tab_group_search_recommend);
        tagGroup.setHalfWidthStyle(true);
        tagGroup.setShowTagIcon(true);
    }

    public void setRecommends(List<SearchResult> data) {
        if (ASMUtils.getInterface("", 3) != null) {
            ASMUtils.getInterface("", 3).accessFunc(3, new Object[]{data}, this);
            return;
        }
        // The hint and the divider are toggled together, so with no recommendations neither label
        // nor separator is left above an empty group.
        if (PubFun.isEmpty(data)) {
            findViewById(R.id.recommend_hint).setVisibility(View.GONE);
            findViewById(R.id.divider_line).setVisibility(View.GONE);
        } else {
            findViewById(R.id.recommend_hint).setVisibility(View.VISIBLE);
            findViewById(R.id.divider_line).setVisibility(View.VISIBLE);
        }
        // The data reaches the tag group even when PubFun.isEmpty reports it empty, so tags from
        // an earlier call are replaced too.
        tagGroup.setTagData(data);
    }

    public void setTagClickListener(TagGroupLayout.TagClickListener<SearchResult> listener) {
        if (ASMUtils.getInterface("", 4) != null) {
            ASMUtils.getInterface("", 4).accessFunc(4, new Object[]{listener}, this);
        } else {
            tagGroup.setTagClickListener(listener);
        }
    }
}
