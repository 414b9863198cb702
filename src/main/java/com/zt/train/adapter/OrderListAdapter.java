/*
 * Backs a train order list by drawing each Order in the held list into a recycled row. Each row
 * shows train, dates, stations, passengers, state and price, plus bottom buttons revealed by
 * per-order flags. Pay and cancel both go through startOrderAction to the order detail screen.
 * Hotel, jieSong, chat and schedule buttons use shared listeners that recover their order from the
 * clicked view's tag, either as a row position looked up again through getOrder or as the Order
 * itself. The schedule listener starts an asynchronous stop query that shows a loading dialog and
 * opens the station list when results arrive; this path and direct-order detail cast the context
 * to Activity.
 */
package com.zt.train.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.umeng.analytics.MobclickAgent;
import com.zt.base.business.TZError;
import com.zt.base.business.ZTCallbackBase;
import com.zt.base.helper.BaseActivityHelper;
import com.zt.base.model.Station;
import com.zt.base.model.train6.Order;
import com.zt.base.model.train6.StopStation;
import com.zt.base.model.train6.TrainQuery;
import com.zt.base.uc.ToastView;
import com.zt.base.utils.BaseBusinessUtil;
import com.zt.base.utils.DateUtil;
import com.zt.base.utils.PubFun;
import com.zt.train.R;
import com.zt.train.navigation.TrainNavigator;
import com.zt.train6.api.JsTrainApi;

import java.util.ArrayList;
import java.util.List;

public class OrderListAdapter extends BaseAdapter {

    /**
     * Rows currently shown. setOrders stores the caller's list reference itself, so later changes
     * made to that list from outside also change what this adapter holds.
     */
    private ArrayList<Order> orders = new ArrayList<>();
    private ArrayList<Order> pendingOrders = new ArrayList<Order>();
    /**
     * Used for resources, analytics events and navigation; startOrderAction, queryTrainSchedule
     * and the schedule result screen cast it to Activity, so those paths need an Activity here.
     */
    public Context context;
    private LayoutInflater inflater;

    public OrderListAdapter(Context context) {
        this.context = context;
        this.inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return orders.size();
    }

    @Override
    public Object getItem(int position) {
        return getOrder(position);
    }

    /**
     * Clamps an index past the end to the last row, so a stale position tag from a recycled row
     * still resolves: with 3 orders, index 5 returns orders.get(2). Negative indexes go straight
     * to the list.
     */
    public Order getOrder(int position) {
        if (position >= orders.size()) {
            position = orders.size() - 1;
        }
        return orders.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void clearOrders() {
        orders.clear();
        // Notifying is needed for the ListView to redraw with the emptied data.
        this.notifyDataSetChanged();
    }

    public void removeOrder(int index) {
        orders.remove(index);
        this.notifyDataSetChanged();
    }

    /**
     * A null argument is ignored and the current rows stay. The argument must really be an
     * ArrayList, or the cast throws ClassCastException.
     */
    public void setOrders(List<Order> orderList, boolean isFinished) {
        if (orderList != null) {
            this.orders = (ArrayList<Order>) orderList;
            this.notifyDataSetChanged();
        }
    }

    /**
     * Returns the live backing list, not a copy; edits through it need notifyDataSetChanged before
     * they show.
     */
    public ArrayList<Order> getOrders() {
        return orders;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Declared final so the pay and cancel closures below capture this row's order.
        final Order order = getOrder(position);
        OrderViewHolder viewHolder;
        // Inflate and look up child views only for a fresh row; a recycled convertView already
        // carries its OrderViewHolder in its tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_train_tyorder,
                    null);
            viewHolder = new OrderViewHolder();

            viewHolder.trainNoText = (TextView) convertView
                    .findViewById(R.id.txtTrainNo);
            viewHolder.dateText = (TextView) convertView
                    .findViewById(R.id.txtDate);
            viewHolder.departureRemindText = (TextView) convertView
                    .findViewById(R.id.txtDepartureTimeRemind);
            viewHolder.timeText = (TextView) convertView
                    .findViewById(R.id.txtTime);
            viewHolder.fromStationText = (TextView) convertView
                    .findViewById(R.id.txtformStation);
            viewHolder.toStationText = (TextView) convertView
                    .findViewById(R.id.txtToStation);
            viewHolder.passengerNameText = (TextView) convertView
                    .findViewById(R.id.txtPassengerName);
            viewHolder.payButton = (TextView) convertView
                    .findViewById(R.id.btnPay);
            viewHolder.cancelButton = (TextView) convertView
                    .findViewById(R.id.btnCancel);
            viewHolder.stateText = (TextView) convertView
                    .findViewById(R.id.txtState);
            viewHolder.priceText = (TextView) convertView
                    .findViewById(R.id.txtPrice);

            viewHolder.hotelButton = (TextView) convertView.findViewById(R.id.btnHotel);
            viewHolder.jieSongButton = (TextView) convertView.findViewById(R.id.btnJieSong);
            viewHolder.onlineChatButton = (TextView) convertView.findViewById(R.id.btn_online_chat);
            viewHolder.insuranceImage = (ImageView) convertView.findViewById(R.id.ivInsuranceImg);
            viewHolder.bottomButtonsLayout = (LinearLayout) convertView.findViewById(R.id.layBtnBottom);
            viewHolder.scheduleButton = convertView.findViewById(R.id.btn_train_schedule);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (OrderViewHolder) convertView.getTag();
        }

        // Listeners are reattached on every bind, since a recycled row would otherwise still point
        // at the order it showed before. Pay and cancel do the same thing here: both open the
        // order detail.
        viewHolder.payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startOrderAction(order);

            }
        });
        viewHolder.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startOrderAction(order);


            }
        });

        // Hide the button bar first; each later block that shows a button turns the bar back on,
        // so it appears only if a schedule, hotel, jieSong, chat or pay button is visible.
        viewHolder.bottomButtonsLayout.setVisibility(View.GONE);
        if (order.showTrainSchedule()) {
            viewHolder.bottomButtonsLayout.setVisibility(View.VISIBLE);
            // The schedule button's tag is the Order object, which scheduleClickListener reads
            // back.
            viewHolder.scheduleButton.setTag(order);
            viewHolder.scheduleButton.setVisibility(View.VISIBLE);
            viewHolder.scheduleButton.setOnClickListener(scheduleClickListener);
        } else {
            viewHolder.scheduleButton.setVisibility(View.GONE);
            viewHolder.scheduleButton.setOnClickListener(null);
        }

        if (order.getHotelFlag() == 1) {
            viewHolder.bottomButtonsLayout.setVisibility(View.VISIBLE);
            // Hotel and jieSong buttons carry the row position as an Integer tag; their listeners
            // look the order up again through getOrder.
            viewHolder.hotelButton.setTag(position);
            viewHolder.hotelButton.setVisibility(View.VISIBLE);
            viewHolder.hotelButton.setOnClickListener(hotelClickListener);
        } else {
            viewHolder.hotelButton.setTag(position);
            viewHolder.hotelButton.setVisibility(View.GONE);
            viewHolder.hotelButton.setOnClickListener(null);
        }

        if (order.getJieSongFlag() == 1) {
            viewHolder.bottomButtonsLayout.setVisibility(View.VISIBLE);
            viewHolder.jieSongButton.setTag(position);
            viewHolder.jieSongButton.setVisibility(View.VISIBLE);
            viewHolder.jieSongButton.setOnClickListener(jieSongClickListener);
        } else {
            viewHolder.jieSongButton.setTag(position);
            viewHolder.jieSongButton.setVisibility(View.GONE);
            viewHolder.jieSongButton.setOnClickListener(null);
        }

        // The chat button shows only for a non-empty chat URL and carries the Order as its tag.
        if (!TextUtils.isEmpty(order.getChatScenceUrl())) {
            viewHolder.bottomButtonsLayout.setVisibility(View.VISIBLE);
            viewHolder.onlineChatButton.setVisibility(View.VISIBLE);
            viewHolder.onlineChatButton.setTag(order);
            viewHolder.onlineChatButton.setOnClickListener(chatClickListener);
        } else {
            viewHolder.onlineChatButton.setVisibility(View.GONE);
            viewHolder.onlineChatButton.setOnClickListener(null);
        }

        if (order.isBuyInSurance()) {
            viewHolder.insuranceImage.setVisibility(View.VISIBLE);
        } else {
            viewHolder.insuranceImage.setVisibility(View.GONE);
        }

        // Statuses 1, 2 and 3 show the pay button, with cancel beside it only when canCancel
        // allows; any other status hides both.
        if (order.getStatus() == 1 || order.getStatus() == 2
                || order.getStatus() == 3) {
            viewHolder.bottomButtonsLayout.setVisibility(View.VISIBLE);
            viewHolder.payButton.setVisibility(View.VISIBLE);
            if (order.canCancel()) {
                viewHolder.cancelButton.setVisibility(View.VISIBLE);
            } else {
                viewHolder.cancelButton.setVisibility(View.GONE);
            }
        } else {
            viewHolder.payButton.setVisibility(View.GONE);
            viewHolder.cancelButton.setVisibility(View.GONE);
        }

        // Show flag 1 colours the state text green; any other value uses gray_6, which also resets
        // recycled rows.
        if (order.getShow_flag() == 1) {
            viewHolder.stateText.setTextColor(context.getResources().getColor(
                    R.color.green_ztmanin));
        } else {
            viewHolder.stateText.setTextColor(context.getResources().getColor(
                    R.color.gray_6));
        }

        viewHolder.trainNoText.setText(order.getTrain_code());
        // Date and time both come from the one departure value, formatted as month/day and as
        // 24-hour time.
        viewHolder.dateText.setText(DateUtil.formatDate2(
                order.getDeparture_at(), "MM月dd日"));
        viewHolder.timeText.setText(DateUtil.formatDate2(
                order.getDeparture_at(), "HH:mm"));
        viewHolder.fromStationText.setText(order.getFrom_name());
        viewHolder.toStationText.setText(order.getTo_name());
        viewHolder.passengerNameText.setText(order.getPassenger_names());
        viewHolder.stateText.setText(order.getOrder_status());

        if (!TextUtils.isEmpty(order.getDeparture_time_remind())) {
            viewHolder.departureRemindText.setVisibility(View.VISIBLE);
            viewHolder.departureRemindText.setText(order
                    .getDeparture_time_remind());
        } else {
            // INVISIBLE rather than GONE keeps the reminder's space, so rows without a reminder
            // keep the same layout.
            viewHolder.departureRemindText.setVisibility(View.INVISIBLE);
        }

        // A price of exactly zero leaves the field blank, hiding the yen sign too; any other value
        // shows the yen sign followed by PubFun.subZeroAndDot's text for it.
        if (0d != order.getPrice()) {
            viewHolder.priceText.setText("\u00A5"
                    + PubFun.subZeroAndDot(order.getPrice()));
        } else {
            viewHolder.priceText.setText(""); // 隐藏¥
        }

        return convertView;
    }


    /**
     * Direct orders open the detail screen with the whole Order and need an Activity context;
     * other orders open it by sequence number with any Context. Both pass the value 13 through
     * unchanged.
     */
    protected void startOrderAction(Order order) {
        if (order.isDirectOrder()) {
            TrainNavigator.openOrderDetailByOrder((Activity) context, order, 13);
        } else {
            TrainNavigator.openOrderDetailWithType(context, order.getSequence_no(), 13);
        }
    }

    /**
     * Reads the Integer position tag and reloads the order through getOrder, which clamps
     * out-of-range positions. It logs an analytics event, then opens hotel results for the
     * destination station, passing the arrival date and DateUtil.addDay(1, …) of it as the two
     * dates.
     */
    private View.OnClickListener hotelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int index = (int) v.getTag();
            final Order order = getOrder(index);

            MobclickAgent.onEvent(context, "HCDD_HOTEL");
            if (order != null) {
                BaseActivityHelper.switchHotelQueryResultFromRecommend(context,
                        "train", order.getTo_name(),
                        order.getArrivalDate(),
                        DateUtil.addDay(1, order.getArrivalDate()),
                        "HCDD_jiudian");
            }
        }
    };

    /**
     * Builds a nested JSON payload. trainInfo holds the stations, train code, departure date and
     * time split from the one departure value, and the arrival date and time as stored on the
     * order. The outer object adds the source marker "orderList" and the passenger count, then
     * opens the weex page at the given script path with it.
     */
    private View.OnClickListener jieSongClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int index = (int) v.getTag();
            final Order order = getOrder(index);
            MobclickAgent.onEvent(context, "HCDD_JIESONG");
            if (order != null) {
                JSONObject param = new JSONObject();

                JSONObject trainInfo = new JSONObject();
                trainInfo.put("from_name", order.getFrom_name());
                trainInfo.put("to_name", order.getTo_name());
                trainInfo.put("code", order.getTrain_code());
                trainInfo.put("departure_date", DateUtil.formatDate2(order.getDeparture_at(), "yyyy-MM-dd"));
                trainInfo.put("departure_time", DateUtil.formatDate2(order.getDeparture_at(), "HH:mm"));
                trainInfo.put("arrival_date", order.getArrivalDate());
                trainInfo.put("arrival_time", order.getArrivalTime());

                param.put("trainInfo", trainInfo);
                param.put("fromType", "orderList");
                param.put("passengerCount", order.getPassengerCount());

                BaseActivityHelper.switchWeexPageActivity(context, "file:///jiesong/useCarMain.js", param);
            }
        }
    };

    /**
     * Keeps the row's child views, found once at inflation, so later binds skip findViewById.
     */
    public class OrderViewHolder {
        TextView trainNoText, dateText, timeText, fromStationText,
                toStationText, passengerNameText, payButton, cancelButton,
                priceText, departureRemindText, stateText;

        TextView hotelButton;
        TextView jieSongButton;
        TextView onlineChatButton;
        ImageView insuranceImage;
        LinearLayout bottomButtonsLayout;

        View scheduleButton;
    }

    /**
     * Queries only when the tag holds an Order; the analytics event is logged after the query has
     * been started.
     */
    private final View.OnClickListener scheduleClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            Order order = (Order) v.getTag();

            if (order != null) {
                queryTrainSchedule(order);
                MobclickAgent.onEvent(context, "ddl_timetable");
            }
        }

    };

    /**
     * The adapter's context must be an Activity, since it hosts the loading dialog and the station
     * list screen. The dialog is dismissed on both success and error. A null result on success
     * and an error both show a toast.
     */
    private void queryTrainSchedule(final Order order) {
        // The stop query takes the departure day as yyyy-MM-dd; the train code is kept final for
        // use inside the callback.
        String trainDate = DateUtil.formatDate2(order.getDeparture_at(), "yyyy-MM-dd");
        final String trainCode = order.getTrain_code();

        final Activity activity = (Activity) this.context;

        // The dialog opens before the request, and each callback path closes it as its first step.
        BaseBusinessUtil.showLoadingDialog(activity, "正在查询车次");

        JsTrainApi.getInstance().queryStopsByCode(order.getTrain_code(), trainDate, new ZTCallbackBase<List<StopStation>>() {

            @Override
            public void onSuccess(List<StopStation> stopStations) {
                onScheduleResult(stopStations);
            }

            // A plain helper called from onSuccess, not a callback override. The station list gets
            // only names for the from and to stations plus the train code, and stopStations must
            // be an ArrayList for the cast to succeed.
            public void onScheduleResult(List<StopStation> stopStations) {
                BaseBusinessUtil.dissmissDialog(activity);
                if (stopStations != null) {

                    Station from = new Station();
                    from.setName(order.getFrom_name());

                    Station to = new Station();
                    to.setName(order.getTo_name());

                    TrainQuery train = new TrainQuery();
                    train.setTrainNo(trainCode);
                    train.setFrom(from);
                    train.setTo(to);
                    TrainNavigator.openTrainStationList(activity, train, (ArrayList<StopStation>) stopStations);
                } else {
                    ToastView.showToast("查询失败，请稍后再试", activity);
                }
            }

            @Override
            public void onError(TZError tzError) {
                BaseBusinessUtil.dissmissDialog(activity);
                ToastView.showToast("查询失败，请稍后再试", activity);
            }

        });
    }

    /**
     * 处理客服业务
     */
    private View.OnClickListener chatClickListener = new View.OnClickListener() {
        // The tag is the Order that getView sets only when its chat URL is non-empty; the URL is
        // checked again before it opens in a web page with an empty title.
        @Override
        public void onClick(View v) {
            Order order = (Order) v.getTag();
            String url = order.getChatScenceUrl();
            if (!TextUtils.isEmpty(url)) {
                // 打开客服
                TrainNavigator.openWebPage(context, "", url);
            }
        }
    };
}
