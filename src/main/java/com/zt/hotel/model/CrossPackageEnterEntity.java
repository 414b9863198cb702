package com.zt.hotel.model;

import java.io.Serializable;
import java.util.List;

/** The gift package entry: icon, title (HTML), the rights listed beside it and the page it opens. */
public class CrossPackageEnterEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private String iconUrl;
    private String title;
    private String jumpUrl;
    private List<RightItem> rightList;

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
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

    public List<RightItem> getRightList() {
        return rightList;
    }

    public void setRightList(List<RightItem> rightList) {
        this.rightList = rightList;
    }

    /** One right of the package, shown as a checked label. */
    public static class RightItem implements Serializable {

        private static final long serialVersionUID = 1L;

        private String desc;

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }
    }
}
