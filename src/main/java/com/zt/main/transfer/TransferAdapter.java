/*
 * Backs a list of transfer routes. Each row's TransferLineViewHolder is kept in the view tag for
 * reuse and is given the model at that position.
 */
package com.zt.main.transfer;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zt.base.adapter.viewholder.ZTBaseViewHolder;
import com.zt.base.model.tranfer.TransferModel;
import com.zt.main.R;
import com.zt.main.seat.view.TransferLineViewHolder;

import java.util.ArrayList;
import java.util.List;

public class TransferAdapter extends BaseAdapter {

	private Context context;
	private List<TransferModel> transfers;

	public TransferAdapter(Context context) {
		this.context = context;
		// The list is only assigned here, so getTransfers returns the same live list for the
		// adapter's whole life.
		transfers = new ArrayList<>();
	}

	@Override
	public int getCount() {
		return (transfers == null || transfers.size() == 0) ? 0 : transfers.size();
	}

	@Override
	public Object getItem(int position) {
		// Out-of-range positions return null, and the holder then receives null in updateData.
		return (position < 0 || position >= transfers.size()) ? null : transfers.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ZTBaseViewHolder holder;
		if (null == view) {
			holder = new TransferLineViewHolder(context, parent, R.layout.list_item_transfer);
			view = holder.getItemView();
			view.setTag(holder);
		} else {
			holder = (ZTBaseViewHolder) view.getTag();
		}
		holder.updateData(position, getItem(position));
		return view;
	}

	/**
	 * @return the transfers
	 */
	public List<TransferModel> getTransfers() {
		return transfers;
	}

	/**
	 * @param transfers the transfers to set
	 */
	public void setTransfers(List<TransferModel> transfers) {
		// Copies into the adapter's own list, so later edits to the caller's list do not reach the
		// adapter. Observers are not notified here, so the caller refreshes the view.
		this.transfers.clear();
		if (transfers != null && transfers.size() > 0)
			this.transfers.addAll(transfers);
	}

}
