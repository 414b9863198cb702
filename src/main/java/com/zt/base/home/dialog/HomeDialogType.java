package com.zt.base.home.dialog;

/**
 * Dialogs of the home pages queued by SortDialogManager; of the queued ones, the one with the
 * highest priority shows first.
 */
public enum HomeDialogType {
    MEMBER_RENEW(1);

    private final int priority;

    HomeDialogType(int priority) {
        this.priority = priority;
    }

    public int getPriority() {
        return priority;
    }
}
