/*
 * Binds a GlobalFlightGroup to a row of the open round-list column. It fills the times, airports,
 * airline with a stop count, price and tag, and marks the row when its UID matches the callback's
 * selection for this direction. A tap reports the position, group and direction to
 * onGroupSelected, and the callback owns the selection state.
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

import global.zt.flight.model.GlobalFlightGroup;
import global.zt.flight.mvp.contract.RoundListContract.RoundListCallback;
import me.drakeet.multitype.ItemViewBinder;

/**
 * A flight group in the open column of the round list (direction 0: outbound, 1: return): times, airports, airline
 * (direct or with its transfers), price and tag; the chosen group is marked, and a tap chooses it.
 */
public class GroupHeaderBinder extends ItemViewBinder<GlobalFlightGroup, GroupHeaderBinder.ViewHolder> {

    private final RoundListCallback callback;
    private final int direction;

    public GroupHeaderBinder(RoundListCallback callback, int direction) {
        this.callback = callback;
        this.direction = direction;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.item_global_round_group, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull final ViewHolder holder, @NonNull final GlobalFlightGroup group) {
        holder.timeText.setText(group.getGoAndBackInfo());
        holder.airportText.setText(group.getDepartAirport().getAirportShortName() + " - " + group.getArriveAirport().getAirportShortName());
        // Stops are the flight count minus one: 3 flights give 2 stops. A null list counts as 0,
        // and an empty list gives -1; both fall through to the direct label.
        int stops = group.getFlightList() == null ? 0 : group.getFlightList().size() - 1;
        // Above zero, the transfer text is built around the stop count; otherwise the direct text
        // is used.
        holder.airlineText.setText(group.getAirlineName() + (stops > 0 ? " \u8f6c" + stops + "\u6b21" : " \u76f4\u98de"));
        // A group without policy info shows a price of 0.
        holder.priceText.setText("\u00a5" + PubFun.subZeroAndDot(group.getPolicyInfo() == null ? 0 : group.getPolicyInfo().getShowSalePrice()));
        holder.tagText.setText(group.getTag());
        // The tag view is hidden when the tag is null or empty.
        holder.tagText.setVisibility(group.getTag() == null || group.getTag().isEmpty() ? View.GONE : View.VISIBLE);
        // Direction 0 compares against the outbound selection; any other value compares against
        // the return one.
        GlobalFlightGroup selected = direction == 0 ? callback.getSelectedGoGroup() : callback.getSelectedBackGroup();
        // Compared by UID equality rather than identity, so an equal group from a new list is
        // still marked; the selected group's UID must not be null.
        holder.itemView.setSelected(selected != null && selected.UID().equals(group.UID()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time, so it stays correct after the list changes.
                callback.onGroupSelected(getPosition(holder), group, direction);
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView timeText;
        final TextView airportText;
        final TextView airlineText;
        final TextView priceText;
        final TextView tagText;

        ViewHolder(View itemView) {
            super(itemView);
            timeText = itemView.findViewById(R.id.tv_round_group_time);
            airportText = itemView.findViewById(R.id.tv_round_group_airport);
            airlineText = itemView.findViewById(R.id.tv_round_group_airline);
            priceText = itemView.findViewById(R.id.tv_round_group_price);
            tagText = itemView.findViewById(R.id.tv_round_group_tag);
        }
    }
}
