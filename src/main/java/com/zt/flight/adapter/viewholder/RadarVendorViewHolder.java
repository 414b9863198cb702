/*
 * Binds one vendor's offer under an expanded flight row and reports taps with both the parent
 * position and the vendor index. Vendor type 2 is drawn with the app's own logo and name, and it
 * is the only type that can show a price remark, which depends on the special price in the
 * FlightRadarResult. A price of 0 shows a placeholder in a smaller size. The submit area appears
 * only for a positive vendor type with a positive price.
 */
package com.zt.flight.adapter.viewholder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zt.base.model.flight.FlightRadarResult;
import com.zt.base.model.flight.FlightRadarVendorInfo;
import com.zt.base.utils.ImageLoader;
import com.zt.base.utils.PubFun;
import com.zt.base.utils.StringUtil;
import com.zt.base.utils.ThemeUtil;
import com.zt.base.widget.expandablerecyclerview.ChildViewHolder;
import com.zt.flight.R;
import com.zt.flight.adapter.listener.OnCabinSelectListener;

public class RadarVendorViewHolder extends ChildViewHolder {

    private Context context;
    private ImageLoader imageLoader;
    private OnCabinSelectListener listener;

    private View itemView;
    private ImageView logoImage;
    private TextView vendorNameText;
    private TextView priceRemarkText;
    private TextView originalPriceText;
    private LinearLayout submitLayout;
    private TextView inventoryText;
    private TextView vendorTagText;
    private View dividerLine;

    public RadarVendorViewHolder(Context context, @NonNull View itemView, OnCabinSelectListener listener) {
        super(itemView);
        this.context = context;
        imageLoader = ImageLoader.getInstance(context);
        this.listener = listener;

        this.itemView = itemView;
        logoImage = (ImageView) itemView.findViewById(R.id.ivLogo);
        vendorNameText = (TextView) itemView.findViewById(R.id.txtVendorName);
        priceRemarkText = (TextView) itemView.findViewById(R.id.txtPriceRemark);
        originalPriceText = (TextView) itemView.findViewById(R.id.txtOriginalPrice);
        submitLayout = (LinearLayout) itemView.findViewById(R.id.layoutRadarSubmit);
        inventoryText = (TextView) itemView.findViewById(R.id.txtRadarInventory);
        vendorTagText = (TextView) itemView.findViewById(R.id.txtVendorTag);
        dividerLine = itemView.findViewById(R.id.line);
    }

    /**
     * flightRadarResult supplies the special price and the vendor list length. vendorPriceInfo is
     * this row's own entry, index is its place in that list, and position is the parent row. Each
     * view is set on every call, so a reused holder shows no stale vendor data.
     */
    public void bindData(final FlightRadarResult flightRadarResult, final FlightRadarVendorInfo vendorPriceInfo, final int position, final int index) {
        if (vendorPriceInfo.getVendorType() == 2) {
            logoImage.setImageResource(ThemeUtil.getAttrsId(context, R.attr.app_logo));
            vendorNameText.setText(context.getResources().getText(R.string.short_app_name));
        } else {
            imageLoader.display(logoImage, vendorPriceInfo.getVendorIcon(), R.drawable.bg_transparent);
            vendorNameText.setText(vendorPriceInfo.getVendorName());
        }
        vendorTagText.setText(vendorPriceInfo.getTag());
        vendorTagText.setVisibility(StringUtil.strIsEmpty(vendorPriceInfo.getTag()) ? View.GONE : View.VISIBLE);
        // A zero price shows the no-price text at 14sp, and any other price shows the amount at
        // 17sp. The size is reset on every bind either way.
        if (vendorPriceInfo.getPrice() == 0) {
            originalPriceText.setText("暂无价格");
            originalPriceText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        } else {
            originalPriceText.setText("¥" + PubFun.subZeroAndDot(vendorPriceInfo.getPrice()));
            originalPriceText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        }
        // INVISIBLE rather than GONE keeps the row's layout when the submit area is hidden. The
        // price turns orange only when the offer can be submitted.
        if (vendorPriceInfo.getVendorType() > 0 && vendorPriceInfo.getPrice() > 0) {
            submitLayout.setVisibility(View.VISIBLE);
            originalPriceText.setTextColor(context.getResources().getColor(R.color.orange));
        } else {
            submitLayout.setVisibility(View.INVISIBLE);
            originalPriceText.setTextColor(context.getResources().getColor(R.color.gray_9));
        }
        if (StringUtil.strIsEmpty(vendorPriceInfo.getInventoryRemark())) {
            inventoryText.setVisibility(View.GONE);
        } else {
            inventoryText.setVisibility(View.VISIBLE);
            inventoryText.setText(vendorPriceInfo.getInventoryRemark());
        }
        // Only the app's own vendor gets a remark, and a nonzero special price takes precedence
        // over the discount text.
        if (vendorPriceInfo.getVendorType() == 2) {
            if (flightRadarResult.getSpecialPriceInfo() != null && flightRadarResult.getSpecialPriceInfo().getPrice() != 0) {
                priceRemarkText.setVisibility(View.VISIBLE);
                // Type 1 shows the original price struck through, padded with spaces so the line
                // extends past the digits. Type 2 shows the price, a separator character and the
                // special amount. Any other type leaves the remark text as it was.
                if (flightRadarResult.getSpecialPriceInfo().getType() == 1) {
                    String s = " ¥" + PubFun.subZeroAndDot(vendorPriceInfo.getPrice()) + " ";
                    SpannableString ss = new SpannableString(s);
                    StrikethroughSpan span = new StrikethroughSpan();
                    ss.setSpan(span, 0, s.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    priceRemarkText.setText(ss);
                } else if (flightRadarResult.getSpecialPriceInfo().getType() == 2) {
                    priceRemarkText.setText(PubFun.subZeroAndDot(vendorPriceInfo.getPrice()) + "返" + PubFun.subZeroAndDot(flightRadarResult.getSpecialPriceInfo().getPrice()));
                }
                // The displayed price becomes the vendor price minus the special price, floored at
                // zero, and it overwrites the price text set above. For example, 600 with 50 off
                // gives ¥550, while 600 with 700 off gives ¥0.
                if (flightRadarResult.getSpecialPriceInfo().getPrice() < vendorPriceInfo.getPrice()) {
                    originalPriceText.setText("¥" + PubFun.subZeroAndDot(vendorPriceInfo.getPrice() - flightRadarResult.getSpecialPriceInfo().getPrice()));
                } else {
                    originalPriceText.setText("¥0");
                }
            } else if (StringUtil.strIsNotEmpty(vendorPriceInfo.getDiscount())) {
                priceRemarkText.setVisibility(View.VISIBLE);
                priceRemarkText.setText(vendorPriceInfo.getDiscount());
            } else {
                priceRemarkText.setVisibility(View.GONE);
            }
        } else {
            priceRemarkText.setVisibility(View.GONE);
        }
        // The divider is hidden only when index equals the vendor count minus two, for example
        // index 3 in a list of five. Every other row shows it.
        if (index == flightRadarResult.getVendorPriceInfos().size() - 2) {
            dividerLine.setVisibility(View.GONE);
        } else {
            dividerLine.setVisibility(View.VISIBLE);
        }
        // With a null listener, taps do nothing.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onVendorClick(position, index);
                }
            }
        });
    }
}
