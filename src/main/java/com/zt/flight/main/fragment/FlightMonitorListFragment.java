/*
 * onResume decides each time the page shows. If the arguments still hold a route to watch, it
 * creates that watch first, otherwise it only reloads the orders. The arguments bundle is the
 * shared state: the route is removed once it is used, and the new watch's order number is stored
 * there. loadOrders runs both list requests one after the other on a worker thread, merges them,
 * and posts the result back through the main-thread handler. showOrders toggles between list and
 * empty view and scrolls to the stored order number.
 */
package com.zt.flight.main.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.zt.base.BaseFragment;
import com.zt.base.business.TZError;
import com.zt.base.business.ZTCallbackBase;
import com.zt.base.core.api2.api.Api;
import com.zt.base.core.api2.request.ZTRequest;
import com.zt.base.login.ZTLoginManager;
import com.zt.base.utils.AppViewUtil;
import com.zt.base.utils.ExecutorTool;
import com.zt.base.utils.PubFun;
import com.zt.base.utils.StringUtil;
import com.zt.flight.R;
import com.zt.flight.common.model.FlightMonitorListBean;
import com.zt.flight.data.remote.api.FlightApiRegistry;
import com.zt.flight.main.activity.FlightMonitorListActivity;
import com.zt.flight.main.helper.FlightDateMonitor;
import com.zt.flight.main.model.FlightMonitor;

import java.util.ArrayList;
import java.util.List;

import global.zt.flight.model.GlobalFlightMonitorListBean;

/**
 * The flight page of the monitors tab: the signed-in user's flight monitor orders, domestic then international, from
 * the monitor list services the flight home's feed asks as well (FlightApiRegistry.FlightSpecialApis). Signed out, or
 * with none, it shows the empty text. The list is asked again each time the page comes back. Opened with a route to
 * watch (FlightMonitorListActivity.EXTRA_MONITOR, signed in), it first creates that watch and then shows it in the list.
 */
public class FlightMonitorListFragment extends BaseFragment {

    /**
     * Carries worker-thread results back to the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Created with the fragment, so it outlives view recreation; listView and emptyView are
     * assigned again in each onCreateView.
     */
    private final MonitorOrderAdapter adapter = new MonitorOrderAdapter();
    private ListView listView;
    private View emptyView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_flight_monitor_list, container, false);
        listView = root.findViewById(R.id.flight_monitor_list);
        emptyView = root.findViewById(R.id.flight_monitor_empty);
        listView.setAdapter(adapter);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        final Bundle args = getArguments();
        // Arguments may be absent when the fragment was created without any.
        FlightMonitor monitor = args == null ? null : (FlightMonitor) args.getSerializable(FlightMonitorListActivity.EXTRA_MONITOR);
        // A missing route, a signed-out user, or either city code empty skips creation and just
        // lists the orders.
        if (monitor == null || !ZTLoginManager.isLogined()
                || StringUtil.strIsEmpty(monitor.getDepartureCityCode()) || StringUtil.strIsEmpty(monitor.getArrivalCityCode())) {
            loadOrders();
            return;
        }
        // opened with a route to watch: the watch is created once, then the list shows it
        args.remove(FlightMonitorListActivity.EXTRA_MONITOR);
        // The route was removed from the arguments before this call, so any later resume lists
        // instead of creating the watch again.
        FlightDateMonitor.getInstance().createMonitor(monitor, new ZTCallbackBase<JSONObject>() {
            @Override
            public void onSuccess(JSONObject reply) {
                // Storing the returned order number makes showOrders scroll to the new watch's
                // row; without one, the list is shown with no scroll.
                if (reply != null && !StringUtil.strIsEmpty(reply.getString("orderNumber"))) {
                    args.putString(FlightMonitorListActivity.EXTRA_ORDER_NUMBER, reply.getString("orderNumber"));
                }
                // The reply can arrive after the fragment is detached; the list is then not
                // loaded.
                if (isAdded()) {
                    loadOrders();
                }
            }

            @Override
            public void onError(TZError error) {
                // A failed creation still lists the orders the user already has.
                if (isAdded()) {
                    loadOrders();
                }
            }
        });
    }

    private void loadOrders() {
        // Signed out, no request is made and the empty text shows.
        if (!ZTLoginManager.isLogined()) {
            showOrders(null);
            return;
        }
        // The services are looked up on the calling thread; only the requests run on the worker.
        final Api api = FlightApiRegistry.FlightSpecialApis.Companion.getInstance().domesticMonitorListApi();
        final Api globalApi = FlightApiRegistry.FlightSpecialApis.Companion.getInstance().globalMonitorListApi();
        ExecutorTool.execute(() -> {
            FlightMonitorListBean bean = null;
            GlobalFlightMonitorListBean globalBean = null;
            try {
                // execute runs the request synchronously on this worker thread. An exception
                // leaves bean null, so failure of one request still shows the other's orders; if
                // both fail, the empty text shows.
                bean = ZTRequest.build(api.getCode(), api.getName(), FlightMonitorListBean.class)
                        .handleHttpHeader()
                        .execute();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // the international watches follow the domestic ones, as on the flight home
                globalBean = ZTRequest.build(globalApi.getCode(), globalApi.getName(), GlobalFlightMonitorListBean.class)
                        .handleHttpHeader()
                        .execute();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Holds both order types in one list; the adapter tells them apart with instanceof.
            final List<Object> orders = new ArrayList<>();
            if (bean != null && bean.orders != null) {
                orders.addAll(bean.orders);
            }
            if (globalBean != null && globalBean.orders != null) {
                orders.addAll(globalBean.orders);
            }
            // The view may be gone by the time the requests finish, hence the check before
            // touching listView.
            mainHandler.post(() -> {
                if (isAdded() && listView != null) {
                    showOrders(orders);
                }
            });
        });
    }

    private void showOrders(List<Object> orders) {
        adapter.setOrders(orders);
        // A null list and an empty one both show the empty text.
        boolean empty = orders == null || orders.isEmpty();
        listView.setVisibility(empty ? View.GONE : View.VISIBLE);
        emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        // opened for one watched route (its detail): show its row
        String orderNumber = getArguments() == null ? null : getArguments().getString(FlightMonitorListActivity.EXTRA_ORDER_NUMBER);
        // Selects the first row whose number matches. With orders A, B, C and C's number stored,
        // the list scrolls to position 2.
        for (int i = 0; !empty && orderNumber != null && i < orders.size(); i++) {
            if (orderNumber.equals(MonitorOrderAdapter.orderNumber(orders.get(i)))) {
                listView.setSelection(i);
                break;
            }
        }
    }

    /**
     * One monitor order: route and its type tag, state, trip, lowest price found, flight preferences; an
     * international one shows its route, state, dates, lowest price and card preferences.
     */
    private static class MonitorOrderAdapter extends BaseAdapter {

        /**
         * The adapter keeps its own copy, filled by setOrders.
         */
        private final List<Object> orders = new ArrayList<>();

        static String orderNumber(Object order) {
            // Any object that is not an international order is cast as a domestic one.
            return order instanceof GlobalFlightMonitorListBean.Order ? ((GlobalFlightMonitorListBean.Order) order).orderNumber
                    : ((FlightMonitorListBean.Order) order).orderNumber;
        }

        void setOrders(List<Object> list) {
            orders.clear();
            if (list != null) {
                orders.addAll(list);
            }
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return orders.size();
        }

        @Override
        public Object getItem(int position) {
            return orders.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are just positions, since orders are replaced wholesale.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Both order kinds use one layout, so a recycled view can serve either kind; each
            // branch sets all five fields, so no text is left over from the previous row.
            View view = convertView != null ? convertView
                    : LayoutInflater.from(parent.getContext()).inflate(R.layout.item_flight_monitor_order, parent, false);
            if (orders.get(position) instanceof GlobalFlightMonitorListBean.Order) {
                GlobalFlightMonitorListBean.Order global = (GlobalFlightMonitorListBean.Order) orders.get(position);
                AppViewUtil.setText(view, R.id.fmoRoute, global.departureCityName + " → " + global.arrivalName);
                AppViewUtil.setText(view, R.id.fmoStatus, nn(global.statusDesc));
                AppViewUtil.setText(view, R.id.fmoTrip, nn(global.dateDesc));
                // The international price text comes from getLowestShowPrice, with the tag after a
                // space only when present.
                AppViewUtil.setText(view, R.id.fmoPrice, global.getLowestShowPrice()
                        + (StringUtil.strIsEmpty(global.priceTag) ? "" : " " + global.priceTag));
                AppViewUtil.setText(view, R.id.fmoPreferences, nn(global.cardPreferences));
                return view;
            }
            FlightMonitorListBean.Order order = (FlightMonitorListBean.Order) orders.get(position);
            // A domestic route gets its type tag after two spaces only when the tag is non-empty.
            AppViewUtil.setText(view, R.id.fmoRoute, order.departureCityName + " → " + order.arrivalCityName
                    + (StringUtil.strIsEmpty(order.orderTypeTag) ? "" : "  " + order.orderTypeTag));
            AppViewUtil.setText(view, R.id.fmoStatus, nn(order.statusDesc));
            AppViewUtil.setText(view, R.id.fmoTrip, nn(order.tripDesc));
            // A lowest price of zero or below shows "- -"; a positive one shows "¥",
            // PubFun.subZeroAndDot's text of the price, and the tag if present.
            AppViewUtil.setText(view, R.id.fmoPrice, order.lowestPrice > 0
                    ? "¥" + PubFun.subZeroAndDot(order.lowestPrice) + (StringUtil.strIsEmpty(order.priceTag) ? "" : " " + order.priceTag)
                    : "- -");
            AppViewUtil.setText(view, R.id.fmoPreferences, nn(order.preferences));
            return view;
        }

        private static String nn(String text) {
            // Null texts become empty so the rows never display "null" for these fields.
            return text == null ? "" : text;
        }
    }
}
