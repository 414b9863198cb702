/*
 * Shows the user's orders in a list. The adapter is made with the view, and each onResume asks
 * JsTrainApi for page 1 of the orders, then hands a copy of the result to the adapter.
 */
package com.zt.train.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.zt.base.BaseFragment;
import com.zt.base.business.ZTCallbackBase;
import com.zt.base.model.train6.Order;
import com.zt.train.R;
import com.zt.train.adapter.OrderListAdapter;
import com.zt.train6.api.JsTrainApi;

import java.util.ArrayList;
import java.util.List;

/**
 * The train page of the orders tab (BusProcesser.getOrderFragmentList) and of OrderListActivity:
 * the 12306 orders that JsTrainApi finds, shown with OrderListAdapter (whose rows open the order
 * detail).
 */
public class OrderListFragment extends BaseFragment {
    private OrderListAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.train_fragment_order_list, container, false);
        adapter = new OrderListAdapter(getActivity());
        ((ListView) view.findViewById(R.id.train_list_view)).setAdapter(adapter);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading on each resume, not once on creation, refreshes the list every time the page
        // comes back, for example after an order detail.
        loadOrders();
    }

    void loadOrders() {
        JsTrainApi.getInstance().getOrderList(1, new ZTCallbackBase<List<Order>>() {
            @Override
            public void onSuccess(List<Order> data) {
                // Before onCreateView the adapter is null and the answer is dropped; a null answer
                // keeps the rows already shown.
                if (adapter != null && data != null) {
                    adapter.setOrders(new ArrayList<Order>(data), true);
                }
            }
        });
    }
}
