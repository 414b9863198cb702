/*
 * Shows a list of coupons, each with its price, display name, expiry line and a selection icon,
 * plus an optional detail link. Data arrives through `setData`, which swaps the list, or through
 * `addAll`/`clear`, which change the held list in place and redraw. A flag fixed at construction
 * hides the selection icon when the adapter serves the user's own coupon list. Rows are recycled
 * through a holder in the view's tag, and each bind also replaces the click handler so it points
 * at that row's coupon.
 */
package com.zt.base.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zt.base.BusObjectHelp;
import com.zt.base.R;
import com.zt.base.helper.BaseActivityHelper;
import com.zt.base.model.coupon.CouponModelV2;
import com.zt.base.uc.IcoView;
import com.zt.base.utils.DateUtil;
import com.zt.base.utils.PubFun;

import java.util.ArrayList;
import java.util.List;

public class CouponAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater mInflater;

    /**
     * Starts as an empty list, so `getCount` works before any data is set.
     */
    private List<CouponModelV2> couponModels = new ArrayList<>();

    public void setData(List<CouponModelV2> couponModels) {
        // The caller's list is kept by reference and no redraw is requested, so callers must call
        // `notifyDataSetChanged` themselves.
        this.couponModels = couponModels;
    }

    /**
     * Set only by the two-argument constructor and never changed afterwards, so every row of one
     * adapter behaves the same.
     */
    private boolean fromCouponList = false;

    public CouponAdapter(Context context) {
        this.context = context;
        mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public CouponAdapter(Context context, boolean fromCouponList) {
        this.context = context;
        this.fromCouponList = fromCouponList;
        mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return couponModels.size();
    }

    public List<CouponModelV2> getCouponModels() {
        return couponModels;
    }

    @Override
    public Object getItem(int position) {
        return couponModels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void clear() {
        couponModels.clear();
        notifyDataSetChanged();
    }

    public void addAll(List<CouponModelV2> couponModelList, boolean clear) {
        // A null list is ignored entirely, so with `clear` set to true the old items are still
        // kept.
        if (couponModelList == null) {
            return;
        }
        // With `clear` false the new coupons are appended, which suits loading more pages of
        // results.
        if (clear) {
            this.couponModels.clear();
        }
        this.couponModels.addAll(couponModelList);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final CouponModelV2 model = (CouponModelV2) getItem(position);
        ViewHolder holder;
        // On first use the row is inflated and its child views are cached in the holder; recycled
        // rows reuse the cached holder.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.list_item_coupon, null);
            holder.coupun_price = (TextView) convertView.findViewById(R.id.txt_coupun_price);
            holder.txtUnknown = (TextView) convertView.findViewById(R.id.txtUnknown);
            holder.coupon_name = (TextView) convertView.findViewById(R.id.txt_coupon_name);
            holder.coupun_period = (TextView) convertView.findViewById(R.id.txt_coupun_period);
            holder.chk_counpon = (IcoView) convertView.findViewById(R.id.chk_counpon);
            holder.use_status = (ImageView) convertView.findViewById(R.id.img_use_status);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Hiding only, without setting `VISIBLE` in an else branch, works because the flag is the
        // same for every row of this adapter.
        if (fromCouponList) {//我的优惠券页面没有选择框
            holder.chk_counpon.setVisibility(View.GONE);
        }

        // The detail link is hidden when the coupon has no detail, and it must be reset on each
        // bind because rows are recycled.
        if (TextUtils.isEmpty(model.getCouponDetail())) {
            holder.txtUnknown.setVisibility(View.GONE);
        } else {
            holder.txtUnknown.setVisibility(View.VISIBLE);
            // A new listener is set on each bind so that it captures this row's `model`, not the
            // coupon that last used the recycled row.
            holder.txtUnknown.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Detail text starting with "http" is opened as a web page titled with the
                    // coupon name; any other text is shown as a plain notice.
                    if (model.getCouponDetail().startsWith("http")) {
                        BusObjectHelp.showBrowseActivity(context, model.getCouponName(), model.getCouponDetail(), 0);
                    } else {
                        BaseActivityHelper.ShowPublicNoticeActivity(context, model.getCouponName(), model.getCouponDetail());
                    }
                }
            });
        }

        holder.coupun_price.setText(PubFun.subZeroAndDot(model.getCouponPrice()));
        // The end date is formatted as year-month-day and placed into a fixed prefix meaning
        // "valid until".
        String period = String.format("有效期至%s", DateUtil.formatDate(model.getCouponEndDate(), "yyyy-MM-dd"));
        holder.coupun_period.setText(period);
        holder.coupon_name.setText(model.getCouponDisplayName());
        // The selection state is read from the model on every bind, so a recycled row never
        // carries over another coupon's check mark.
        holder.chk_counpon.setSelect(model.isSelected());
        holder.chk_counpon.setOnclickable(false);

        return convertView;
    }

    private static class ViewHolder {
        TextView coupun_price;
        TextView txtUnknown;
        TextView coupon_name;
        TextView coupun_period;
        IcoView chk_counpon;
        ImageView use_status;
    }

}
