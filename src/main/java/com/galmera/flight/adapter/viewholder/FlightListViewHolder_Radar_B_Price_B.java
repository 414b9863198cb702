/*
 * Fills a one-way flight row by writing texts and visibilities into itemView through AppViewUtil
 * by view id. The static helpers time, airport and tags turn nullable Flight fields into display
 * strings, with null parts becoming empty. bind also installs a click handler that reports the
 * bound position and whether the flight counts as a grab back to FlightListActionListener.
 */
package com.galmera.flight.adapter.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.galmera.flight.model.Flight;
import com.galmera.flight.model.FlightQuery;
import com.zt.base.utils.AppViewUtil;
import com.zt.base.utils.DateUtil;
import com.zt.base.utils.PubFun;
import com.zt.base.widget.expandablerecyclerview.ParentViewHolder;
import com.zt.flight.R;
import com.zt.flight.adapter.listener.FlightListActionListener;
import com.zt.flight.helper.FlightLog;

import java.util.ArrayList;
import java.util.List;

/**
 * A flight row of the domestic one-way list: times, airports, duration, the first leg's airline and
 * number, the price and the flight's tags. compact (the price radar open) leaves the tags out. A tap
 * opens the flight; a sold-out flight offered for a grab opens as a grab.
 */
public class FlightListViewHolder_Radar_B_Price_B extends ParentViewHolder {

    /**
     * Protected so that subclasses reusing this binding on other layouts can reach them.
     */
    protected final Context context;
    protected final FlightListActionListener listener;

    public FlightListViewHolder_Radar_B_Price_B(Context context, View itemView, FlightListActionListener listener) {
        super(itemView);
        this.context = context;
        this.listener = listener;
    }

    /**
     * position is captured at bind time and is what the click reports. The row must be rebound
     * whenever its position in the adapter changes.
     */
    public void bind(final Flight flight, FlightQuery query, final int position, boolean compact) {
        AppViewUtil.setText(itemView, R.id.txt_flight_list_row_depart_time, time(flight.getDptTime()));
        AppViewUtil.setText(itemView, R.id.txt_flight_list_row_arrive_time, time(flight.getArrTime()));
        AppViewUtil.setText(itemView, R.id.txt_flight_list_row_depart_airport, airport(flight.getDptAName(), flight.getDptTrm()));
        AppViewUtil.setText(itemView, R.id.txt_flight_list_row_arrive_airport, airport(flight.getArrAName(), flight.getArrTrm()));
        AppViewUtil.setText(itemView, R.id.txt_flight_list_row_cost_time, flight.getCostTime() == null ? "" : flight.getCostTime());
        // Uses the first leg's airline name, or an empty string when the sequences are empty or
        // that name is null.
        String airline = PubFun.isEmpty(flight.getSequences()) || flight.getSequences().get(0).airName == null
                ? "" : flight.getSequences().get(0).airName;
        // Concatenates with no separator. For example, airline "AB" and number "1234" on a
        // transfer flight give "AB1234 中转".
        AppViewUtil.setText(itemView, R.id.txt_flight_list_row_flight_number,
                airline + (flight.getFlightNo() == null ? "" : flight.getFlightNo()) + (flight.isTransfer() ? " 中转" : ""));
        AppViewUtil.setText(itemView, R.id.txt_flight_list_row_price, FlightLog.formatPrice(context, flight.getApr()));

        // Any grab value other than GRAB_TYPE_NONSUPPORT counts as a grab. That decides both the
        // grab label and how the tap is reported.
        final boolean isGrab = flight.getGrab() != Flight.GRAB_TYPE_NONSUPPORT;
        AppViewUtil.setVisibility(itemView, R.id.txt_flight_list_row_grab, isGrab ? View.VISIBLE : View.GONE);
        // In compact mode the tags are skipped, so the empty text hides the tag view below.
        String tags = compact ? "" : tags(flight);
        AppViewUtil.setText(itemView, R.id.txt_flight_list_row_tags, tags);
        AppViewUtil.setVisibility(itemView, R.id.txt_flight_list_row_tags, TextUtils.isEmpty(tags) ? View.GONE : View.VISIBLE);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onFlightItemClick(position, isGrab);
                }
            }
        });
    }

    private static String time(String dateTime) {
        // Reparses the full date-time text and keeps only its HH:mm part.
        return DateUtil.formatDate(dateTime, "yyyy-MM-dd HH:mm:ss", "HH:mm");
    }

    private static String airport(String name, String terminal) {
        // A null name or terminal becomes empty. For example, a null name with terminal "T2" gives
        // "T2".
        return (name == null ? "" : name) + (terminal == null ? "" : terminal);
    }

    /** The shown tags in this order: the sale, discount, coupon, round-trip and vendor tags. */
    private static String tags(Flight flight) {
        List<String> tags = new ArrayList<>();
        for (String tag : new String[]{flight.getSpTag(), flight.getDiscount(), flight.getCouponTag(),
                flight.getRndTag(), flight.getOtaTag()}) {
            if (!TextUtils.isEmpty(tag)) {
                tags.add(tag);
            }
        }
        // Empty tags are dropped before joining. For example, sale tag "A", an empty discount and
        // coupon tag "B" give "A | B", and when every tag is empty the result is "", which hides
        // the view.
        return TextUtils.join(" | ", tags);
    }
}
