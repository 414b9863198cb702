/*
 * Binds a FlightCountryRoute to an expanded round-list card. The card shows departure city to
 * arrival country and the lowest price, and a tap passes the whole route to
 * RoundListCallback.onCountryRouteClick. The callback is supplied by the list that registers this
 * binder.
 */
package global.zt.flight.adapter.binder.roundlist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zt.base.utils.PubFun;
import com.zt.flight.R;
import com.zt.flight.model.FlightCountryRoute;

import global.zt.flight.mvp.contract.RoundListContract.RoundListCallback;
import me.drakeet.multitype.ItemViewBinder;

/** The country card in the open column: the cheapest route from the city to the arrival country; a tap opens it. */
public class CountryRouteHeaderBinder extends ItemViewBinder<FlightCountryRoute, CountryRouteHeaderBinder.ViewHolder> {

    private final RoundListCallback callback;
    private final int direction;

    public CountryRouteHeaderBinder(RoundListCallback callback, int direction) {
        this.callback = callback;
        this.direction = direction;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.item_global_round_country, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull final FlightCountryRoute route) {
        // String concatenation is used, so a null city or country name shows as the text null.
        holder.titleText.setText(route.getDepartureCityName() + " - " + route.getArrivalCountryName());
        // The lowest price goes through PubFun.subZeroAndDot, then gets the fixed prefix.
        holder.priceText.setText("\u00a5" + PubFun.subZeroAndDot(route.getLowestPrice()));
        // A new listener on each bind captures the route now shown, so a recycled view never
        // reports an older route.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onCountryRouteClick(route);
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView titleText;
        final TextView priceText;

        /**
         * Looks up the two text views once per inflated view, so later binds reuse them.
         */
        ViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.tv_round_country_title);
            priceText = itemView.findViewById(R.id.tv_round_country_price);
        }
    }
}
