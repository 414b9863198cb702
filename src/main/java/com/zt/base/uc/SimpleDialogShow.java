package com.zt.base.uc;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.zt.base.R;

/**
 * Shows a given view in a dialog that can be closed by a tap outside; showDialog reuses the view,
 * so a second call first takes it out of the previous dialog.
 */
public class SimpleDialogShow {
    private CustomerDialog dialog;

    public void showDialog(Context context, View view) {
        dimissDialog();
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        dialog = new CustomerDialog(context, R.style.Base_Dialog);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);
        dialog.show();
    }

    public void dimissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
