/*
 * Shows a list of available coupons, each row with name, description, date and a change button.
 * Pressing the button reports that row's coupon code to the CouponSelectListener set through
 * setListener. setCoupons replaces the whole list and refreshes it. The list is kept by reference
 * and must not be null, since getCount calls size on it.
 */
package com.weltarex.bus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.weltarex.bus.R;
import com.weltarex.bus.model.BusMileageModel;

import java.util.ArrayList;

public class CouponAdapter2 extends BaseAdapter {

	private CouponSelectListener listener;

	private ArrayList<BusMileageModel.CouponListBean> coupons = new ArrayList<>();
	private LayoutInflater inflater;
	private Context context;

	public CouponAdapter2(Context context, ArrayList<BusMileageModel.CouponListBean> coupons) {
		this.context = context;
		// Keeps the caller's list by reference instead of copying it, so entries the caller adds
		// later appear on the next refresh.
		this.coupons = coupons;
		this.inflater = LayoutInflater.from(context);
	}

	public void setCoupons(ArrayList<BusMileageModel.CouponListBean> coupons) {
		this.coupons = coupons;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return coupons.size();
	}

	@Override
	public Object getItem(int position) {
		return getCoupon(position);
	}

	public BusMileageModel.CouponListBean getCoupon(int position) {
		return coupons.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CouponViewHolder viewHolder;
		if (null == convertView) {
			viewHolder = new CouponViewHolder();
			convertView = inflater.inflate(R.layout.item_available_coupon, null);
			viewHolder.title = (TextView) convertView.findViewById(R.id.tv_coupon_name);
			viewHolder.desc = (TextView) convertView.findViewById(R.id.tv_coupon_desc);
			viewHolder.date = (TextView) convertView.findViewById(R.id.tv_coupon_date);
			viewHolder.changeButton = (TextView) convertView.findViewById(R.id.tv_change_coupon);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (CouponViewHolder) convertView.getTag();
		}

		final BusMileageModel.CouponListBean coupon = getCoupon(position);
		viewHolder.title.setText(coupon.getCouponTitle());
		viewHolder.desc.setText(coupon.getCouponDesc());
		viewHolder.date.setText(coupon.getCouponDate());

		// A new click listener is bound on each bind and captures this row's coupon, so a recycled
		// row reports its current coupon code. The adapter's listener is read at click time, so
		// setListener works even after rows are bound, and a null listener ignores the click.
		viewHolder.changeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onCouponSelected(coupon.getCouponCode());
				}
			}
		});

		return convertView;
	}

	public void setListener(CouponSelectListener listener) {
		this.listener = listener;
	}

	class CouponViewHolder {
		private TextView title, desc, date;
		private TextView changeButton;
	}

	public interface CouponSelectListener {
		void onCouponSelected(String couponCode);
	}
}
