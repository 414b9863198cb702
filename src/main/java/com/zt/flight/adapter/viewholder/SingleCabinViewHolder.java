/*
 * Binds one single-cabin row of a cabin-change list from a CabinSimpleModel. The coupon,
 * child-ticket mode and currently chosen cabin are fixed at construction. updateData sets the
 * cabin name, stock remark, price, refund summary, a source line and the choose button's state.
 * Refund and choose clicks go out through notifyZTItemClick with a tag string, and the choose
 * click also calls addUmentEventWatch first.
 */
package com.zt.flight.adapter.viewholder;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zt.base.adapter.viewholder.ZTBaseViewHolder;
import com.zt.base.model.coupon.CouponModelV2;
import com.zt.base.model.flight.CabinSimpleModel;
import com.zt.base.utils.ImageLoader;
import com.zt.base.utils.PubFun;
import com.zt.base.utils.StringUtil;
import com.zt.base.utils.ThemeUtil;
import com.zt.flight.R;

public class SingleCabinViewHolder extends ZTBaseViewHolder {

    /**
     * These tag values match those in CabinCombinationViewHolder, so listeners cannot tell the two
     * row kinds apart by tag alone.
     */
    public static final String REFUND_TAG = "NOTIFY_CABIN_LIST_REFUND";
    public static final String SUBMIT_TAG = "NOTIFY_CABIN_LIST_SUBMIT";

    TextView typeView;
    TextView leftView;
    TextView refundView;
    TextView submitView;
    TextView priceView;
    TextView sourceDescView;
    TextView childPriceView;
    ImageView sourceIconView;
    LinearLayout sourceLayout;
    RelativeLayout sourceIconLayout;

    /**
     * Compared with equals against each bound cabin to mark the already chosen row.
     */
    private CabinSimpleModel selectedCabin;
    private CouponModelV2 coupon;
    private boolean child;

    public SingleCabinViewHolder(Context context, ViewGroup parent, CouponModelV2 coupon, boolean child, CabinSimpleModel selectedCabin) {
        super(context, parent, R.layout.layout_item_flight_cabin_change);
        this.coupon = coupon;
        this.selectedCabin = selectedCabin;
        this.child = child;
        typeView = (TextView) $(R.id.flight_cabin_change_type);
        leftView = (TextView) $(R.id.flight_cabin_change_left);
        refundView = (TextView) $(R.id.flight_cabin_change_refund);
        submitView = (TextView) $(R.id.flight_cabin_change_submit);
        priceView = (TextView) $(R.id.flight_cabin_change_price);
        sourceDescView = (TextView) $(R.id.flight_cabin_change_source_desc);
        childPriceView = (TextView) $(R.id.flight_cabin_change_child_price);
        sourceIconView = (ImageView) $(R.id.flight_cabin_change_source_icon);
        sourceLayout = (LinearLayout) $(R.id.flight_cabin_change_source_layout);
        sourceIconLayout = (RelativeLayout) $(R.id.flight_cabin_change_source_icon_layout);
    }

    @Override
    public void updateData(final int position, final Object data) {
        if (data instanceof CabinSimpleModel) {
            CabinSimpleModel cabin = (CabinSimpleModel) data;
            String cabinName = cabin.getCabinName();
            String left = cabin.getInventoryRemark();

            String refund = cabin.getRescheduleRefundAbstractV2();
            String price = "";
            // Any non-null coupon is subtracted here, in child mode too; for example, a price of
            // 800 and a coupon of 30 shows 770.
            if (coupon != null) {
                double couponPrice = coupon.getCouponPrice();
                price = getActivity().getResources().getString(R.string.rmb) + " " + PubFun.subZeroAndDot(cabin.getPrice() - couponPrice);
            } else {
                price = getActivity().getResources().getString(R.string.rmb) + " " + PubFun.subZeroAndDot(cabin.getPrice());
            }
            SpannableStringBuilder ssb = new SpannableStringBuilder(price);
            // Only the first character is drawn at 12dp and everything after it at 16dp. With a
            // one-character currency string, the symbol is small and the amount is large.
            ssb.setSpan(new AbsoluteSizeSpan(12, true), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            ssb.setSpan(new AbsoluteSizeSpan(16, true), 1, price.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            typeView.setText(cabinName);
            leftView.setText(left);
            // Only the exact remark "余票充足" is drawn in gray_3; any other stock remark is drawn in
            // the theme's main color.
            if (left.equals("余票充足")) {
                leftView.setTextColor(getContext().getResources().getColor(R.color.gray_3));
            } else {
                leftView.setTextColor(ThemeUtil.getAttrsColor(getContext(), R.attr.main_color));
            }
            priceView.setText(ssb);
            refundView.setText(refund);

            // Child mode hides the whole source area and shows the child price line, or the
            // unsupported text when the child price is zero or less.
            if (child) {
                sourceLayout.setVisibility(View.GONE);
                sourceIconLayout.setVisibility(View.GONE);
                childPriceView.setVisibility(View.VISIBLE);
                if (cabin.getChildPrice() > 0) {
                    childPriceView.setText("儿童票: " + getActivity().getResources().getString(R.string.rmb) + PubFun.subZeroAndDot(cabin.getChildPrice()));
                } else {
                    childPriceView.setText("不支持儿童票");
                }
            } else {
                // The source line follows a fixed priority: policy remark first, then the cabin
                // source description with its icon when one is given, then the coupon amount;
                // otherwise the area is hidden. At most one of these is shown per row.
                if (StringUtil.strIsNotEmpty(cabin.getPolicyRemark())) {
                    sourceLayout.setVisibility(View.VISIBLE);
                    sourceDescView.setText(cabin.getPolicyRemark());
                    sourceIconLayout.setVisibility(View.GONE);
                } else if (StringUtil.strIsNotEmpty(cabin.getCabinSourceDesc())) {
                    sourceLayout.setVisibility(View.VISIBLE);
                    sourceDescView.setText(cabin.getCabinSourceDesc());
                    if (StringUtil.strIsNotEmpty(cabin.getCabinSourceIcon())) {
                        ImageLoader.getInstance(getActivity()).display(sourceIconView, cabin.getCabinSourceIcon(), R.drawable.bg_transparent);
                        sourceIconLayout.setVisibility(View.VISIBLE);
                    } else {
                        sourceIconLayout.setVisibility(View.GONE);
                    }
                }  else if (coupon != null && StringUtil.strIsNotEmpty(coupon.getCouponPrice())) {
                    sourceLayout.setVisibility(View.VISIBLE);
                    sourceIconLayout.setVisibility(View.GONE);
                    // This text names the amount already taken off the price shown above.
                    sourceDescView.setText("已减" + PubFun.subZeroAndDot(coupon.getCouponPrice()) + "元");
                }  else {
                    sourceLayout.setVisibility(View.GONE);
                    sourceIconLayout.setVisibility(View.GONE);
                }
            }

            // Listeners are reattached on each bind, so clicks report the position and data from
            // the latest updateData call.
            refundView.setOnClickListener(new View.OnClickListener() {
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
            // This runs after setOnClickListener, which makes the view clickable, so the chosen
            // row's button stays unclickable only because setClickable(false) comes last.
            if (cabin.equals(selectedCabin)) {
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
