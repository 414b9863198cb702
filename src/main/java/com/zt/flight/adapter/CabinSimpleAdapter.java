/*
 * Supplies list view holders that each show one fixed cabin model, together with a coupon and a
 * detail flag captured in the constructor. OnCreateViewHolder ignores its two int arguments, so
 * every holder it creates is built from the same three values.
 */
package com.zt.flight.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.zt.base.adapter.ZTBaseAdapter;
import com.zt.base.adapter.viewholder.ZTBaseViewHolder;
import com.zt.base.model.coupon.CouponModelV2;
import com.zt.base.model.flight.CabinSimpleModel;
import com.zt.flight.adapter.viewholder.SingleCabinViewHolder;

public class CabinSimpleAdapter extends ZTBaseAdapter {
    private CouponModelV2 coupon;
    private CabinSimpleModel cabin;
    private boolean showDetail;

    public CabinSimpleAdapter(Context context, CouponModelV2 coupon, boolean showDetail, CabinSimpleModel cabin) {
        super(context);
        this.coupon = coupon;
        this.cabin = cabin;
        this.showDetail = showDetail;
    }

    @Override
    protected ZTBaseViewHolder OnCreateViewHolder(int type, ViewGroup parent, int position) {
        // Each call builds a fresh holder from the stored fields, so later field changes reach
        // only holders created after them.
        return new SingleCabinViewHolder(getContext(), parent, coupon, showDetail, cabin);
    }
}
