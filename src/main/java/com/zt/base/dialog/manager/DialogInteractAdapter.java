package com.zt.base.dialog.manager;

/**
 * DialogInteract whose page always lets dialogs show and does nothing more; override what is
 * needed.
 */
public abstract class DialogInteractAdapter implements DialogInteract {

    @Override
    public boolean isCanShow() {
        return true;
    }

    @Override
    public void showNextDialog() {
    }

    @Override
    public void noDialogShowAfterTime() {
    }
}
