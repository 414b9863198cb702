package com.zt.flight.inland.uc.dialog.redpackage;

import android.content.Context;

/** The surprise coupon dialog of an offer to confirm (kind 4); canDecline: opened from a page that goes on without the coupon. */
public class CouponConfirmDialog extends CouponDialog {

    public CouponConfirmDialog(Context context, int theme, boolean canDecline) {
        super(context, theme, canDecline);
    }
}
