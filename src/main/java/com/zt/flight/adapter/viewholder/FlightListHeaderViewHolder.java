package com.zt.flight.adapter.viewholder;

import android.view.View;

import com.zt.base.utils.AppViewUtil;
import com.zt.base.widget.expandablerecyclerview.ParentViewHolder;
import com.zt.flight.R;

/** A section title of the domestic one-way list (sold-out flights, transfer recommendations). */
public class FlightListHeaderViewHolder extends ParentViewHolder {

    public FlightListHeaderViewHolder(View itemView) {
        super(itemView);
    }

    public void bind(String title) {
        AppViewUtil.setText(itemView, R.id.txt_flight_list_header_title, title);
    }
}
