/*
 * Plain serializable bean for one recommendation entry: five string fields whose getters and
 * setters store and return values unchanged, with no checks or defaults, so each field stays null
 * until set.
 */
package com.zt.base.search;

import java.io.Serializable;

/** One local recommendation: its tag, title, link and trace names. */
public class LocalRecommendItemModel implements Serializable {

    /**
     * A pinned id keeps Java serialization from deriving one from the class shape, so adding a
     * field does not by itself break reading older streams.
     */
    private static final long serialVersionUID = 1L;

    private String tag;
    private String title;
    private String jumpUrl;
    private String ubtClick;
    private String ubtView;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public String getUbtClick() {
        return ubtClick;
    }

    public void setUbtClick(String ubtClick) {
        this.ubtClick = ubtClick;
    }

    public String getUbtView() {
        return ubtView;
    }

    public void setUbtView(String ubtView) {
        this.ubtView = ubtView;
    }
}
