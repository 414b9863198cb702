/*
 * Shows a dialog describing a connecting flight: the depart and arrive cities, the dates and the
 * transit cities. onCreate sizes the dialog frame and hands all the stored values to
 * FlightTransferBuilder, which fills the frame.
 */
package com.zt.flight.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import com.zt.base.model.flight.FlightPassCity;
import com.zt.base.utils.DisplayUtil;
import com.zt.base.widget.RestrictSizeLinearLayout;
import com.zt.flight.R;

import java.util.ArrayList;
import java.util.List;

public class FlightTransferDialog extends Dialog {

    private String departCity, arriveCity, departDate, returnDate;
    /**
     * The dialog keeps its own copy of the transit cities. A null argument leaves the list empty.
     */
    private final List<FlightPassCity> passCities = new ArrayList<>(3);

    public FlightTransferDialog(Context context,
                         String departCity, String arriveCity,
                         String departDate, String returnDate,
                         List<FlightPassCity> passCities) {
        super(context, R.style.Common_Dialog);
        this.departCity = departCity;
        this.arriveCity = arriveCity;
        this.departDate = departDate;
        this.returnDate = returnDate;
        this.passCities.clear();
        if (passCities != null)
            this.passCities.addAll(passCities);
    }

    /**
     * This constructor leaves the city and date strings null and the transit list empty, and
     * onCreate still passes them to the builder.
     */
    public FlightTransferDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_dialog_flight_transfer);
        RestrictSizeLinearLayout dialogLayout = (RestrictSizeLinearLayout) findViewById(R.id.dialog_frame);
        // The width is fixed at 90% of the screen width, and the height is capped at 90% of the
        // screen height.
        int dialogWidth = DisplayUtil.getDisplayWidthRadio(getContext(), 0.9f);
        int dialogMaxHeight = DisplayUtil.getDisplayHeightRadio(getContext(), 0.9f);
        dialogLayout.setMinimumWidth(dialogWidth);
        dialogLayout.setMaxWidth(dialogWidth);
        dialogLayout.setMaxHeight(dialogMaxHeight);
        new FlightTransferBuilder().bind(getContext(), dialogLayout, departDate, departCity, arriveCity, returnDate, passCities, null);
    }
}
