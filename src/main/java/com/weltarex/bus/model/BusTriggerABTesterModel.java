package com.weltarex.bus.model;

/** One A/B experiment the bus home asks the package setting for, with the page that asks. */
public class BusTriggerABTesterModel {
    public String expCode;
    public String pageId;

    public BusTriggerABTesterModel(String expCode, String pageId) {
        this.expCode = expCode;
        this.pageId = pageId;
    }
}
