/*
 * Shows the signed-in user's hotel orders in a paged pull-to-refresh list, and a login prompt
 * instead when no user info exists. Loading starts on creation when logged in, on resume after an
 * "UPDATE_HOTEL_ORDER_LIST" event, after a successful login result and after a delete; each page
 * is fetched through onLoadData. A footer link shown when orders exist and a placeholder shown
 * when there are none both open the web history order list. Tapping a row opens the order detail,
 * and delete asks for confirmation unless the order is marked as not deletable.
 */
package com.zt.hotel.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;

import com.zt.base.BaseFragment;
import com.zt.base.business.TZError;
import com.zt.base.business.ZTCallbackBase;
import com.zt.base.config.Config;
import com.zt.base.helper.BaseActivityHelper;
import com.zt.base.refresh.IOnLoadDataListener;
import com.zt.base.refresh.UIListRefreshView;
import com.zt.base.uc.OnSelectDialogListener;
import com.zt.base.utils.AppUtil;
import com.zt.base.utils.AppViewUtil;
import com.zt.base.utils.BaseBusinessUtil;
import com.zt.base.utils.StringUtil;
import com.zt.hotel.R;
import com.zt.hotel.activity.HotelOrderDetailActivity;
import com.zt.hotel.adapter.HotelOrderListAdapter;
import com.zt.hotel.jsbridge.HotelJsRule;
import com.zt.hotel.model.HotelOrderListModel;
import com.zt.hotel.navigation.HotelNavigator;

import ctrip.business.login.CTLoginManager;

import java.util.ArrayList;

import org.simple.eventbus.Subcriber;

/**
 * 酒店订单列表
 */
public class HotelOrderListFragment extends BaseFragment implements IOnLoadDataListener {
    private UIListRefreshView refreshView;
    private HotelOrderListAdapter orderAdapter;
    private HotelJsRule apiClient;
    private LinearLayout footerLayout;
    private View historyOrderView;
    //每页10个
    private static int pageSize = 10;
    private LinearLayout historyOrderLayout;
    /**
     * Set by the event handler and consumed once in onResume, so the reload waits until the
     * fragment is visible.
     */
    private boolean needRefresh;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceStates) {
        View view = inflater.inflate(R.layout.fragment_hotel_order_list, null);
        initViews(view);
        initList();
        // initViews must come first, since it finds noLoginLayout used by checkLogin and
        // loginButton used by initList.
        if (checkLogin()) {
            refreshView.startRefresh();
        }
        return view;
    }

    private void initViews(View view) {
        // 订单列表
        refreshView = (UIListRefreshView) view.findViewById(R.id.listOrder);
        refreshView.getRefreshListView().setDivider(null);
        refreshView.getRefreshListView().setDividerHeight(AppUtil.dip2px(context, 8));
        refreshView.setEmptyMessage("\n你还没有订单哦");
        refreshView.setPageSize(pageSize);
        refreshView.setOnLoadDataListener(this);
        refreshView.setEnableLoadMore(true);
        // 查看历史订单入口，有订单时显示
        {
            // Toggling historyOrderView later hides the link while the wrapping footer stays
            // attached to the list.
            footerLayout = new LinearLayout(getContext());
            footerLayout.setOrientation(LinearLayout.VERTICAL);
            footerLayout.setGravity(Gravity.CENTER);
            historyOrderView = LayoutInflater.from(getContext()).inflate(R.layout.layout_hotel_history_order, null);
            AppViewUtil.setClickListener(historyOrderView, R.id.txt_hotel_history_order, historyClickListener);
            footerLayout.addView(historyOrderView);
            refreshView.getRefreshListView().addFooterView(footerLayout);
        }
        //暂无历史订单
        historyOrderLayout = (LinearLayout) view.findViewById(R.id.lay_history_order);
        historyOrderLayout.setOnClickListener(historyClickListener);

        noLoginLayout = (ViewGroup) view.findViewById(R.id.layNoLogin);
        loginButton = (Button) view.findViewById(R.id.btnLoginTY);
        // Clients other than the TY type get different login button text.
        if (Config.clientType != Config.ClientType.TY) {
            loginButton.setText("登录我的账号");
        }
    }

    @Subcriber(tag = "UPDATE_HOTEL_ORDER_LIST")
    private void onOrderListUpdated(boolean updated) {
        // The posted boolean is ignored; any event marks the list as stale.
        needRefresh = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        //收到订单更新通知后需要刷新
        if (needRefresh) {
            needRefresh = false;
            refreshView.getRefreshListView().startRefresh();
        }
        // Running the check on each resume clears loaded orders and shows the prompt after a
        // logout.
        checkLogin();
    }

    //没有登录, false
    private boolean checkLogin() {
        // Without user info the adapter is emptied and the prompt shown; the false result keeps
        // onCreateView from starting a load.
        if (CTLoginManager.getInstance().getUserInfoModel() == null) {
            if (orderAdapter != null) {
                orderAdapter.clear();
            }
            noLoginLayout.setVisibility(View.VISIBLE);
            return false;
        }
        noLoginLayout.setVisibility(View.GONE);
        return true;
    }

    private ViewGroup noLoginLayout;

    private Button loginButton;


    private void initList() {
        apiClient = HotelJsRule.getInstance();
        orderAdapter = new HotelOrderListAdapter(getContext());
        refreshView.setAdapter(orderAdapter);
        refreshView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Positions outside 0 to count minus 1, such as a footer row, are ignored.
                if (position > -1 && position < orderAdapter.getCount()) {
                    HotelOrderListModel item = orderAdapter.getOrder(position);
                    // 跳转到订单详情
                    HotelNavigator.openOrderDetail(getActivity(), item.getOrderNumber(), HotelOrderDetailActivity.FROM_ORDER_LIST);
                }
            }
        });
        orderAdapter.setOnDeleteListener(new HotelOrderListAdapter.OnOrderDeleteListener() {
            @Override
            public void onDelete(int position) {
                onDeleteClick(position);
            }
        });

        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseActivityHelper.switchToLoginTyActivity("", HotelOrderListFragment.this, BaseActivityHelper.LOGIN_TY_REQUEST_CODE);
            }
        });
    }

    /**
     * 删除酒店订单
     *
     * @param position
     */
    private void onDeleteClick(int position) {
        if (position > -1 && position < orderAdapter.getCount()) {
            final HotelOrderListModel order = orderAdapter.getOrder(position);
            // The order's own delete text, when present, replaces the default message in both the
            // confirm and the warning dialogs.
            if (order.isDeleteFlag()) {
                String def = order.getDeleteDes();
                String message = StringUtil.strIsEmpty(def) ? "订单删除后将无法恢复，确认要删除吗？" : def;
                OnSelectDialogListener listener = new OnSelectDialogListener() {

                    @Override
                    public void onSelect(boolean select) {
                        if (select) {
                            deleteOrder(order.getOrderNumber());
                        }
                    }
                };
                BaseBusinessUtil.selectDialog(getActivity(), listener, "温馨提示", message, "点错了", "删除");
            } else {
                String def = order.getDeleteDes();
                String message = StringUtil.strIsEmpty(def) ? "该订单不允许删除！" : def;
                BaseBusinessUtil.showWaringDialog(getActivity(), message);
            }
        }
    }


    @Override
    public void onLoadData(final boolean isRefresh) {
        // The request page is zero-based: refresh view page 1 asks for page 0.
        apiClient.getOrderList(refreshView.getCurrentPage() - 1, 0,
                new ZTCallbackBase<ArrayList<HotelOrderListModel>>() {
                    @Override
                    public void onSuccess(ArrayList<HotelOrderListModel> hotelOrders) {
                        super.onSuccess(hotelOrders);
                        orderAdapter.updateOrders(isRefresh, hotelOrders);
                        // Both success and error pass the current list to stopRefresh and update
                        // the empty state, so a failed load still ends the refresh.
                        refreshView.stopRefresh(orderAdapter.getOrders());
                        updateEmptyState();
                    }

                    @Override
                    public void onError(TZError error) {
                        super.onError(error);
                        refreshView.stopRefresh(orderAdapter.getOrders());
                        updateEmptyState();
                    }

                });
    }

    private void updateEmptyState() {
        // Exactly one of the footer link and the placeholder is visible after each load.
        if (orderAdapter.getOrders().size() > 0) {
            //有订单时显示查看历史全部订单
            historyOrderView.setVisibility(View.VISIBLE);
            //暂无历史订单
            historyOrderLayout.setVisibility(View.GONE);
        } else {
            historyOrderView.setVisibility(View.GONE);
            //暂无历史订单
            historyOrderLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shared by the footer link and the placeholder; both open the same web list titled "酒店订单".
     */
    private View.OnClickListener historyClickListener= new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            //调用H5历史订单列表
            HotelNavigator.openWeb(getContext(),"酒店订单","http://m.travel.example/webapp/mytrip/orders/hotelorderlist");
        }
    };

    /**
     * 删除订单
     *
     * @param orderNumber
     */
    private void deleteOrder(String orderNumber) {
        // On success the dialog closes and a full refresh reloads the list without the deleted
        // order; on error only the dialog closes.
        showProgressDialog("正在删除订单...", apiClient.deleteOrder(orderNumber, new ZTCallbackBase<Object>() {

            @Override
            public void onSuccess(Object result) {
                super.onSuccess(result);
                dissmissDialog();
                showToast("删除成功，正在刷新列表...");
                refreshView.getRefreshListView().startRefresh();
            }

            @Override
            public void onError(TZError error) {
                super.onError(error);
                dissmissDialog();
            }
        }));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored.
        if (resultCode == Activity.RESULT_OK) {
            // LOGIN_TY_REQUEST_CODE is the request code used when opening login; reload only after
            // a successful login.
            if (requestCode == BaseActivityHelper.LOGIN_TY_REQUEST_CODE) {
                refreshView.startRefresh();
            }
        }
    }
}
