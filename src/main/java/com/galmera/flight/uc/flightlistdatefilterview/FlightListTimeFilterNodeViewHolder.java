/*
 * Holds the label of one time-node item, found once in the constructor, and writes a node string
 * into it on each bind.
 */
package com.galmera.flight.uc.flightlistdatefilterview;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zt.base.utils.AppViewUtil;
import com.zt.flight.R;

public class FlightListTimeFilterNodeViewHolder extends RecyclerView.ViewHolder {

    private TextView textView;

    public FlightListTimeFilterNodeViewHolder(View itemView) {
        super(itemView);
        textView = (TextView) AppViewUtil.findViewById(itemView, R.id.flight_list_filter_date_node_item_text);
    }

    public void bind(String text) {
        textView.setText(text);
    }
}
