/*
 * Binds each BusUnionTrip row to item_bus_union_trip and shows only the first segment of the
 * trip's line list: a transport-type icon, the from and to points, and a description built from
 * duration and distance. Views are cached in a TripItemHolder kept as the row's tag, so recycled
 * rows skip the view lookups. The type labels and format patterns are read from resources once, in
 * the constructor, then compared or formatted on every bind. Taps on the first segment go to the
 * optional TripClickListener, and the second-segment and union views are hidden whenever a line
 * exists.
 */
package com.weltarex.bus.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltarex.bus.R;
import com.weltarex.bus.model.BusUnionTrip;
import com.weltarex.bus.model.BusUnionTripModel;
import com.zt.base.utils.ImageLoader;

import java.util.List;

public class BusUnionTripAdapter3 extends BaseListAdapter<BusUnionTrip> {
    /**
     * May be null, in which case taps on a segment do nothing; it is read at click time, so
     * setting it after rows are built still works.
     */
    private TripClickListener listener;
    private String busTimeFormat;
    private String distanceFormat;
    private String transferWaitFormat;
    private String busLabel;
    private String trainLabel;
    private String flightLabel;

    public BusUnionTripAdapter3(Context context, List<BusUnionTrip> list) {
        super(list, context);
        // Reading these once here avoids a resource lookup per row; the three labels are the
        // values line_type is compared against, ignoring case.
        busTimeFormat = context.getResources().getString(R.string.bus_union_time);
        distanceFormat =  context.getResources().getString(R.string.bus_union_distance);
        transferWaitFormat =  context.getResources().getString(R.string.bus_transfer_wait_time);
        busLabel = context.getResources().getString(R.string.bus);
        trainLabel = context.getResources().getString(R.string.train);
        flightLabel = context.getResources().getString(R.string.flight);
    }

    /**
     * Stores the caller's list reference itself and redraws, so later edits to that same list
     * appear on the next redraw.
     */
    public void setData(List<BusUnionTrip> scheduleTimes) {
        this.items = scheduleTimes;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TripItemHolder holder;
        // A row is inflated and its views looked up only once; recycled rows take the holder back
        // from the tag.
        if (convertView == null) {
            holder = new TripItemHolder();
            convertView = inflater.inflate(
                    R.layout.item_bus_union_trip, null);
            holder.tipsText = (TextView)convertView.findViewById(R.id.tv_tips);
            holder.typeIcon = (ImageView)convertView.findViewById(R.id.iv_from_trip_type);
            holder.line1Layout = convertView.findViewById(R.id.line1_layout);
            holder.line1From = (TextView)convertView.findViewById(R.id.line1_tv_from);
            holder.line1To = (TextView)convertView.findViewById(R.id.line1_tv_to);
            holder.line1Desc = (TextView)convertView.findViewById(R.id.line1_layout_desc);
            holder.unionDescLayout = (LinearLayout)convertView.findViewById(R.id.union_desc_layout);
            holder.dividerLayout = convertView.findViewById(R.id.divider_line_layout);
            holder.descTitle = (TextView)convertView.findViewById(R.id.tv_desc_title);
            holder.toTypeIcon = (ImageView)convertView.findViewById(R.id.iv_to_trip_type);
            holder.line2Layout = (LinearLayout)convertView.findViewById(R.id.line2_layout);
            holder.line2From = (TextView)convertView.findViewById(R.id.line2_tv_from);
            holder.line2To = (TextView)convertView.findViewById(R.id.line2_tv_to);
            holder.line2Desc = (TextView)convertView.findViewById(R.id.line2_layout_desc);
            convertView.setTag(holder);
        } else {
            holder = (TripItemHolder) convertView.getTag();
        }
        final BusUnionTrip item = getItem(position);

        // The tips line is hidden on every bind, recycled rows included.
        holder.tipsText.setVisibility(View.GONE);


        final List<BusUnionTripModel> line = item.getLine();
        // Only element 0 is bound; a null or empty line skips all the binding below.
        if(line != null && !line.isEmpty()){
            final BusUnionTripModel systemLine = line.get(0);
            if(systemLine != null){
                String type = systemLine.getLine_type();
                // A null type falls back to the bus icon. A type matching none of the three labels
                // uses the remote H5Icon when it is non-empty, and a transparent drawable
                // otherwise, so a recycled row never keeps the previous row's icon.
                if(type != null){
                    if(type.equalsIgnoreCase(busLabel)){
                        holder.typeIcon.setImageResource(R.drawable.bus_union_trip_bus_icon);
                    }else if(type.equalsIgnoreCase(trainLabel)){
                        holder.typeIcon.setImageResource(R.drawable.bus_union_trip_train_icon);
                    }else if(type.equalsIgnoreCase(flightLabel)){
                        holder.typeIcon.setImageResource(R.drawable.bus_union_trip_flight_icon);
                    } else {
                        if(systemLine.getH5Icon() != null && !systemLine.getH5Icon().equalsIgnoreCase(""))
                        {
                            ImageLoader imageLoader = ImageLoader.getInstance(context);
                            // The transparent drawable is the placeholder shown while the remote
                            // image loads.
                            imageLoader.display(holder.typeIcon, systemLine.getH5Icon(), R.drawable.bg_transparent, imageLoader.new CustomBitmapLoadCallBack());

                        } else {
                            holder.typeIcon.setImageResource(R.drawable.bg_transparent);
                        }
                    }
                }else{
                    holder.typeIcon.setImageResource(R.drawable.bus_union_trip_bus_icon);
                }
                holder.line1From.setText(systemLine.getFrom_point());
                holder.line1To.setText(systemLine.getTo_point());

                // Null, empty or the literal text "null" count as 0, and any other non-integer
                // text makes Integer.valueOf throw. The total is split by 60 into quotient and
                // remainder, so 135 becomes "2" and "15" in the format; nothing is appended when
                // it is 0 or less.
                String temp = systemLine.getUse_time_s();
                if(temp == null || temp.equalsIgnoreCase("null") || temp.equalsIgnoreCase("")){temp = "0";}
                int totalTime = Integer.valueOf(temp);
                StringBuilder desc = new StringBuilder();
                if(totalTime > 0) desc.append(String.format(busTimeFormat,
                        String.valueOf(totalTime / 60), String.valueOf(totalTime % 60)));

                // The distance is parsed only to decide whether to show it, and the raw string is
                // what gets formatted, so "12.5" appears as "12.5". Null, empty or "null" hide it.
                temp = systemLine.getDistance_s();
                if(temp == null || temp.equalsIgnoreCase("null") || temp.equalsIgnoreCase("")){temp = "0";}
                float distance = Float.valueOf(temp);
                if(distance > 0)desc.append(String.format(distanceFormat, systemLine.getDistance_s()));
                holder.line1Desc.setText(desc.toString());
                holder.descTitle.setVisibility(View.GONE);
                // The segment block and its description open the same segment, captured here as
                // the final systemLine.
                View.OnClickListener oclSystem = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(listener != null) listener.onTripClick(systemLine);
                    }
                };
                holder.line1Layout.setOnClickListener(oclSystem);
                holder.line1Desc.setOnClickListener(oclSystem);
            }
            // Only one segment is shown, so every second-segment, divider and union view is hidden
            // even when the list holds more entries.
            holder.unionDescLayout.setVisibility(View.GONE);
            holder.toTypeIcon.setVisibility(View.GONE);
            holder.line2Layout.setVisibility(View.GONE);
            holder.line2From.setVisibility(View.GONE);
            holder.line2To.setVisibility(View.GONE);
            holder.dividerLayout.setVisibility(View.GONE);
            holder.line2Desc.setVisibility(View.GONE);
        }

        return convertView;
    }


    public void setListener(TripClickListener listener) {
        this.listener = listener;
    }

    /**
     * Caches the row's views, looked up once at inflation, so later binds reuse them.
     */
    private class TripItemHolder{
        public TextView tipsText;
        private ImageView typeIcon;
        private View line1Layout;
        private TextView line1From;
        private TextView line1To;
        private TextView line1Desc;
        private LinearLayout unionDescLayout;
        private View dividerLayout;
        private TextView descTitle;
        private ImageView toTypeIcon;
        private LinearLayout line2Layout;
        private TextView line2From;
        private TextView line2To;
        private TextView line2Desc;
    }

    /**
     * Receives the tapped segment model, which is element 0 of the trip's line list.
     */
    public static interface TripClickListener{
        void onTripClick(BusUnionTripModel line);

    }
}
