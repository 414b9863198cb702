/*
 * Lists a train's seats and lets one row at a time open its expandable part. Each holder is
 * recorded by its creation position in two sparse arrays. toggleExpand walks these arrays to open
 * or close the tapped row, collapse the rest and store the open row on the shared TrafficModel.
 */
package com.zt.main.transfer;

import android.content.Context;
import android.util.SparseArray;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zt.base.adapter.ZTBaseAdapter;
import com.zt.base.adapter.viewholder.ZTBaseViewHolder;
import com.zt.base.model.tranfer.TrafficModel;
import com.zt.base.uc.ExpandableLayoutItem;
import com.zt.main.seat.view.SeatItemView;

public class TrainSeatAdapter extends ZTBaseAdapter {

	private SparseArray<ExpandableLayoutItem> expandItems;
	private SparseArray<TextView> expandTexts;
	protected TrafficModel trafficModel;

	public TrainSeatAdapter(Context context, TrafficModel trafficModel) {
		super(context, trafficModel.getTrainSeats().getSeats());
		expandItems = new SparseArray<>();
		expandTexts = new SparseArray<>();
		this.trafficModel = trafficModel;
	}

	@Override
	protected void updateHolder(int position, Object data, ZTBaseViewHolder holder) {
		// The model is set again on every bind, before the base class fills in the row data.
		if (holder instanceof SeatItemView) {
			SeatItemView seatHolder = (SeatItemView) holder;
			seatHolder.setTrafficModel(trafficModel);
		}
		super.updateHolder(position, data, holder);
	}

	@Override
	public ZTBaseViewHolder OnCreateViewHolder(int position, ViewGroup viewGroup, int type) {
		SeatItemView itemViewHolder = new SeatItemView(getContext(), viewGroup, trafficModel);
		// Both arrays are keyed by the position at creation time. A position with no recorded
		// holder has no entry, and toggleExpand skips it.
		expandTexts.put(position, itemViewHolder.seatBookView);
		expandItems.put(position, itemViewHolder.expandableRow);
		return itemViewHolder;
	}

	public void toggleExpand(int visiblePosition) {
		final int count = getCount();
		for (int i = 0; i < count; i++) {
			TextView tvPrice = expandTexts.get(i);
			// Only rows whose price text carries a tag take part. The tag holds the text restored
			// on collapse.
			if (tvPrice != null && tvPrice.getTag() != null) {
				String originPrice = tvPrice.getTag().toString();
				final ExpandableLayoutItem item = expandItems.get(i);
				if (i == visiblePosition) {
					if (item.isOpened()) {
						item.hide();
						trafficModel.setShowSeatIndex(0);
						tvPrice.setText(originPrice);
						
					} else {
						item.show();
						// The index is stored one-based so that 0 can mean no row is open. For
						// example, opening row 2 saves 3.
						trafficModel.setShowSeatIndex(visiblePosition + 1);
						tvPrice.setText("收起");

					}
				} else {
					item.hide();
					if (tvPrice.getText().toString().equals("收起")) {
						tvPrice.setText(originPrice);
					}
				}
			}
		}

	}
}
