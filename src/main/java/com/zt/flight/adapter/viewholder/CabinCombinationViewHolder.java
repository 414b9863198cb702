/*
 * Binds one cabin-combination row, a pair of cabins, in a cabin-change list. The constructor fixes
 * the coupon, the child-ticket mode and the currently chosen combination for the holder's life,
 * and updateData fills texts, price and button state from each CabinCombination. Clicks on either
 * refund text or on the choose button are passed on through notifyZTItemClick with a tag string.
 * The choose click also calls addUmentEventWatch first.
 */
package com.zt.flight.adapter.viewholder;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zt.base.adapter.viewholder.ZTBaseViewHolder;
import com.zt.base.model.coupon.CouponModelV2;
import com.zt.base.model.flight.CabinCombination;
import com.zt.base.model.flight.CabinSimpleModel;
import com.zt.base.utils.PubFun;
import com.zt.base.utils.StringUtil;
import com.zt.base.utils.ThemeUtil;
import com.zt.flight.R;

public class CabinCombinationViewHolder extends ZTBaseViewHolder {

    /**
     * These tag values are identical to those in SingleCabinViewHolder, so a listener that
     * switches on the tag handles both row kinds the same way.
     */
    public static final String REFUND_TAG = "NOTIFY_CABIN_LIST_REFUND";
    public static final String SUBMIT_TAG = "NOTIFY_CABIN_LIST_SUBMIT";

    TextView typeView;
    TextView leftView;
    TextView refundFromView;
    TextView refundRoundView;
    TextView submitView;
    TextView priceView;
    TextView couponView;
    TextView childPriceView;

    /**
     * Compared with equals against each bound combination to decide which row shows as already
     * chosen.
     */
    private CabinCombination selectedCombination;
    private CouponModelV2 coupon;
    private boolean child;

    public CabinCombinationViewHolder(Context context, ViewGroup parent, CouponModelV2 coupon, boolean child, CabinCombination selectedCombination) {
        super(context, parent, R.layout.layout_item_flight_cabin_round_change);
        this.coupon = coupon;
        this.selectedCombination = selectedCombination;
        this.child = child;
        typeView = (TextView) $(R.id.flight_cabin_round_change_type);
        leftView = (TextView) $(R.id.flight_cabin_round_change_left);
        refundFromView = (TextView) $(R.id.flight_cabin_round_change_refund_from);
        refundRoundView = (TextView) $(R.id.flight_cabin_round_change_refund_round);
        submitView = (TextView) $(R.id.flight_cabin_round_change_submit);
        priceView = (TextView) $(R.id.flight_cabin_round_change_price);
        couponView = (TextView) $(R.id.flight_cabin_round_change_coupon);
        childPriceView = (TextView) $(R.id.flight_cabin_round_change_child_price);
    }

    @Override
    public void updateData(final int position, final Object data) {
        if (data instanceof CabinCombination) {
            CabinCombination combination = (CabinCombination) data;
            // Rows with fewer than two cabins keep whatever was bound before, since the method
            // returns before touching any view.
            if (combination.getCabins() == null || combination.getCabins().size() < 2) return;
            CabinSimpleModel fromCabin = combination.getCabins().get(0);
            CabinSimpleModel toCabin = combination.getCabins().get(1);
            String cabinName = combination.getCabinName();
            String left = combination.getInventoryRemark();

            String refundFrom = fromCabin.getRescheduleRefundAbstractV2();
            String refundTo = toCabin.getRescheduleRefundAbstractV2();
            String price = "";
            // In child mode the coupon is ignored: the child price line is shown, the coupon line
            // is hidden, and the main price is the full combination price.
            if (child) {
                childPriceView.setVisibility(View.VISIBLE);
                couponView.setVisibility(View.GONE);
                // A child price of zero or less shows the unsupported text instead of a price.
                if (combination.getCombinationChildPrice() > 0) {
                    childPriceView.setText("儿童票：" + getActivity().getResources().getString(R.string.rmb) + PubFun.subZeroAndDot(combination.getCombinationChildPrice()));
                } else {
                    childPriceView.setText("不支持儿童票");
                }
                price = getActivity().getResources().getString(R.string.rmb) + " " + PubFun.subZeroAndDot(combination.getCombinationPrice());
            } else {
                // With a coupon whose price passes StringUtil.strIsNotEmpty, the shown price is
                // the combination price minus the coupon. For example, 1200 minus 50 shows 1150,
                // and the coupon line states the amount taken off.
                if (coupon != null && StringUtil.strIsNotEmpty(coupon.getCouponPrice())) {
                    double couponPrice = coupon.getCouponPrice();
                    double finalPrice = combination.getCombinationPrice() - couponPrice;
                    couponView.setText("已减" + PubFun.subZeroAndDot(coupon.getCouponPrice()) + "元");
                    couponView.setVisibility(View.VISIBLE);
                    price = getActivity().getResources().getString(R.string.rmb) + " " + PubFun.subZeroAndDot(finalPrice);
                } else {
                    couponView.setVisibility(View.GONE);
                    price = getActivity().getResources().getString(R.string.rmb) + " " + PubFun.subZeroAndDot(combination.getCombinationPrice());
                }
            }
            SpannableStringBuilder ssb = new SpannableStringBuilder(price);
            // Only the first character of price is drawn at 12dp, and everything from index 1 to
            // the end at 16dp. With a one-character currency string, the symbol is small and the
            // space and amount are large.
            ssb.setSpan(new AbsoluteSizeSpan(12, true), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            ssb.setSpan(new AbsoluteSizeSpan(16, true), 1, price.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            typeView.setText(cabinName);
            leftView.setText(left);
            priceView.setText(ssb);
            refundFromView.setText(refundFrom);
            refundRoundView.setText(refundTo);
            // Listeners are reattached on every bind, so clicks always report the position and
            // data from the latest updateData call.
            refundFromView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    notifyZTItemClick(v, position, data, REFUND_TAG);
                }
            });
            refundRoundView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    notifyZTItemClick(v, position, data, REFUND_TAG);
                }
            });
            submitView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addUmentEventWatch("Flight_change_cabin");
                    notifyZTItemClick(v, position, data, SUBMIT_TAG);
                }
            });
            // setClickable runs after setOnClickListener, which makes a view clickable again, so
            // this order is what keeps the chosen row's button inert.
            if (combination.equals(selectedCombination)) {
                submitView.setText("已选择");
                submitView.setTextColor(ThemeUtil.getAttrsColor(getContext(), R.attr.ty_green_zx_blue));
                submitView.setBackgroundResource(ThemeUtil.getAttrsId(getContext(), R.attr.bg_white_stroke_ty_green_zx_blue));
                submitView.setClickable(false);
            } else {
                submitView.setText("选择");
                submitView.setTextColor(getContext().getResources().getColor(R.color.white));
                submitView.setBackgroundResource(ThemeUtil.getAttrsId(getContext(), R.attr.btn_ty_green_zx_blue_oval));
                submitView.setClickable(true);
            }
        }
    }
}
