/*
 * Serializable ad item holding a title, a small and a large image URL, a landing URL, a page id
 * and share info. Its getters and setters have no checks, so any field may be null or 0.
 */
package com.zt.base.model;

import java.io.Serializable;

public class AdInMobiModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private String title;
    private String imgUrl;
    private String bigImgUrl;
    private String landingURL;
    /**
     * A primitive int, so an unset page id reads as 0 rather than null.
     */
    private int pageId;
    private ShareInfoModel shareInfos;

    public String getTitle() {
        return title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getBigImgUrl() {
        return bigImgUrl;
    }

    public void setBigImgUrl(String bigImgUrl) {
        this.bigImgUrl = bigImgUrl;
    }

    public String getLandingURL() {
        return landingURL;
    }

    public void setLandingURL(String landingURL) {
        this.landingURL = landingURL;
    }

    public int getPageId() {
        return pageId;
    }

    /**
     * Returns the stored ShareInfoModel itself, so changes made through it show in this ad.
     */
    public ShareInfoModel getShareInfos() {
        return shareInfos;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPageId(int pageId) {
        this.pageId = pageId;
    }

    public void setShareInfos(ShareInfoModel shareInfos) {
        this.shareInfos = shareInfos;
    }
}
