/*
 * Bottom booking bar for a transfer itinerary: it keeps the seat chosen for each leg, shows their
 * total price, and lets the user open a popup of per-leg prices and submit a booking. Callers feed
 * choices through updateSelectedItem, keyed by leg index, into a SparseArray that backs both the
 * popup adapter and the submit checks. Submitting first requires a seat for every line of the
 * TransferModel. If every selected item is type 1 with seats left, the AllTrainBookClickListener
 * gets the whole selection. Otherwise a TransferDetailDialog offers separate booking through the
 * OnTransferSelectListener.
 */
package com.zt.main.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.zt.base.model.tranfer.TransferModel;
import com.zt.base.uc.ToastView;
import com.zt.base.uc.UIBottomPopupView;
import com.zt.base.utils.AppViewUtil;
import com.zt.base.utils.PubFun;
import com.zt.base.utils.UmengShareUtil;
import com.zt.base.widget.adapter.CommonAdapter;
import com.zt.base.widget.adapter.CommonViewHolder;
import com.zt.main.R;
import com.zt.main.seat.OnTransferSelectListener;
import com.zt.main.seat.SeatItem;
import com.zt.main.transferdialog.TransferDetailDialog;

import java.util.ArrayList;
import java.util.List;

public class TransferBottomBookView extends FrameLayout implements View.OnClickListener {
    /**
     * Created once in the constructor; togglePopup adds its ListView content lazily.
     */
    private final UIBottomPopupView detailPopup;
    private final BookItemAdapter adapter;
    /**
     * Created on first use and reused; each show refreshes its title, model, list and listener.
     */
    private TransferDetailDialog separateBookDialog;
    private OnTransferSelectListener onBookClickListener;
    private AllTrainBookClickListener onAllTrainBookClickListener;
    private TransferModel transferModel;
    /**
     * Keyed by leg index (trafficIndex). SparseArray keeps its keys sorted, so every list built
     * from it runs in leg order.
     */
    private SparseArray<SeatItem> selectedItems = new SparseArray<>();

    public TransferBottomBookView(@NonNull Context context) {
        this(context, null);
    }

    public TransferBottomBookView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TransferBottomBookView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.layout_transfer_book_bottom, this);
        detailPopup = (UIBottomPopupView) findViewById(R.id.book_detail_popup);
        // Starts with no data; updateSelectedItem supplies the list.
        adapter = new BookItemAdapter(context, null);
        findViewById(R.id.book_price_layout).setOnClickListener(this);
        findViewById(R.id.book_submit).setOnClickListener(this);
    }

    public TransferModel getTransferModel() {
        return transferModel;
    }

    public void setTransferModel(TransferModel transferModel) {
        this.transferModel = transferModel;
    }

    public OnTransferSelectListener getOnBookClickListener() {
        return onBookClickListener;
    }

    public void setOnBookClickListener(OnTransferSelectListener onBookClickListener) {
        this.onBookClickListener = onBookClickListener;
    }

    public AllTrainBookClickListener getOnAllTrainBookClickListener() {
        return onAllTrainBookClickListener;
    }

    public void setOnAllTrainBookClickListener(AllTrainBookClickListener onAllTrainBookClickListener) {
        this.onAllTrainBookClickListener = onAllTrainBookClickListener;
    }

    /**
     * A null seat clears that leg's choice. After each change the adapter list and the price label
     * are rebuilt from scratch; for example, legs 0 and 1 at 120.5 and 80 give "¥" plus
     * subZeroAndDot(200.5).
     */
    public void updateSelectedItem(SeatItem seatItem, int trafficIndex) {
        if (seatItem == null) {
            selectedItems.remove(trafficIndex);
        } else {
            selectedItems.put(trafficIndex, seatItem);
        }
        adapter.setListData(getSelectedList());
        adapter.notifyDataSetChanged();
        AppViewUtil.setText(this, R.id.book_price, "¥" + PubFun.subZeroAndDot(getPrice()));
    }

    /**
     * Copies the values in key order and drops any null entries; the popup, the checks and the
     * dialog all read this list.
     */
    private List<SeatItem> getSelectedList() {
        List<SeatItem> seatItems = new ArrayList<>();
        for (int i = 0, size = selectedItems.size(); i < size; i++) {
            if (selectedItems.valueAt(i) != null) {
                seatItems.add(selectedItems.valueAt(i));
            }
        }
        return seatItems;
    }

    public void togglePopup() {
        // The popup's ListView is built on the first toggle only.
        if (detailPopup.getContentView() == null) {
            initContentView();
        }
        if (isPopupShowing()) {
            detailPopup.hiden();
        } else {
            detailPopup.show();
        }
    }

    public boolean isPopupShowing() {
        return detailPopup.isShow();
    }

    private void initContentView() {
        ListView listView = new ListView(getContext());
        listView.setDivider(new ColorDrawable(Color.parseColor("#f4f4f4")));
        listView.setBackgroundResource(R.drawable.white_normal_line_down);
        listView.setDividerHeight(1);
        listView.setAdapter(adapter);
        detailPopup.setContentView(listView);
    }

    private double getPrice() {
        double price = 0.0D;
        // Sums the adapter's list, which updateSelectedItem keeps equal to the current selection.
        for (SeatItem item : adapter.getListData()) {
            price += item.getPrice();
        }
        return price;
    }

    private boolean hasLines(TransferModel model) {
        return model != null && !PubFun.isEmpty(model.getLines());
    }

    private boolean checkAllSeatsSelected(TransferModel model) {
        // Compares the selection count with the line count. With 3 lines and legs 0 and 2
        // selected, the sizes 3 and 2 differ, findUnselectedLine returns 1, and the toast names
        // leg 2. With no model or no lines, the check passes.
        if (hasLines(model) && model.getLines().size() != selectedItems.size()) {
            int index = findUnselectedLine(model);
            if (index >= 0) {
                // The index is zero-based, so it is incremented to show a one-based leg number.
                ToastView.showToast(String.format("请先选择第%s程座席", ++index), getContext());
            }
            return false;
        }
        return true;
    }

    /**
     * Returns the first leg index with no selection, or -1 when every leg has one or the model has
     * no lines.
     */
    private int findUnselectedLine(TransferModel model) {
        if (hasLines(model)) {
            for (int i = 0; i < model.getLines().size(); i++) {
                if (selectedItems.get(i) == null) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Only type 1 items with a nonzero remaining count allow one combined booking. Any other type,
     * or a type 1 item with none left, leads to separate booking. An empty selection counts as
     * bookable.
     */
    private boolean isAllSeatsBookable() {
        for (SeatItem item : getSelectedList()) {
            if (item.getItemType() != 1 || item.getRemainCount() == 0) {
                return false;
            }
        }
        return true;
    }

    private void showSeparateBookDialog() {
        if (separateBookDialog == null) {
            separateBookDialog = new TransferDetailDialog(getContext());
        }
        separateBookDialog.setTitle(getSeparateBookTitle());
        separateBookDialog.setTransferModel(transferModel);
        separateBookDialog.setListData(getSelectedList());
        separateBookDialog.setBookListener(getOnBookClickListener());
        separateBookDialog.show();
    }

    /**
     * Walks the selection in leg order and returns the title for the first item that is type 1
     * with nothing left, type 2, or type 3. Types 2 and 3 also log an analytics event. Returns an
     * empty title when no item matches.
     */
    private String getSeparateBookTitle() {
        for (SeatItem item : getSelectedList()) {
            if (item.getItemType() == 1 && item.getRemainCount() == 0) {
                return "其中包含抢票，需分开下单。建议购买余票充足车次";
            } else if (item.getItemType() == 2) {
                UmengShareUtil.addUmentEventWatch(getContext(), "ZZD_BT_JP");
                return "其中包含机票，需分开下单。建议购买余票充足车次";
            } else if (item.getItemType() == 3) {
                UmengShareUtil.addUmentEventWatch(getContext(), "ZZD_BT_QCP");
                return "其中包含汽车票，需分开下单。建议购买余票充足车次";
            }
        }
        return "";
    }

    private void submitBooking() {
        if (checkAllSeatsSelected(transferModel)) {
            if (isAllSeatsBookable()) {
                // The combined-booking listener is optional; without it, a fully bookable
                // selection does nothing.
                if (getOnAllTrainBookClickListener() != null) {
                    getOnAllTrainBookClickListener().onAllTrainBook(transferModel, selectedItems);
                }
            } else {
                UmengShareUtil.addUmentEventWatch(getContext(), "ZZD_BT");
                showSeparateBookDialog();
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (R.id.book_submit == id) {
            // Closes an open price popup before any dialog or callback from submitBooking appears.
            if (isPopupShowing()) {
                togglePopup();
            }
            submitBooking();
            // The booking event is logged on every submit tap, even when the checks fail.
            UmengShareUtil.addUmentEventWatch(getContext(), "ZZD_booking");
        } else if (R.id.book_price_layout == id) {
            togglePopup();
        }
    }

    public interface AllTrainBookClickListener {
        /**
         * Receives the live SparseArray field, keyed by leg index, not a copy.
         */
        void onAllTrainBook(TransferModel model, SparseArray<SeatItem> selectedItems);
    }

    private static class BookItemAdapter extends CommonAdapter<SeatItem> {

        public BookItemAdapter(Context context, List<SeatItem> listData) {
            super(context, listData, R.layout.item_title_content_price);
        }

        @Override
        protected void convert(CommonViewHolder holder, SeatItem item) {
            bindItem(holder, item);
        }

        protected void bindItem(CommonViewHolder holder, SeatItem item) {
            // Leg numbers are shown one-based, so trafficIndex 0 appears as leg 1.
            holder.setText(R.id.title_content_title, String.format("第%s程", item.getTrafficIndex() + 1));
            holder.setText(R.id.title_content_price, "¥" + PubFun.subZeroAndDot(item.getPrice()));
        }

    }
}
