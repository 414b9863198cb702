/*
 * Shows the first two round-trip options from a NearbyAirportResponse side by side, each with an
 * outbound date, a return date and a "¥" price, plus a separate select-date action. bindResponse
 * fills both slots and installs click handlers that forward to the RoundListCallback and record
 * analytics events. The lambdas index into the list when clicked, so they act on whatever the
 * first two entries are at that moment.
 */
package global.zt.flight.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import com.zt.base.utils.DateUtil;
import com.zt.base.utils.PubFun;
import com.zt.base.utils.UmengEventUtil;
import com.zt.base.widget.expandablerecyclerview.ParentViewHolder;
import com.zt.flight.R;
import com.zt.flight.model.NearbyAirportResponse;
import com.zt.flight.model.NearbyRoundFlightRoutes;

import global.zt.flight.mvp.contract.RoundListContract.RoundListCallback;

import java.util.List;

public class GlobalRecommendDoubleXViewHolder extends ParentViewHolder {
    private TextView selectDateText;

    private TextView startDate1Text;
    private TextView endDate1Text;
    private TextView price1Text;

    private TextView hint1Text;

    private TextView startDate2Text;
    private TextView endDate2Text;
    private TextView price2Text;
    private TextView hint2Text;
    private View item1View;
    private View item2View;

    private View rootView;
    private final RoundListCallback listener;

    public GlobalRecommendDoubleXViewHolder(View itemView, RoundListCallback listener) {
        super(itemView);
        rootView = itemView;
        this.listener = listener;

        selectDateText = (TextView) itemView.findViewById(R.id.tv_select_date);
        startDate1Text = (TextView) itemView.findViewById(R.id.tv_start_date_1);
        endDate1Text = (TextView) itemView.findViewById(R.id.tv_end_date_1);
        price1Text = (TextView) itemView.findViewById(R.id.tv_price_1);
        hint1Text = (TextView) itemView.findViewById(R.id.tv_hint_1);
        startDate2Text = (TextView) itemView.findViewById(R.id.tv_start_date_2);
        endDate2Text = (TextView) itemView.findViewById(R.id.tv_end_date_2);
        price2Text = (TextView) itemView.findViewById(R.id.tv_price_2);
        hint2Text = (TextView) itemView.findViewById(R.id.tv_hint_2);
        item1View = itemView.findViewById(R.id.item_1);
        item2View = itemView.findViewById(R.id.item_2);

    }

    /**
     * Expects a non-null response whose round-trip list holds at least two entries, since indexes
     * 0 and 1 are read directly. Entries beyond the second are ignored.
     */
    public void bindResponse(NearbyAirportResponse response) {
        final List<NearbyRoundFlightRoutes> lowestPriceRoundFlightRoutes = response.getLowestPriceRoundFlightRoutes();

        startDate1Text.setText(DateUtil.formatDate(lowestPriceRoundFlightRoutes.get(0).goTripDate, "去: MM-dd E"));
        endDate1Text.setText(DateUtil.formatDate(lowestPriceRoundFlightRoutes.get(0).backTripDate, "返: MM-dd E"));
        price1Text.setText(PubFun.genPrefixPriceString("¥", lowestPriceRoundFlightRoutes.get(0).lowestPrice, false));
        startDate2Text.setText(DateUtil.formatDate(lowestPriceRoundFlightRoutes.get(1).goTripDate, "去: MM-dd E"));
        endDate2Text.setText(DateUtil.formatDate(lowestPriceRoundFlightRoutes.get(1).backTripDate, "返: MM-dd E"));
        price2Text.setText(PubFun.genPrefixPriceString("¥", lowestPriceRoundFlightRoutes.get(1).lowestPrice, false));

        // The date action passes the first option's outbound date and an empty string as the
        // second argument.
        selectDateText.setOnClickListener(view -> {
            if (listener != null) {
                listener.onSelectDateClick(lowestPriceRoundFlightRoutes.get(0).goTripDate, "");
                // Analytics is recorded only when a listener is set, after the callback returns.
                UmengEventUtil.addUmentEventWatch("intl_rw_day_click");
            }
        });
        // Each slot is tied to a fixed index, so item1View always reports entry 0 and item2View
        // entry 1.
        item1View.setOnClickListener(view -> {
            if (listener != null) {
                NearbyRoundFlightRoutes roundFlightRoutes = lowestPriceRoundFlightRoutes.get(0);
                // fromPage is written onto the list entry itself before it is handed over, so that
                // object keeps "owlist" for any later use of the same entry.
                roundFlightRoutes.fromPage = "owlist";
                listener.onRoundRouteClick(roundFlightRoutes);
                UmengEventUtil.addUmentEventWatch("intl_rw_new_click");
            }
        });
        item2View.setOnClickListener(view -> {
            if (listener != null) {
                NearbyRoundFlightRoutes roundFlightRoutes = lowestPriceRoundFlightRoutes.get(1);
                roundFlightRoutes.fromPage = "owlist";
                listener.onRoundRouteClick(roundFlightRoutes);
                UmengEventUtil.addUmentEventWatch("intl_rw_new_click");
            }
        });

    }

}
