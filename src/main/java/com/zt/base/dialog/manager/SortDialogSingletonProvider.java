package com.zt.base.dialog.manager;

/**
 * The process-wide SortDialogManagerProvider, so pages asking for the same key share one manager.
 */
public class SortDialogSingletonProvider extends SortDialogManagerProvider {
    private static final SortDialogSingletonProvider INSTANCE = new SortDialogSingletonProvider();

    public static SortDialogSingletonProvider getInstance() {
        return INSTANCE;
    }
}
