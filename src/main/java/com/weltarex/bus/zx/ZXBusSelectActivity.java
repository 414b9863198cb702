package com.weltarex.bus.zx;

import android.content.Intent;

import com.weltarex.bus.BusSelectActivity;
import com.weltarex.bus.model.BusModel;

/**
 * The bus list opened for a transfer plan's bus leg (BusNavigator.startZxBusSearch): the same list
 * as BusSelectActivity, but a picked bus goes back to the caller ("selectedBus", with its day as
 * "fromDate") instead of on to booking.
 */
public class ZXBusSelectActivity extends BusSelectActivity {

    @Override
    protected void verifyTicket(BusModel model) {
        Intent data = new Intent();
        data.putExtra("selectedBus", model);
        data.putExtra("fromDate", travelDate);
        setResult(RESULT_OK, data);
        finish();
    }
}
