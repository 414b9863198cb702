/*
 * Shows a horizontal strip of dates, each with its weekday, date text and lowest price, and
 * reports which date the user tapped. The adapter only displays the LowestPriceInfo list it is
 * handed; it never decides which entry is selected or what price it carries. The owner must set
 * the list, the cell width and the click listener. Each bound row stores its list position as the
 * view tag, and the adapter itself, acting as every row's click listener, reads that tag back to
 * find the tapped entry.
 */
package com.zt.flight.uc.datelayout;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zt.base.model.LowestPriceInfo;
import com.zt.base.utils.ThemeUtil;
import com.zt.flight.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 低价日期控件
 */
public class FlightDateAdapter extends RecyclerView.Adapter implements View.OnClickListener{

    /**
     * The list is stored by reference, not copied, so changes the caller makes to it show once
     * notifyDataSetChanged runs.
     */
    private List<LowestPriceInfo> items = new ArrayList<>();
    private OnDateClickListener itemClickListener;
    /**
     * Zero means the cell keeps the width from its layout file; any other value replaces that
     * width on each bind.
     */
    private int itemWidth = 0;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindDateViewHolder((DateViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createDateViewHolder(parent, viewType);
    }

    public FlightDateAdapter(){
    }

    public FlightDateAdapter(List<LowestPriceInfo> items) {
        this.items = items;
    }

    public void setItems(List<LowestPriceInfo> items){
        this.items = items;
        notifyDataSetChanged();
    }

    public void setItemWidth(int itemWidth) {
        this.itemWidth = itemWidth;
    }

    public void setOnDateClickListener(OnDateClickListener listener){
        this.itemClickListener = listener;
    }

    /**
     * Every row shares this adapter as its click listener, so onClick relies on the position tag
     * that bindDateViewHolder sets.
     */
    public DateViewHolder createDateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_item_flight_date_price, parent, false);
        view.setOnClickListener(this);
        return new DateViewHolder(view);
    }

    /**
     * A selected entry gets the white top-rounded background and the themed blue text; any other
     * entry gets a transparent background, a white weekday colour and white date and price text.
     * Both branches set every colour, so a recycled view never keeps the style of its last entry.
     */
    public void bindDateViewHolder(DateViewHolder holder, final int position) {
        Context context = holder.itemView.getContext();
        LowestPriceInfo info = items.get(position);
        holder.weekText.setText(info.getWeekStr());
        holder.dayText.setText(info.getDateStr());
        holder.priceText.setText(info.getPriceStr());
        if (info.isSelected()){
            holder.itemLayout.setBackgroundResource(R.drawable.bg_white_top_oval);
            holder.weekText.setTextColor(ThemeUtil.getAttrsColor(context, R.attr.ty_night_blue_zx_blue));
            holder.dayText.setTextColor(ThemeUtil.getAttrsColor(context, R.attr.ty_night_blue_zx_blue));
            holder.priceText.setTextColor(ThemeUtil.getAttrsColor(context, R.attr.ty_night_blue_zx_blue));
        }else {
            holder.itemLayout.setBackgroundResource(R.color.transparent);
            holder.weekText.setTextColor(context.getResources().getColor(R.color.bg_white_b3));
            holder.dayText.setTextColor(context.getResources().getColor(R.color.white));
            holder.priceText.setTextColor(context.getResources().getColor(R.color.white));
        }
        ViewGroup.LayoutParams layoutParams = holder.itemLayout.getLayoutParams();
        // For example, setItemWidth(216) makes every cell 216 px wide, while the default 0 leaves
        // the layout's own width unchanged.
        layoutParams.width = itemWidth == 0 ? layoutParams.width : itemWidth;
        // The tag is rewritten on every bind, so a recycled view always points at its current
        // position when clicked.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onClick(View v) {
        if (itemClickListener != null){
            // The tag is an Integer holding the position set in bindDateViewHolder, unboxed here.
            // Only the entry's Calendar is passed to the listener.
            int position = (int) v.getTag();
            LowestPriceInfo info = items.get(position);
            itemClickListener.onDateClick(info.getDate());
        }
    }

    public static class DateViewHolder extends RecyclerView.ViewHolder {
        public TextView weekText;// 星期
        public TextView dayText; // 日期
        public TextView priceText;// 价格
        public LinearLayout itemLayout;

        public DateViewHolder(View itemView) {
            super(itemView);
            weekText = (TextView) itemView.findViewById(R.id.flight_text_week);
            dayText = (TextView) itemView.findViewById(R.id.flight_text_day);
            priceText = (TextView) itemView.findViewById(R.id.flight_text_price);
            itemLayout = (LinearLayout) itemView.findViewById(R.id.flight_date_price_item_layout);
        }
    }

    public interface OnDateClickListener{
        void onDateClick(Calendar dateCalendar);
    }
}
