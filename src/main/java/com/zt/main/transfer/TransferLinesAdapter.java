/*
 * Shows the lines of one transfer as rows built by TransferBookViewHolder.
 */
package com.zt.main.transfer;

import android.content.Context;
import android.view.ViewGroup;

import com.zt.base.adapter.ZTBaseAdapter;
import com.zt.base.adapter.viewholder.ZTBaseViewHolder;
import com.zt.base.model.tranfer.TransferModel;
import com.zt.main.seat.view.TransferBookViewHolder;

public class TransferLinesAdapter extends ZTBaseAdapter{

	public TransferLinesAdapter(Context context, TransferModel transferModel) {
		super(context, transferModel.getLines());
		
	}

	@Override
	public ZTBaseViewHolder OnCreateViewHolder(int position, ViewGroup parent, int viewType) {
		
		return new TransferBookViewHolder(getContext(), parent);
	}
	
	@Override
	public boolean isEnabled(int position) {
		
		// Every row is disabled, so the list treats none of them as clickable or selectable.
		return false;
	}

}
