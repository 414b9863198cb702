/*
 * Binds one flight into a round-trip list column row. The texts come straight from the Flight. The
 * low-price tag comes from comparing the flight's price with the minPrice the caller passes in.
 * The selected state comes from comparing the flight with the caller's selected flight. A tap
 * reports the bound position to FlightRoundListActionListener.
 */
package com.galmera.flight.adapter.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galmera.flight.model.Flight;
import com.zt.base.utils.AppViewUtil;
import com.zt.base.utils.DateUtil;
import com.zt.flight.R;
import com.zt.flight.adapter.listener.FlightRoundListActionListener;
import com.zt.flight.helper.FlightLog;

/**
 * One flight of a round-trip list column: times, airports, flight number and price. The row of
 * the selected flight is drawn selected; the flights at the lowest price carry the low-price tag.
 */
public class FlightRoundListViewHolder extends RecyclerView.ViewHolder {

    private final Context context;
    private final FlightRoundListActionListener listener;

    public FlightRoundListViewHolder(Context context, View itemView, FlightRoundListActionListener listener) {
        super(itemView);
        this.context = context;
        this.listener = listener;
    }

    /**
     * minPrice is the column's lowest price as supplied by the caller, and selectedFlight may be
     * null when nothing is chosen.
     */
    public void bind(Flight flight, double minPrice, Flight selectedFlight, final int position) {
        AppViewUtil.setText(itemView, R.id.txt_flight_round_item_depart_time, DateUtil.formatDate(flight.getDptTime(), "yyyy-MM-dd HH:mm:ss", "HH:mm"));
        AppViewUtil.setText(itemView, R.id.txt_flight_round_item_arrive_time, DateUtil.formatDate(flight.getArrTime(), "yyyy-MM-dd HH:mm:ss", "HH:mm"));
        AppViewUtil.setText(itemView, R.id.txt_flight_round_item_depart_airport, flight.getDptAName() + (flight.getDptTrm() != null ? flight.getDptTrm() : ""));
        AppViewUtil.setText(itemView, R.id.txt_flight_round_item_arrive_airport, flight.getArrAName() + (flight.getArrTrm() != null ? flight.getArrTrm() : ""));
        AppViewUtil.setText(itemView, R.id.txt_flight_round_item_flight_number, flight.getFlightNo());
        AppViewUtil.setText(itemView, R.id.txt_flight_round_item_price, FlightLog.formatPrice(context, flight.getApr()));
        // The tag shows when minPrice is positive and this price does not exceed it. For example,
        // with minPrice 500, an apr of 500 shows the tag and 520 does not, and a minPrice of 0
        // shows it on no row.
        AppViewUtil.setVisibility(itemView, R.id.txt_flight_round_item_low_price_tag, minPrice > 0 && flight.getApr() <= minPrice ? View.VISIBLE : View.GONE);
        // Compares by identity, so only the very same Flight instance is drawn selected, not an
        // equal copy.
        itemView.setSelected(flight == selectedFlight);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position captured at bind time is what gets reported, so the row must be
                    // rebound when its position in the list changes.
                    listener.onItemClick(position);
                }
            }
        });
    }
}
