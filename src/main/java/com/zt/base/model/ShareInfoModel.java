/*
 * Serializable share payload: a can-share int, a title, content text, the link to share and an
 * icon URL.
 */
package com.zt.base.model;

import java.io.Serializable;

public class ShareInfoModel implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * An int rather than a boolean; it is 0 until set, and no value is checked or mapped here, so
     * callers decide which values allow sharing.
     */
    private int canShare;
    private String title;
    private String content;
    private String shareUrl;
    private String iconUrl;

    public int getCanShare() {
        return canShare;
    }

    public void setCanShare(int canShare) {
        this.canShare = canShare;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }
}
