package com.zt.flight.inland.uc.dialog.redpackage;

import android.content.Context;

/** The surprise coupon dialog of a popup offer (kind 3); canDecline: opened from a page that goes on without the coupon. */
public class CouponPopupDialog extends CouponDialog {

    public CouponPopupDialog(Context context, int theme, boolean canDecline) {
        super(context, theme, canDecline);
    }
}
