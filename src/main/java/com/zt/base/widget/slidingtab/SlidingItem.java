package com.zt.base.widget.slidingtab;

/**
 * A tab of SlidingTabLayout: its name, a tag shown beside it and a time line; empty parts are not
 * shown.
 */
public class SlidingItem {
    public String name;
    public String tag;
    public String time;

    public SlidingItem(String name, String tag, String time) {
        this.name = name;
        this.tag = tag;
        this.time = time;
    }
}
