/*
 * Shows a full-screen dialog with a flight order's price breakdown: a total at the top, then one
 * titled group for each FlightPriceDetail, each listing its priced line items. Callers pass data
 * in through setPriceDetails and setTotalPrice. onCreate renders it only once, calling
 * showTotalPrice and then showPriceDetails, so the setters must run before the dialog is first
 * created for their values to appear. Tapping the order price layout dismisses the dialog.
 */
package com.zt.flight.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.zt.base.model.flight.FlightPriceDetail;
import com.zt.base.model.flight.FlightPriceItem;
import com.zt.base.utils.AppViewUtil;
import com.zt.base.utils.PubFun;
import com.zt.flight.R;

import java.util.ArrayList;
import java.util.List;

public class FlightPriceDetailDialog extends Dialog implements View.OnClickListener{
    private final Context context;
    /**
     * The dialog keeps its own list. setPriceDetails refills it rather than keeping the caller's
     * list, so later changes to that list are not seen.
     */
    private List<FlightPriceDetail> priceDetails = new ArrayList<FlightPriceDetail>();
    private double totalPrice;       //机票总价格

    public FlightPriceDetailDialog(Context context) {
        super(context, R.style.Common_Dialog);

        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.layout_item_flight_order_price_detail);
        this.findViewById(R.id.order_price_layout).setOnClickListener(this);

        // Stretches the window to match the screen in both directions, whatever size the dialog
        // style would give.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(lp);

        showTotalPrice();
        showPriceDetails();
    }

    public void setPriceDetails(List<FlightPriceDetail> priceDetails) {
        // Clearing first makes each call a replacement, not an append. A list that PubFun.isEmpty
        // accepts as empty leaves no groups at all.
        this.priceDetails.clear();
        if(!PubFun.isEmpty(priceDetails)) {
            this.priceDetails.addAll(priceDetails);
        }
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    private void showTotalPrice() {
        String price = context.getResources().getString(R.string.rmb) + PubFun.subZeroAndDot(totalPrice);
        ((TextView) findViewById(R.id.flight_price_detail_totle_price)).setText(price);
    }

    private void showPriceDetails() {
        LayoutInflater inflater = LayoutInflater.from(context);
        ViewGroup container = (ViewGroup) findViewById(R.id.flight_price_detail_price_layout);
        // Only the first group gets isFirst true, and that hides its title divider.
        boolean isFirst = true;
        for (FlightPriceDetail detail : priceDetails) {
            container.addView(createDetailView(detail, container, isFirst, inflater));
            isFirst = false;
        }
    }

    private View createDetailView(FlightPriceDetail detail, ViewGroup container, boolean isFirst, LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.layout_item_price_detail, container, false);
        // INVISIBLE rather than GONE keeps the first divider's space, so every group header has
        // the same height.
        final int line_visibility = isFirst ? View.INVISIBLE : View.VISIBLE;
        AppViewUtil.setVisibility(view, R.id.price_detail_title_line, line_visibility);
        AppViewUtil.setText(view, R.id.price_detail_title_text, detail.getTitle());
        //add item

        List<FlightPriceItem> items = detail.getPriceDetails();
        ViewGroup itemContainer = (ViewGroup) view.findViewById(R.id.price_detail_item_layout);
        for (FlightPriceItem item : items) {
            View itemView = inflater.inflate(R.layout.item_flight_price_input_view, itemContainer, false);
            TextView name = AppViewUtil.setText(itemView, R.id.txtItemName, item.getTitle());
            // The sign is moved in front of the currency symbol. A price of -50 becomes "- " plus
            // the rmb string plus PubFun.subZeroAndDot(50), while 50 gets no prefix.
            String price = (item.getPrice() < 0 ? "- " : "") + context.getResources().getString(R.string.rmb) + PubFun.subZeroAndDot(Math.abs(item.getPrice()));
            TextView priceTv = AppViewUtil.setText(itemView, R.id.txtItemPrice, price);
            TextView count = AppViewUtil.setText(itemView, R.id.txtItemCount, "x "+item.getCount()+item.getUnit());
            name.setTextColor(view.getResources().getColor(R.color.gray_3));
            priceTv.setTextColor(view.getResources().getColor(R.color.gray_3));
            count.setTextColor(view.getResources().getColor(R.color.gray_3));
            itemContainer.addView(itemView);
        }
        return view;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if(R.id.order_price_layout == id) {
            dismiss();
        }
    }
}
