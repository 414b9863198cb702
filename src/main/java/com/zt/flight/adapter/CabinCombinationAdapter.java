/*
 * Supplies list view holders that all show the same cabin combination, coupon and detail flag,
 * which are captured once in the constructor. OnCreateViewHolder ignores its two int arguments, so
 * every holder it creates gets these same three values.
 */
package com.zt.flight.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.zt.base.adapter.ZTBaseAdapter;
import com.zt.base.adapter.viewholder.ZTBaseViewHolder;
import com.zt.base.model.coupon.CouponModelV2;
import com.zt.base.model.flight.CabinCombination;
import com.zt.flight.adapter.viewholder.CabinCombinationViewHolder;

public class CabinCombinationAdapter extends ZTBaseAdapter {
    private CabinCombination cabinCombination;
    private CouponModelV2 coupon;
    private boolean showDetail;

    public CabinCombinationAdapter(Context context, CouponModelV2 coupon, boolean showDetail, CabinCombination cabinCombination) {
        super(context);
        this.coupon = coupon;
        this.cabinCombination = cabinCombination;
        this.showDetail = showDetail;
    }

    @Override
    protected ZTBaseViewHolder OnCreateViewHolder(int i, ViewGroup viewGroup, int itemViewType) {
        // A new holder is built on each call, and the stored values are passed straight through,
        // so changing the fields later affects only holders created afterwards.
        return new CabinCombinationViewHolder(getContext(), viewGroup, coupon, showDetail, cabinCombination);
    }
}
