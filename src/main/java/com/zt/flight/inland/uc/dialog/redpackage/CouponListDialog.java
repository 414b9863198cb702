package com.zt.flight.inland.uc.dialog.redpackage;

import android.content.Context;
import android.widget.TextView;

import com.zt.base.utils.PubFun;
import com.zt.flight.R;

/** The dialog of a coupon group (kind 0): once claimed, it shows the coupon got (price, title, text). */
public class CouponListDialog extends CouponDialog {

    private double price;
    private String title;
    private String desc;

    public CouponListDialog(Context context, int theme) {
        super(context, theme, false);
    }

    public CouponListDialog setPrice(double price) {
        this.price = price;
        return this;
    }

    public CouponListDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public CouponListDialog setDesc(String desc) {
        this.desc = desc;
        return this;
    }

    /** Shows the coupon set with setPrice/setTitle/setDesc. */
    public void refresh() {
        ((TextView) findViewById(R.id.flight_coupon_price)).setText("¥" + PubFun.subZeroAndDot(price));
        ((TextView) findViewById(R.id.flight_coupon_title)).setText(title == null ? "" : title);
        ((TextView) findViewById(R.id.flight_coupon_desc)).setText(desc == null ? "" : desc);
        showContent();
    }
}
