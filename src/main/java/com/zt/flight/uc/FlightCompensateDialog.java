package com.zt.flight.uc;

import android.app.AlertDialog;
import android.content.Context;

import com.zt.base.config.ZTConfig;
import com.zt.flight.booking.FlightNavigator;
import com.zt.flight.common.FlightGlobalFlags;

/**
 * Shown once when a one-way list's route has the price compensation service: what it is, and its
 * page (the same page as the list's title button, config "flight_compensate_url").
 */
public class FlightCompensateDialog {

    public static class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public AlertDialog show() {
            final String url = ZTConfig.getString("flight_config", "flight_compensate_url",
                    FlightGlobalFlags.Urls.COMPENSATE_URL);
            return new AlertDialog.Builder(context)
                    .setTitle("降价补偿")
                    .setMessage("本航线支持降价补偿，出票后降价可获补偿")
                    .setPositiveButton("查看详情", (dialog, which) -> FlightNavigator.openWebPage(context, "降价补偿", url))
                    .setNegativeButton("我知道了", (dialog, which) -> dialog.dismiss())
                    .show();
        }
    }
}
