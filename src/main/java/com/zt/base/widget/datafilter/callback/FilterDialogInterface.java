package com.zt.base.widget.datafilter.callback;

/** The filter dialog as its buttons' listeners get it: clear the choices, or close it. */
public interface FilterDialogInterface {

    /** Unselects every item of every menu. */
    void clear();

    void dismiss();

    interface OnClickListener {
        /** which: the button (0 left, 1 right). */
        void onClick(FilterDialogInterface dialog, int which);
    }
}
