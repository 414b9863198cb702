package com.zt.base.refresh;

/**
 * Direction of the list's scrolling.
 */
public interface OnMyScrollListener {
    void onScrollUp();

    void onScrollDown();
}
