package com.zt.flight.inland.uc.dialog.redpackage;

import android.content.Context;

/** The surprise coupon dialog of a tip offer (other kinds); canDecline: opened from a page that goes on without the coupon. */
public class CouponTipDialog extends CouponDialog {

    public CouponTipDialog(Context context, int theme, boolean canDecline) {
        super(context, theme, canDecline);
    }
}
