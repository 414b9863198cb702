/*
 * Shows a dialog with a title and one row for each SeatItem of a transfer, each row with its own
 * button. The adapter is created in the constructor, so setListData works before the dialog is
 * shown, while onCreate binds the adapter to the list view. setTitle only stores the text, which
 * onStart copies into the dialog's own title TextView. Tapping a row button passes the current
 * transferModel and that row's SeatItem to bookListener, then dismisses the dialog.
 */
package com.zt.main.transferdialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import com.zt.base.model.tranfer.TransferModel;
import com.zt.base.utils.DisplayUtil;
import com.zt.base.widget.adapter.CommonAdapter;
import com.zt.base.widget.adapter.CommonViewHolder;
import com.zt.main.R;
import com.zt.main.seat.OnTransferSelectListener;
import com.zt.main.seat.SeatItem;

import java.util.List;

public class TransferDetailDialog extends Dialog {

    private final BookAdapter adapter;
    private TransferModel transferModel;
    private CharSequence title;
    private OnTransferSelectListener bookListener;

    public TransferDetailDialog(@NonNull Context context) {
        super(context, R.style.Common_Dialog);
        // The adapter starts with no data; its rows come from setListData.
        adapter = new BookAdapter(context, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_transfer_detail_book);
        WindowManager.LayoutParams wmlp = getWindow().getAttributes();
        // The width comes from DisplayUtil with a ratio of 0.95 of the display.
        wmlp.width = DisplayUtil.getDisplayWidthRadio(getContext(), 0.95f);
        getWindow().setAttributes(wmlp);
        bindList();
    }

    public TransferModel getTransferModel() {
        return transferModel;
    }

    public void setTransferModel(TransferModel transferModel) {
        this.transferModel = transferModel;
    }

    public OnTransferSelectListener getBookListener() {
        return bookListener;
    }

    public void setBookListener(OnTransferSelectListener bookListener) {
        this.bookListener = bookListener;
    }

    private void bindList() {
        ListView listView = (ListView) findViewById(R.id.detail_book_list_view);
        listView.setAdapter(adapter);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The title is bound on every start, so a title set between two shows appears on the next
        // one.
        bindTitle();
    }

    private void bindTitle() {
        TextView titleText = (TextView) findViewById(R.id.detail_book_title);
        titleText.setText(title);
    }

    @Override
    public void setTitle(CharSequence title) {
        this.title = title;
    }

    public void setListData(List<SeatItem> data) {
        adapter.setListData(data);
    }


    /**
     * This is an inner class, so it reads the dialog's transferModel and bookListener at click
     * time. One OnClickListener serves every row's button.
     */
    private class BookAdapter extends CommonAdapter implements View.OnClickListener {
        public BookAdapter(Context mContext, List mData) {
            super(mContext, mData, R.layout.item_dialog_transfer_detail_book);
        }

        @Override
        protected void convert(CommonViewHolder helper, Object item) {
            bindItem(helper, (SeatItem) item);
        }

        protected void bindItem(CommonViewHolder helper, SeatItem item) {
            // The index is shown counting from 1: a traffic index of 0 is shown as "1".
            helper.setText(R.id.detail_book_index_text, Integer.toString(item.getTrafficIndex() + 1));
            helper.setText(R.id.detail_book_from_to, item.getRoute());
            helper.setText(R.id.detail_book_trip_type_name, item.getTrafficType());
            TextView submitButton = helper.getView(R.id.detail_book_submit);
            submitButton.setText(item.getButtonText());
            submitButton.setBackgroundResource(item.getButtonColor());
            // The tag carries the row's item, so the shared listener can tell which row was
            // tapped.
            submitButton.setTag(item);
            submitButton.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int viewId = v.getId();
            if (R.id.detail_book_submit == viewId) {
                // The dialog still dismisses when the tag is not a SeatItem or no listener is set;
                // it just makes no callback.
                if ((v.getTag() instanceof SeatItem)
                        && getBookListener() != null) {
                    SeatItem item = (SeatItem) v.getTag();
                    getBookListener().onSeatSelected(transferModel, item);
                }
                dismiss();
            }
        }
    }
}
