/*
 * Backs a ListView of flight orders: setOrders copies a model list into an internal list, and
 * getView fills a recycled row for each order from its first one or two flight segments. The row
 * shows a price label and the pay, cancel, hotel and delete buttons according to the order's type
 * and flags. Pay and cancel open the order detail screen, the hotel button starts a hotel search
 * at the arrival city, and delete is passed to an external item-click listener. Because rows are
 * recycled, each bind resets every visibility and listener it touches before showing the order's
 * own state.
 */
package com.zt.flight.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.zt.base.adapter.ZTBaseAdapter;
import com.zt.base.helper.BaseActivityHelper;
import com.zt.base.utils.AppUtil;
import com.zt.base.utils.DateUtil;
import com.zt.base.utils.PubFun;
import com.zt.flight.R;
import com.zt.flight.booking.FlightNavigator;
import com.zt.flight.model.FlightOrderListModel;
import com.zt.flight.model.FlightSegmentModel;

import java.util.ArrayList;
import java.util.List;

public class FlightOrderListAdapter extends BaseAdapter {

    /**
     * Must be an Activity for the pay and cancel buttons, because openOrderDetail casts it; the
     * constructor accepts any Context.
     */
    public Context context;
    /**
     * Owned by the adapter: setOrders copies the caller's elements in, so later changes to the
     * caller's list are not seen here.
     */
    private ArrayList<FlightOrderListModel> orders = new ArrayList<>();
    private LayoutInflater inflater;
    /**
     * Optional; while it is null, delete taps only log the analytics event and do nothing else.
     */
    private ZTBaseAdapter.OnZTItemClickListener itemClickListener;

    // The clicked row position is stored in the button's tag
    private View.OnClickListener hotelClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            // Search runs from the arrival city, checking in on the arrival date and out one day
            // later via DateUtil.addDay(1, ...); nothing happens when getItem returns null.
            int position = (Integer) v.getTag();
            FlightOrderListModel order = FlightOrderListAdapter.this.getItem(position);
            MobclickAgent.onEvent(FlightOrderListAdapter.this.context, "JPDD_HOTEL");
            if (order != null) {
                BaseActivityHelper.switchHotelQueryResultFromRecommend(FlightOrderListAdapter.this.context, "flight", order.getArrivalCityName(),
                        order.getArrivalDate(), DateUtil.addDay(1, order.getArrivalDate()), "JPDD_jiudian");
            }
        }
    };

    private View.OnClickListener deleteClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            MobclickAgent.onEvent(FlightOrderListAdapter.this.context, "JPDD_DELETE");
            // The adapter does not drop the row itself; the listener receives the view, position,
            // order and the action string "delete", and the row stays until removeOrder is called.
            int position = (Integer) v.getTag();
            if (FlightOrderListAdapter.this.itemClickListener != null) {
                FlightOrderListAdapter.this.itemClickListener.onZTItemClick(v, position, FlightOrderListAdapter.this.getItem(position), "delete");
            }
        }
    };

    public FlightOrderListAdapter(Context context) {
        super();
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public int getCount() {
        return this.orders.size();
    }

    public FlightOrderListModel getItem(int pos) {
        return this.orders.get(pos);
    }

    public long getItemId(int pos) {
        // The id is just the row index, so ids shift when an order is removed and are not stable
        // across changes.
        return pos;
    }

    public void clearOrders() {
        // Does not call notifyDataSetChanged; the list on screen changes only when a later notify,
        // such as setOrders or removeOrder, runs.
        this.orders.clear();
    }

    public void removeOrder(int position) {
        // ArrayList.remove throws IndexOutOfBoundsException for a position outside
        // 0..getCount()-1. The notify then rebinds the rows, which re-tags the hotel and delete
        // buttons with their shifted positions.
        this.orders.remove(position);
        notifyDataSetChanged();
    }

    public void setOrders(List<FlightOrderListModel> models) {
        // A null list is ignored and the current orders stay; an empty list clears the rows.
        if (models != null) {
            this.orders.clear();
            this.orders.addAll(models);
            notifyDataSetChanged();
        }
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        final FlightOrderListModel model = getItem(position);
        OrderViewHolder orderHolder;
        // View-holder pattern: findViewById runs only when a row is first inflated, and reused
        // rows get their holder back from the view tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_flight_order, null);
            orderHolder = new OrderViewHolder();
            orderHolder.fromCity = (TextView) convertView.findViewById(R.id.txtFrom);
            orderHolder.fromIcon = (TextView) convertView.findViewById(R.id.txtIcoFrom);
            orderHolder.roundIcon = (TextView) convertView.findViewById(R.id.txtIcoRound);
            orderHolder.roundLabel = (TextView) convertView.findViewById(R.id.txtRound);
            orderHolder.toCity = (TextView) convertView.findViewById(R.id.txtTo);
            orderHolder.flightInfo = (TextView) convertView.findViewById(R.id.txtFlightInfo);
            orderHolder.share = (TextView) convertView.findViewById(R.id.txtShare);
            orderHolder.state = (TextView) convertView.findViewById(R.id.txtState);
            orderHolder.price = (TextView) convertView.findViewById(R.id.txtPrice);
            orderHolder.roundLayout = (RelativeLayout) convertView.findViewById(R.id.rlayRound);
            orderHolder.departureRemind = (TextView) convertView.findViewById(R.id.txtDepartureTimeRemind);
            orderHolder.roundDate = (TextView) convertView.findViewById(R.id.txtRoundDate);
            orderHolder.date = (TextView) convertView.findViewById(R.id.txtDate);
            orderHolder.roundFlightInfo = (TextView) convertView.findViewById(R.id.txtRoundFlightInfo);
            orderHolder.roundShare = (TextView) convertView.findViewById(R.id.txtRoundShare);
            orderHolder.payButton = (TextView) convertView.findViewById(R.id.btnPay);
            orderHolder.cancelButton = (TextView) convertView.findViewById(R.id.btnCancel);
            orderHolder.hotelButton = (TextView) convertView.findViewById(R.id.btnHotel);
            orderHolder.bottomLayout = (LinearLayout) convertView.findViewById(R.id.layBtnBottom);
            orderHolder.deleteButton = (TextView) convertView.findViewById(R.id.btnDelete);
            convertView.setTag(orderHolder);
        } else {
            orderHolder = (OrderViewHolder) convertView.getTag();
        }
        // INVISIBLE rather than GONE keeps the reminder's space, so the row layout does not shift
        // between orders with and without a reminder.
        if (!TextUtils.isEmpty(model.getDepartureTimeRemind())) {
            orderHolder.departureRemind.setVisibility(View.VISIBLE);
            orderHolder.departureRemind.setText(model.getDepartureTimeRemind());
        } else {
            orderHolder.departureRemind.setVisibility(View.INVISIBLE);
        }
        orderHolder.state.setText(model.getOrderState());
        // Styling runs after the text is set and depends on the same order state string.
        applyStatusStyle(orderHolder.state, model);
        if (model.getFlightSegments() != null && model.getFlightSegments().size() > 0) {
            orderHolder.fromCity.setText(model.getFlightSegments().get(0).getDepartCityName());
            // Converts the "yyyy-MM-dd HH:mm:ss" departure time into "MM-dd   HH:mm" (three
            // spaces) and appends the "depart" label.
            orderHolder.date.setText(DateUtil.formatDate(model.getFlightSegments().get(0).getDepartDateTime(), "yyyy-MM-dd HH:mm:ss", "MM-dd   HH:mm") + " 出发");
            orderHolder.flightInfo.setText(model.getFlightSegments().get(0).getAirCompanyName() + " " + model.getFlightSegments().get(0).getFlightNumber() + " " + model.getFlightSegments().get(0).getCabinName());
            if (model.getFlightSegments().get(0).getIsShare()) {
                orderHolder.share.setVisibility(View.VISIBLE);
            } else {
                orderHolder.share.setVisibility(View.GONE);
            }
            // The first segment is labelled with position 1; the second-segment call below uses 2.
            setSegmentLabel(orderHolder.fromIcon, model.getFlightSegments().get(0), 1, model.getOrderType());
            // With two or more segments only the first two are shown. Type 4 gets the transfer
            // label and takes its destination from the second segment's arrival city. Types 2 and
            // 5 get the round-trip label and keep the first segment's arrival city, since the
            // second segment flies back.
            if (model.getFlightSegments().size() > 1) {
                orderHolder.roundLayout.setVisibility(View.VISIBLE);
                orderHolder.roundLabel.setVisibility(View.VISIBLE);
                if (4 == model.getOrderType()) {
                    orderHolder.roundLabel.setText("中转");
                    orderHolder.price.setText("中转 ¥" + PubFun.subZeroAndDot(model.getOrderPrice()));
                    orderHolder.toCity.setText(model.getFlightSegments().get(1).getArriveCityName());
                } else if (2 == model.getOrderType() || 5 == model.getOrderType()) {
                    orderHolder.roundLabel.setText("往返");
                    orderHolder.price.setText("往返 ¥" + PubFun.subZeroAndDot(model.getOrderPrice()));
                    orderHolder.toCity.setText(model.getFlightSegments().get(0).getArriveCityName());
                } else {
                    // Any other type with several segments still shows the second-segment block,
                    // but without a type label or a price prefix.
                    orderHolder.roundLabel.setVisibility(View.GONE);
                    orderHolder.price.setText("¥" + PubFun.subZeroAndDot(model.getOrderPrice()));
                    orderHolder.toCity.setText(model.getFlightSegments().get(0).getArriveCityName());
                }
                orderHolder.roundDate.setText(DateUtil.formatDate(model.getFlightSegments().get(1).getDepartDateTime(), "yyyy-MM-dd HH:mm:ss", "MM-dd   HH:mm") + " 出发");
                orderHolder.roundFlightInfo.setText(model.getFlightSegments().get(1).getAirCompanyName() + " " + model.getFlightSegments().get(1).getFlightNumber() + " " + model.getFlightSegments().get(1).getCabinName());
                if (model.getFlightSegments().get(1).getIsShare()) {
                    orderHolder.roundShare.setVisibility(View.VISIBLE);
                } else {
                    orderHolder.roundShare.setVisibility(View.GONE);
                }
                setSegmentLabel(orderHolder.roundIcon, model.getFlightSegments().get(1), 2, model.getOrderType());
            } else {
                orderHolder.roundLayout.setVisibility(View.GONE);
                orderHolder.roundLabel.setVisibility(View.GONE);
                orderHolder.price.setText("¥" + PubFun.subZeroAndDot(model.getOrderPrice()));
                orderHolder.toCity.setText(model.getFlightSegments().get(0).getArriveCityName());
            }
            // A new listener is created on every bind so that it captures this row's final model;
            // pay and cancel both open the same detail screen and differ only in the analytics
            // event they log.
            orderHolder.payButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    MobclickAgent.onEvent(FlightOrderListAdapter.this.context, "JPDD_PAY");
                    FlightOrderListAdapter.this.openOrderDetail(model);
                }
            });
            orderHolder.cancelButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    MobclickAgent.onEvent(FlightOrderListAdapter.this.context, "JPDD_CANCEL");
                    FlightOrderListAdapter.this.openOrderDetail(model);
                }
            });
            // Hidden first, then revealed if any of the pay, hotel or delete flags is set; without
            // this reset a recycled row would keep the bottom bar of its previous order.
            orderHolder.bottomLayout.setVisibility(View.GONE);
            if (model.isPayFlag()) {
                orderHolder.bottomLayout.setVisibility(View.VISIBLE);
                orderHolder.payButton.setVisibility(View.VISIBLE);
                if (model.isCancelFlag()) {
                    orderHolder.cancelButton.setVisibility(View.VISIBLE);
                } else {
                    orderHolder.cancelButton.setVisibility(View.GONE);
                }
                // A payable order shows its pay button in place of the state text.
                orderHolder.state.setVisibility(View.GONE);
            } else {
                orderHolder.payButton.setVisibility(View.GONE);
                orderHolder.cancelButton.setVisibility(View.GONE);
                orderHolder.state.setVisibility(View.VISIBLE);
            }
            if (model.getHotelFlag() == 1) {
                orderHolder.bottomLayout.setVisibility(View.VISIBLE);
                orderHolder.hotelButton.setVisibility(View.VISIBLE);
                // One shared listener serves every row; it finds the row through the position tag
                // set below.
                orderHolder.hotelButton.setOnClickListener(this.hotelClickListener);
            } else {
                orderHolder.hotelButton.setVisibility(View.GONE);
                // Detaching the shared listener keeps a hidden, recycled button from acting on a
                // stale position.
                orderHolder.hotelButton.setOnClickListener(null);
            }
            if (model.isDeleteFlag()) {
                orderHolder.bottomLayout.setVisibility(View.VISIBLE);
                orderHolder.deleteButton.setVisibility(View.VISIBLE);
                orderHolder.deleteButton.setOnClickListener(this.deleteClickListener);
            } else {
                orderHolder.deleteButton.setVisibility(View.GONE);
                orderHolder.deleteButton.setOnClickListener(null);
            }
            // Re-tagged on every bind, because a recycled button would otherwise carry the
            // position of the row it last showed.
            orderHolder.hotelButton.setTag(Integer.valueOf(position));
            orderHolder.deleteButton.setTag(Integer.valueOf(position));
        }
        return convertView;
    }

    private void openOrderDetail(FlightOrderListModel order) {
        // Throws ClassCastException if the adapter was built with a context that is not an
        // Activity.
        FlightNavigator.openOrderDetailOnlyFinish((Activity) this.context, order.getOrderNumber(), true);
    }

    /**
     * The ticketed and pending-payment states ("已出票", "待支付") both get 10dp horizontal and 3dp
     * vertical padding and keep their current text colour. Every other state loses its padding and
     * turns gray_6.
     */
    private void applyStatusStyle(TextView txtState, FlightOrderListModel order) {
        if ("已出票".equals(order.getOrderState())) {
            txtState.setPadding(AppUtil.dip2px(this.context, 10.0d), AppUtil.dip2px(this.context, 3.0d), AppUtil.dip2px(this.context, 10.0d), AppUtil.dip2px(this.context, 3.0d));
        } else if ("待支付".equals(order.getOrderState())) {
            txtState.setPadding(AppUtil.dip2px(this.context, 10.0d), AppUtil.dip2px(this.context, 3.0d), AppUtil.dip2px(this.context, 10.0d), AppUtil.dip2px(this.context, 3.0d));
        } else {
            txtState.setPadding(0, 0, 0, 0);
            txtState.setTextColor(this.context.getResources().getColor(R.color.gray_6));
        }
    }

    public ZTBaseAdapter.OnZTItemClickListener getItemClickListener() {
        return this.itemClickListener;
    }

    public void setItemClickListener(ZTBaseAdapter.OnZTItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Order type 2 shows "去" when the segment type is 1 and "返" otherwise. Types 3 and 4 show the
     * padded segment number, e.g. " 2 " for the second segment. Any other type hides the label,
     * and position is read only for types 3 and 4.
     */
    private void setSegmentLabel(TextView label, FlightSegmentModel segment, int position, int orderType) {
        if (2 == orderType) {
            label.setVisibility(View.VISIBLE);
            label.setText(segment.getSegmentType() == 1 ? "去" : "返");
        } else if (4 == orderType || 3 == orderType) {
            label.setVisibility(View.VISIBLE);
            label.setText(" " + String.valueOf(position) + " ");
        } else {
            label.setVisibility(View.GONE);
        }
    }

    /**
     * Caches a row's child views; it is stored as the row's tag and read back in getView.
     */
    public class OrderViewHolder {
        TextView fromCity;
        TextView fromIcon;
        TextView roundIcon;
        TextView roundLabel;
        TextView toCity;
        TextView date;
        TextView flightInfo;
        TextView share;
        TextView state;
        TextView price;
        TextView departureRemind;
        RelativeLayout roundLayout;
        TextView roundDate;
        TextView roundFlightInfo;
        TextView roundShare;
        TextView cancelButton;
        TextView payButton;
        TextView hotelButton;
        TextView deleteButton;
        LinearLayout bottomLayout;
    }
}
