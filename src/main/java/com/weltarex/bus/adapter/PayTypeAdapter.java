/*
 * Lists payment methods from a list of SubPayModel, with a logo loaded from the model's icon URL
 * and the bank name on each recycled row. The list is kept by reference and must not be null,
 * since getCount calls size on it. setFilter stores a string and refreshes the list.
 */
package com.weltarex.bus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltarex.bus.R;
import com.zt.base.model.SubPayModel;
import com.zt.base.utils.AppViewUtil;
import com.zt.base.utils.StringUtil;

import java.util.ArrayList;

public class PayTypeAdapter extends BaseAdapter {

	private String filter = "";
	private ArrayList<SubPayModel> list;

	private LayoutInflater inflater;

	public Context context;

	public PayTypeAdapter(Context context, ArrayList<SubPayModel> list) {
		this.list = list;
		this.context = context;
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public void setFilter(String filter) {
		this.filter = filter;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return this.list.size();
	}

	@Override
	public Object getItem(int position) {
		return getPayType(position);
	}

	public SubPayModel getPayType(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PayViewHolder viewHolder = null;
		SubPayModel payModel = getPayType(position);
		if (null == convertView) {
			convertView = inflater.inflate(R.layout.list_item_train_pay, null);
			viewHolder = new PayViewHolder();

			viewHolder.logo = (ImageView) convertView.findViewById(R.id.ivPayLogo);
			viewHolder.type = (TextView) convertView.findViewById(R.id.txtPayType);
			viewHolder.extras = (TextView) convertView.findViewById(R.id.txtPayExtras);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (PayViewHolder) convertView.getTag();
		}
		// The extras text is hidden on every bind, so a recycled row never shows it.
		viewHolder.extras.setVisibility(View.GONE);

		String logoUrl = payModel.getIcon();
		// With no icon URL the logo is cleared, so a recycled row does not keep the previous item's
		// logo.
		if (StringUtil.strIsNotEmpty(logoUrl)) {
			AppViewUtil.displayImage(viewHolder.logo, logoUrl);
		} else {
			viewHolder.logo.setImageDrawable(null);
		}
		// The bank name is written on every bind, replacing whatever the recycled row showed
		// before.
		viewHolder.type.setText(payModel.getPayBankName());

		return convertView;
	}

	public static class PayViewHolder {
		ImageView logo;
		TextView type;
		TextView extras;
	}

}
