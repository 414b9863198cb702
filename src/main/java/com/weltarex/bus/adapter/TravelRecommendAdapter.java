/*
 * Binds each recommended line's name and picture into a RecyclerView row, one row per line.
 */
package com.weltarex.bus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.weltarex.bus.R;
import com.weltarex.bus.model.TravelSpotModel;
import com.zt.base.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/** The recommended travel lines of a row: the line's picture and name. */
public class TravelRecommendAdapter extends RecyclerView.Adapter<TravelRecommendAdapter.Holder> {
    private final List<TravelSpotModel.TravelSpotLine> lines;
    private final Context context;

    public TravelRecommendAdapter(List<TravelSpotModel.TravelSpotLine> lines, Context context) {
        // A null list is read as empty, so getItemCount returns 0 instead of failing.
        this.lines = lines == null ? new ArrayList<TravelSpotModel.TravelSpotLine>() : lines;
        this.context = context;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_travel_recommend, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // position comes from RecyclerView and lies within getItemCount, the list's size.
        TravelSpotModel.TravelSpotLine line = lines.get(position);
        holder.name.setText(line.getName());
        // Loads the picture by its URL through Glide, with the coupon drawable passed as its
        // default image.
        ImageLoader.displayWithGlide(context, holder.image, line.getImageUrl(), R.drawable.atom_bus_coupon_v2);
    }

    @Override
    public int getItemCount() {
        return lines.size();
    }

    /**
     * Finds the picture and name views once per row, so binding only sets their content.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView name;

        Holder(View view) {
            super(view);
            image = view.findViewById(R.id.iv_travel_recommend);
            name = view.findViewById(R.id.tv_travel_recommend);
        }
    }
}
