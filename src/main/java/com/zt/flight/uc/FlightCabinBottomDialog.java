package com.zt.flight.uc;

import android.app.AlertDialog;
import android.content.Context;

/**
 * The bottom dialog of the flight detail's cabin list that a tap on a money-saving transfer cabin's tag picture
 * opens (FlightSimpleCabin.trnFR, "省钱中转").
 */
public class FlightCabinBottomDialog {

    private final Context context;

    public FlightCabinBottomDialog(Context context) {
        this.context = context;
    }

    public void showDialog() {
        new AlertDialog.Builder(context)
                .setTitle("省钱中转")
                .setPositiveButton("我知道了", (d, which) -> d.dismiss())
                .show();
    }
}
