package com.zt.flight.inland.uc.dialog.redpackage;

/** Told how a surprise coupon dialog ended: claimed or declined (success, message), or closed. */
public interface CouponResultListener {
    void onResult(boolean success, String message);

    void onClose();
}
