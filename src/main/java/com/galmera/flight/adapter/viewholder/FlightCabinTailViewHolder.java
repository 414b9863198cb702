/*
 * Binds the tail row of the cabin list: it shows the given text, and a tap on the row calls the
 * listener's onExpandMore.
 */
package com.galmera.flight.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.galmera.flight.adapter.listener.CabinClickListener;
import com.zt.base.utils.AppViewUtil;
import com.zt.flight.R;

public class FlightCabinTailViewHolder extends RecyclerView.ViewHolder {

    private CabinClickListener listener;

    private View itemView;

    private TextView textView;

    public FlightCabinTailViewHolder(View itemView, CabinClickListener listener) {
        super(itemView);

        this.listener = listener;
        this.itemView = itemView;

        textView = AppViewUtil.findViewById(itemView, R.id.flight_detail_cabin_tail_text);
    }

    /**
     * The click handler is replaced on every bind. With a null listener, taps are ignored.
     */
    public void bind(String tailText) {
        textView.setText(tailText);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onExpandMore();
                }
            }
        });
    }
}
