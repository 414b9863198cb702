package com.zt.base.uc;

/**
 * Answer of a two-button dialog: true for the confirm button, false for the other.
 */
public interface OnSelectDialogListener {
    void onSelect(boolean isConfirm);
}
