/*
 * Binds a Seat to one row of a seat list for a traffic model. It fills in the name, remaining
 * count and price, and picks the main button's label and style. It also builds a panel of booking
 * options, looked up by the seat's code. Clicks on the main button or on an option button go back
 * through notifyZTItemClick with a key string that tells the listener what to do. setTrafficModel
 * must run before updateData, because it caches the forwardable flag and the option map that both
 * binding and the click handlers read.
 */
package com.zt.main.seat.view;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zt.base.config.ZTConfig;
import com.zt.base.helper.ZTABHelper;
import com.zt.base.model.train.BookItemModel;
import com.zt.base.model.train.SimpleItemModel;
import com.zt.base.model.train6.Seat;
import com.zt.base.model.tranfer.TrafficModel;
import com.zt.base.utils.AppViewUtil;
import com.zt.base.utils.PubFun;
import com.zt.base.utils.ThemeUtil;
import com.zt.main.transfer.TrainSeatAdapter;
import com.zt.train.R;

import java.util.ArrayList;
import java.util.HashMap;

public class SeatItemView extends TransferSeatViewHolder {

    /**
     * Booking options keyed by seat ztcode; stays null when the model supplies none, and a click
     * then only shows the "please retry" toast.
     */
    private HashMap<String, BookItemModel> bookItemMap = null;
    protected TrafficModel trafficModel;

    /**
     * Read once per model, so it applies to every seat row of that model; it outranks robable but
     * not bookable.
     */
    private boolean forwardable;

    public SeatItemView(Context context, ViewGroup parentView, TrafficModel trafficModel) {
        super(context, parentView);
        setTrafficModel(trafficModel);
    }

    /**
     * Dereferences trafficModel and its train seats directly, so passing null for either throws a
     * NullPointerException.
     */
    public void setTrafficModel(TrafficModel trafficModel) {
        this.forwardable = trafficModel.getTrainSeats().isForwardable();
        this.trafficModel = trafficModel;
        bookItemMap = trafficModel.getLingDaiInfo();
    }

    @Override
    public void updateData(final int position, final Object obj) {
        super.updateData(position, obj);
        // Objects that are not a Seat get only the base class binding.
        if (obj instanceof Seat) {
            final Seat seat = (Seat) obj;
            seatNameView.setText(seat.getName());
            // Counts 1 to 6 show "仅剩N张", e.g. 3 gives "仅剩3张"; 7 gives "7张"; zero or a negative
            // amount falls back to the seat's own description text.
            if (seat.getAmount() > 0 && seat.getAmount() <= 6) {
                seatCountView.setText("仅剩" + seat.getAmount() + "张");
            } else if (seat.getAmount() > 6) {
                seatCountView.setText(seat.getAmount() + "张");
            } else {
                seatCountView.setText(seat.getAmount_desc());
            }
            seatPriceView.setText(PubFun.subZeroAndDot(seat.getPrice()));
            fillBookItems(position, seat);

            // Branch order sets priority: bookable, then model-wide forwardable, then robable,
            // else a disabled "无票" button.
            if (seat.isBookable()) {
                seatBookView.setEnabled(true);
                seatBookView.setTextColor(getContext().getResources().getColor(R.color.white));
                seatBookView.setText("预订");
                seatBookView.setBackgroundResource(ThemeUtil.getAttrsId(getContext(),R.attr.x_btn_seat_book));
            } else if (forwardable) {
                seatBookView.setText("预约抢票");
                seatBookView.setEnabled(true);
                seatBookView.setTextColor(getContext().getResources().getColor(R.color.white));
                seatBookView.setBackgroundResource(ThemeUtil.getAttrsId(getContext(),R.attr.btn_rob));
            }else if (seat.isRobable()) {
                seatBookView.setText("抢票");
                seatBookView.setEnabled(true);
                seatBookView.setTextColor(getContext().getResources().getColor(R.color.white));
                seatBookView.setBackgroundResource(ThemeUtil.getAttrsId(getContext(),R.attr.btn_rob));
            }  else {
                seatBookView.setText("无票");
                seatBookView.setEnabled(false);
                seatBookView.setBackgroundResource(ThemeUtil.getAttrsId(getContext(),R.attr.x_btn_seat_book));
                seatBookView.setTextColor(getContext().getResources().getColor(R.color.white));
            }
            // The tag keeps the label chosen above, even after showCollapse later replaces the
            // visible text with "收起".
            seatBookView.setTag(seatBookView.getText().toString());
            seatBookView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BookItemModel bookItemModel = null;
                    // The lookup is repeated at click time, so a map swapped in by setTrafficModel
                    // after binding is the one used.
                    if (bookItemMap == null) {
                        bookItemModel = null;
                    } else {
                        bookItemModel = bookItemMap.get(seat.getZtcode());
                    }
                    if (bookItemModel == null) {
                        showToastMessage("订票方式获取中，请稍后再试");
                    } else if (isTrainBookAbB()) {
                        notifyBookClick(obj);
                    } else {
                        handleBookAction(bookItemModel, seat, obj, position);
                    }
                }
            });

            // The show-seat index is one-based: index 2 expands the row at position 1, while index
            // 0 matches no position. This runs after the button setup, so the expanded row's label
            // becomes "收起".
            if (trafficModel.getShowSeatIndex() - 1 == position) {
                showCollapse();
            } else {
                hideCollapse();
            }
        }
    }

    private boolean isTrainBookAbB() {
        return ZTConfig.getBoolean("train_book_ab_b", true);
    }

    /**
     * The literal is on the left, so a null version simply yields false.
     */
    private boolean isXVersionB() {
        return "B".equalsIgnoreCase(ZTABHelper.getXVersion());
    }

    /***
     * 通知订票按钮被点
     * @param obj
     */
    private void notifyBookClick(Object obj) {
        notifyZTItemClick(seatBookView, trafficModel.getPosition(), obj, "ab_b");
    }

    /**
     * A bookable seat with exactly one option sends that option's callback key directly. Otherwise
     * style 0 toggles the inline panel, notifies a dataset change and logs an event; any other
     * style asks for the repair dialog. Non-bookable seats never take the single-option shortcut.
     */
    void handleBookAction(BookItemModel bm, Seat seat, Object obj, int position) {
        if (seat.isBookable()) {
            ArrayList<SimpleItemModel> itemModels = bm.getBookItems();
            if (itemModels != null && itemModels.size() == 1) {
                String ubtKey = itemModels.get(0).getButton_callback();
                notifyZTItemClick(seatBookView, trafficModel.getPosition(), obj, ubtKey);
            } else if (bm.getShowStyle() == 0) {
                refreshSeatList(position);
                notifyZTItemClick(seatBookView, trafficModel.getPosition(), obj, "NOTIFY_DATASET_CHANGED");
                addUmentEventWatch("TD_tie_total_open");
            } else {
                notifyZTItemClick(seatBookView, trafficModel.getPosition(), obj, "TRAIN_BOOK_REPAIR_DIALOG");
            }
        } else if (bm.getShowStyle() == 0) {
            refreshSeatList(position);
            notifyZTItemClick(seatBookView, trafficModel.getPosition(), obj, "NOTIFY_DATASET_CHANGED");
            addUmentEventWatch("TD_tie_total_open");
        } else {
            notifyZTItemClick(seatBookView, trafficModel.getPosition(), obj, "TRAIN_BOOK_REPAIR_DIALOG");
        }
    }


    /**
     * The layout is cleared on every bind because rows are reused; a panel is rebuilt only for
     * show style 0 with a non-null item list.
     */
    private void fillBookItems(final int position, final Seat seat) {
        BookItemModel bookItemModel = null;
        if (bookItemMap == null) {
            bookItemModel = null;
        } else {
            bookItemModel = bookItemMap.get(seat.getZtcode());
        }
        guideLayout.removeAllViews();
        if (bookItemModel != null && bookItemModel.getShowStyle() == 0) {
            ArrayList<SimpleItemModel> items = bookItemModel.getBookItems();
            if (items != null) {
                int total = items.size();
                for (int i = 0; i < total; i++) {
                    final SimpleItemModel item = items.get(i);
                    // Inflated without a parent; it is attached only by the addView call at the
                    // end of the loop.
                    View itemView = inflate(com.zt.main.R.layout.tranfer_list_item_x, null);
                    ImageView ivLogo = (ImageView) itemView.findViewById(R.id.ivLogo);
                    TextView txtBook = (TextView) itemView.findViewById(R.id.txtBook);
                    TextView txtBookDesc = (TextView) itemView.findViewById(R.id.txtBookDesc);
                    final Button bookButton = (Button) itemView.findViewById(R.id.btnExpBook);
                    View line = itemView.findViewById(R.id.line);
                    txtBook.setText(item.getTitle());
                    txtBookDesc.setText(item.getDescribe());
                    bookButton.setText(item.getButton_text());
                    // Enabled items get the themed button colour and dark text; disabled ones grey
                    // out both texts and use white button text.
                    if (item.isButton_enable()) {
                        bookButton.setEnabled(true);
                        bookButton.setTextColor(ThemeUtil.getAttrsColor(getContext(),R.attr.x_expBook_textColor));
                        txtBook.setTextColor(Color.parseColor("#222222"));
                        txtBookDesc.setTextColor(Color.parseColor("#888888"));
                    } else {
                        txtBook.setTextColor(Color.parseColor("#999999"));
                        txtBookDesc.setTextColor(Color.parseColor("#999999"));
                        bookButton.setEnabled(false);
                        bookButton.setTextColor(Color.parseColor("#FFFFFF"));

                    }
                    // The divider is hidden on the last item only, e.g. with 3 items the lines at
                    // 0 and 1 show and the one at 2 is gone.
                    if (i == total - 1) {
                        line.setVisibility(View.GONE);
                    } else {
                        line.setVisibility(View.VISIBLE);
                    }
                    AppViewUtil.displayImage(ivLogo, item.getImage());
                    bookButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String ubtKey = item.getButton_callback();
                            // Passes the seat rather than the raw bound object, and the model's
                            // position rather than this row's position.
                            notifyZTItemClick(bookButton, trafficModel.getPosition(), seat, ubtKey);
                        }
                    });
                    guideLayout.addView(itemView);
                }
            }
        }
        // Runs whether or not a panel was built.
        expandableRow.enableOntouchHide(false);
    }

    /**
     * Does nothing unless the adapter is a TrainSeatAdapter.
     */
    public void refreshSeatList(int position) {
        if (mAdapter instanceof TrainSeatAdapter) {
            ((TrainSeatAdapter) mAdapter).toggleExpand(position);
        }
    }

    /**
     * Overrides the booking label set in updateData while the row is expanded.
     */
    public void showCollapse() {
        seatBookView.setText("收起");
        expandableRow.showNow();
    }

    public void hideCollapse() {
        expandableRow.hideNow();
    }
}
