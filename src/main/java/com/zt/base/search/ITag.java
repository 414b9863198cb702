package com.zt.base.search;

/** An entry shown as a tag of a tag group: its text and an optional icon url. */
public interface ITag {

    String getTagIcon();

    String getTagText();
}
