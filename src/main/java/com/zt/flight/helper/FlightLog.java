package com.zt.flight.helper;

import android.app.Activity;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import android.view.View;
import android.widget.TextView;

import com.zt.base.model.flight.FlightDetailModel;
import com.zt.base.model.flight.FlightModel;
import com.zt.base.utils.BaseBusinessUtil;
import com.zt.base.utils.PubFun;
import com.zt.base.utils.SYLog;
import com.zt.flight.uc.FlightLogoLoadingView;

/**
 * Small display helpers of the flight lists.
 */
public class FlightLog {

    private static final String TAG = "FlightLog";

    /** Loading skeleton shown: the title text shows and the logo swings. Null views are skipped. */
    public static void startLoadingAnim(Context context, FlightLogoLoadingView logo, TextView title) {
        if (title != null) {
            title.setVisibility(View.VISIBLE);
        }
        if (logo != null) {
            logo.start();
        }
    }

    /** Result shown: the logo rests. */
    public static void stopLoadingAnim(Context context, FlightLogoLoadingView logo) {
        if (logo != null) {
            logo.stop();
        }
    }

    /** A flight screen met data it cannot work with (it finishes or falls back). */
    public static void logError(String message) {
        SYLog.error(TAG, message);
    }

    /** A rule text (e.g. an activity's terms) in the app's plain message dialog; needs an Activity context. */
    public static void showRule(Context context, String title, String content) {
        if (context instanceof Activity) {
            BaseBusinessUtil.showWaringDialog((Activity) context, title, content);
        }
    }

    /** The page a flight list was opened from (FlightQuery.fromPage), kept in the log. */
    public static void recordFromPage(String fromPage) {
        SYLog.info(TAG, "fromPage=" + fromPage);
    }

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
     * The detail of a flight that carries its own cabins (a transfer flight): the flight with its cabin list, as
     * CabinDetailPresenter answers such a flight without a request.
     */
    public static FlightDetailModel toDetailModel(FlightModel flight) {
        FlightDetailModel detailModel = new FlightDetailModel();
        detailModel.setFlightOverview(flight);
        detailModel.setCabinList(flight.getCabinList());
        return detailModel;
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
