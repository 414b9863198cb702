/*
 * Feeds the bar chart of lowest prices per time slot. setPrices stores the list, its maximum and
 * the selected slot, then rebinds so every holder scales its bar against that maximum. Each holder
 * receives the date-filter listener when it is created.
 */
package com.galmera.flight.uc.flightlistdatefilterview;

import android.content.Context;
import android.support.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zt.flight.R;

import java.util.ArrayList;
import java.util.List;

public class FlightListTimeFilterPriceAdapter extends RecyclerView.Adapter {

    private List<Double> prices = new ArrayList<>();
    private double maxPrice;
    private int selectedPosition;
    private LayoutInflater inflater;
    /**
     * Holders copy this reference at creation, so a listener set later reaches only holders
     * created after that.
     */
    private FlightListTimeFilterView.DateFilterListener listener;

    public FlightListTimeFilterPriceAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void setListener(FlightListTimeFilterView.DateFilterListener listener) {
        this.listener = listener;
    }

    public void setPrices(List<Double> prices, int selectedPosition) {
        // maxPrice starts at 0, so an empty or all-zero list leaves it at 0. For [300, 0, 520] it
        // becomes 520.
        maxPrice = 0;
        this.prices = prices;
        for (double price : prices) {
            if (maxPrice < price) {
                maxPrice = price;
            }
        }
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.layout_flight_list_filter_time_price, parent, false);
        return new FlightListTimeFilterPriceViewHolder(v, listener);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((FlightListTimeFilterPriceViewHolder) holder).bind(prices.get(position), maxPrice, position, selectedPosition, prices.size());
    }

    @Override
    public int getItemCount() {
        return prices.size();
    }
}
