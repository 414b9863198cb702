/*
 * Binds the chart's day list to one item view per day: week and day labels plus a
 * PriceTrendProgress bar scaled against the highest price in the list. setData recomputes the
 * price range, which the chart also reads to place its lowest-price tag. The adapter reports the
 * first non-zero bar height it sees through OnHeightMeasuredListener, and passes a tap on an item
 * to OnDateSelectedListener with that day's Calendar, found through the position stored as the
 * view's tag.
 */
package com.zt.flight.uc.datetrend;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zt.base.model.LowestPriceInfo;
import com.zt.base.utils.SYLog;
import com.zt.base.utils.ThemeUtil;
import com.zt.flight.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class PriceTrendAdapter extends RecyclerView.Adapter implements View.OnClickListener{

    /**
     * Replaced, not copied, by setData and the list constructor, so the caller's list is the one
     * shown.
     */
    private List<LowestPriceInfo> priceList = new ArrayList<>();
    private OnDateSelectedListener dateListener;
    private OnHeightMeasuredListener heightListener;
    private double maxPrice = 0;
    private double minPrice = 0;
    /**
     * Bar height already reported; once non-zero, the height listener is not called again.
     */
    private int measuredHeight = 0;
    private int itemWidth = 0;       // 每日折线图的宽度

    public PriceTrendAdapter() {}

    public PriceTrendAdapter(List<LowestPriceInfo> priceList) {
        this.priceList = priceList;
        computePriceRange();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindItem((TrendViewHolder)viewHolder, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createItemHolder(viewGroup, i);
    }

    public static class TrendViewHolder extends RecyclerView.ViewHolder{
        private TextView weekText;
        private TextView dayText;
        private LinearLayout dateLayout;
        private PriceTrendProgress progressView;
        private LinearLayout itemLayout;

        public TrendViewHolder(View itemView) {
            super(itemView);

            weekText = (TextView) itemView.findViewById(R.id.flight_text_trend_week);
            dayText = (TextView) itemView.findViewById(R.id.flight_text_trend_day);
            dateLayout = (LinearLayout) itemView.findViewById(R.id.flight_price_trend_date_layout);
            progressView = (PriceTrendProgress) itemView.findViewById(R.id.flight_price_trend_progress);
            itemLayout = (LinearLayout) itemView.findViewById(R.id.flight_price_trend_item_layout);
        }
    }

    public void setData(List<LowestPriceInfo> priceList) {
        this.priceList = priceList;
        computePriceRange();
        notifyDataSetChanged();
    }

    public void setItemWidth(int width) {
        this.itemWidth = width;
    }

    public void computePriceRange() {
        // 获取最大、最小价格
        maxPrice = 0;
        minPrice = 0;
        // Max is the highest price; min is the smallest non-zero price, as zero means no price.
        // For prices 0, 800, 600, 0 the min stays 0 after the first day, becomes 800, then 600,
        // and the last 0 is passed over, giving min 600 and max 800. Both stay 0 for an empty list
        // or all-zero prices.
        for(LowestPriceInfo info : priceList) {
            if(info.getPriceToDouble() > maxPrice){
                maxPrice = info.getPriceToDouble();
            }

            if(minPrice == 0) {
                minPrice = info.getPriceToDouble();
            }
            else if(info.getPriceToDouble() < minPrice && info.getPriceToDouble() != 0){
                minPrice = info.getPriceToDouble();
            }
        }
    }

    public double getMaxPrice() {
        return maxPrice;
    }

    public double getMinPrice() {
        return minPrice;
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        this.dateListener = listener;
    }

    public OnDateSelectedListener getOnDateSelectedListener() {
        return dateListener;
    }

    public void setOnHeightMeasuredListener(OnHeightMeasuredListener listener) {
        this.heightListener = listener;
    }

    public TrendViewHolder createItemHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_item_flight_price_trend, viewGroup, false);
        // The adapter itself is the click listener of every item; onClick finds the day through
        // the view's tag.
        v.setOnClickListener(this);
        return new TrendViewHolder(v);
    }

    public void bindItem(TrendViewHolder viewHolder, int i) {
        Context context = viewHolder.itemView.getContext();
        LowestPriceInfo info = priceList.get(i);
        viewHolder.weekText.setText(info.getWeekStr());
        viewHolder.dayText.setText(info.getDateStr());
        // Each bar is scaled against the list's maximum; when every price is 0 the maximum is 0,
        // 0/0 gives NaN and the cast yields progress 0, which draws the empty marker.
        viewHolder.progressView.setProgressByValue(info.getPriceToDouble(), maxPrice);
        viewHolder.progressView.setProgressText(info.getPriceStr());
        viewHolder.progressView.setUnreachedBarColor(ThemeUtil.getAttrsColor(context, R.attr.trend_bar_unreached));


        // 选中状态
        if(info.isSelected()) {
            viewHolder.progressView.setReachedBarColor(ThemeUtil.getAttrsColor(context, R.attr.trend_bar_reached_selected));
            viewHolder.weekText.setTextColor(context.getResources().getColor(R.color.white));
            viewHolder.dayText.setTextColor(context.getResources().getColor(R.color.white));
            viewHolder.dateLayout.setBackgroundResource(ThemeUtil.getAttrsId(context, R.attr.bg_maincolor_four_oval));
        }
        // 未选中状态
        else {
            viewHolder.progressView.setReachedBarColor(ThemeUtil.getAttrsColor(context, R.attr.trend_bar_reached_unselected));
            // Unselected weekend days, whose week label contains 六 or 日, get a different gray from
            // weekdays.
            if(info.getWeekStr().contains("六") || info.getWeekStr().contains("日")) {
                viewHolder.weekText.setTextColor(context.getResources().getColor(R.color.gray_3));
            } else {
                viewHolder.weekText.setTextColor(context.getResources().getColor(R.color.gray_9));
            }
            viewHolder.dayText.setTextColor(context.getResources().getColor(R.color.gray_3));
            viewHolder.dateLayout.setBackgroundResource(R.color.transparent);
        }

        // 实时测量进度图表高度，回调给监听者
        SYLog.error("trendProgress.height:" + viewHolder.progressView.getMeasuredHeight());
        // Views bound before layout can still read 0, so the first non-zero height is kept and
        // reported only once.
        if (viewHolder.progressView.getMeasuredHeight() != 0 && measuredHeight == 0 && heightListener != null) {
            measuredHeight = viewHolder.progressView.getMeasuredHeight();
            heightListener.onHeightMeasured(measuredHeight);
        }

        // 设置宽度
        ViewGroup.LayoutParams itemLayoutParams = viewHolder.itemLayout.getLayoutParams();
        // Zero means the strip's width is not known yet, so the layout's own width stays; the
        // chart sets the width later and rebinds everything.
        itemLayoutParams.width = itemWidth != 0 ? itemWidth : itemLayoutParams.width;

        // The bind position is kept as the tag, which onClick uses to look up the day.
        viewHolder.itemView.setTag(i);
    }

    @Override
    public int getItemCount() {
        return priceList.size();
    }

    @Override
    public void onClick(View view) {
        if(dateListener != null) {
            LowestPriceInfo info = priceList.get((int)view.getTag());
            dateListener.onDateSelected(info.getDate());
        }
    }

    /**
     * 回调折线图测量高度
     */
    public interface OnHeightMeasuredListener{
        void onHeightMeasured(int height);
    }

    /**
     * 回调选择日期
     */
    public interface OnDateSelectedListener {
        void onDateSelected(Calendar date);
    }
}
