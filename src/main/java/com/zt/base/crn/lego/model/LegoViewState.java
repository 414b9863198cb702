package com.zt.base.crn.lego.model;

/** The state a CRN page asks of a native "lego" view: its event tag, size in px and visibility. */
public class LegoViewState {
    public final String eventTag;
    public final int width;
    public final int height;
    public final boolean isVisible;

    public LegoViewState(String eventTag, int width, int height, boolean isVisible) {
        this.eventTag = eventTag;
        this.width = width;
        this.height = height;
        this.isVisible = isVisible;
    }
}
