/*
 * Base row for one seat or cabin choice in a transfer booking list. It finds the name, price,
 * count and book views in the shared seat item layout, and itself decides only whether the divider
 * under the row shows. Subclasses such as CabinSeatViewHolder call super.updateData for the
 * divider, then fill the text and set the book action.
 */
package com.zt.main.seat.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zt.base.adapter.viewholder.ZTBaseViewHolder;
import com.zt.base.uc.ExpandableLayoutItem;
import com.zt.main.R;

public class TransferSeatViewHolder extends ZTBaseViewHolder {
    protected TextView seatNameView;
    protected TextView seatPriceView;
    protected TextView seatCountView;
    /**
     * Public, so code outside this class can reach the book button and the expandable row
     * directly.
     */
    public TextView seatBookView;
    protected ViewGroup guideLayout;
    public ExpandableLayoutItem expandableRow;

    private View lineView;

    /**
     * Action tags for the book button's click; the cabin subclass sends the flight one.
     */
    public static final String TRAIN_BOOK_REPAIR_DIALOG = "TRAIN_BOOK_REPAIR_DIALOG";
    public static final String FLIGHT_BOOK_REPAIR_DIALOG= "FLIGHT_BOOK_REPAIR_DIALOG";

    public TransferSeatViewHolder(Context context, ViewGroup root) {
        super(context, root, R.layout.transfer_seat_item);
        seatNameView = (TextView) $(R.id.transferSeatName);
        seatPriceView = (TextView) $(R.id.transferSeatPrice);
        seatCountView = (TextView) $(R.id.transferSeatCount);
        seatBookView = (TextView) $(R.id.transferSeatBook);
        guideLayout = (ViewGroup) $(R.id.ly_guide);
        expandableRow = (ExpandableLayoutItem) $(R.id.row);

        lineView = $(R.id.lineView);
    }

    @Override
    public void updateData(final int position, Object object) {
        // The divider is hidden only on the last row; for example, with 4 seats only position 3
        // loses it.
        if(getCount() - 1 == position){
            lineView.setVisibility(View.GONE);
        }else{
            lineView.setVisibility(View.VISIBLE);
        }
    }
}
