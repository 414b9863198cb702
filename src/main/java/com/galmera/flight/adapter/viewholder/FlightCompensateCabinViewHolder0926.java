/*
 * A reduced compensation cabin row. bind shows the formatted price and an optional coupon tag,
 * then sets three taps. The picture opens the compensation help page configured in flight_config,
 * the refund area calls onInfoClick, and the book button calls onSelect with the cabin. No tag,
 * cut-calculate or note views are bound here.
 */
package com.galmera.flight.adapter.viewholder;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galmera.flight.adapter.listener.CabinClickListener;
import com.galmera.flight.model.FlightSimpleCabin;
import com.zt.base.config.ZTConfig;
import com.zt.base.utils.StringUtil;
import com.zt.flight.R;
import com.zt.flight.common.FlightGlobalFlags;
import com.zt.flight.helper.FlightLog;
import com.zt.flight.booking.FlightNavigator;

public class FlightCompensateCabinViewHolder0926 extends RecyclerView.ViewHolder {

    private Context context; /* 上下文 */

    private View view;

    private CabinClickListener listener; /* 监听器 */

    private ImageView detailImage; /* 补差价图片 */

    private TextView priceText, /* 价格 */
            couponText, /* 优惠券标签 */
            bookButton; /* 预订 */

    private ConstraintLayout refundLayout; /* 退改布局 */

    /**
     * Uses the generic findViewById, so each lookup takes the type of the field it is assigned to.
     * The listener may be null.
     */
    public FlightCompensateCabinViewHolder0926(Context context, View itemView, CabinClickListener listener) {

        super(itemView);
        this.view = itemView;
        this.context = context;
        this.listener = listener;

        this.detailImage = itemView.findViewById(R.id.image_compensate_detail);
        this.priceText = itemView.findViewById(R.id.text_compensate_price);
        this.couponText = itemView.findViewById(R.id.text_compensate_coupon_tag);
        this.bookButton = itemView.findViewById(R.id.text_compensate_book_button);
        this.refundLayout = itemView.findViewById(R.id.layout_compensate_refund);

    }

    /**
     * Handlers are replaced on every bind, so taps always refer to the cabin bound last. The
     * coupon view is hidden when its tag is empty. apr is formatted without clamping.
     */
    public void bind(FlightSimpleCabin cabin) {

        priceText.setText(FlightLog.formatPrice(context, cabin.getApr()));
        couponText.setText(cabin.getCouponTag());
        couponText.setVisibility(StringUtil.strIsNotEmpty(cabin.getCouponTag()) ? View.VISIBLE : View.GONE);
        detailImage.setOnClickListener(view -> {
            String compensateUrl = ZTConfig.getString("flight_config", "flight_compensate_url", FlightGlobalFlags.DefaultUrls.compensateUrl);
            FlightNavigator.openWebPage(context, "", compensateUrl);
        });

        refundLayout.setOnClickListener(view -> {
            if (listener != null) {
                listener.onInfoClick(cabin);
            }
        });
        bookButton.setOnClickListener(view -> {
            if (listener != null) {
                listener.onSelect(cabin);
            }
        });
    }
}
