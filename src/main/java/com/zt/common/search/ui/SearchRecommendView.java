/*
 * Recommendation panel with a default tag group, a recommend tag group and a guide entry.
 * initViews caches the views and turns on tag icons for both groups. It makes default tags open
 * their own jump URL and pass their source to UmengEventUtil, and it points both the guide icon
 * and the guide text at showGuideDialog. setRecommendData fills each group through showTags, which
 * hides any group whose list is empty. setTagClickListener reaches only the recommend group, so
 * default tags keep their built-in behaviour. Each method defers to an ASMUtils replacement for
 * its index when one exists.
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
import com.zt.base.search.SearchResult;
import com.zt.base.utils.PubFun;
import com.zt.base.utils.UmengEventUtil;
import com.zt.base.utils.uri.URIUtil;
import com.zt.base.widget.IZTView;
import com.zt.base.widget.ZTTextView;
import com.zt.search.R;

import hotfix.asm.patch.ASMUtils;

import java.util.List;

public class SearchRecommendView extends FrameLayout implements IZTView {
    private TagGroupLayout defaultTagGroup;
    private TagGroupLayout recommendTagGroup;
    private ZTTextView guideText;
    private ImageView guideIcon;

    public SearchRecommendView(Context context) {
        super(context);
        init(context, null, -1);
    }

    public SearchRecommendView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, -1);
    }

    public SearchRecommendView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    /**
     * Builds a new SearchGuideDialog on every call, so repeated taps each create and show a
     * separate dialog instance.
     */
    private void showGuideDialog() {
        if (ASMUtils.getInterface("", 3) != null) {
            ASMUtils.getInterface("", 3).accessFunc(3, new Object[0], this);
            return;
        }
        UmengEventUtil.addUmentEventWatch("");
        new SearchGuideDialog(getContext()).show();
    }

    @Override
    public void init(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        if (ASMUtils.getInterface("", 1) != null) {
            ASMUtils.getInterface("", 1).accessFunc(1, new Object[]{context, attrs, new Integer(defStyleAttr)}, this);
            return;
        }
        inflate(context, R.layout.view_search_recommend, this);
        initViews();
    }

    /**
     * The two lists are handled independently. For example, an empty defaults list with three
     * recommendations hides the default group and shows the recommend group with three tags.
     */
    public void setRecommendData(List<SearchResult> defaults, List<SearchResult> recommend) {
        if (ASMUtils.getInterface("", 4) != null) {
            ASMUtils.getInterface("", 4).accessFunc(4, new Object[]{defaults, recommend}, this);
            return;
        }
        showTags(defaults, defaultTagGroup);
        showTags(recommend, recommendTagGroup);
    }

    /**
     * Only the recommend group gets the caller's listener; default-group clicks stay with the
     * listener set in initViews.
     */
    public void setTagClickListener(TagGroupLayout.TagClickListener<SearchResult> listener) {
        if (ASMUtils.getInterface("", 6) != null) {
            ASMUtils.getInterface("", 6).accessFunc(6, new Object[]{listener}, this);
        } else {
            this.recommendTagGroup.setTagClickListener(listener);
        }
    }

    private void initViews() {
        if (ASMUtils.getInterface("", 2) != null) {
            ASMUtils.getInterface("", 2).accessFunc(2, new Object[0], this);
            return;
        }
        defaultTagGroup = (TagGroupLayout) findViewById(R.id.view_tag_group_default);
        recommendTagGroup = (TagGroupLayout) findViewById(R.id.view_tag_group_recommend);
        guideText = (ZTTextView) findViewById(R.id.tv_search_guide);
        guideIcon = (ImageView) findViewById(R.id.iv_search_guide);
        // Icons are enabled once here, before any data arrives, so every later setTagData call
        // draws tags with icons.
        defaultTagGroup.setShowTagIcon(true);
        recommendTagGroup.setShowTagIcon(true);
        defaultTagGroup.setTagClickListener(new TagGroupLayout.TagClickListener<ITag>() {
            @Override
            public void onTagClick(ITag _tag) {
                if (ASMUtils.getInterface("", 1) != null) {
                    ASMUtils.getInterface("", 1).accessFunc(1, new Object[]{_tag}, this);
                    return;
                }
                // The cast assumes the default group holds only SearchResult items, which
                // setRecommendData guarantees by passing List<SearchResult>.
                SearchResult tag = (SearchResult) _tag;
                URIUtil.openURI(SearchRecommendView.this.getContext(), tag.getJumpUrl());
                UmengEventUtil.addUmentEventWatch(tag.getSource());
            }
        });
        // The icon and the text share one action, so tapping either one opens the guide dialog.
        guideIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ASMUtils.getInterface("", 1) != null) {
                    ASMUtils.getInterface("", 1).accessFunc(1, new Object[]{v}, this);
                } else {
                    SearchRecommendView.this.showGuideDialog();
                }
            }
        });
        guideText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ASMUtils.getInterface("", 1) != null) {
                    ASMUtils.getInterface("", 1).accessFunc(1, new Object[]{v}, this);
                } else {
                    SearchRecommendView.this.showGuideDialog();
                }
            }
        });
    }

    private void showTags(List<SearchResult> tags, TagGroupLayout layout) {
        if (ASMUtils.getInterface("", 5) != null) {
            ASMUtils.getInterface("", 5).accessFunc(5, new Object[]{tags, layout}, this);
            return;
        }
        // An empty list hides the layout without calling setTagData, so earlier tags remain inside
        // it, invisible, until non-empty data arrives.
        if (!PubFun.isEmpty(tags)) {
            layout.setVisibility(View.VISIBLE);
            layout.setTagData(tags);
            return;
        }
        layout.setVisibility(View.GONE);
    }
}
