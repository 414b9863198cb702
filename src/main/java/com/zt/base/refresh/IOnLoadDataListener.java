package com.zt.base.refresh;

/**
 * Asked to load a page: the first one on a refresh, the next one otherwise.
 */
public interface IOnLoadDataListener {
    void onLoadData(boolean isRefresh);
}
