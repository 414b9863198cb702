package com.weltarex.bus.model;

/** Page data a bus search form hands on with its search: the id of the page it stands on. */
public class ExtraMsgModel {

    private String pageId;

    public String getPageId() {
        return pageId;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }
}
