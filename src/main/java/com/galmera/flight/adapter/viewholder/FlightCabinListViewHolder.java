/*
 * Binds one FlightSimpleCabin into a recycled RecyclerView row. The constructor looks up the child
 * views once. Then each bind call sets every view's visibility, text and click handler from the
 * given cabin, so nothing from a previously bound cabin lingers. All taps are routed to the
 * CabinClickListener, and bindTag is the shared show-or-hide step for the optional text tags.
 */
package com.galmera.flight.adapter.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galmera.flight.adapter.listener.CabinClickListener;
import com.galmera.flight.model.FlightSimpleCabin;
import com.galmera.flight.uc.FlightNoteView;
import com.zt.base.utils.AppViewUtil;
import com.zt.base.utils.StringUtil;
import com.zt.flight.R;
import com.zt.flight.helper.FlightLog;

/**
 * A cabin row of the flight detail's cabin list on the older layout (layout_flight_cabin_item_view), the one
 * FlightCabinListAdapter uses when the new list UI is off: tag image, price, the guarantee/compensate/coupon/sale
 * tags, the refund notes and the book button, as FlightCabinListViewHolder0926 binds them on the new layout.
 * Booking adds the insurance (as the new row's main button does); the notes open the cabin's rules.
 */
public class FlightCabinListViewHolder extends RecyclerView.ViewHolder {

    /**
     * May be null. Each click handler checks it before calling, so a row built without a listener
     * ignores taps.
     */
    private final CabinClickListener listener;
    private final ImageView tagIcon;
    private final TextView priceText;
    private final TextView guaranteeText;
    private final TextView compensateText;
    private final TextView couponText;
    private final TextView radarNewText;
    private final TextView specialText;
    private final View bookLayout;
    private final TextView bookInventoryText;
    private final FlightNoteView noteView;
    /**
     * Used only to format the price text.
     */
    private final Context context;

    public FlightCabinListViewHolder(Context context, View itemView, CabinClickListener listener) {
        super(itemView);
        this.context = context;
        this.listener = listener;
        tagIcon = AppViewUtil.findViewById(itemView, R.id.flight_cabin_item_tag_big_icon);
        priceText = AppViewUtil.findViewById(itemView, R.id.flight_cabin_item_price_text);
        guaranteeText = AppViewUtil.findViewById(itemView, R.id.flight_cabin_item_guarantee_text);
        compensateText = AppViewUtil.findViewById(itemView, R.id.flight_cabin_item_compensate_text);
        couponText = AppViewUtil.findViewById(itemView, R.id.flight_cabin_item_coupon_text);
        radarNewText = AppViewUtil.findViewById(itemView, R.id.flight_cabin_item_radar_new_text);
        specialText = AppViewUtil.findViewById(itemView, R.id.flight_cabin_item_special_text);
        bookLayout = AppViewUtil.findViewById(itemView, R.id.flight_cabin_item_book_layout);
        bookInventoryText = AppViewUtil.findViewById(itemView, R.id.flight_cabin_item_book_inventory);
        noteView = AppViewUtil.findViewById(itemView, R.id.view_note);
    }

    /**
     * Each branch sets visibility explicitly rather than only showing, because the holder is
     * reused for other cabins and would otherwise keep an earlier cabin's visible views.
     */
    public void bind(FlightSimpleCabin cabin) {
        if (StringUtil.strIsNotEmpty(cabin.getTagImg())) {
            tagIcon.setVisibility(View.VISIBLE);
            AppViewUtil.displayImage(tagIcon, cabin.getTagImg());
        } else {
            tagIcon.setVisibility(View.GONE);
        }
        // The handler is cleared with null when the cabin is not isTrnFR, so a recycled icon does
        // not keep opening the dialog for a cabin that should not.
        tagIcon.setOnClickListener(cabin.isTrnFR() ? v -> {
            if (listener != null) {
                listener.onShowBottomDialog();
            }
        } : null);

        double apr = cabin.getApr();
        // A non-positive price is shown as 0. For example, an apr of -1 formats as
        // formatPrice(context, 0).
        priceText.setText(FlightLog.formatPrice(context, apr > 0 ? apr : 0));

        guaranteeText.setVisibility(cabin.isPrgr() ? View.VISIBLE : View.GONE);
        compensateText.setVisibility(cabin.isPrcp() ? View.VISIBLE : View.GONE);
        bindTag(couponText, cabin.getCouponTag());
        bindTag(radarNewText, cabin.getSpTag());
        // The cutdown text shows only when bca exists and its amount is above 0. Otherwise null is
        // passed, and bindTag hides the view.
        bindTag(specialText, cabin.getBca() != null && cabin.getBca().getCutdownAmount() > 0 ? cabin.getBca().getCutdownText() : null);

        // A grab cabin (grab != 0) gets the orange-red button and passes null for the inventory
        // text, hiding it. Other cabins get the main-colour button and show btnTag when it is
        // present.
        bookLayout.setBackgroundResource(cabin.getGrab() != 0 ? R.drawable.bg_gradient_orange_red_four_oval : R.drawable.btn_main_color_four_oval);
        bindTag(bookInventoryText, cabin.getGrab() != 0 ? null : cabin.getBtnTag());
        bookLayout.setOnClickListener(v -> {
            if (listener != null) {
                // This mutates the shared cabin model before onSelect, so the listener receives
                // the cabin already flagged for insurance.
                cabin.setAddInsurance(true);
                listener.onSelect(cabin);
            }
        });

        if (StringUtil.strIsNotEmpty(cabin.getNotes())) {
            noteView.setVisibility(View.VISIBLE);
            noteView.setData(cabin.getNotes());
        } else {
            noteView.setVisibility(View.GONE);
        }
        // The handler is attached even when the notes view is GONE, but a gone view receives no
        // taps.
        noteView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onInfoClick(cabin);
            }
        });
    }

    /**
     * Null or empty text hides the view. The text is set either way, so a hidden view never shows
     * stale text if it is made visible elsewhere.
     */
    private static void bindTag(TextView view, String text) {
        view.setVisibility(StringUtil.strIsNotEmpty(text) ? View.VISIBLE : View.GONE);
        view.setText(text);
    }
}
