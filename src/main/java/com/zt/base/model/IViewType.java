package com.zt.base.model;

/**
 * An item of a list that shows several kinds of rows: it tells which kind it is.
 */
public interface IViewType {
    int getViewType();
}
