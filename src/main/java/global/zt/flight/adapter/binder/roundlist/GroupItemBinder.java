/*
 * Binds a GlobalFlightGroup to a row of the folded round-list column, showing only times and
 * price. It marks the row when the group's UID matches the callback's selection for this
 * direction. A tap passes position, group and direction to onCollapsedItemClick instead of
 * choosing the group.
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
 * A flight group in the folded (narrow) column of the round list: times and price, the chosen one marked; a tap
 * opens that column.
 */
public class GroupItemBinder extends ItemViewBinder<GlobalFlightGroup, GroupItemBinder.ViewHolder> {

    private final RoundListCallback callback;
    private final int direction;

    public GroupItemBinder(RoundListCallback callback, int direction) {
        this.callback = callback;
        this.direction = direction;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.item_global_round_group_folded, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull final ViewHolder holder, @NonNull final GlobalFlightGroup group) {
        holder.timeText.setText(group.getGoAndBackInfo());
        // A group without policy info shows a price of 0, after PubFun.subZeroAndDot and the fixed
        // prefix.
        holder.priceText.setText("\u00a5" + PubFun.subZeroAndDot(group.getPolicyInfo() == null ? 0 : group.getPolicyInfo().getShowSalePrice()));
        // Direction 0 reads the outbound selection; any other value reads the return one.
        GlobalFlightGroup selected = direction == 0 ? callback.getSelectedGoGroup() : callback.getSelectedBackGroup();
        // A UID match rather than identity marks an equal group from fresh data; the selected
        // group's UID must not be null.
        holder.itemView.setSelected(selected != null && selected.UID().equals(group.UID()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time; the group is passed too, unlike the folded
                // country row, which passes null.
                callback.onCollapsedItemClick(getPosition(holder), group, direction);
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView timeText;
        final TextView priceText;

        ViewHolder(View itemView) {
            super(itemView);
            timeText = itemView.findViewById(R.id.tv_round_folded_time);
            priceText = itemView.findViewById(R.id.tv_round_folded_price);
        }
    }
}
