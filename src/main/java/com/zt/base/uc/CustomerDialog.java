package com.zt.base.uc;

import android.app.Dialog;
import android.content.Context;

/**
 * The dialog the builders of this package put their layouts in, with the theme they pass.
 */
public class CustomerDialog extends Dialog {

    public CustomerDialog(Context context, int theme) {
        super(context, theme);
    }
}
