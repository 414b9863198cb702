/*
 * Shows a full-screen price breakdown built from an ordered list of price groups. Each group is
 * drawn as a header row with its total, followed by one row per detail, and the grand total at the
 * bottom sums all group totals. Callers build the list before showing: setRateItems replaces it
 * with one group made from room rates, setCoupon adds a negative group, and setExtraItemVisible
 * toggles a fixed group. Rows are rebuilt from the list in onStart on every show, so changes made
 * while the dialog is hidden appear the next time it opens.
 */
package com.zt.hotel.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.res.ResourcesCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.zt.hotel.R;
import com.zt.base.model.coupon.CouponModelV2;
import com.zt.base.utils.AppViewUtil;
import com.zt.base.utils.PubFun;
import com.zt.base.utils.ThemeUtil;
import com.zt.hotel.model.HotelBookCheckRoomRateItem;
import com.zt.hotel.model.HotelOrderPriceItemModel;
import com.zt.hotel.model.HotelOrderPriceSubItemModel;

import java.util.ArrayList;
import java.util.List;

public class HotelInputPriceDialog extends Dialog {
    /**
     * The list order is the display order, and each group's totalPrice adds into the grand total.
     */
    private final List<HotelOrderPriceItemModel> itemList = new ArrayList<>();

    /**
     * Always the same instance, so setExtraItemVisible adds or removes this one object and its
     * contains check prevents a second copy.
     */
    private final HotelOrderPriceItemModel extraItem = new HotelOrderPriceItemModel();

    private final LayoutInflater inflater;
    private final String currencySymbol;

    {
        extraItem.setTitle("");
        extraItem.setTotalPrice(10);
    }

    final int mainColor;
    final int orangeColor;
    private View.OnClickListener dismissListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dismiss();
        }
    };
    /**
     * Defaults to 0, so rates set before setRoomCount produce zero totals and a count of 0 on each
     * row.
     */
    private int roomCount;
    private CouponModelV2 coupon;
    /**
     * Remembers the last coupon group so that the next setCoupon can remove it first. While it is
     * null, ArrayList.remove(null) just returns false.
     */
    private HotelOrderPriceItemModel couponItem;

    public HotelInputPriceDialog(Context context) {
        super(context, com.zt.base.R.style.Common_Dialog);

        inflater = LayoutInflater.from(context);
        currencySymbol = context.getResources().getString(R.string.rmb);

        mainColor = ThemeUtil.getAttrsColor(context, R.attr.main_color);
        orangeColor = ResourcesCompat.getColor(context.getResources(), R.color.orange, null);
    }

    /**
     * A null list leaves the dialog with no groups.
     */
    public HotelInputPriceDialog(Context context, List<HotelOrderPriceItemModel> itemList) {
        this(context);
        if (itemList != null)
            this.itemList.addAll(itemList);
    }

    public void addItem(HotelOrderPriceItemModel item) {
        itemList.add(item);
    }

    public void setExtraItemVisible(boolean visible) {
        if (visible) {
            if (!itemList.contains(extraItem))
                itemList.add(extraItem);
        } else {
            itemList.remove(extraItem);
        }
    }

    public void setRoomCount(int roomCount) {
        this.roomCount = roomCount;
    }

    /**
     * Clears every group, including any coupon or extra group, so setCoupon and
     * setExtraItemVisible must be called after this. Example: two nights at 300 and 320 with
     * roomCount 2 give rows 300 × 2 and 320 × 2 and a group total of (300 + 320) × 2 = 1240.
     */
    public void setRateItems(List<HotelBookCheckRoomRateItem> rateItems) {
        itemList.clear();

        // For an empty rate list no group is added, and the dialog shows only what is added later.
        if(!PubFun.isEmpty(rateItems)) {
            HotelOrderPriceItemModel itemModel = new HotelOrderPriceItemModel();

            itemModel.setTitle("");

            List<HotelOrderPriceSubItemModel> priceDetailList = new ArrayList<>();
            double totalPrice = 0;

            for (HotelBookCheckRoomRateItem rateItem : rateItems) {
                HotelOrderPriceSubItemModel subItemModel = createSubItem(rateItem);
                priceDetailList.add(subItemModel);
                // Each night adds its after-tax amount times the room count read at this moment.
                totalPrice += rateItem.getAmountAfterTax() * roomCount;
            }

            itemModel.setPriceDetailList(priceDetailList);
            itemModel.setTotalPrice(totalPrice);

            addItem(itemModel);
        }
    }

    public void setCoupon(CouponModelV2 coupon) {
        this.coupon = coupon;
        itemList.remove(couponItem);
        if(coupon != null) {
            HotelOrderPriceItemModel itemModel = new HotelOrderPriceItemModel();
            itemModel.setTitle("");
            // Stored negative so that updateTotalPrice subtracts it. Example: a 1240 rate group
            // and a 50 coupon give a header of -50 and a grand total of 1190.
            itemModel.setTotalPrice(-coupon.getCouponPrice());
            couponItem = itemModel;
            addItem(itemModel);
        }
    }

    private HotelOrderPriceSubItemModel createSubItem(HotelBookCheckRoomRateItem rateItem) {
        HotelOrderPriceSubItemModel subItemModel = new HotelOrderPriceSubItemModel();
        subItemModel.setTitle(rateItem.getEffectiveDate());
        subItemModel.setContent(rateItem.getBreakfast());
        subItemModel.setPrice(rateItem.getAmountAfterTax());
        // The count shown on the row is the roomCount at the time the rates were set, not at
        // display time.
        subItemModel.setNum(roomCount);

        return subItemModel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.dialog_hotel_input_price);

        WindowManager.LayoutParams layoutParams = super.getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;

        // The dialog's root view dismisses on tap.
        findViewById(R.id.hotel_input_price_dialog).setOnClickListener(dismissListener);

        TextView inputTitle = (TextView) findViewById(R.id.order_input_price_title);
        inputTitle.setText("");
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Rebuilds on every show, not only the first, so the latest list is always drawn.
        refreshViews();
    }

    private void refreshViews() {
        renderItems();
        updateTotalPrice();
    }

    private void renderItems() {
        ViewGroup container = (ViewGroup) findViewById(R.id.order_input_item_layout);
        // Cleared first so that showing the dialog again does not duplicate rows.
        container.removeAllViews();
        for (HotelOrderPriceItemModel item : itemList) {
            container.addView(createTitleView(container, item));
            List<HotelOrderPriceSubItemModel> subItemList = item.getPriceDetailList();
            for (HotelOrderPriceSubItemModel itemModel : subItemList) {
                container.addView(createSubItemView(container, itemModel));

            }
        }
    }

    private View createTitleView(ViewGroup container, HotelOrderPriceItemModel item) {
        View view = inflater.inflate(R.layout.item_order_input_price_title, container, false);
        AppViewUtil.setText(view, R.id.order_input_price_title_left, item.getTitle())
                .setTextColor(mainColor);

        // Header amount: the currency symbol followed by the group total formatted by
        // PubFun.subZeroAndDot.
        StringBuilder builder = new StringBuilder(currencySymbol).append(PubFun.subZeroAndDot(item.getTotalPrice()));
        AppViewUtil.setText(view, R.id.order_input_price_title_right, builder)
                .setTextColor(orangeColor);

        return view;
    }

    private View createSubItemView(ViewGroup container, HotelOrderPriceSubItemModel itemModel) {
        View itemView = inflater.inflate(R.layout.item_order_input_price, container, false);
        AppViewUtil.setText(itemView, R.id.order_input_price_left, itemModel.getTitle());
        AppViewUtil.setText(itemView, R.id.order_input_price_middle, itemModel.getContent());
        StringBuilder priceBuilder = new StringBuilder(currencySymbol);
        // Row text is the symbol, the unit price, a separator and the room count.
        priceBuilder.append(PubFun.subZeroAndDot(itemModel.getPrice()))
                .append("")
                .append(itemModel.getNum());
        AppViewUtil.setText(itemView, R.id.order_input_price_right, priceBuilder);

        return itemView;
    }

    private void updateTotalPrice() {
        double total = 0.0d;
        // Sums group totals only, so detail rows never count twice.
        for (HotelOrderPriceItemModel item : itemList) {
            total += item.getTotalPrice();
        }

        StringBuilder builder = new StringBuilder(currencySymbol).append(PubFun.subZeroAndDot(total));
        TextView totalPrice = (TextView) findViewById(R.id.order_input_item_total_price);
        totalPrice.setText(builder);
    }
}
