/*
 * Shows one recommended route in a list cell: the cities, a whole-number price, and a departure
 * date with its weekday. The views come from item_flight_tuijian through the base class's lookup
 * helper.
 */
package com.zt.flight.adapter.viewholder;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zt.base.adapter.viewholder.ZTBaseViewHolder;
import com.zt.base.model.flight.FlightRecommendItem;
import com.zt.base.utils.DateUtil;
import com.zt.flight.R;

/**
 * 猜你喜欢的ViewHolder
 */
public class RecommendViewHolder extends ZTBaseViewHolder{


    TextView priceText;

    TextView fromCityText;

    TextView toCityText;

    TextView timeText;
    public RecommendViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.item_flight_tuijian);

        priceText = (TextView) $(R.id.price);
        fromCityText = (TextView) $(R.id.fromCity);
        toCityText = (TextView) $(R.id.toCity);
        timeText = (TextView) $(R.id.time);
    }

    /**
     * Data that is not a FlightRecommendItem leaves the cell unchanged. Casting the price to int
     * drops the fraction, so 899.6 shows as 899.
     */
    @Override
    public void updateData(int adapterPosition, Object data) {

        if (data instanceof FlightRecommendItem){
            FlightRecommendItem item = (FlightRecommendItem)data;
            fromCityText.setText(item.getDepartCityName());
            toCityText.setText(item.getArriveCityName());
            priceText.setText("" + (int) item.getPrice());
            timeText.setText(DateUtil.formatDate(item.getDepartDate(),"M月d日") + " " + item.getDepartDayOfWeek());
        }
    }
}
