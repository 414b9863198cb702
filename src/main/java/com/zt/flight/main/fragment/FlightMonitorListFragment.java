package com.zt.flight.main.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.zt.base.BaseFragment;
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

import java.util.ArrayList;
import java.util.List;

/**
 * The flight page of the monitors tab: the signed-in user's flight monitor orders, from the monitor list service the
 * flight home's feed asks as well (FlightApiRegistry.FlightSpecialApis). Signed out, or with none, it shows the empty
 * text. The list is asked again each time the page comes back.
 */
public class FlightMonitorListFragment extends BaseFragment {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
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
        loadOrders();
    }

    private void loadOrders() {
        if (!ZTLoginManager.isLogined()) {
            showOrders(null);
            return;
        }
        final Api api = FlightApiRegistry.FlightSpecialApis.Companion.getInstance().domesticMonitorListApi();
        ExecutorTool.execute(() -> {
            FlightMonitorListBean bean = null;
            try {
                bean = ZTRequest.build(api.getCode(), api.getName(), FlightMonitorListBean.class)
                        .handleHttpHeader()
                        .execute();
            } catch (Exception e) {
                e.printStackTrace();
            }
            final List<FlightMonitorListBean.Order> orders = bean == null ? null : bean.orders;
            mainHandler.post(() -> {
                if (isAdded() && listView != null) {
                    showOrders(orders);
                }
            });
        });
    }

    private void showOrders(List<FlightMonitorListBean.Order> orders) {
        adapter.setOrders(orders);
        boolean empty = orders == null || orders.isEmpty();
        listView.setVisibility(empty ? View.GONE : View.VISIBLE);
        emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        // opened for one watched route (its detail): show its row
        String orderNumber = getArguments() == null ? null : getArguments().getString(FlightMonitorListActivity.EXTRA_ORDER_NUMBER);
        for (int i = 0; !empty && orderNumber != null && i < orders.size(); i++) {
            if (orderNumber.equals(orders.get(i).orderNumber)) {
                listView.setSelection(i);
                break;
            }
        }
    }

    /** One monitor order: route and its type tag, state, trip, lowest price found, flight preferences. */
    private static class MonitorOrderAdapter extends BaseAdapter {

        private final List<FlightMonitorListBean.Order> orders = new ArrayList<>();

        void setOrders(List<FlightMonitorListBean.Order> list) {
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
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView != null ? convertView
                    : LayoutInflater.from(parent.getContext()).inflate(R.layout.item_flight_monitor_order, parent, false);
            FlightMonitorListBean.Order order = orders.get(position);
            AppViewUtil.setText(view, R.id.fmoRoute, order.departureCityName + " → " + order.arrivalCityName
                    + (StringUtil.strIsEmpty(order.orderTypeTag) ? "" : "  " + order.orderTypeTag));
            AppViewUtil.setText(view, R.id.fmoStatus, nn(order.statusDesc));
            AppViewUtil.setText(view, R.id.fmoTrip, nn(order.tripDesc));
            AppViewUtil.setText(view, R.id.fmoPrice, order.lowestPrice > 0
                    ? "¥" + PubFun.subZeroAndDot(order.lowestPrice) + (StringUtil.strIsEmpty(order.priceTag) ? "" : " " + order.priceTag)
                    : "- -");
            AppViewUtil.setText(view, R.id.fmoPreferences, nn(order.preferences));
            return view;
        }

        private static String nn(String text) {
            return text == null ? "" : text;
        }
    }
}
