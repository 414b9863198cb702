package com.zt.flight.helper;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import com.zt.base.utils.PubFun;

/**
 * Small display helpers of the flight lists.
 */
public class FlightLog {

    /**
     * "¥" + price in the given colour, the currency sign drawn at symbolSizeSp.
     */
    public static CharSequence buildPriceSpan(Context context, String price, int symbolSizeSp, int colorRes) {
        String text = "¥" + price;
        SpannableStringBuilder ssb = new SpannableStringBuilder(text);
        ssb.setSpan(new AbsoluteSizeSpan(symbolSizeSp, true), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new ForegroundColorSpan(context.getResources().getColor(colorRes)), 0, text.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return ssb;
    }

    /**
     * "¥" + price without trailing zeros, the currency sign drawn at 12dp.
     */
    public static CharSequence formatPrice(Context context, double price) {
        String text = "¥" + PubFun.subZeroAndDot(price);
        SpannableStringBuilder ssb = new SpannableStringBuilder(text);
        ssb.setSpan(new AbsoluteSizeSpan(PubFun.dip2px(context, 12)), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return ssb;
    }
}
