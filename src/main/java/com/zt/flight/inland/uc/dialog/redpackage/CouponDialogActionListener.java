package com.zt.flight.inland.uc.dialog.redpackage;

import android.content.DialogInterface;
import android.view.View;

/** The buttons of a surprise coupon dialog: claim, decline, close (hasCoupon: a coupon was on offer). */
public interface CouponDialogActionListener {
    void onConfirm(DialogInterface dialog, View view);

    void onCancel(DialogInterface dialog, View view);

    void onClose(DialogInterface dialog, View view, boolean hasCoupon);
}
