package com.zt.base.dialog;

/**
 * Told when a ZTDialog is shown and when it is dismissed.
 */
public interface ZTDialogCallback {
    void onShow();

    void onDismiss();
}
