package com.zt.flight.inland.uc.dialog.redpackage;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.zt.flight.R;
import com.zt.flight.inland.model.FlightSurpriseCoupon;

/**
 * A surprise coupon dialog: the offer with a claim button, a decline button (when the dialog was opened from a page
 * that goes on without the coupon) and a close mark, each handed to the {@link CouponDialogActionListener}; while the
 * offer is being fetched it shows a loading text instead.
 */
public abstract class CouponDialog extends Dialog {

    protected FlightSurpriseCoupon coupon;
    private CouponDialogActionListener actionListener;
    private final View content;
    private final View loading;

    protected CouponDialog(Context context, int theme, boolean canDecline) {
        super(context, theme);
        setContentView(R.layout.dialog_flight_surprise_coupon);
        content = findViewById(R.id.flight_coupon_content);
        loading = findViewById(R.id.flight_coupon_loading);
        View cancel = findViewById(R.id.flight_coupon_cancel);
        cancel.setVisibility(canDecline ? View.VISIBLE : View.GONE);
        findViewById(R.id.flight_coupon_confirm).setOnClickListener(v -> {
            if (actionListener != null) actionListener.onConfirm(this, v);
        });
        cancel.setOnClickListener(v -> {
            if (actionListener != null) actionListener.onCancel(this, v);
        });
        findViewById(R.id.flight_coupon_close).setOnClickListener(v -> {
            if (actionListener != null) actionListener.onClose(this, v, coupon != null);
        });
    }

    public void setCoupon(FlightSurpriseCoupon coupon) {
        this.coupon = coupon;
        showContent();
    }

    public void setActionListener(CouponDialogActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /** Shows the dialog with its loading text until the offer is there. */
    public void showLoading() {
        content.setVisibility(View.GONE);
        loading.setVisibility(View.VISIBLE);
        show();
    }

    protected void showContent() {
        content.setVisibility(View.VISIBLE);
        loading.setVisibility(View.GONE);
    }
}
