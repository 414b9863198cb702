/*
 * Binds a round-trip recommendation row: the two cities, both dates shortened to month and day,
 * and the price formatted with FlightLog.formatPrice. A tap reports the row's position to the
 * list's listener.
 */
package com.zt.flight.adapter.viewholder;

import android.content.Context;
import android.view.View;

import com.zt.base.utils.AppViewUtil;
import com.zt.base.utils.DateUtil;
import com.zt.base.widget.expandablerecyclerview.ParentViewHolder;
import com.zt.flight.R;
import com.zt.flight.adapter.listener.FlightListActionListener;
import com.zt.flight.helper.FlightLog;
import com.zt.flight.model.FlightRoundRecommend;

/** A cheaper round trip offered in the one-way list: its cities, both days and price; a tap searches it. */
public class FlightRoundRecommendViewHolder extends ParentViewHolder {

    protected final Context context;
    protected final FlightListActionListener listener;

    public FlightRoundRecommendViewHolder(Context context, View itemView, FlightListActionListener listener) {
        super(itemView);
        this.context = context;
        this.listener = listener;
    }

    /**
     * recommend must not be null, because its getters are called directly.
     */
    public void bind(FlightRoundRecommend recommend, final int position) {
        AppViewUtil.setText(itemView, R.id.txt_flight_round_recommend_route,
                recommend.getDepartureCityName() + " ⇌ " + recommend.getArrivalCityName());
        // Both dates go through day, so they must arrive as yyyy-MM-dd to come out as MM-dd.
        AppViewUtil.setText(itemView, R.id.txt_flight_round_recommend_dates,
                day(recommend.getDepartureDate()) + " - " + day(recommend.getReturnDate()));
        AppViewUtil.setText(itemView, R.id.txt_flight_round_recommend_price, FlightLog.formatPrice(context, recommend.getPrice()));
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener, a tap does nothing.
                if (listener != null) {
                    listener.onRoundRecommendClick(position);
                }
            }
        });
    }

    /**
     * Re-formats a yyyy-MM-dd string as MM-dd using DateUtil.formatDate.
     */
    private static String day(String date) {
        return DateUtil.formatDate(date, "yyyy-MM-dd", "MM-dd");
    }
}
