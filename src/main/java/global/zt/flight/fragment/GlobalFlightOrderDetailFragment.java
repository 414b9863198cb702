/*
 * Order detail screen for a global flight order, driven by two presenters. On activity creation it
 * shows a loading state and asks the order presenter to load. The presenter answers through
 * showOrderDetail or showLoadError, which fill the content and bottom views and end any
 * pull-to-refresh. A pull-down, a tap on the error view, the countdown ending, and the outcome of
 * cancelling or paying all lead back to a reload. The bottom bar opens a cancel confirmation, the
 * pay popup or the flight home. The chosen pay type, and Alipay or WeChat results from the event
 * bus, go to the pay presenter, so both presenters must be set before use.
 */
package global.zt.flight.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zt.base.BaseFragment;
import com.zt.base.BusObjectHelp;
import com.zt.base.business.BusinessUtil;
import com.zt.base.config.ZTConfig;
import com.zt.base.model.T6PayTypeModel;
import com.zt.base.mvp.contract.PayContract;
import com.zt.base.refresh.ultraptr.PtrZTFrameLayout;
import com.zt.base.uc.IButtonClickListener;
import com.zt.base.uc.OnSelectDialogListener;
import com.zt.base.uc.PayPopupView;
import com.zt.base.utils.AppUtil;
import com.zt.base.utils.BaseBusinessUtil;
import com.zt.base.utils.SYLog;
import com.zt.base.widget.StateLayout;
import com.zt.flight.R;
import com.zt.flight.booking.FlightNavigator;

import global.zt.flight.activity.GlobalFlightOrderDetailActivity;
import global.zt.flight.model.GlobalFlightOrderDetail;
import global.zt.flight.order.contract.OrderDetailContract;
import global.zt.flight.uc.GlobalFlightOrderBottomView;
import global.zt.flight.uc.GlobalFlightOrderDetailView;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import org.simple.eventbus.Subcriber;

public class GlobalFlightOrderDetailFragment extends BaseFragment implements View.OnClickListener, PayContract.View,
        GlobalFlightOrderDetailActivity.BackListener, OrderDetailContract.OrderDetailView {

    public static final String TAG = "GlobalFlightOrderDetailFragment";
    /**
     * Read once when the fragment is constructed; the same number is both shown in the call prompt
     * and dialled.
     */
    final String servicePhone = ZTConfig.getString("service_phone");
    private OrderDetailContract.OrderDetailPresenter presenter;
    private PayContract.Presenter payPresenter;
    private StateLayout stateLayout;
    private PtrZTFrameLayout freshLayout;
    private GlobalFlightOrderDetailView contentView;
    private GlobalFlightOrderBottomView bottomView;
    private PayPopupView payPopup;

    /**
     * Copied from the finishToWhere argument in onCreate; goBack compares it with one fixed value
     * to choose between opening the order list and finishing the activity.
     */
    private int finishType;

    /**
     * A pull-down gesture reloads the order; showOrderDetail and showLoadError call
     * refreshComplete to stop the indicator.
     */
    private final PtrHandler refreshHandler = new PtrDefaultHandler() {
        @Override
        public void onRefreshBegin(PtrFrameLayout frame) {
            refreshOrder();
        }
    };

    /**
     * When the content view's countdown ends, autoRefresh starts the refresh programmatically,
     * which reaches refreshHandler and reloads the order so its new state is shown.
     */
    private GlobalFlightOrderDetailView.CountdownEndListener countdownEndListener = new GlobalFlightOrderDetailView.CountdownEndListener() {
        @Override
        public void onCountdownEnd(GlobalFlightOrderDetail orderDetail) {
            freshLayout.autoRefresh();
        }
    };

    private GlobalFlightOrderBottomView.BottomClickListener bottomClickListener = new GlobalFlightOrderBottomView.BottomClickListener() {
        @Override
        public void onCancelClick(GlobalFlightOrderDetail orderDetail) {
            showCancelDialog();
        }

        @Override
        public void onPayClick(GlobalFlightOrderDetail orderDetail) {
            // The bank list JSON is set again on every pay tap, so the popup shows what
            // BusinessUtil returns at that moment.
            payPopup.setPayJson(BusinessUtil.getFlightPayBank());
            payPopup.show();
        }

        @Override
        public void onHomeClick(GlobalFlightOrderDetail orderDetail) {
            BusObjectHelp.SwitchFlightHomeActivity(getContext());
        }
    };

    private PayPopupView.onPayClickListener payClickListener = new PayPopupView.onPayClickListener() {
        @Override
        public void onPay(@NonNull T6PayTypeModel payTypeModel) {
            payPresenter.onPay(payTypeModel);
        }
    };

    /**
     * Delegates to bindPresenter, the single place that stores the order presenter.
     */
    @Override
    public void setPresenter(OrderDetailContract.OrderDetailPresenter presenter) {
        bindPresenter(presenter);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must not be null here; if the key is absent getInt gives 0, which makes
        // goBack finish the activity.
        finishType = getArguments().getInt("finishToWhere");
        SYLog.info(TAG, "onCreate : " + toString());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_global_flight_order_detail,
                container, false);
        initTitleBar(rootView);
        // Must run before onActivityCreated, which uses the stateLayout and freshLayout fields
        // found here.
        bindViews(rootView);
        SYLog.info(TAG, "onCreateView : " + toString());
        return rootView;
    }

    private void initTitleBar(View rootView) {
        initTitle(rootView, "订单详情", "咨询").setButtonClickListener(new IButtonClickListener() {
            @Override
            public boolean left(View v) {
                goBack();
                return true;
            }

            @Override
            public void right(View v) {
                showCallServiceDialog();
            }
        });
    }

    private void bindViews(View rootView) {
        stateLayout = (StateLayout) rootView.findViewById(R.id.global_order_detail_state_layout);
        freshLayout = (PtrZTFrameLayout) rootView.findViewById(R.id.global_order_detail_fresh_layout);
        contentView = (GlobalFlightOrderDetailView) rootView.findViewById(R.id.global_order_detail_content);
        bottomView = (GlobalFlightOrderBottomView) rootView.findViewById(R.id.global_order_detail_bottom_layout);
        payPopup = (PayPopupView) rootView.findViewById(R.id.global_order_detail_pay_popup);

        // Error view taps reach onClick, which only reacts to the R.id.state_error id.
        stateLayout.getErrorView().setOnClickListener(this);
        freshLayout.setPtrHandler(refreshHandler);
        contentView.setCountdownEndListener(countdownEndListener);
        bottomView.setBottomClickListener(bottomClickListener);
        payPopup.setPayClickListener(payClickListener);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The loading view stays until showOrderDetail or showLoadError replaces it; the presenter
        // must already be bound, since refreshOrder calls it directly.
        stateLayout.showLoadingView();
        refreshOrder();
        SYLog.info(TAG, "onActivityCreated : " + toString());
    }

    public void bindPresenter(OrderDetailContract.OrderDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showOrderDetail(GlobalFlightOrderDetail orderDetail) {
        // Content and bottom views receive the same detail object, so what they display agrees.
        contentView.setGlobalFlightOrderDetail(orderDetail);
        bottomView.setGlobalFlightOrderDetail(orderDetail);
        stateLayout.showContentView();
        freshLayout.refreshComplete();
    }

    @Override
    public void showLoadError(String errorMessage) {
        stateLayout.showErrorView();
        freshLayout.refreshComplete();
        // A null or empty message shows only the error view, with no warning.
        if (!TextUtils.isEmpty(errorMessage)) {
            showWaringMessage(errorMessage);
        }
    }

    @Override
    public void showLoading() {
        // Progress text says the order is being cancelled; showCheckSuccess and showCheckError
        // dismiss it.
        showProgressDialog("正在取消订单，请稍后");
    }

    @Override
    public void showCheckSuccess() {
        showToast("订单取消成功");
        dissmissDialog();
        // Reload after a successful cancel so the status and bottom buttons are refreshed.
        freshLayout.autoRefresh();
    }

    @Override
    public void showCheckError(String errorMessage) {
        dissmissDialog();
        // Reloads on failure as well as on success, then shows the message if there is one.
        freshLayout.autoRefresh();
        if (!TextUtils.isEmpty(errorMessage)) {
            showWaringMessage(errorMessage);
        }
    }

    @Override
    public void setPayPresenter(PayContract.Presenter presenter) {
        this.payPresenter = presenter;
    }

    @Override
    public void showNotSupportPayMessage(String payError) {
        showToast(payError);
    }

    @Override
    public void showPayResultMessage(String message) {
        showToast(message);
    }

    @Override
    public void showFetchingPayInfoDialog() {
        showProgressDialog("正在获取支付信息，请稍后");
    }

    @Override
    public void onPaySuccess() {
        // After payment succeeds, the progress dialog closes and the order reloads to pick up its
        // new state.
        dissmissDialog();
        freshLayout.autoRefresh();
    }

    @Override
    public void onPayException() {
        // Closes the progress dialog and then asks the user; either answer reloads the order.
        dissmissDialog();
        showPayFailDialog();
    }

    @Override
    public void handleBack() {
        goBack();
    }

    /**
     * Shared by the title back button and handleBack: an open pay popup is closed first, and only
     * a second back leaves the screen.
     */
    void goBack() {
        if (payPopup != null && payPopup.isShow()) {
            payPopup.hiden();
        } else {
            // opened from a flow that expects to return to the order list
            if (538380051 == finishType) {
                FlightNavigator.openOrderList(getContext(), 100001001);
            } else {
                getActivity().finish();
            }
        }
    }

    private void refreshOrder() {
        presenter.loadDetail();
    }

    private void showPayFailDialog() {
        // The dialog needs an activity; when the fragment is detached, nothing is shown and no
        // reload happens.
        if (null != getActivity()) {
            BaseBusinessUtil.selectDialog(getActivity(), new OnSelectDialogListener() {
                        @Override
                        public void onSelect(boolean isConfirm) {
                            // isConfirm is ignored, so both buttons reload the order.
                            freshLayout.autoRefresh();
                        }
                    }, "支付提示",
                    "我们支持支付宝、微信、银行卡等多种支付方式，请根据情况选择", "支付出现问题", "支付完成", true);
        }
    }

    /**
     * Only the confirm button calls presenter.refresh(); the other button does nothing further.
     */
    private void showCancelDialog() {
        BaseBusinessUtil.selectDialog(getActivity(),
                new OnSelectDialogListener() {
                    @Override
                    public void onSelect(boolean isConfirm) {
                        if (isConfirm) {
                            presenter.refresh();
                        }
                    }
                }, "温馨提示", "是否确认取消该订单", "返回", "取消订单");
    }

    private void showCallServiceDialog() {
        // Prompt text is the app's service name from resources followed by servicePhone.
        StringBuilder json = new StringBuilder();
        json.append("是否拨打").append(getString(R.string.app_service_name)).append("热线 : ").append(servicePhone);
        BaseBusinessUtil.selectDialog(getActivity(),
                new OnSelectDialogListener() {
                    @Override
                    public void onSelect(boolean isConfirm) {
                        if (isConfirm) {
                            // Dials servicePhone only after the user confirms.
                            AppUtil.dialPhone(getActivity(), servicePhone);
                        }
                    }
                }, "联系客服", json.toString(), "返回", "拨打电话");
    }

    @Override
    public void onClick(View v) {
        // Only the error view's id is handled; other clicks are ignored.
        int i = v.getId();
        if (R.id.state_error == i) {
            refreshOrder();
        }
    }

    /**
     * Subscribed to the ALIPAY_RESULT tag on the event bus; closes any progress dialog, then
     * passes the raw result string to the pay presenter.
     */
    @Subcriber(tag = "ALIPAY_RESULT")
    public void onAliPayResult(String result) {
        dissmissDialog();
        payPresenter.onAliPayResult(result);
    }

    /**
     * Same as the Alipay handler but for the WXPAY_RESULT tag, forwarding to onWxPayResult.
     */
    @Subcriber(tag = "WXPAY_RESULT")
    public void onWxPayResult(String result) {
        dissmissDialog();
        payPresenter.onWxPayResult(result);
    }
}
