package com.zt.base.dialog.manager;

/**
 * Owner of the store that a SortDialogManagerProvider keeps its managers in.
 */
public interface SortDialogStoreOwner {
    SortDialogStore getSortManagerStore();
}
