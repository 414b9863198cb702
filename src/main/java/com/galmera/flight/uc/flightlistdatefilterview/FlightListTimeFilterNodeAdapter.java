/*
 * Supplies the time labels of the time-filter grid: each string in nodes becomes one item view,
 * whose holder sets it as text. setNodes replaces the list and rebinds every item, and the item
 * count always follows that list.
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

public class FlightListTimeFilterNodeAdapter extends RecyclerView.Adapter {

    private List<String> nodes = new ArrayList<>();
    private LayoutInflater inflater;

    public FlightListTimeFilterNodeAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    /**
     * The caller's list itself is kept, so later changes to it appear at the next bind.
     */
    public void setNodes(List<String> nodes) {
        this.nodes = nodes;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.layout_flight_list_filter_time_node, parent, false);
        return new FlightListTimeFilterNodeViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((FlightListTimeFilterNodeViewHolder) holder).bind(nodes.get(position));
    }

    @Override
    public int getItemCount() {
        return nodes.size();
    }
}
