/*
 * Binds one country-level route recommendation: departure city, arrival country, a "¥"-prefixed
 * lowest price and a tag text. A tap on the item passes the same FlightCountryRoute to the
 * RoundListCallback. Nothing is shown or hidden based on the data.
 */
package global.zt.flight.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zt.base.utils.PubFun;
import com.zt.base.widget.expandablerecyclerview.ParentViewHolder;
import com.zt.flight.R;
import com.zt.flight.model.FlightCountryRoute;

import global.zt.flight.mvp.contract.RoundListContract.RoundListCallback;

public class GlobalRecommendCountryViewHolder extends ParentViewHolder {
    private TextView departureCityText;
    private ImageView airlineIcon;
    private TextView arrivalCountryText;
    private TextView tagText;
    private TextView priceText;


    private final int gray9Color;
    private final int gray2Color;
    private View rootView;
    private RoundListCallback listener;


    public GlobalRecommendCountryViewHolder(View itemView, RoundListCallback listener) {
        super(itemView);
        rootView = itemView;
        this.listener = listener;
        gray9Color = rootView.getContext().getResources().getColor(R.color.gray_9);
        gray2Color = rootView.getContext().getResources().getColor(R.color.gray_2);

        departureCityText = ((TextView) itemView.findViewById(R.id.tv_location_start));
        airlineIcon = ((ImageView) itemView.findViewById(R.id.iv_airline));
        arrivalCountryText = ((TextView) itemView.findViewById(R.id.tv_location_end));
        tagText = ((TextView) itemView.findViewById(R.id.tv_price_tag));
        priceText = ((TextView) itemView.findViewById(R.id.tv_price));


    }

    /**
     * The route must be non-null, since its getters are called directly. The arrival side shows a
     * country name, not a city.
     */
    public void bindCountryRoute(final FlightCountryRoute route) {
        departureCityText.setText(route.getDepartureCityName());
        arrivalCountryText.setText(route.getArrivalCountryName());
        priceText.setText(PubFun.genPrefixPriceString("¥", route.getLowestPrice(), false));
        tagText.setText(route.getTag());

        // The listener is set on itemView, which is the holder's own root view. It is replaced on
        // each bind, so the click carries the route bound last; with a null listener the tap does
        // nothing.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCountryRouteClick(route);
                }
            }
        });
    }

}
