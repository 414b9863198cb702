/*
 * Dialog hosting a city picker with confirm and cancel text buttons. Views are looked up in
 * onCreate; confirming reads the picker's city string and selected area, passes both to the
 * listener if there is one, then dismisses.
 */
package com.weltarex.bus.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.weltarex.bus.R;
import com.weltarex.bus.model.AreaModel;

public class CityPickerDialog2 extends Dialog implements View.OnClickListener {

    public static interface OnCitySelectedListener {

        public void onCitySelected(AreaModel area, String cityStr);
    }

    private static int NUMBER_PICKER_THEME = R.style.numberPickerTheme;
    private TextView setView;
    private TextView cancelView;
    private CityPicker cityPicker;
    private Context context;
    private OnCitySelectedListener listener;

    private CityPickerDialog2 selfDialog;

    /**
     * Uses the default theme and sets no listener, so confirming only dismisses.
     */
    public CityPickerDialog2(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Uses the number picker theme and lets a touch outside the dialog cancel it.
     */
    public CityPickerDialog2(Context context, OnCitySelectedListener listener) {
        super(context, NUMBER_PICKER_THEME);
        this.selfDialog = this;
        this.listener = listener;
        this.context = context;
        this.selfDialog.setCanceledOnTouchOutside(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bus_dialog_city_picker);
        initViews();
    }

    private void initViews() {
        this.setView = (TextView) findViewById(R.id.txt_set);
        this.cancelView = (TextView) findViewById(R.id.txt_cancel);
        this.cityPicker = (CityPicker) findViewById(R.id.buscitypicker);
        this.setView.setOnClickListener(this);
        this.cancelView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Clicks are routed by view id; only the two views registered in initViews send clicks
        // here.
        int id = view.getId();
        if (id == R.id.txt_set) {
            String cityStr = cityPicker.getCity_string();
            AreaModel area = cityPicker.getSelectedCountry();
            if (listener != null) {
                listener.onCitySelected(area, cityStr);
            }
            this.dismiss();
        } else if (id == R.id.txt_cancel) {
            this.dismiss();
        }

    }

}
