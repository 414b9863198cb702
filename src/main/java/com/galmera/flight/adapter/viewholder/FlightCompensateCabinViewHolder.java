/*
 * Binds a price-compensation cabin row. The constructor caches the views, and bind fills the tag,
 * cut-calculate tag, notes, price and coupon from the cabin and its FlightPriceCompensate info,
 * then wires three taps. The picture opens the compensation help page whose URL comes from
 * flight_config. The refund area sends the cabin to onInfoClick, and the book button sends it to
 * onSelect. Booking here leaves the cabin's insurance choice untouched.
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
import com.zt.base.model.flight.FlightPriceCompensate;
import com.zt.base.utils.ImageLoader;
import com.zt.base.utils.PubFun;
import com.zt.base.utils.StringUtil;
import com.zt.base.widget.ZTTextView;
import com.zt.flight.R;
import com.zt.flight.common.FlightGlobalFlags;
import com.zt.flight.helper.FlightLog;
import com.zt.flight.booking.FlightNavigator;

import java.util.List;

public class FlightCompensateCabinViewHolder extends RecyclerView.ViewHolder {

    private Context context; /* 上下文 */

    private View view;

    private CabinClickListener listener; /* 监听器 */

    private ImageView image; /* 补差价图片 */

    private TextView priceText, /* 价格 */
            tagText, /* 标签 */
            cutCalculateText, /* 立减标签 */
            couponText, /* 优惠券标签 */
            bookButton; /* 预订 */

    private ConstraintLayout refundLayout; /* 退改布局 */

    private ZTTextView noteText; /* 备注 */

    private ImageLoader imageLoader;

    /**
     * The casts rely on each id in the row layout being a view of the declared type. The listener
     * may be null.
     */
    public FlightCompensateCabinViewHolder(Context context, View itemView, CabinClickListener listener) {

        super(itemView);
        this.view = itemView;
        this.context = context;

        this.imageLoader = ImageLoader.getInstance(context);

        this.listener = listener;

        this.image = (ImageView) itemView.findViewById(R.id.image_compensate_detail);
        this.priceText = (TextView) itemView.findViewById(R.id.text_compensate_price);
        this.tagText = (TextView) itemView.findViewById(R.id.text_compensate_tag);
        this.cutCalculateText = (TextView) itemView.findViewById(R.id.text_compensate_cut_calculate_tag);
        this.couponText = (TextView) itemView.findViewById(R.id.text_compensate_coupon_tag);
        this.bookButton = (TextView) itemView.findViewById(R.id.text_compensate_book_button);
        this.refundLayout = (ConstraintLayout) itemView.findViewById(R.id.layout_compensate_refund);
        this.noteText = (ZTTextView) itemView.findViewById(R.id.text_compensate_note);

    }

    /**
     * Without compensation info, the tag is blanked and the cut-calculate tag hidden. With it, the
     * cut-calculate tag shows only when non-empty, while the main tag is set even when empty.
     */
    public void bind(FlightSimpleCabin cabin) {

        FlightPriceCompensate compensateInfo = cabin.getPriceCompensateInfo();
        if (compensateInfo != null) {

            tagText.setText(compensateInfo.getTag());
            cutCalculateText.setText(compensateInfo.getCutCalculateTag());
            cutCalculateText.setVisibility(StringUtil.strIsEmpty(compensateInfo.getCutCalculateTag()) ? View.GONE : View.VISIBLE);
        } else {
            tagText.setText("");
            cutCalculateText.setVisibility(View.GONE);
        }

        bindNotes(cabin);
        // apr is formatted as given, without clamping zero or negative values.
        priceText.setText(FlightLog.formatPrice(context, cabin.getApr()));
        couponText.setText(cabin.getCouponTag());
        couponText.setVisibility(StringUtil.strIsNotEmpty(cabin.getCouponTag()) ? View.VISIBLE : View.GONE);
        // Handlers are attached again on every bind so that they capture the cabin currently
        // shown. With a null listener, refund and book taps do nothing.
        image.setOnClickListener(view -> {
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

    /**
     * 绑定备注
     */
    private void bindNotes(FlightSimpleCabin cabin) {
        // Joins all notes in list order into a single text. With no notes, the view is hidden so a
        // reused row shows nothing stale.
        if (!PubFun.isEmpty(cabin.getNotes())) {
            List<String> notes = cabin.getNotes();
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < notes.size(); i++) {
                sb.append(notes.get(i));
                if (i != notes.size() - 1) {
                    sb.append("");
                }
            }
            noteText.setText(sb.toString());
            noteText.setVisibility(View.VISIBLE);
        } else {
            noteText.setVisibility(View.GONE);
        }
    }
}
