/*
 * Serializable bean for one recommendation group. LocalRecommendInfo holds a list of these, and
 * each group holds its own list of LocalRecommendItemModel entries, which gives a headline →
 * groups → entries tree. Accessors store and return values unchanged, and only the entry list has
 * a default.
 */
package com.zt.base.search;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** A group of local recommendations: its icon, title and subtitle (with link), trace names and entries. */
public class LocalRecommendModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private String icon;
    private String title;
    private String subtitle;
    private String subtitleUrl;
    private String ubtClick;
    private String ubtView;
    /**
     * Starts as an empty ArrayList so a new group can be iterated or filled at once;
     * setLocalRecommendDTOs replaces the reference, null included.
     */
    private List<LocalRecommendItemModel> localRecommendDTOs = new ArrayList<>();

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getSubtitleUrl() {
        return subtitleUrl;
    }

    public void setSubtitleUrl(String subtitleUrl) {
        this.subtitleUrl = subtitleUrl;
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

    /**
     * Returns the live list rather than a copy, so adding to it changes this group.
     */
    public List<LocalRecommendItemModel> getLocalRecommendDTOs() {
        return localRecommendDTOs;
    }

    public void setLocalRecommendDTOs(List<LocalRecommendItemModel> localRecommendDTOs) {
        this.localRecommendDTOs = localRecommendDTOs;
    }
}
