package com.zt.base.dialog.manager;

/**
 * The page a SortDialogManager shows its queued dialogs on: whether a dialog may show now, and
 * what follows when one is closed or none showed in time.
 */
public interface DialogInteract {
    boolean isCanShow();

    void showNextDialog();

    void noDialogShowAfterTime();
}
