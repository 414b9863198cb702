/*
 * Renders an order's state history as a vertical timeline in a RecyclerView. setStates replaces
 * the items without notifying, so the caller triggers the refresh. Each bind looks up the row's
 * views and styles them by position: the first row's icon takes the theme's main color, the others
 * gray, and the last row hides the view with id top_line_layout.
 */
package com.zt.hotel.adapter;

import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zt.base.uc.IcoView;
import com.zt.base.utils.ThemeUtil;
import com.zt.hotel.R;
import com.zt.hotel.model.HotelOrderStateModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 酒店订单状态列表适配器
 */
public class HotelOrderStateAdapter extends RecyclerView.Adapter {

    private final List<HotelOrderStateModel> states;

    public HotelOrderStateAdapter() {
        states = new ArrayList<>();
    }

    /**
     * A null list just clears the items; no notify call is made here.
     */
    public void setStates(List<HotelOrderStateModel> values) {
        states.clear();
        if (values != null)
            states.addAll(values);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only ever returns a StateViewHolder from
        // createHolder.
        bindHolder((StateViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return states.size();
    }

    public StateViewHolder createHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.list_item_order_state, parent, false);
        return new StateViewHolder(view);
    }

    public void bindHolder(StateViewHolder holder, int position) {
        int itemCount = getItemCount();
        boolean isTop = position == 0;
        // The pre-decrement turns the count into the last index: with 3 states only position 2 is
        // bottom, and with a single state position 0 is both top and bottom.
        boolean isBottom = position == --itemCount;
        holder.bind(states.get(position), isTop, isBottom);
    }

    public static class StateViewHolder extends RecyclerView.ViewHolder {

        public StateViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Views are found again on every bind rather than cached in fields.
         */
        public void bind(HotelOrderStateModel state, boolean isTop, boolean isBottom) {
            View itemView = this.itemView;

            View spaceTop = itemView.findViewById(R.id.top_line_layout);
            IcoView stateIcon = (IcoView) itemView.findViewById(R.id.state_icon);
            TextView stateContent = (TextView) itemView.findViewById(R.id.state_content);
            TextView stateTime = (TextView) itemView.findViewById(R.id.state_time);

            // Visibility is set in both directions on each bind, since RecyclerView reuses holders
            // across positions.
            spaceTop.setVisibility(isBottom ? View.GONE : View.VISIBLE);
            stateIcon.setTextColor(isTop ? ThemeUtil.getAttrsColor(itemView.getContext(), R.attr.main_color) :
                    ResourcesCompat.getColor(itemView.getContext().getResources(), R.color.gray_9, null));
            stateContent.setText(state.getRemark());
            stateTime.setText(state.getCreateTime());
        }

    }
}
