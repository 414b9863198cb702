package com.galmera.flight.uc;

import android.app.AlertDialog;
import android.content.Context;

/**
 * The rule of a shared flight's operating carrier, opened from the "实际承运" line of a leg in the flight detail's
 * head card (FlightDetailInfoView): the carrier's flight as title, its baggage and service rule as text.
 */
public class FlightRuleDialog {

    private final Context context;
    private final String baggageInfo;
    private final String carrierCode;

    public FlightRuleDialog(Context context, String baggageInfo, String carrierCode) {
        this.context = context;
        this.baggageInfo = baggageInfo;
        this.carrierCode = carrierCode;
    }

    public AlertDialog create() {
        return new AlertDialog.Builder(context)
                .setTitle(carrierCode)
                .setMessage(baggageInfo)
                .setPositiveButton("我知道了", (d, which) -> d.dismiss())
                .create();
    }
}
