/*
 * Shows a single-type list of flights for the round-trip screen, where each row is bound with the
 * lowest price and the currently chosen flight so it can compare itself with them. setData
 * replaces the list, the lowest price and the selection together, while setSelectedFlight changes
 * only the selection and rebinds every row.
 */
package com.galmera.flight.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galmera.flight.adapter.viewholder.FlightRoundListViewHolder;
import com.galmera.flight.model.Flight;
import com.zt.flight.R;
import com.zt.flight.adapter.listener.FlightRoundListActionListener;

import java.util.ArrayList;
import java.util.List;

public class FlightRoundListAdapter extends RecyclerView.Adapter {
    private final LayoutInflater inflater;
    private Context context;
    private FlightRoundListActionListener listener;
    /**
     * May be null; each row receives it on bind.
     */
    private Flight selectedFlight;
    private double minPrice;
    private List<Flight> flights = new ArrayList<>();

    public FlightRoundListAdapter(Context context, FlightRoundListActionListener listener) {
        this.context = context;
        this.listener = listener;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Copies the list's elements into the adapter's own list, so later changes to the caller's
     * list do not show; a null list throws from addAll.
     */
    public void setData(List<Flight> list, double minPrice, Flight flight) {
        this.selectedFlight = flight;
        this.minPrice = minPrice;
        this.flights.clear();
        this.flights.addAll(list);
        notifyDataSetChanged();
    }

    public void setSelectedFlight(Flight flight) {
        this.selectedFlight = flight;
        notifyDataSetChanged();
    }

    /**
     * There is one row type, so every row uses the same layout and holder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.layout_flight_round_list_item, parent, false);
        return new FlightRoundListViewHolder(context, itemView, listener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((FlightRoundListViewHolder) holder).bind(flights.get(position), minPrice, selectedFlight, position);
    }

    @Override
    public int getItemCount() {
        return flights.size();
    }
}
