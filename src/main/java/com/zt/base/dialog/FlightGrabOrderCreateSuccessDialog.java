package com.zt.base.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * Dialog shown once a grab (rob) order has been created.
 */
public class FlightGrabOrderCreateSuccessDialog extends Dialog {

    public FlightGrabOrderCreateSuccessDialog(Context context) {
        super(context);
    }
}
