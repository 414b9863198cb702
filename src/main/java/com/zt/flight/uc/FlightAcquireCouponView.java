package com.zt.flight.uc;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.zt.base.model.flight.FlightAcquireCoupon;
import com.zt.base.utils.AppViewUtil;
import com.zt.flight.R;
import com.zt.flight.listener.CouponAcquireListener;

/**
 * The coupon banner above the cabins of the flight detail (FlightOtaActivity): a coupon of the flight to take. Like
 * the page's other banners it stays empty until setLayoutId; its button hands the tap to the listener, which takes
 * the coupon (after a sign-in when needed).
 */
public class FlightAcquireCouponView extends LinearLayout {

    private final LayoutInflater inflater;

    public FlightAcquireCouponView(Context context) {
        this(context, null);
    }

    public FlightAcquireCouponView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflater = LayoutInflater.from(context);
    }

    public void setLayoutId(int layoutId) {
        inflater.inflate(layoutId > 0 ? layoutId : R.layout.layout_flight_acquire_coupon_view, this);
    }

    public void bindData(FlightAcquireCoupon coupon, CouponAcquireListener listener) {
        AppViewUtil.setClickListener(this, R.id.flight_acquire_coupon_button, v -> {
            if (listener != null && coupon != null) {
                listener.onAcquire();
            }
        });
    }
}
