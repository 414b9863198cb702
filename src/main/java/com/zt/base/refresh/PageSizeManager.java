/*
 * Tracks the current page number and the refresh flag for paged list loading, starting at page 1
 * with a page size of 8.
 */
package com.zt.base.refresh;

public class PageSizeManager {
    private boolean isRefresh = true;
    private int pageSize = 8;
    protected int currentPage = 1;

    public boolean hasNextPage(int count) {
        // A full page means another may exist: with a size of 8, a count of 8 gives true and 7
        // gives false.
        return count >= pageSize;
    }

    public void refreshCurrPage(boolean isRefresh, boolean isMannual) {
        this.isRefresh = isRefresh;
        // A refresh resets to page 1, an automatic load-more advances the page, and a manual
        // load-more keeps it.
        if (isRefresh) {
            resetCurrPage();
        } else if (!isMannual) {
            //手动加载时不翻页
            addCurrPage();
        }
    }

    public void resetCurrPage() {
        isRefresh = true;
        currentPage = 1;
    }

    public void addCurrPage() {
        isRefresh = false;
        currentPage++;
    }


    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public boolean isRefresh() {
        return isRefresh;
    }

    public void setRefresh(boolean isRefresh) {
        this.isRefresh = isRefresh;
    }


    public int getCurrentPage() {
        return currentPage;
    }

}
