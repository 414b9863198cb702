/*
 * Lists the user's coupons on top of BaseListAdapter, showing amount, name, validity range and
 * remark for each. With no selected code, every row shows the description icon, and tapping the
 * description area passes the remark to the CouponClickListener. Once setSelectedCode sets a code,
 * description taps are switched off and only the row whose coupon code matches shows the selection
 * mark. setSelectedCode does not refresh, so a notifyDataSetChanged, for example through
 * addCoupons with notifyLog true, is needed before it shows.
 */
package com.weltarex.bus.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltarex.bus.R;
import com.weltarex.bus.model.BusCouponModel;
import com.weltarex.bus.model.DeductionStrategy;
import com.zt.base.uc.IcoView;
import com.zt.base.utils.PubFun;
import com.zt.base.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class MyCouponAdapter extends BaseListAdapter<BusCouponModel> {

	/**
	 * An empty string means no coupon is selected; setSelectedCode turns null into this value so
	 * that equals can be called on it safely in getView.
	 */
	private String selectedCode = "";

	private CouponClickListener listener;

	public MyCouponAdapter(Context context) {
		super(context);
	}

	public MyCouponAdapter(List<BusCouponModel> items, Context context) {
		super(items, context);
	}

	/**
	 * A null or empty batch adds nothing, but notifyLog is still honoured, so this can also serve
	 * as a plain refresh.
	 */
	public void addCoupons(List<BusCouponModel> coupons, boolean notifyLog) {
		if (!isEmpty(coupons)) {
			this.items.addAll(coupons);
		}
		if (notifyLog) {
			notifyDataSetChanged();
		}
	}

	public void setSelectedCode(String selectedCode) {
		this.selectedCode = selectedCode;
		if (this.selectedCode == null) {
			this.selectedCode = "";
		}
	}

	@Override
	public void clear() {
		items.clear();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CouponItemViewHolder couponViewHolder = null;
		if (null == convertView) {
			convertView = inflater.inflate(R.layout.list_item_my_coupon, null);
			couponViewHolder = new CouponItemViewHolder();
			couponViewHolder.selectIcon = (ImageView) convertView.findViewById(R.id.ivSel);
			couponViewHolder.descIcon = (IcoView) convertView.findViewById(R.id.ivShowCouponDesc);
			couponViewHolder.price = (TextView) convertView.findViewById(R.id.tvPrice);
			couponViewHolder.couponName = (TextView) convertView.findViewById(R.id.tvCouponName);
			couponViewHolder.date = (TextView) convertView.findViewById(R.id.tvCouponDate);
			couponViewHolder.desc = (TextView) convertView.findViewById(R.id.tvCouponDesc);
			couponViewHolder.descLayout = (LinearLayout) convertView.findViewById(R.id.layCouponDesc);
			convertView.setTag(couponViewHolder);
		} else {
			couponViewHolder = (CouponItemViewHolder) convertView.getTag();
		}
		// The position comes from the list view, so the list is non-empty here and getItem does
		// not return null.
		BusCouponModel couponModel = getItem(position);

		// 金额
		ArrayList<DeductionStrategy> deductionStrategy = couponModel.getDeductionStrategy();
		if (PubFun.isEmpty(deductionStrategy)) {
			couponViewHolder.price.setText("0");
		} else {
			// Each pass overwrites price, so only the last strategy's amount is shown; for
			// strategies of 5 and 10 the row shows the value for 10, formatted by
			// PubFun.subZeroAndDot.
			double price = 0;
			for (DeductionStrategy strategy : deductionStrategy) {
				price = strategy.getDeductionAmount().doubleValue();
			}
			couponViewHolder.price.setText(PubFun.subZeroAndDot(price));
		}

		couponViewHolder.couponName.setText(couponModel.getDisplayName());

		// A missing date shows as 0000.00.00, and dashes become dots, so a value like 1-2-3 is
		// shown as 1.2.3; replaceAll treats the dash as a literal here.
		String startDate = couponModel.getDisplayCouponStartDate();
		startDate = StringUtil.strIsEmpty(startDate) ? "0000.00.00" : startDate.replaceAll("-", ".");
		String endDate = couponModel.getDisplayCouponEndDate();
		endDate = StringUtil.strIsEmpty(endDate) ? "0000.00.00" : endDate.replaceAll("-", ".");

		couponViewHolder.date.setText(startDate + " - " + endDate);

		couponViewHolder.desc.setText(couponModel.getRemark());

		// Picks one of two modes for every row: browse mode with description taps enabled, or
		// selection mode where only the matching code is marked.
		if (StringUtil.strIsEmpty(selectedCode)) {// 都未选中
			couponViewHolder.selectIcon.setVisibility(View.INVISIBLE);
			couponViewHolder.descIcon.setVisibility(View.VISIBLE);
			bindDescClick(couponViewHolder.descLayout, couponModel.getRemark());
		} else {
			// A recycled row may still hold a description listener from browse mode, so it is
			// cleared before selection mode is shown.
			couponViewHolder.descLayout.setOnClickListener(null);
			if (selectedCode.equals(couponModel.getCouponCode())) {// 当前券编号与选中编号一致，选中
				couponViewHolder.selectIcon.setVisibility(View.VISIBLE);
				couponViewHolder.descIcon.setVisibility(View.GONE);
			} else {
				couponViewHolder.selectIcon.setVisibility(View.INVISIBLE);
				couponViewHolder.descIcon.setVisibility(View.GONE);
			}
		}

		return convertView;
	}

	/**
	 * The remark is captured per bind and the adapter's listener is read at click time; the view
	 * passed in is the description LinearLayout, which the cast in onClick relies on.
	 */
	private void bindDescClick(View view, final String desc) {
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onDescClick((LinearLayout) v, desc);
				}
			}
		});
	}

	public void setListener(CouponClickListener listener) {
		this.listener = listener;
	}

	public interface CouponClickListener {
		void onDescClick(LinearLayout layout, String desc);
	}

	private class CouponItemViewHolder {
		public ImageView selectIcon;
		public IcoView descIcon;
		public TextView price;
		public TextView couponName;
		public TextView date;
		public TextView desc;
		public LinearLayout descLayout;
	}
}
