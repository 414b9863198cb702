package com.zt.flight.uc;

import android.app.AlertDialog;
import android.content.Context;

import com.zt.base.config.ZTConfig;
import com.zt.flight.booking.FlightNavigator;
import com.zt.flight.common.FlightGlobalFlags;

/**
 * Shown once when a one-way list's route has the price guarantee service: what it is, and its page
 * (the same page as the list's title button, config "flight_guarantee_url").
 */
public class FlightGuaranteeDialog {

    public static class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public AlertDialog show() {
            final String url = ZTConfig.getString("flight_config", "flight_guarantee_url",
                    FlightGlobalFlags.Urls.GUARANTEE_URL);
            return new AlertDialog.Builder(context)
                    .setTitle("价格保障")
                    .setMessage("本航线支持价格保障，买贵可获差价补偿")
                    .setPositiveButton("查看详情", (dialog, which) -> FlightNavigator.openWebPage(context, "价格保障", url))
                    .setNegativeButton("我知道了", (dialog, which) -> dialog.dismiss())
                    .show();
        }
    }
}
