package com.zt.flight.helper;

import android.app.Activity;

import com.zt.base.model.flight.FlightPriceChangeInfo;
import com.zt.base.utils.BaseBusinessUtil;
import com.zt.flight.uc.PriceChangeDialogListener;

/**
 * The price change dialog of the flight detail (FlightOtaActivity): the chosen cabin's price changed between the
 * detail and the booking. Confirming looks at the prices again (listener.onConfirm); the other button keeps the
 * changed price and goes on to the booking (listener.onCancel). The change's text shows nowhere in the app
 * (FlightPriceChangeInfo holds only its type), so the dialog names the change only in its title.
 */
public class FlightPriceChangeHelper {

    public static void showPriceChangeDialog(Activity activity, FlightPriceChangeInfo priceChangeInfo, PriceChangeDialogListener.Listener listener) {
        showPriceChangeDialogWithButton(activity, priceChangeInfo, listener, "确定");
    }

    public static void showPriceChangeDialogWithButton(Activity activity, FlightPriceChangeInfo priceChangeInfo, PriceChangeDialogListener.Listener listener, String confirmText) {
        BaseBusinessUtil.selectDialog(activity, isConfirm -> {
            if (listener == null) {
                return;
            }
            if (isConfirm) {
                listener.onConfirm();
            } else {
                listener.onCancel();
            }
        }, "价格变动", "", "继续预订", confirmText);
    }
}
