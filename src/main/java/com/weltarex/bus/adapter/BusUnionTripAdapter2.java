/*
 * Renders each combined-transport plan as a list row with one or two legs, showing each leg's type
 * icon, endpoints and a time and distance summary. getView binds a recycled row through its view
 * holder. It picks icons by matching each leg's line_type against the bus, train and flight names
 * loaded once in the constructor, and shows or hides the whole second-leg section depending on
 * whether a second leg exists. A click on either leg writes the chosen position and the other leg
 * into SharedPreferences under shared keys, then passes the clicked leg to the
 * OnUnionTripClickListener set through setOnTripClickListener. setTrips swaps the backing list and
 * refreshes the rows.
 */
package com.weltarex.bus.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.weltarex.bus.R;
import com.weltarex.bus.model.BusUnionTrip;
import com.weltarex.bus.model.BusUnionTripModel;
import com.zt.base.BaseActivity;
import com.zt.base.helper.SharedPreferencesHelper;
import com.zt.base.utils.ImageLoader;

import java.util.List;
import java.util.Objects;

/**
 * 联运计划列表适配类
 */
public class BusUnionTripAdapter2 extends BaseListAdapter<BusUnionTrip> {

    /**
     * Read from the context's resources once in the constructor and reused for every row, so
     * getView neither reloads nor reformats them per item.
     */
    private String timeFormat, distanceFormat, transferWaitFormat, busTypeName, trainTypeName, flightTypeName;

    /**
     * Null until setOnTripClickListener is called; clicks still update the position and cache
     * preference keys without it.
     */
    private OnUnionTripClickListener tripClickListener;

    public BusUnionTripAdapter2(List<BusUnionTrip> items, Context context) {
        super(items, context);

        // The last three strings are compared case-insensitively with each leg's line_type, so the
        // icon choice depends on the model's text matching these resource values.
        timeFormat = context.getResources().getString(R.string.bus_union_time);
        distanceFormat = context.getResources().getString(R.string.bus_union_distance);
        transferWaitFormat = context.getResources().getString(R.string.bus_transfer_wait_time);
        busTypeName = context.getResources().getString(R.string.bus);
        trainTypeName = context.getResources().getString(R.string.train);
        flightTypeName = context.getResources().getString(R.string.flight);
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later changes to that list appear
     * after the next notifyDataSetChanged.
     */
    public void setTrips(List<BusUnionTrip> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BusUnionTripViewHolder holder;
        // The holder caches every child view once per inflated row; recycled rows get it back from
        // the tag.
        if (convertView == null) {
            holder = new BusUnionTripViewHolder();
            convertView = inflater.inflate(R.layout.item_bus_union_trip, null);
            holder.tipsText = (TextView) convertView.findViewById(R.id.tv_tips);
            holder.fromTripTypeIcon = (ImageView) convertView.findViewById(R.id.iv_from_trip_type);
            holder.line1Layout = convertView.findViewById(R.id.line1_layout);
            holder.line1FromText = (TextView) convertView.findViewById(R.id.line1_tv_from);
            holder.line1ToText = (TextView) convertView.findViewById(R.id.line1_tv_to);
            holder.line1DescText = (TextView) convertView.findViewById(R.id.line1_layout_desc);

            holder.unionDescLayout = (LinearLayout) convertView.findViewById(R.id.union_desc_layout);
            holder.dividerLine = convertView.findViewById(R.id.divider_line_layout);
            holder.descTitleText = (TextView) convertView.findViewById(R.id.tv_desc_title);

            holder.toTripTypeIcon = (ImageView) convertView.findViewById(R.id.iv_to_trip_type);
            holder.line2Layout = (LinearLayout) convertView.findViewById(R.id.line2_layout);
            holder.line2FromText = (TextView) convertView.findViewById(R.id.line2_tv_from);
            holder.line2ToText = (TextView) convertView.findViewById(R.id.line2_tv_to);
            holder.line2DescText = (TextView) convertView.findViewById(R.id.line2_layout_desc);
            convertView.setTag(holder);
        } else {
            holder = (BusUnionTripViewHolder) convertView.getTag();
        }
        final BusUnionTrip t = getItem(position);

        // The tip label is shown only for a non-null, non-empty line type and hidden otherwise, so
        // a recycled row does not keep an older tip.
        String tipsText = t.getLineType();
        if (tipsText != null && !tipsText.equalsIgnoreCase("")){
            holder.tipsText.setVisibility(View.VISIBLE);
            holder.tipsText.setText(t.getLineType());
        }else {
            holder.tipsText.setVisibility(View.GONE);
        }
        // Index 0 is the first leg and index 1 the optional connecting leg; when the list is null
        // or empty the whole leg binding is skipped.
        final List<BusUnionTripModel> line = t.getLine();
        if (line != null && !line.isEmpty()) {

            final BusUnionTripModel model = line.get(0);
            if (model != null) {
                // Bus, train and flight names map to their drawables. Any other type loads the
                // leg's H5 icon URL with a transparent placeholder, or just the transparent
                // drawable when there is no URL. A null type falls back to the bus icon.
                String lineType = model.getLine_type();
                if (lineType != null){
                    if (lineType.equalsIgnoreCase(busTypeName)){
                        holder.fromTripTypeIcon.setImageResource(R.drawable.bus_union_trip_bus_icon);
                    }else if (lineType.equalsIgnoreCase(trainTypeName)){
                        holder.fromTripTypeIcon.setImageResource(R.drawable.bus_union_trip_train_icon);
                    }else if (lineType.equalsIgnoreCase(flightTypeName)){
                        holder.fromTripTypeIcon.setImageResource(R.drawable.bus_union_trip_flight_icon);
                    }else {
                        //h5 logo
                        if (model.getH5Icon() != null && !model.getH5Icon().equalsIgnoreCase("")){
                            // The anonymous callback only calls the superclass handler, so loading
                            // behaves as with the default callback; requireNonNull throws
                            // NullPointerException if getInstance returns null.
                            ImageLoader imageLoader = ImageLoader.getInstance(context);
                            imageLoader.display(holder.fromTripTypeIcon, model.getH5Icon(), R.drawable.bg_transparent,
                                    Objects.requireNonNull(imageLoader).new CustomBitmapLoadCallBack() {
                                @Override
                                public void onLoadCompleted(ImageView imageView, String s, Bitmap bitmap, BitmapDisplayConfig config, BitmapLoadFrom bitmapLoadFrom) {
                                    super.onLoadCompleted(imageView, s, bitmap, config, bitmapLoadFrom);
                                }
                            });
                        }else {
                            holder.fromTripTypeIcon.setImageResource(R.drawable.bg_transparent);
                        }
                    }
                }else {
                    holder.fromTripTypeIcon.setImageResource(R.drawable.bus_union_trip_bus_icon);
                }
                holder.line1FromText.setText(model.getFrom_point());
                holder.line1ToText.setText(model.getTo_point());
                // use_time_s is split into whole hours and remainder minutes, e.g. "135" gives "2"
                // and "15". A literal "null" counts as zero; any other non-numeric value throws
                // NumberFormatException from Integer.valueOf.
                int useTime = 0;
                if (!TextUtils.isEmpty(model.getUse_time_s()) && !model.getUse_time_s().equalsIgnoreCase("null")){
                    useTime = Integer.valueOf(model.getUse_time_s());
                }
                StringBuilder descBuilder = new StringBuilder();
                if (useTime > 0){
                    descBuilder.append(String.format(timeFormat, String.valueOf(useTime/60), String.valueOf(useTime%60)));
                }
                // Float.valueOf throws NumberFormatException for non-numeric text. A positive
                // value appends the original string rather than the parsed float, so "12.5" is
                // shown as 12.5, while "0" adds nothing.
                float distance = 0;
                if (!TextUtils.isEmpty(model.getDistance_s())){
                    distance = Float.valueOf(model.getDistance_s());
                }
                if (distance > 0.0f){
                    descBuilder.append(String.format(distanceFormat, model.getDistance_s()));
                }

                holder.line1DescText.setText(descBuilder.toString());

                // Pairs the first leg's destination with the plan's connect time; it is set only
                // when the first leg is non-null.
                holder.descTitleText.setText(String.format(transferWaitFormat,model.getTo_point(), String.valueOf(t.getConnectTime())));

                // The first-leg click toggles the stored selection. If position 2 is stored, both
                // keys are cleared; otherwise position 1 is stored and the second leg, when there
                // is one, is cached. For example, a first click stores 1, and a later click on a
                // second leg then clears both keys.
                View.OnClickListener mOnItemClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((BaseActivity )context).addUmentEventWatch("Connect_Plan_Click");
                        if (SharedPreferencesHelper.getInt("bus_union_trip_pos", -1) == 2){
                            SharedPreferencesHelper.remove("bus_union_trip_pos");
                            SharedPreferencesHelper.remove("bus_union_trip_cache");
                        }else {
                            SharedPreferencesHelper.setInt("bus_union_trip_pos", 1);
                            if (line.size() >= 2) {
                                SharedPreferencesHelper.setObject("bus_union_trip_cache", line.get(1));
                            }
                        }
                        // With no listener the click ends here, after the position and cache keys
                        // are updated; bus_book_second_trip is left unchanged.
                        if (tripClickListener == null) {
                            return;
                        }

                        // True only when the plan has at least two legs and the first leg's type
                        // equals the bus name. In that case the second leg is saved under
                        // bus_book_second_trip; otherwise that key is removed so it does not keep
                        // a leg from an earlier selection.
                        boolean fromTripIsBus = false;
                        {
                            if (line.size() > 1) {
                                if (busTypeName.equalsIgnoreCase(line.get(0).getLine_type())) {
                                    fromTripIsBus = true;
                                }
                            }
                            if (line.size() > 1 && busTypeName.equalsIgnoreCase(line.get(0).getLine_type())){
                                if (line.size() >= 2){
                                    SharedPreferencesHelper.setObject("bus_book_second_trip", line.get(1));
                                }
                            }else {
                                SharedPreferencesHelper.remove("bus_book_second_trip");
                            }
                        }
                        // Passes the first leg captured when this row was bound.
                        tripClickListener.onTripSelected(model, fromTripIsBus);
                    }
                };
                // Both views share one listener; setOnClickListener replaces the one left by the
                // previous binding of this recycled row.
                holder.line1Layout.setOnClickListener(mOnItemClickListener);
                holder.line1DescText.setOnClickListener(mOnItemClickListener);

            }

            // A null entry at index 1 is handled the same as a plan with only one leg.
            BusUnionTripModel model2 = null;
            if (line.size() >= 2) {
                model2 = line.get(1);
            }

            // Visibility is set explicitly in both branches because a recycled row may come from a
            // plan with a different number of legs.
            if (model2 != null) {
                holder.unionDescLayout.setVisibility(View.VISIBLE);
                holder.toTripTypeIcon.setVisibility(View.VISIBLE);
                holder.line2Layout.setVisibility(View.VISIBLE);
                holder.line2FromText.setVisibility(View.VISIBLE);
                holder.line2ToText.setVisibility(View.VISIBLE);
                holder.dividerLine.setVisibility(View.VISIBLE);
                holder.line2DescText.setVisibility(View.VISIBLE);

                holder.line2FromText.setText(model2.getFrom_point());
                holder.line2ToText.setText(model2.getTo_point());
                String lineType = model2.getLine_type();
                if (lineType != null){
                    if (lineType.equalsIgnoreCase(busTypeName)){
                        holder.toTripTypeIcon.setImageResource(R.drawable.bus_union_trip_bus_icon);
                    }else if (lineType.equalsIgnoreCase(trainTypeName)){
                        holder.toTripTypeIcon.setImageResource(R.drawable.bus_union_trip_train_icon);
                    }else if (lineType.equalsIgnoreCase(flightTypeName)){
                        holder.toTripTypeIcon.setImageResource(R.drawable.bus_union_trip_flight_icon);
                    }else {
                        //h5 logo
                        if (model2.getH5Icon() != null && !model2.getH5Icon().equalsIgnoreCase("")){
                            ImageLoader imageLoader = ImageLoader.getInstance(context);
                            imageLoader.display(holder.toTripTypeIcon, model2.getH5Icon(), R.drawable.bg_transparent,
                                    Objects.requireNonNull(imageLoader).new CustomBitmapLoadCallBack() {
                                @Override
                                public void onLoadCompleted(ImageView imageView, String s, Bitmap bitmap, BitmapDisplayConfig config, BitmapLoadFrom bitmapLoadFrom) {
                                    super.onLoadCompleted(imageView, s, bitmap, config, bitmapLoadFrom);
                                }
                            });
                        }else {
                            holder.toTripTypeIcon.setImageResource(R.drawable.bg_transparent);
                        }
                    }
                }else {
                    holder.toTripTypeIcon.setImageResource(R.drawable.bus_union_trip_bus_icon);
                }
                //set text desc by time if need
                String useTimeDesc = model2.getUse_time_s();
                // As with the first leg, a literal "null" string also counts as zero here. Any
                // other non-numeric value throws NumberFormatException.
                if (useTimeDesc == null || useTimeDesc.equalsIgnoreCase("null") || useTimeDesc.equalsIgnoreCase("")) {
                    useTimeDesc = "0";
                }
                // Unlike the first leg, no distance text is appended; the distance string, or "0"
                // when it is null, is passed as a third format argument. Zero time clears the text
                // so a recycled row shows nothing stale.
                int timeInt = Integer.valueOf(useTimeDesc);
                if (timeInt > 0) {
                    holder.line2DescText.setText(String.format(timeFormat, String.valueOf(timeInt/60),String.valueOf(timeInt%60),model2.getDistance_s() != null ? model2.getDistance_s() : "0"));
                }else {
                    holder.line2DescText.setText("");
                }
                // The leg is stored as the tag of both clickable views, so the shared listener
                // reads the clicked leg from the view it was given.
                holder.line2Layout.setTag(model2);
                holder.line2DescText.setTag(model2);
                // Mirrors the first-leg toggle. A stored position 1 clears both keys; otherwise
                // position 2 is stored and the first leg is cached as the other half of the plan.
                // Preferences change only when the tag is a BusUnionTripModel.
                View.OnClickListener mOnItemClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((BaseActivity )context).addUmentEventWatch("Connect_Plan_Click");
                        Object obj = v.getTag();
                        if (obj != null && obj instanceof BusUnionTripModel) {
                            if (SharedPreferencesHelper.getInt("bus_union_trip_pos", -1) == 1){
                                SharedPreferencesHelper.remove("bus_union_trip_pos");
                                SharedPreferencesHelper.remove("bus_union_trip_cache");
                            }else {
                                SharedPreferencesHelper.setInt("bus_union_trip_pos", 2);

                                SharedPreferencesHelper.setObject("bus_union_trip_cache", model);
                            }

                            boolean fromTripIsBus = false;
                            {
                                if (line.size() > 1) {
                                    if (busTypeName.equalsIgnoreCase(line.get(0).getLine_type())) {
                                        fromTripIsBus = true;
                                    }
                                }
                                if (line.size() > 1 && busTypeName.equalsIgnoreCase(line.get(0).getLine_type())){
                                    if (line.size() >= 2){
                                        SharedPreferencesHelper.setObject("bus_book_second_trip", line.get(1));
                                    }
                                }else {
                                    SharedPreferencesHelper.remove("bus_book_second_trip");
                                }
                            }

                            // Unlike the first-leg listener, every preference key is written
                            // before this null check.
                            if (tripClickListener != null) {
                                tripClickListener.onTripSelected((BusUnionTripModel) obj, fromTripIsBus);
                            }
                        }
                    }
                };

                holder.line2Layout.setOnClickListener(mOnItemClickListener);
                holder.line2DescText.setOnClickListener(mOnItemClickListener);

            } else {
                holder.unionDescLayout.setVisibility(View.GONE);
                holder.toTripTypeIcon.setVisibility(View.GONE);
                holder.line2Layout.setVisibility(View.GONE);
                holder.line2FromText.setVisibility(View.GONE);
                holder.line2ToText.setVisibility(View.GONE);
                holder.dividerLine.setVisibility(View.GONE);
                holder.line2DescText.setVisibility(View.GONE);
            }

        }

        return convertView;
    }

    /**
     * May be set before or after rows are bound, since the click listeners read the field at click
     * time.
     */
    public void setOnTripClickListener(OnUnionTripClickListener listener) {
        tripClickListener = listener;
    }

    /**
     * Holds one row's views so getView avoids repeated findViewById calls on recycled rows.
     */
    private class BusUnionTripViewHolder {
        private ImageView fromTripTypeIcon;

        private View line1Layout;
        private TextView line1FromText;
        private TextView line1ToText;
        private TextView line1DescText;

        private LinearLayout unionDescLayout;

        private View dividerLine;
        private TextView descTitleText;

        private ImageView toTripTypeIcon;
        private LinearLayout line2Layout;
        private TextView line2FromText;
        private TextView line2ToText;
        private TextView line2DescText;

        public TextView tipsText;
    }

    /**
     * fromTripIsBus is true when the plan has two or more legs and starts with a bus leg, as
     * computed in the click listeners.
     */
    public interface OnUnionTripClickListener {
        void onTripSelected(BusUnionTripModel tripModel, boolean fromTripIsBus);
    }
}
