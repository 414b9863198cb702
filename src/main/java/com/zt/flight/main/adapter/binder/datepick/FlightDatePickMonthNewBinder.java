/*
 * Binds one month row of the date picker. At every bind it looks up the row's month key in a map
 * that is shared with the picker and shows the month's price if present. A tap sends the month
 * key, with "-01" appended, to the picker's callback.
 */
package com.zt.flight.main.adapter.binder.datepick;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zt.flight.R;
import com.zt.flight.main.model.FlightDateMonthModel;
import com.zt.flight.mvp.contract.calendar.FlightDatePickContract;

import java.util.Map;

import me.drakeet.multitype.ItemViewBinder;

/**
 * Month row of the picker's new dock: the month and, once the trip's month prices came, the month's lowest price;
 * a tap opens the month page of the route (the picker's openCrnMonthPage).
 */
public class FlightDatePickMonthNewBinder extends ItemViewBinder<FlightDateMonthModel, FlightDatePickMonthNewBinder.Holder> {
    /**
     * The map is read at each bind, never copied here, so prices put into it later show up once
     * the row is bound again.
     */
    private final Map<String, FlightDateMonthModel> monthModels;
    private final FlightDatePickContract.DatePickListener viewCallback;

    public FlightDatePickMonthNewBinder(Map<String, FlightDateMonthModel> monthModels, FlightDatePickContract.DatePickListener viewCallback) {
        this.monthModels = monthModels;
        this.viewCallback = viewCallback;
    }

    @NonNull
    @Override
    protected Holder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new Holder(inflater.inflate(R.layout.item_date_pick_month_view, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull Holder holder, @NonNull final FlightDateMonthModel item) {
        // The row item supplies only the month key; the price comes from the map entry under that
        // same key.
        FlightDateMonthModel priced = monthModels.get(item.getFlightDate());
        String text = item.getFlightDate();
        // Without a map entry or its price, the row shows the month key alone; otherwise "  ¥" and
        // the price are appended.
        if (priced != null && priced.getPrice() != null) {
            text = text + "  ¥" + priced.getPrice();
        }
        holder.tvMonth.setText(text);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The key is bound as final, so each row's listener opens its own month even when
                // holders are reused.
                viewCallback.openCrnMonthPage(item.getFlightDate() + "-01");
            }
        });
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView tvMonth;

        Holder(View itemView) {
            super(itemView);
            tvMonth = itemView.findViewById(R.id.tv_month);
        }
    }
}
