package com.zt.pay;

import androidx.fragment.app.FragmentActivity;

import com.zt.pay.listener.PayResultListener;
import com.zt.pay.model.PayOrder;

/**
 * Stand-in for the pay center (a payment service): there is no payment service here, so every payment ends
 * unpaid, reported through the listener's failure.
 */
public class PayCenter {
    public static final int RESULT_NO_PAY_SERVICE = -1;

    public static void startPay(FragmentActivity activity, PayOrder order, boolean isDialogStyle,
                                PayResultListener listener) {
        if (listener != null) {
            listener.onFailed(RESULT_NO_PAY_SERVICE, "no payment service", 0);
        }
    }
}
