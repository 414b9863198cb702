/*
 * Binds the grab offer row: it shows the response's reminder text and wires the add and close
 * buttons to the list's listener. Both buttons report the row's adapter position, and the listener
 * decides what to do with it.
 */
package com.zt.flight.adapter.viewholder;

import android.content.Context;
import android.view.View;

import com.zt.base.utils.AppViewUtil;
import com.zt.base.widget.expandablerecyclerview.ParentViewHolder;
import com.zt.flight.R;
import com.zt.flight.adapter.listener.FlightListActionListener;
import com.zt.flight.model.FlightGrabCheckResponse;

/**
 * The grab (low price watch) offer among the one-way list's flights: its text, the add button
 * (onAddGrabClick) and the close button (onHideGrabClick).
 */
public class FlightListGrabRecommendViewHolder extends ParentViewHolder {

    protected final Context context;
    protected final FlightListActionListener listener;

    public FlightListGrabRecommendViewHolder(Context context, View itemView, FlightListActionListener listener) {
        super(itemView);
        this.context = context;
        this.listener = listener;
    }

    /**
     * Both click handlers are replaced on every bind, so a recycled row reports the position of
     * its latest bind and not an earlier one.
     */
    public void bind(FlightGrabCheckResponse response, final int position) {
        // A null response shows empty text instead of failing; the buttons are still wired.
        AppViewUtil.setText(itemView, R.id.txt_grab_recommend_desc, response == null ? "" : response.getRemindMeDesc());
        AppViewUtil.findViewById(itemView, R.id.btn_grab_recommend_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener, a tap does nothing.
                if (listener != null) {
                    listener.onAddGrabClick(position);
                }
            }
        });
        AppViewUtil.findViewById(itemView, R.id.iv_grab_recommend_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close button only reports the position; this row does not hide itself.
                if (listener != null) {
                    listener.onHideGrabClick(position);
                }
            }
        });
    }
}
