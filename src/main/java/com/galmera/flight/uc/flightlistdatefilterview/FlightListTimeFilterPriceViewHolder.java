/*
 * Draws one price column: a bar sized by the price's share of the highest price, a price or
 * no-flight label, and lines joining it to its neighbours. A click reports to the date-filter
 * listener, using the position, price and selection captured at bind time.
 */
package com.galmera.flight.uc.flightlistdatefilterview;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.zt.base.utils.AppViewUtil;
import com.zt.base.utils.PubFun;
import com.zt.base.widget.ZTTextView;
import com.zt.flight.R;
import com.zt.flight.helper.FlightLog;

public class FlightListTimeFilterPriceViewHolder extends RecyclerView.ViewHolder {

    private FlightListTimeFilterView.DateFilterListener listener;
    private Context context;
    private int barMaxHeight;
    private ZTTextView priceText;
    private View progressBar;
    private ViewGroup.LayoutParams progressParams;
    private View leftLine;
    private View rightLine;

    public FlightListTimeFilterPriceViewHolder(View itemView, FlightListTimeFilterView.DateFilterListener listener) {
        super(itemView);
        this.listener = listener;
        context = itemView.getContext();
        barMaxHeight = PubFun.dip2px(context, 40);
        priceText = (ZTTextView) AppViewUtil.findViewById(itemView, R.id.flight_list_filter_price_price);
        progressBar = AppViewUtil.findViewById(itemView, R.id.flight_list_filter_price_progress);
        progressParams = progressBar.getLayoutParams();
        leftLine = AppViewUtil.findViewById(itemView, R.id.flight_list_filter_price_left_line);
        rightLine = AppViewUtil.findViewById(itemView, R.id.flight_list_filter_price_right_line);
    }

    public void bind(final double price, double maxPrice, final int position, final int selectedPosition, int itemCount) {

        // 柱高按最高价等比缩放，至少 1px
        int progressHeight = (int) ((double) barMaxHeight * (price / maxPrice));
        progressParams.height = progressHeight == 0 ? 1 : progressHeight;
        progressBar.setLayoutParams(progressParams);


        // The selected column uses the main color for text and bar. A price of 0 shows the 无航班
        // label instead of a formatted price.
        if (position == selectedPosition) {
            priceText.setText(price == 0 ?  "无航班" : FlightLog.buildPriceSpan(context, PubFun.subZeroAndDot(price), 12, R.color.main_color));
            priceText.setTextColor(context.getResources().getColor(R.color.main_color));
            progressBar.setBackgroundResource(R.drawable.bg_maincolor_top_3_oval);
        } else {
            priceText.setText(price == 0 ? "无航班" : FlightLog.buildPriceSpan(context, PubFun.subZeroAndDot(price), 12, R.color.gray_3));
            priceText.setTextColor(context.getResources().getColor(R.color.gray_3));
            progressBar.setBackgroundResource(R.drawable.bg_reached_unselected_top_3_oval);
        }

        // The first column has no left line and the last has no right line, so the chain stops at
        // the ends.
        leftLine.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        rightLine.setVisibility(position == itemCount - 1 ? View.GONE : View.VISIBLE);

        itemView.setOnClickListener(view -> {

            if (listener != null) {
                // Clicking the selected column clears the filter. Clicking an unselected
                // zero-price column does nothing.
                if (position == selectedPosition) {
                    listener.onReset();
                } else if (price != 0){
                    listener.onTimeSelected(position);
                }
            }
        });
    }
}
