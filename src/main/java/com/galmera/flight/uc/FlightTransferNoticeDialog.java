package com.galmera.flight.uc;

import android.app.AlertDialog;
import android.content.Context;

/**
 * The notice of a transfer flight (what the traveller must do at the transfer stop), opened from the transfer row
 * between the two legs of the flight detail's head card (FlightDetailInfoView).
 */
public class FlightTransferNoticeDialog {

    private AlertDialog dialog;

    public void show(Context context, String content) {
        dialog = new AlertDialog.Builder(context)
                .setMessage(content)
                .setPositiveButton("我知道了", (d, which) -> d.dismiss())
                .create();
        dialog.show();
    }
}
