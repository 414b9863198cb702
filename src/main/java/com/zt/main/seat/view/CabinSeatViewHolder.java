/*
 * Binds one flight cabin onto the inherited seat row. It keeps the parent's divider handling, then
 * fills in price, cabin name and stock remark. A tap on the book button reports the cabin upward
 * with the flight repair-dialog action.
 */
package com.zt.main.seat.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.zt.base.model.flight.CabinSimpleModel;
import com.zt.base.model.tranfer.TrafficModel;
import com.zt.base.utils.PubFun;

public class CabinSeatViewHolder extends TransferSeatViewHolder {
    protected TrafficModel traffic;
    /**
     * The traffic leg is kept so the book click can report which leg the cabin belongs to.
     */
    public CabinSeatViewHolder(Context context, ViewGroup root,TrafficModel traffic) {
        super(context, root);
        this.traffic = traffic;
    }

    @Override
    public void updateData(final int position, Object object) {
        super.updateData(position, object);

        if(object instanceof CabinSimpleModel){
            final CabinSimpleModel cabin = (CabinSimpleModel)object;
            seatPriceView.setText(PubFun.subZeroAndDot(cabin.getPrice()));
            seatNameView.setText(cabin.getCabinName());
            seatCountView.setText(cabin.getInventoryRemark());
            seatBookView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position sent is the leg's position from traffic, not this row's
                    // position inside the cabin list.
                    notifyZTItemClick(seatBookView, traffic.getPosition(), cabin, FLIGHT_BOOK_REPAIR_DIALOG);
                }
            });
        }
    }
}
