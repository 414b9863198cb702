package com.zt.base.dialog;

import android.app.Dialog;

/**
 * How a dialog was closed: by its confirm or its cancel button.
 */
public interface IDialogCloseListener {
    void onDialogConfirm(Dialog dialog);

    void onDialogCancel(Dialog dialog);
}
