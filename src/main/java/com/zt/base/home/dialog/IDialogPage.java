package com.zt.base.home.dialog;

/**
 * A page that HomeDialogManager may show its queued dialogs on while it is shown.
 */
public interface IDialogPage {
    boolean isShow();
}
