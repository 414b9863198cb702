/*
 * Shows the payment page for one order, lists the payment methods configured for its order type,
 * and sends the chosen method to a server-side payment call, an app SDK (WeChat, Alipay, QQ pay)
 * or a browser or bank page. After payment it moves the user to the order's follow-up screen.
 * onCreate runs initTitle, initData and initView in that order, because the view setup reads both
 * mZtPayInfo and the title bar. Results come back by several routes: ZTCallbackBase callbacks,
 * onActivityResult, EventBus subscriber methods keyed by string tags, the PayResultCallBack
 * interface, and flags set before leaving the app that onResume checks. Most successful routes end
 * in payBackToOrder or toRecommendActivity. A Handler drives a once-per-second countdown to the
 * last pay time and the delayed status query of the credit-pay sign-up flow.
 */
package com.zt.base.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.a.a.a;
import com.tencent.mm.opensdk.modelbiz.OpenWebview;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.ixvefen.jsc.BaseService;
import com.zt.base.BusObjectHelp;
import com.zt.base.R;
import com.zt.base.ZTBaseActivity;
import com.zt.base.adapter.ZTPayListAdapter;
import com.zt.base.api.impl.BaseApiImpl;
import com.zt.base.api.impl.OrderPayApiImpl;
import com.zt.base.business.BusinessUtil;
import com.zt.base.business.TZError;
import com.zt.base.business.ZTCallbackBase;
import com.zt.base.callback.PayResultCallBack;
import com.zt.base.config.Config;
import com.zt.base.config.PayType;
import com.zt.base.config.ZTConfig;
import com.zt.base.helper.BaseActivityHelper;
import com.zt.base.model.ApiReturnValue;
import com.zt.base.model.CreditPayInfoModel;
import com.zt.base.model.IntlPassengerInfoMode;
import com.zt.base.model.SubPayModel;
import com.zt.base.model.WeiXinPayMode;
import com.zt.base.model.ZTOrderPayInfo;
import com.zt.base.model.ZTPayTypeModel;
import com.zt.base.model.ZTTicketInfo;
import com.zt.base.uc.IButtonClickListener;
import com.zt.base.uc.IcoView;
import com.zt.base.uc.OnSelectDialogListener;
import com.zt.base.uc.SimpleDialogShow;
import com.zt.base.uc.ToastView;
import com.zt.base.uc.UITitleBarView;
import com.zt.base.utils.AppViewUtil;
import com.zt.base.utils.BaseBusinessUtil;
import com.zt.base.utils.DateUtil;
import com.zt.base.utils.JsonTools;
import com.zt.base.utils.PayResult;
import com.zt.base.utils.PubFun;
import com.zt.base.utils.StringUtil;
import com.zt.base.utils.ThemeUtil;
import com.zt.base.wxapi.WXPayCallback;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.Subcriber;
import org.simple.eventbus.EventBus;

/**
 * 拉起支付-列表选择支付方式界面
 */
public class ZTPayActivity extends ZTBaseActivity implements AdapterView.OnItemClickListener, PayResultCallBack {

    /**
     * Intent extra key read in initData. Its value is kept in fromPage and later decides where a
     * paid flight order leads.
     */
    public static final String FROM_PAGE = "from_page";
    /**
     * fromPage value that makes a successful domestic flight payment open the transfer-plan detail
     * instead of the flight order detail.
     */
    public static final String FROM_TRANSFER_DETAIL = "transferDetail";
    /**
     * Request code for the browser payment page opened by doPay. onActivityResult matches it to
     * choose between payBackToOrder and the result dialog.
     */
    private final int PAY_REQUEST_CODE = 10111;
    private UITitleBarView titleBarView;
    /**
     * Created in initData and shared by the WeChat, QQ, Alipay and T6 flows. The status-check and
     * notify calls build their own OrderPayApiImpl instead.
     */
    private OrderPayApiImpl mApiImpl;
    /**
     * The order being paid. Order type, pay order number, deadline and all display texts come from
     * it, so it must be set before initView runs.
     */
    private ZTOrderPayInfo mZtPayInfo;

    private ListView payListview;
    /**
     * Payment methods for this order type. initPayBankList never leaves it null, and it backs
     * mPayAdapter.
     */
    private ArrayList<ZTPayTypeModel> mPayBankList;
    private ZTPayListAdapter mPayAdapter;
    /**
     * Row picked in onItemClick. doPay, alipay and t6BankPay read its codes later, so it must be
     * set before any of them runs.
     */
    private ZTPayTypeModel mSelectPayType;

    /**
     * Message ids handled by mHandler. The countdown id reschedules itself every second, and the
     * credit id runs the credit-pay status query.
     */
    private final int MSG_PAY_COUNTDOWN = 538316840;
    private final int MSG_QUERY_CREDITPAY=538316841;

    private boolean mCanPayFlag = true;
    private String goodsId;
    /**
     * Order number taken from script params or the intent. It is passed on to the order detail,
     * transfer detail and recommend screens.
     */
    private String mOrderNumber;
    /**
     * Set by paySubmitNotify once a T6 payment has started. The next orderPay then asks the server
     * whether the order is already paid before paying again.
     */
    private boolean isNeedCheckOrderStutas;
    /**
     * 是否为机票订单
     */
    private boolean isFromFlight = false;

    /**
     * Source page taken from the intent. toOrderActivity and payBackToOrder pass it on or branch
     * on it.
     */
    public String fromPage = "";
    private boolean isFlightDetailViewOpen = false;
    private GestureDetector detector;
    /**
     * Guards the expired branch of the countdown so that toOrderActivity runs only once after the
     * deadline passes, even if more tick messages arrive.
     */
    private boolean invalidRefreshed;

    /**
     * True from the moment a credit-pay sign-up is requested until querySignCreditPay settles it.
     * onResume uses it to start the status query after the user returns from the other app.
     */
    private boolean signCreditPay = false;

    /**
     * Built on first use in showCreditPayList and reused later together with creditPayView, so the
     * rows reflect the list passed the first time.
     */
    private SimpleDialogShow creditPayDialog;
    private LinearLayout creditPayView;

    /**
     * Credit option the user picked. Its pay type is matched against the query result, and its
     * name is formatted into the result dialogs.
     */
    private CreditPayInfoModel selectedCredit;

    /**
     * On MSG_PAY_COUNTDOWN, while isPayValid holds, it writes the remaining time to the title bar
     * and schedules the next tick 1000 ms later. Once the deadline has passed, it clears the text
     * and leaves through toOrderActivity. MSG_QUERY_CREDITPAY runs the undelayed
     * querySignCreditPay.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case MSG_PAY_COUNTDOWN:
                    if (isPayValid()) {
                        // Pending ticks are dropped first, so only one countdown chain exists even
                        // when countdownIfNeed also posts a tick.
                        mHandler.removeMessages(MSG_PAY_COUNTDOWN);
                        mHandler.sendEmptyMessageDelayed(MSG_PAY_COUNTDOWN, 1000);
                        titleBarView.setRightText(getPayCountdownText());
                        // Re-arms the one-time exit, so a later expiry still leaves the page.
                        invalidRefreshed = false;
                    } else {
                        if (!invalidRefreshed) {
                            invalidRefreshed = true;
                            titleBarView.setRightText("");
                            //订单已经取消
                            toOrderActivity();
                        }
                    }
                    break;
                case MSG_QUERY_CREDITPAY:
                    querySignCreditPay();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_pay);
        initTitle();
        initData();
        initView();
        addUmentEventWatch("PAYC");
    }

    private void initTitle() {

        // The title starts empty. The countdown later fills the right-hand text.
        titleBarView = initTitleSetColor("",
                ThemeUtil.getAttrsColor(context,R.attr.ty_night_blue_zx_blue));


        // The back arrow goes through the same leave-confirmation as the hardware back key.
        titleBarView.setButtonClickListener(new IButtonClickListener() {

            @Override
            public boolean left(View view) {
                onBack();
                return true;
            }
        });
    }

    @Override
    protected void initScriptParams(JSONObject jsonObject) {
        mZtPayInfo = JsonTools.getBean(jsonObject.optJSONObject("ztPayInfo").toString(), ZTOrderPayInfo.class);
        mOrderNumber = jsonObject.optString("orderNumber");
    }

    private void initData() {
        // The intent extras are only a fallback. A payment info object already loaded by
        // initScriptParams wins.
        if (mZtPayInfo == null) {
            mZtPayInfo = (ZTOrderPayInfo) getIntent().getSerializableExtra("ztPayInfo");
        }
        if (StringUtil.strIsEmpty(mOrderNumber))
            mOrderNumber = getIntent().getStringExtra("orderNumber");

        // Domestic and global flight orders set isFromFlight, which makes initView build the
        // passenger panel. These branches also log an analytics event and a page log, and the
        // cloud-rob branch logs the page only.
        if ("pay_type_flight".equals(mZtPayInfo.getOrderType())) {
            isFromFlight = true;
            addUmentEventWatch("Flight_billling");
            actionZTLogPage("", "");
        } else if ("pay_type_train_cloud_rob".equals(mZtPayInfo.getOrderType())) {
            actionZTLogPage("", "");
        }else if("pay_type_flight_global".equals(mZtPayInfo.getOrderType())){
            isFromFlight = true;
            addUmentEventWatch("global_Flight_billling");
            actionZTLogPage("", "");
        }

        fromPage = getIntent().getStringExtra(FROM_PAGE);

        // The API object is created last. Nothing in the pay flows runs before onCreate has
        // finished.
        mApiImpl = new OrderPayApiImpl();
    }

    private void initView() {

        LayoutInflater inflater = LayoutInflater.from(this);
        // The title is rendered as HTML. Each of the three text views is hidden when its source
        // string is empty.
        AppViewUtil.setText(this, R.id.txt_pay_title, Html.fromHtml(mZtPayInfo.getTitle()));
        AppViewUtil.setText(this, R.id.txt_pay_sub_title, mZtPayInfo.getSubTitle());
        AppViewUtil.setText(this, R.id.txt_pay_desc, mZtPayInfo.getDescription());

        AppViewUtil.setVisibility(this, R.id.txt_pay_title, StringUtil.strIsEmpty(mZtPayInfo.getTitle()) ?
                View.GONE : View.VISIBLE);
        AppViewUtil.setVisibility(this, R.id.txt_pay_sub_title, StringUtil.strIsEmpty(mZtPayInfo.getSubTitle()) ?
                View.GONE : View.VISIBLE);
        AppViewUtil.setVisibility(this, R.id.txt_pay_desc, StringUtil.strIsEmpty(mZtPayInfo.getDescription()) ?
                View.GONE : View.VISIBLE);

        AppViewUtil.setText(this, R.id.txt_pay_total_price, "" + PubFun.subZeroAndDot(mZtPayInfo.getTotalPrice()));

        payListview = (ListView) findViewById(R.id.pay_listview);

        initPayBankList();
        // Run after the list setup. The first tick is sent immediately, so the title shows the
        // remaining time as soon as the page opens.
        countdownIfNeed();

        // The remark comes from config under the order type plus "_remark" (for example
        // "pay_type_hotel_remark"). A non-empty topRemark on the order overrides it.
        String remark = ZTConfig.getString(mZtPayInfo.getOrderType() + "_remark", "");
        if (StringUtil.strIsNotEmpty(mZtPayInfo.getTopRemark())) {
            remark = mZtPayInfo.getTopRemark();
        }
        AppViewUtil.setVisibility(this, R.id.txt_pay_remark, StringUtil.strIsEmpty(remark) ?
                View.GONE : View.VISIBLE);
        AppViewUtil.setText(this, R.id.txt_pay_remark, remark);

        AppViewUtil.setVisibility(this, R.id.txt_pay_tag, StringUtil.strIsEmpty(mZtPayInfo.getTag()) ?
                View.GONE : View.VISIBLE);
        AppViewUtil.setText(this, R.id.txt_pay_tag, mZtPayInfo.getTag());


        // The credit-pay row appears only when the order carries credit info. Tapping the row
        // opens the sign-up dialog, and tapping the info icon opens the credit URL in the in-app
        // browser.
        if(mZtPayInfo.getCreditPayInfo()!=null){
            AppViewUtil.setVisibility(this, R.id.rlayCreditPay,View.VISIBLE);
            AppViewUtil.setText(this,R.id.txtCreditTitle,mZtPayInfo.getCreditPayInfo().getCreditPayTitle());
            AppViewUtil.setText(this,R.id.txtCreditSubTitle,mZtPayInfo.getCreditPayInfo().getCreditPayDescribe());
            AppViewUtil.setClickListener(this, R.id.imgCreditDesc, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BaseActivityHelper.ShowBrowseActivity(context,"",mZtPayInfo.getCreditPayInfo().getCreditPayUrl());
                }
            });
            AppViewUtil.setClickListener(this, R.id.rlayCreditPay, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showCreditPayList(mZtPayInfo.getCreditPayInfo().getCreditPayInfos());
                }
            });
        }


        if (mZtPayInfo.isGuarantee()) {
            titleBarView.setTitleText("");
        }

        final View flightOrderDetailLayout = findViewById(R.id.lay_flight_order_detail);
        final ViewGroup group = (ViewGroup) findViewById(R.id.txt_flight_order_passenger_detail);
        final ImageView iconView = (ImageView) findViewById(R.id.ico_radar_detail_show);

        // Cleared before filling so the passenger rows are not added twice.
        group.removeAllViews();
        if (isFromFlight) {
            AppViewUtil.setVisibility(this, R.id.lay_flight_order_detail_tag,
                    View.VISIBLE);

            // An upward fling closes the open detail panel. It needs mostly vertical travel of
            // more than 120 px and a vertical speed above 20. For example, a finger moving from
            // y=500 to y=350 with little sideways movement qualifies, since 150 > 120. Returning
            // false leaves the event unconsumed.
            detector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
                public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                                       float velocityY) {
                    if (Math.abs(e1.getX() - e2.getX()) < Math.abs(e1.getY() - e2.getY())
                            && e1.getY() - e2.getY() > 120
                            && Math.abs(velocityY) > 20) {
                        if (isFlightDetailViewOpen) {
                            flightOrderDetailLayout.setVisibility(View.GONE);
                            iconView.setImageResource(ThemeUtil.getAttrsId(ZTPayActivity.this,R.attr.icon_radar_detail_close));
                        }
                    }
                    return false;
                }
            });

            // Toggles the detail panel based on its current visibility. isFlightDetailViewOpen
            // mirrors that state so the fling handler knows whether there is anything to close.
            AppViewUtil.setClickListener(this, R.id.lay_flight_order_detail_tag, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    boolean isShowFlightPassengerDetail = flightOrderDetailLayout.getVisibility() == View.VISIBLE;
                    if (isShowFlightPassengerDetail) {
                        isFlightDetailViewOpen = false;
                        flightOrderDetailLayout.setVisibility(View.GONE);
                        iconView.setImageResource(ThemeUtil.getAttrsId(ZTPayActivity.this,R.attr.icon_radar_detail_close));
                    } else {
                        isFlightDetailViewOpen = true;
                        flightOrderDetailLayout.setVisibility(View.VISIBLE);
                        iconView.setImageResource(ThemeUtil.getAttrsId(ZTPayActivity.this,R.attr.icon_radar_detail_open));
                    }
                }
            });

            initFlightOrderData(flightOrderDetailLayout);

            // Passenger rows are built only when both the passenger list and the detail text
            // exist. Otherwise the tag is hidden, so the panel cannot be opened at all.
            if (mZtPayInfo.getPassengerList() != null && StringUtil.strIsNotEmpty(mZtPayInfo.getOrderDetailDesc())) {
                initFlightOrderData(flightOrderDetailLayout);
                for (IntlPassengerInfoMode bean : mZtPayInfo.getPassengerList()) {
                    group.addView(getFlightOrderDetailView(bean, group, inflater, false));
                }
            } else {
                AppViewUtil.setVisibility(this, R.id.lay_flight_order_detail_tag, View.GONE);
            }
        } else {
            AppViewUtil.setVisibility(this, R.id.lay_flight_order_detail_tag, View.GONE);
        }
    }

    private void initFlightOrderData(View flightOrderDetailLayout) {
        AppViewUtil.setText(flightOrderDetailLayout, R.id.txt_flight_detail,
                mZtPayInfo.getOrderDetailDesc());
    }

    /**
     * The payment methods are parsed from the config JSON for this order type. A null parse result
     * becomes an empty list, so the adapter always gets a list.
     */
    private void initPayBankList() {

        mPayBankList = (ArrayList<ZTPayTypeModel>) JsonTools.getBeanList(BusinessUtil.getPayBankByOrderType(mZtPayInfo.getOrderType()),
                ZTPayTypeModel.class);
        if (mPayBankList == null) {
            mPayBankList = new ArrayList<>();
        }
        mPayAdapter = new ZTPayListAdapter(this, mPayBankList);

        payListview.setAdapter(mPayAdapter);
        payListview.setOnItemClickListener(this);
    }

    @Override
    public boolean onKeyBack(int keyCode, KeyEvent event) {
        onBack();
        return true;
    }

    /**
     * Asks before leaving an unpaid order. The page is left through toOrderActivity only when the
     * listener reports false. A true answer keeps the user on the page.
     */
    private void onBack() {

        String title = "";
        if ("pay_type_flight".equals(mZtPayInfo.getOrderType()) || "pay_type_flight_global".equals(mZtPayInfo.getOrderType())) {
            title = "";
        } else if ("pay_type_train_cloud_rob".equals(mZtPayInfo.getOrderType())) {
            title = "";
        }

        BaseBusinessUtil.selectDialog(this, new OnSelectDialogListener() {
            @Override
            public void onSelect(boolean isOK) {
                if (!isOK) {
                    toOrderActivity();
                }
            }
        }, "", "尚未完成支付，是否确定要离开当前页面?", title, "");
    }

    /**
     * 支付取消,去订单
     */
    private void toOrderActivity() {
        // Routes by order type and then always finishes. Flight and cloud-rob orders only finish,
        // returning to the previous screen. Append-invoice and hotel orders open their order
        // detail first. Extra-fee orders post two EventBus messages so the monitor and the order
        // detail refresh.
        String orderType = mZtPayInfo.getOrderType();
        if ("pay_type_flight".equals(orderType) ||
                "pay_type_flight_global".equals(orderType)) {
            //国内国际机票购买一样
        } else if ("pay_type_flight_append_invoice".equals(orderType)) {
            BusObjectHelp.switchFlightOrderDetailActivity(this, mOrderNumber, false, fromPage);
        } else if ("pay_type_train_cloud_rob".equals(orderType)) {
            //从哪里过来再回哪里
        } else if ("pay_type_train_cloud_rob_extra".equals(orderType)) {
            // 如果是挂机的额外费用，则支付取消后，界面需要
            // 刷新挂机费用和刷新订单详情
            EventBus.getDefault().post(2, "monitor_data_changed");
            EventBus.getDefault().post(1, "REFRESH_ORDER_DETATIL");
        } else if ("pay_type_hotel".equals(orderType)) {

            BusObjectHelp.switchHotelOrderDetailActivity(this, mOrderNumber);
        }
        finish();
    }

    /**
     * Clears any pending tick before starting, so calling this twice cannot run two countdown
     * chains. No tick is sent when the deadline has already passed.
     */
    private void countdownIfNeed() {
        mHandler.removeMessages(MSG_PAY_COUNTDOWN);
        if (isPayValid()) {
            mHandler.sendEmptyMessage(MSG_PAY_COUNTDOWN);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mHandler.removeMessages(MSG_PAY_COUNTDOWN);
    }

    /**
     * 获得乘机人订单详情
     */
    private View getFlightOrderDetailView(IntlPassengerInfoMode mode, ViewGroup parent, LayoutInflater mInflater, boolean attachToRoot) {
        // Inflated with the given attach flag (false in initView), so the caller adds the row
        // itself. The ID type label is followed by ": ", and the ID number goes in a separate
        // view.
        View view = mInflater.inflate(R.layout.layout_item_flight_order_detail_ztpay,
                parent, attachToRoot);
        AppViewUtil.setText(view, R.id.txt_item_passenger_name, mode.getPassengerName());

        StringBuilder sb = new StringBuilder(mode.getIdentityType()).append(": ");

        AppViewUtil.setText(view, R.id.txt_item_passenger_id_type, sb.toString());
        AppViewUtil.setText(view, R.id.txt_item_passenger_id, mode.getIdentityNo());
        return view;
    }

    /**
     * Computes the remaining seconds from server time to the last pay time and splits them into
     * hours, minutes and seconds. For example, 3725 s gives hour 1, minute (3725 - 3600) / 60 = 2
     * and second 3725 - 3600 - 120 = 5. The hour part is left out when it is 0. An empty string is
     * returned when there is no deadline or it has passed.
     */
    private String getPayCountdownText() {
        Date payDate = getLastPayDate();
        if (payDate == null) {
            return "";
        } else {
            Date date = PubFun.getServerTime();
            long subSecond = (payDate.getTime() - date.getTime()) / 1000;
            if (subSecond < 0) {
                return "";
            }
            StringBuilder s = new StringBuilder();
            int hour = (int) (subSecond / 3600);
            int minute = (int) ((subSecond - (hour * 3600)) / 60);
            int second = (int) (subSecond - (hour * 3600) - 60 * minute);

            if (hour > 0)
                s.append(hour).append("");
            s.append(minute).append("").append(second).append("");

            return s.toString();
        }
    }

    /**
     * True only when the payment info exists, a last pay time parses, mCanPayFlag is set and
     * server time is still before the deadline. This is the same server clock the countdown text
     * uses.
     */
    private boolean isPayValid() {
        if (mZtPayInfo == null)
            return false;

        Date d = PubFun.getServerTime();
        Date payDate = getLastPayDate();
        return payDate != null && mCanPayFlag && d.before(payDate);
    }

    /**
     * A null parse result is treated as "no deadline" by both callers, so neither the countdown
     * nor validity applies.
     */
    private Date getLastPayDate() {
        return DateUtil.StrToDate(mZtPayInfo.getLastPayTime());
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (PubFun.isFastDoubleClick()) {
            return;
        }

        mSelectPayType = mPayAdapter.getItem(position);

        dispatchPay();
    }

    /**
     * WeChat first needs a support check on the phone. Methods with sub-types open the bank
     * chooser, whose pick returns through onActivityResult with PAY_BANK_CHOOSE. All other methods
     * pay directly.
     */
    private void dispatchPay() {
        if ("weixin".equalsIgnoreCase(mSelectPayType.getPayTypeCode())) {
            if (BaseBusinessUtil.isWxPaySupport(this)) {
                performPay(mSelectPayType.getPayTypeCode());
            } else {
                showToastMessage("很抱歉，手机未安装微信或版本不支持。");
            }
        } else {
            if (mSelectPayType.getSubPayType()!= null && mSelectPayType.getSubPayType().size() > 0) {
                BaseActivityHelper.showBankChooseActivity(this,mSelectPayType);
            } else {
                performPay(mSelectPayType.getPayTypeCode());
            }
        }
    }

    /**
     * Dispatches by order type. Each check compares with a different literal, so at most one
     * branch runs, and an unknown type does nothing. The cloud-rob branch goes through orderPay,
     * which reads mSelectPayType rather than the passed code. Append-invoice passes 1 as the last
     * argument of orderPayAll, while the other server-side branches pass 0.
     */
    private void performPay(String payTypeCode) {

        if ("pay_type_train_cloud_rob".equals(mZtPayInfo.getOrderType())) {
            orderPay();
        }
        if ("pay_type_flight".equals(mZtPayInfo.getOrderType()) || "pay_type_flight_global".equals(mZtPayInfo.getOrderType())) {
            orderPayAll("", payTypeCode,0);
        }

        if ("pay_type_flight_append_invoice".equals(mZtPayInfo.getOrderType())) {

            orderPayAll("", payTypeCode,1);
        }

        if ("pay_type_train_cloud_rob_extra".equals(mZtPayInfo.getOrderType())) {
            rechargePay(payTypeCode);
        }

        if ("pay_type_hotel".equals(mZtPayInfo.getOrderType())){
            orderPayAll("", payTypeCode,0);
            addUmentEventWatch("Jdzhifuzhongxin");
        }
    }

    /**
     * Server-side payment with a progress dialog tied to the request. A JSON reply whose payResult
     * equals "success" (case ignored) leads to payBackToOrder. An error with code -999 opens the
     * result dialog. Any other outcome is left to ZTCallbackBase.
     */
    private void orderPayAll(String bankCoder, String payTypeCode,int type) {

        showProgressDialog("正在获取支付信息...",
                BaseService.getInstance().orderPayAll(bankCoder,
                        mZtPayInfo.getPayOrderNumber(),
                        mZtPayInfo.getSuborderNumber(), payTypeCode,type,
                        new ZTCallbackBase<Object>() {


                            @Override
                            public void onSuccess(Object returnValue) {
                                super.onSuccess(returnValue);
                                dissmissDialog();
                                if (returnValue instanceof JSONObject) {
                                    JSONObject jsonObject = (JSONObject) returnValue;
                                    String payResult = jsonObject.optString("payResult");//支付结果
                                    if ("success".equalsIgnoreCase(payResult)) {
                                        payBackToOrder();
                                    }
                                }
                            }

                            @Override
                            public void onError(TZError Terror) {
                                super.onError(Terror);
                                if (Terror!= null && Terror.getCode() == -999)
                                {
                                    showPayResultDialog(false);
                                }
                            }
                        }));
    }

    /**
     * Uses the same result handling as orderPayAll. The request also carries the order's service
     * type, product code and product count.
     */
    private void rechargePay(String payTypeCode) {

        showProgressDialog("正在获取支付信息...");
        BaseService.getInstance().getRechargePayInfo(payTypeCode, mZtPayInfo.getPayOrderNumber(),
                mZtPayInfo.getServiceTypeCode(), mZtPayInfo.getProductCode(), mZtPayInfo.getProductNum(),
                new ZTCallbackBase<Object>() {

                    @Override
                    public void onSuccess(Object returnValue) {
                        super.onSuccess(returnValue);
                        dissmissDialog();
                        if (returnValue instanceof JSONObject) {
                            JSONObject jsonObject = (JSONObject) returnValue;
                            String payResult = jsonObject.optString("payResult");//支付结果
                            if ("success".equalsIgnoreCase(payResult)) {
                                payBackToOrder();
                            }
                        }
                    }

                    @Override
                    public void onError(TZError Terror) {
                        super.onError(Terror);
                        if (Terror!= null && Terror.getCode() == -999)
                        {
                            showPayResultDialog(false);
                        }
                    }
                });
    }

    /**
     * 弹出支付结果确认框
     *
     * @param isZLPay 是否从ZL支付返回
     */
    private void showPayResultDialog(final boolean isZLPay) {
        String message = "";
        boolean isCancelableOutside = true;
        if (isZLPay) {
            message = "";
            isCancelableOutside = false;
        }

        BaseBusinessUtil.selectDialog(this, new OnSelectDialogListener() {
            @Override
            public void onSelect(boolean isOK) {
                if (isZLPay) {
                    String payResult = "";
                    if (isOK) {
                        payResult = "success";
                        addUmentEventWatch("qz_alipay_back", "qz_alipay_back_success");
                    } else {
                        payResult = "fail";
                        addUmentEventWatch("qz_alipay_back", "qz_alipay_back_fail");
                    }
                    notifyPayResult(payResult);
                }

                if (isOK) {
                    payBackToOrder();
                }
                refreshOrderList();
            }
        }, "", message, "支付出现问题", "", isCancelableOutside);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == BaseActivityHelper.PAY_BANK_CHOOSE) {
            if (resultCode == RESULT_OK) {
                // With RESULT_OK the chooser is expected to return data carrying a "payType"
                // extra. A null intent here would throw.
                String payType = data.getStringExtra("payType");
                performPay(payType);
            }
        } else if (requestCode == PAY_REQUEST_CODE)
        {
            if (resultCode == RESULT_OK) {
                showToastMessage("");
                payBackToOrder();
            } else {
                showPayResultDialog(false);
            }
        }
    }

    /**
     * isPayBack is set by the open_web_alipay event and isZlPay by doT6Pay. onResume consumes one
     * of them when the user comes back from the payment app or page.
     */
    private boolean isPayBack = false;
    private boolean isZlPay = false;

    @Override
    public void onResume() {
        super.onResume();
       if (isZlPay) {
            isZlPay = false;
            showPayResultDialog(true);
        } else if (isPayBack) {
            isPayBack = false;
            showPayResultDialog(false);
        } else if(signCreditPay) {
            querySignCreditPay(1000);
        }
    }

    @Subcriber(tag = "open_web_alipay")
    private void openWebAlipay(Object context) {
        isPayBack = true;
    }

    /**
     * 由alipay的app完成支付
     *
     * @param resultStatus
     */
    @Subcriber(tag = "ALIPAY_RESULT")
    public void alipayResult(String resultStatus) {
        if (TextUtils.equals(resultStatus, "9000")) {
            showToastMessage("");
        } else if (TextUtils.equals(resultStatus, "8000")) {
            showToastMessage("支付结果确认中");
        } else if (TextUtils.equals(resultStatus, "6001")) {
            showToastMessage("");
        } else {
            showToastMessage("");
        }

        if ("9000".equals(resultStatus)) {
            payBackToOrder();
        }
    }

    /**
     * 由微信的app完成支付
     *
     * @param result
     */
    @Subcriber(tag = "WXPAY_RESULT")
    public void wxPayResult(final String result) {

        String msg = "";
        isPayBack = false;
        switch (Integer.parseInt(result)) {
            case 0:
                msg = "";
                break;
            case -1:
                msg = "";
                break;
            case -2:
                msg = "";
                break;
            default:
                msg = "";
        }
        showToastMessage(msg);
        if ("0".equals(result)) {
            payBackToOrder();
        }
    }

    /**
     * Default path with no progress text and a 700 ms delay before leaving.
     */
    private void payBackToOrder() {
        payBackToOrder("", 700);
    }

    /**
     * Logs completion events for flight types, optionally shows a progress text, and navigates
     * after the delay. Cloud-rob opens the monitor with CLEAR_TOP. Domestic flights open the
     * transfer detail when fromPage is FROM_TRANSFER_DETAIL and the flight order detail otherwise.
     * Global flights open the global detail. All other types go through toOrderActivity. Each
     * branch finishes the page.
     */
    private void payBackToOrder(String progressMsg, int delay) {
        //支付成功后友盟统计
        if ("pay_type_flight".equals(mZtPayInfo.getOrderType())) {
            addUmentEventWatch("Flight_complete");
        }

        if ("pay_type_flight_global".equals(mZtPayInfo.getOrderType())){
            addUmentEventWatch("global_Flight_complete");
        }

        if (StringUtil.strIsNotEmpty(progressMsg)) {
            showProgressDialog(progressMsg);
        }

        // The Handler binds to the looper of the thread that calls this, and the Runnable runs
        // there after the delay.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dissmissDialog();
                if ("pay_type_train_cloud_rob".equals(mZtPayInfo.getOrderType())) {
                    //去监控
                    BusObjectHelp.switchToMonitorActivity(ZTPayActivity.this, 500, Intent.FLAG_ACTIVITY_CLEAR_TOP, 0);
                    finish();
                } else if ("pay_type_flight".equals(mZtPayInfo.getOrderType())) {
                    //去机票订单详情
                    if (FROM_TRANSFER_DETAIL.equals(fromPage)) {//转乘方案详情
                        BusObjectHelp.switchTranferDetailActivity(ZTPayActivity.this, mOrderNumber, null);
                    } else {
                        BusObjectHelp.switchFlightOrderDetailActivity(ZTPayActivity.this, mOrderNumber,false,fromPage);
                    }
                    ZTPayActivity.this.finish();
                } else if("pay_type_flight_global".equals(mZtPayInfo.getOrderType())){
                    //去国际机票订单详情
                    BusObjectHelp.switchGlobalFlightOrderDetailActivity(ZTPayActivity.this,mOrderNumber);
                    ZTPayActivity.this.finish();
                } else {
                    toOrderActivity();
                }
            }
        }, delay);
    }

    /**
     * With ticket info present, the ticket is stamped with the order type and number and the
     * matching recommend screen opens. Flight and append-invoice tickets go to the flight variant.
     * Without ticket info it falls back to payBackToOrder.
     */
    private void toRecommendActivity() {
        ZTTicketInfo ticketInfo = mZtPayInfo.getTicketInfo();
        if (ticketInfo != null) {
            ticketInfo.setTicketType(mZtPayInfo.getOrderType());
            ticketInfo.setOrderNo(mOrderNumber);

            if (ticketInfo.getTicketType().equals("pay_type_flight")
                    || ticketInfo.getTicketType().equals("pay_type_flight_append_invoice")) {
                BusObjectHelp.switchToFlightPaySuccessRecommendActivity(this, ticketInfo);
            } else {
                BusObjectHelp.switchToPaySuccessRecommendActivity(this, ticketInfo);
            }
            finish();
        } else {
            payBackToOrder();
        }
    }

    /**
     * When T6 pay is enabled and a T6 payment was started earlier, the server is first asked
     * whether the order is already paid. A positive answer goes straight to the order. Otherwise,
     * or if no check is needed, doPay runs. Codes 2 and -1 only choose which analytics event is
     * logged. Any exception is caught and printed.
     */
    private void orderPay() {
        try{
            addUmentEventWatch("submit_pay");

            if(mZtPayInfo.getZlPayFlag() == 1 && isNeedCheckOrderStutas)
            {
                addUmentEventWatch("qz_need_check_orderstatus");
                BaseBusinessUtil.showLoadingDialog(this, "正在获取支付信息...");
                new OrderPayApiImpl().CheckPay(mZtPayInfo.getPayOrderNumber(),new BaseApiImpl.IPostListener<ApiReturnValue<String>>() {
                    @Override
                    public void post(ApiReturnValue<String> responseData) {
                        if(responseData.isOk()){
                            dissmissDialog();
                            payBackToOrder();
                            refreshOrderList();
                            addUmentEventWatch("qz_need_check", "qz_need_check_haspay");
                        }else{
                            doPay();

                            if(responseData.getCode()==2){
                                addUmentEventWatch("qz_need_check", "qz_need_check_notpay");
                            }else if(responseData.getCode()==-1){
                                addUmentEventWatch("qz_need_check", "qz_need_check_fail");
                            }
                        }
                    }
                });
            } else {
                doPay();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Alipay goes to alipay() and WeChat to weinxinPay. For any other code, the server is asked
     * for a goods id and a browser payment page is opened.
     */
    private void doPay() {
        if (mSelectPayType.getPayTypeCode().equalsIgnoreCase("alipay")
                || mSelectPayType.getPayTypeCode().equals("")) {
            alipay();
        } else if (mSelectPayType.getPayTypeCode().equalsIgnoreCase("")) {
            tenPay();
        } else if (mSelectPayType.getPayTypeCode().equalsIgnoreCase("weixin")) {
            weinxinPay();
        } else {
            BaseBusinessUtil.showLoadingDialog(this, "正在获取支付信息...");
            new OrderPayApiImpl().getGoodsId(mZtPayInfo.getPayOrderNumber(), new BaseApiImpl.IPostListener<ApiReturnValue<String>>() {
                @Override
                public void post(ApiReturnValue<String> responseData) {
                    dissmissDialog();
                    if (responseData.isOk() && StringUtil.strIsNotEmpty(responseData.getReturnValue())) {
                        goodsId = responseData.getReturnValue();
                        // Formats the configured URL template with the pay type code, the goods id
                        // and the current time in milliseconds, in that order. The page is started
                        // with PAY_REQUEST_CODE, so its outcome returns through onActivityResult.
                        String url = String.format(ZTConfig.getString("ctripPayUrl"),
                                mSelectPayType.getPayTypeCode(), goodsId, System.currentTimeMillis());
                        BusObjectHelp.showBrowseActivity(ZTPayActivity.this,
                                "", url, PAY_REQUEST_CODE);
                        if ("ctripCredit".equals(mSelectPayType.getPayTypeCode())) {
                            addUmentEventWatch("DGPC_credit");
                        } else if ("ctripBank".equals(mSelectPayType.getPayTypeCode())) {
                            addUmentEventWatch("DGPC_saving_card");
                        }
                    } else {
                        showToastMessage("");
                    }
                }
            });
        }
    }

    /**
     * Fetches the WeChat prepay data for the order. On failure the server message is shown and the
     * loading dialog closed. On success sendPayReq closes it.
     */
    private void weinxinPay() {
        addUmentEventWatch("DGPC_weixin");
        BaseBusinessUtil.showLoadingDialog(this, "正在获取支付信息...");
        mApiImpl.getWXPayInfo(mZtPayInfo.getPayOrderNumber(),0, new BaseApiImpl.IPostListener<ApiReturnValue<WeiXinPayMode>>() {


            @Override
            public void post(ApiReturnValue<WeiXinPayMode> responseData) {
                if (responseData.isOk()) {
                    WeiXinPayMode mode = responseData.getReturnValue();
                    sendPayReq(mode);
                } else {
                    showToastMessage(responseData.getMessage());
                    dissmissDialog();
                }
            }
        });
    }

    /**
     * Copies the server's prepay fields into the SDK PayReq one to one. The request is sent only
     * when the installed WeChat reports a supported API value at least as large as the fixed
     * threshold.
     */
    private void sendPayReq(WeiXinPayMode mode) {
        PayReq req = new PayReq();
        req.appId = mode.getAppId();
        req.partnerId = mode.getPartnerId();
        req.prepayId = mode.getPrepayId();
        req.nonceStr = mode.getNonceStr();
        req.timeStamp = mode.getTimeStamp();
        req.packageValue = mode.getPackageValue();
        req.sign = mode.getSign();

        IWXAPI api = WXAPIFactory.createWXAPI(context, mode.getAppId());
        boolean isPaySupported = api.getWXAppSupportAPI() >= 570425345;
        if (isPaySupported) {
            // This activity is registered as the result receiver before sending, so the outcome
            // reaches handlePayResult with PayType.WXPay. The app id is also registered before
            // sendReq.
            WXPayCallback.setPayResult(this);
            WXAPIFactory.createWXAPI(context, null).registerApp(mode.getAppId());
            api.sendReq(req);
        } else {
            showToastMessage("很抱歉，手机未安装微信或版本不支持。");
        }
        // The loading dialog closes whether or not the request was sent.
        dissmissDialog();
    }

    /**
     * 腾讯支付
     */
    private void tenPay() {
        addUmentEventWatch("DGPC_qqwallet");
        BaseBusinessUtil.showLoadingDialog(this, "正在获取支付信息...");
        mApiImpl.getTenPayQQInfo(mZtPayInfo.getPayOrderNumber(), new BaseApiImpl.IPostListener<ApiReturnValue<String>>() {

            @Override
            public void post(ApiReturnValue<String> responseData) {
                if (responseData.isOk()) {
                    String tenPayInfo = responseData.getReturnValue();
                    sendTenPayQQReq(tenPayInfo);
                } else {
                    showToastMessage(responseData.getMessage());
                    dissmissDialog();
                }
            }
        });
    }

    /**
     * Shows the first unsupported message for a version name starting with "4.2" on an SDK below
     * HONEYCOMB_MR1. Otherwise this activity is registered with PaySuccessActivity, so the result
     * reaches handlePayResult with PayType.QQPay, and then a.a is called with the pay info.
     */
    private void sendTenPayQQReq(String tenPayInfo) {
        boolean isAppInstalled = a.a(context);
        if (isAppInstalled) {
            String versionName = a.b(context);
            if (versionName != null && versionName.startsWith("4.2") && Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB_MR1) {
                showToastMessage(R.string.can_not_support_qq_pay1);
            } else {
                com.zt.base.activity.PaySuccessActivity.setPayResult(this);
                a.a(context, tenPayInfo);
            }
        } else {
            showToastMessage(R.string.can_not_support_qq_pay2);
        }
    }

    /**
     * 获取支付信息-支付宝支付
     */
    private void alipay() {
        addUmentEventWatch("");
        BaseBusinessUtil.showLoadingDialog(this, "正在获取支付信息...");

        boolean alipayExist = PubFun.isAlipayExist(context);
        if(mZtPayInfo.getZlPayFlag() == 1&& alipayExist  && mSelectPayType.isCanT6Pay())
        {
            addUmentEventWatch("qz_can_zl_pay");
            mApiImpl.getGoPayInfo(mZtPayInfo.getPayOrderNumber(), new BaseApiImpl.IPostListener<ApiReturnValue<String>>() {

                @Override
                public void post(ApiReturnValue<String> responseData) {
                    if (responseData.getCode() == -1) {// 获取支付信息失败
                        doAlipay();
                        addUmentEventWatch("qz_getpayinfo", "qz_getpayinfo_fail");
                    } else if (responseData.getCode() == 1) {// 获取zl支付信息成功
                        doT6Pay(responseData.getReturnValue(), mSelectPayType.getT6PayCode());
                        addUmentEventWatch("qz_getpayinfo", "qz_getpayinfo_success");
                    }else if (responseData.getCode() == 2) {// 查询到已经支付成功
                        addUmentEventWatch("qz_getpayinfo", "qz_getpayinfo_haspay");
                        dissmissDialog();
                        payBackToOrder();
                        ToastView.showToast(responseData.getMessage(), context);
                        refreshOrderList();
                    }
                }
            });
        }
        else
        {
            doAlipay();
        }
    }

    /**
     * Sets isZlPay so onResume asks for the result after the user returns. paySubmitNotify also
     * sets isNeedCheckOrderStutas, so a later orderPay checks the order status first. The progress
     * dialog is closed on both success and error of the form request.
     */
    public void doT6Pay(String returnValue, String t6Code) {
        isZlPay = true;
        BaseBusinessUtil.showLoadingDialog(this, "正在前往支付...");
        paySubmitNotify();
        BaseService.getInstance().orderPayByForm(returnValue, t6Code,
                new ZTCallbackBase<Object>() {

                    @Override
                    public void onSuccess(Object returnValue) {
                        super.onSuccess(returnValue);
                        dissmissDialog();
                    }

                    @Override
                    public void onError(TZError Terror) {
                        super.onError(Terror);
                        dissmissDialog();
                    }
                });
    }

    /*银行*/
    @Subcriber(tag = "T6_BANK_PAY")
    public void t6BankPay(final SubPayModel subModle) {
        BaseBusinessUtil.showLoadingDialog(this, "正在前往支付...");
        mApiImpl.getGoPayInfo(mZtPayInfo.getPayOrderNumber(), new BaseApiImpl.IPostListener<ApiReturnValue<String>>() {

            @Override
            public void post(ApiReturnValue<String> responseData) {
                if (responseData.getCode() == -1) {
                    //获取支付信息失败 先取goodsId，再拉起WAP银行支付
                    mApiImpl.getGoodsId(mZtPayInfo.getPayOrderNumber(), new BaseApiImpl.IPostListener<ApiReturnValue<String>>() {
                        @Override
                        public void post(ApiReturnValue<String> goodsIdData) {
                            if (goodsIdData.isOk() && StringUtil.strIsNotEmpty(goodsIdData.getReturnValue())) {
                                goodsId = goodsIdData.getReturnValue();
                                String weltarexPayUrl = BaseBusinessUtil.getWeltarexWapBankPayUrl(goodsId, mSelectPayType.getPayTypeCode(),  subModle.getPayBankCode());
                                BaseActivityHelper.ShowOrderPayByWeltarexActivity(ZTPayActivity.this ,"",weltarexPayUrl);
                            } else {
                                dissmissDialog();
                                showToastMessage(goodsIdData.getMessage());
                            }
                        }
                    });
                    addUmentEventWatch("qz_getpayinfo", "qz_getpayinfo_fail");
                } else if (responseData.getCode() == 1) {
                    doT6Pay(responseData.getReturnValue(), subModle.getT6PayCode());
                    addUmentEventWatch("qz_getpayinfo", "qz_getpayinfo_success");
                }
                else if (responseData.getCode() == 2) {// 查询到已经支付成功
                    addUmentEventWatch("qz_getpayinfo", "qz_getpayinfo_haspay");
                    dissmissDialog();
                    payBackToOrder();
                    ToastView.showToast(responseData.getMessage(), context);
                    refreshOrderList();
                }

            }
        });
    }

    /**
     * Runs in two stages. The first stage fetches the Alipay order string from the server. The
     * inner doAlipay then hands that string to mApiImpl.doAlilay and parses the returned result
     * with PayResult.
     */
    private void doAlipay() {
        mApiImpl.getAlilayInfo(mZtPayInfo.getPayOrderNumber(), new BaseApiImpl.IPostListener<ApiReturnValue<String>>() {

            @Override
            public void post(ApiReturnValue<String> responseData) {
                if (responseData.isOk()) {
                    String alipayInfo = responseData.getReturnValue();
                    doAlipay(context, alipayInfo);
                } else {
                    showToastMessage(responseData.getMessage());
                    dissmissDialog();
                }
            }

            private void doAlipay(Context context, String alipayInfo) {
                mApiImpl.doAlilay(context, alipayInfo, new BaseApiImpl.IPostListener<String>() {
                    /**
                     * 支付宝app支付回调（支付结果须以服务端异步通知为准）
                     */

                    @Override
                    public void post(String result) {
                        dissmissDialog();
                        PayResult payResult = new PayResult(result);
                        payResult.getResult();
                        String resultStatus = payResult.getResultStatus();

                        // 判断resultStatus 为9000则代表支付成功
                        if (TextUtils.equals(resultStatus, "9000")) {
                            showToastMessage("");
                            // Only status "9000" notifies the server. Every other status just
                            // shows its toast.
                            alipayPaymentNotify();
                        } else {
                            if (TextUtils.equals(resultStatus, "8000")) {
                                showToastMessage("支付结果确认中");
                            } else if (TextUtils.equals(resultStatus, "6001")) {
                                showToastMessage("");
                            } else {
                                showToastMessage("");
                            }
                        }

                    }

                    /**
                     * 支付宝支付完成后通知服务端
                     */

                    private void alipayPaymentNotify() {
                        // Sends the static PayResult fields (order number, total fee, pay status)
                        // to the server. Once any response arrives, the recommend screen opens and
                        // the order list refreshes, whatever the response says.
                        mApiImpl.alipayPaymentNotify(PayResult.orderNumber, PayResult.totalFee,
                                PayResult.payStatus, new BaseApiImpl.IPostListener<ApiReturnValue<String>>() {

                                    @Override
                                    public void post(ApiReturnValue<String> responseData) {
                                        toRecommendActivity();
                                        refreshOrderList();
                                    }
                                });
                    }
                });
            }
        });
    }

    @Override
    public void handlePayResult(PayType payType, String result) {
        dissmissDialog();
        boolean paymentSuccess = false;
        String msg = "";
        if (payType == PayType.QQPay) {
            // The whole string is lowercased, so handlePayResult(Map) must look up its keys and
            // JSON fields in lowercase, such as "resultcode" and "retmsg".
            String decode = URLDecoder.decode(result).toLowerCase();
            Map<String, String> map = PubFun.URLRequest(decode);
            PaySuccessActivity.QQPayResult = "";
            if (map.containsValue("")) {
                paymentSuccess = handlePayResult(map);
            }
        } else if (payType == PayType.WXPay) {

            switch (Integer.parseInt(result)) {
                case 0:
                    paymentSuccess = true;
                    msg = "";
                    break;
                case -1:
                    paymentSuccess = false;
                    msg = "";
                    break;
                case -2:
                    paymentSuccess = false;
                    msg = "";
                    break;
                default:
                    paymentSuccess = false;
                    msg = "";
            }
            showToastMessage(msg);
        }
        if (paymentSuccess) {
            toRecommendActivity();
        }

        refreshOrderList();
    }

    /**
     * Only result "complete" with a response JSON whose data.resultcode is 0 counts as success.
     * For example, {"data":{"resultcode":0}} returns true. A missing "data" object leaves the code
     * at -1, which returns false. A JSON parse error is printed and also returns false.
     */
    private boolean handlePayResult(Map<String, String> map) {
        boolean flag = false;
        String msg = "";
        String result = map.get("result");
        if (result.equalsIgnoreCase("complete")) {
            String response = map.get("response");
            if (StringUtil.strIsNotEmpty(response)) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    jsonObject = jsonObject.optJSONObject("data");
                    int code = -1;
                    if (jsonObject != null)
                        code = jsonObject.optInt("resultcode");
                    if (code == 0) {
                        msg = "";
                        flag = true;
                    } else {
                        msg = jsonObject != null ? jsonObject.optString("retmsg") : "";
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                msg = "";
            }
        } else if (result.equalsIgnoreCase("cancel")) {
            msg = "";
        } else if (result.equalsIgnoreCase("error")) {
            msg = "";
        }
        showToastMessage(msg);
        return flag;
    }

    /**
     * 刷新订单列表
     */
    private void refreshOrderList() {
        EventBus.getDefault().post(true, "UPDATE_ORDER_LIST");
        if (mZtPayInfo != null && "pay_type_train_cloud_rob".equals(mZtPayInfo.getOrderType())) {
            EventBus.getDefault().post(2, "monitor_data_changed");
        }
    }



    /**
     * Marks that a T6 payment was submitted and tells the server. The reply is ignored, and only
     * the flag affects later flow.
     */
    public void paySubmitNotify()
    {
        isNeedCheckOrderStutas = true;

        new OrderPayApiImpl().PaySubmitNotify(mZtPayInfo.getPayOrderNumber(), new BaseApiImpl.IPostListener<ApiReturnValue<String>>() {
            @Override
            public void post(ApiReturnValue<String> responseData) {

            }
        });
    }

    /**
     * Reports the user's confirmed T6 outcome to the server. The reply is ignored.
     */
    public void notifyPayResult(String payResult){

        new OrderPayApiImpl().PayResultNotify(mZtPayInfo.getPayOrderNumber(), payResult, new BaseApiImpl.IPostListener<ApiReturnValue<String>>() {
            @Override
            public void post(ApiReturnValue<String> responseData) {

            }
        });
    }

    /**
     * Returns early on a null or empty list. On the first call it inflates the dialog body and one
     * row per Alipay entry, skipping every other pay type, then shows the cached dialog each time.
     * A row tap goes to creditPayClickEvent.
     */
    private void showCreditPayList(List<CreditPayInfoModel> creditPayInfos){

        if(creditPayInfos == null || creditPayInfos.isEmpty()) return;

        if (creditPayDialog == null) {
            creditPayDialog = new SimpleDialogShow();
            LayoutInflater inflater = getLayoutInflater();
            creditPayView = (LinearLayout) inflater.inflate(R.layout.dialog_creditpay, null);
            LinearLayout creditPayListView = (LinearLayout) creditPayView.findViewById(R.id.layCreditPayListView);
            for (int i=0; i<creditPayInfos.size(); i++) {
                final CreditPayInfoModel creditPayInfoModel = creditPayInfos.get(i);
                if (!"alipay".equalsIgnoreCase(creditPayInfoModel.getPayType())) {
                    continue;
                }
                View itemView = inflater.inflate(R.layout.item_dialog_creditpay, null);
                ImageView imgTag = (ImageView) itemView.findViewById(R.id.imgBank);
                TextView txtPayType = (TextView) itemView.findViewById(R.id.txtPayType);
                TextView txtPayDescribe = (TextView) itemView.findViewById(R.id.txtPayDesc);
                IcoView icoSelect = (IcoView) itemView.findViewById(R.id.icDefault);
                View line = itemView.findViewById(R.id.line);

                txtPayType.setText(creditPayInfoModel.getPayTitle());
                txtPayDescribe.setText(creditPayInfoModel.getPayDescribe());

                if (creditPayInfoModel.getPayType().equalsIgnoreCase("weixin")) {
                    PubFun.setViewBackground(imgTag, getResources().getDrawable(R.drawable.bank_weixin2));
                } else if (creditPayInfoModel.getPayType().equalsIgnoreCase("alipay")) {
                    PubFun.setViewBackground(imgTag, getResources().getDrawable(R.drawable.bank_alipay_client3));
                }

                // Only the default entry shows its selection icon, pre-selected.
                if (creditPayInfoModel.isDefault()) {
                    icoSelect.setSelect(true);
                    icoSelect.setVisibility(View.VISIBLE);
                } else {
                    icoSelect.setVisibility(View.GONE);
                }

                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        creditPayClickEvent(creditPayInfoModel);
                    }
                });
                // The divider is hidden for index 0 of the incoming list and shown for every later
                // index.
                if (i == 0) {
                    line.setVisibility(View.GONE);
                } else {
                    line.setVisibility(View.VISIBLE);
                }
                creditPayListView.addView(itemView);
            }
        }
        creditPayDialog.showDialog(context, creditPayView);
    }

    /**
     * Closes the dialog, checks that the matching app is present and requests the sign-up URL. The
     * Alipay URL is opened with an ACTION_VIEW intent, and the WeChat URL through an OpenWebview
     * request. An app check failure shows a toast and stops before any state changes.
     */
    private void creditPayClickEvent(CreditPayInfoModel creditPayInfoModel){

        creditPayDialog.dimissDialog();
        final String payType = creditPayInfoModel.getPayType();

        if ("alipay".equalsIgnoreCase(payType)) {
            boolean isExist = PubFun.isAlipayExist(context);
            if (!isExist) {
                showToastMessage("很抱歉，手机未安装支付宝或版本不支持。");
                return;
            }
        } else if("weixin".equalsIgnoreCase(payType)){
            IWXAPI api = WXAPIFactory.createWXAPI(context, Config.APP_ID);

            boolean isPaySupported = api.getWXAppSupportAPI() >= 570425345;
            if (!isPaySupported) {
                showToastMessage("很抱歉，手机未安装微信或版本不支持。");
                return;
            }
        }

        // Set before the request so the onResume after the user leaves for the other app starts
        // the status query. A request error clears both values again.
        signCreditPay = true;
        selectedCredit = creditPayInfoModel;

        showProgressDialog("", BaseService.getInstance().signCreditPay(payType,
                String.format("", Config.HOST_SCHEME),new ZTCallbackBase<ApiReturnValue<String>>(){

                    @Override
                    public void onSuccess(ApiReturnValue<String> returnValue) {
                        super.onSuccess(returnValue);
                        dissmissDialog();
                        if (returnValue.isOk()) {
                            try{
                                if(payType.equalsIgnoreCase("alipay")){
                                    Uri uri = Uri.parse(returnValue.getReturnValue());
                                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                    startActivity(intent);
                                }else if(payType.equalsIgnoreCase("weixin")){
                                    OpenWebview.Req req = new OpenWebview.Req();
                                    req.url = returnValue.getReturnValue();
                                    IWXAPI iwxapi = WXAPIFactory.createWXAPI(context, Config.APP_ID);
                                    iwxapi.sendReq(req);
                                }

                            }catch (Exception ex){
                                ex.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(TZError Terror) {
                        super.onError(Terror);
                        signCreditPay = false;
                        selectedCredit = null;
                    }
                }));
    }

    /**
     * Shows the progress dialog now and runs the real query after the delay through
     * MSG_QUERY_CREDITPAY. This gives the other app's sign-up time to reach the server.
     */
    private void querySignCreditPay(long delayMillis){
        showProgressDialog("正在查询开通状态...");
        mHandler.sendEmptyMessageDelayed(MSG_QUERY_CREDITPAY,delayMillis);
    }

    /**
     * Finds the entry whose pay type matches selectedCredit. If it is open, the order is switched
     * to credit pay, and otherwise the error dialog is shown. A missing match, a failed reply or
     * an error also ends in signCreditError. signCreditPay is cleared either way, so one return
     * triggers one query.
     */
    private void querySignCreditPay(){
        showProgressDialog("正在查询开通状态...");
        BaseService.getInstance().queryCreditPay(new ZTCallbackBase<ApiReturnValue<List<CreditPayInfoModel>>>(){

            @Override
            public void onSuccess(ApiReturnValue<List<CreditPayInfoModel>> returnValue) {
                super.onSuccess(returnValue);
                if(returnValue.isOk() && returnValue.getReturnValue()!=null){
                    for(CreditPayInfoModel creditPayInfoModel:returnValue.getReturnValue()){
                        if(signCreditPay && selectedCredit!= null
                                && selectedCredit.getPayType().equalsIgnoreCase(creditPayInfoModel.getPayType())){
                            signCreditPay = false;
                            if(creditPayInfoModel.isOpen()){
                                notifyOrderCreditPay();
                            }else{
                                signCreditError();
                            }
                            break;
                        }
                    }
                    // Still true here means no entry matched the selected pay type.
                    if(signCreditPay){
                        signCreditError();
                    }
                }else{
                    signCreditError();
                }
            }

            @Override
            public void onError(TZError Terror) {
                super.onError(Terror);
                signCreditError();
            }
        });
    }

    /**
     * Closes progress and clears the pending flag before showing the warning. selectedCredit is
     * read for the message and cleared only when the user taps the dialog.
     */
    private void signCreditError(){
        dissmissDialog();
        signCreditPay = false;
        BaseBusinessUtil.showWaringDialog(this,
                String.format("", selectedCredit.getPayTypeName()),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectedCredit = null;
                    }
                });
    }

    /**
     * Number of retries already made for notifyOrderCreditPay. It is reset to 0 after the second
     * failure.
     */
    private int retryCount = 0;
    /**
     * Tells the server to switch this order to credit pay. On success the user confirms the
     * dialog, which leaves right away through payBackToOrder with no delay. A failed reply or an
     * error goes to notifyOrderCreditPayError.
     */
    private void notifyOrderCreditPay(){
        BaseService.getInstance().updateOrderCredit(mZtPayInfo.getPayOrderNumber(),
                new ZTCallbackBase<ApiReturnValue<String>>(){
                    @Override
                    public void onSuccess(ApiReturnValue<String> returnValue) {
                        super.onSuccess(returnValue);
                        if(returnValue.isOk()){
                            dissmissDialog();
                            String message =String.format("%s开通成功,抢票成功后将自动付款出票！",selectedCredit.getPayTypeName());
                            BaseBusinessUtil.showWaringDialog(ZTPayActivity.this, message,
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            payBackToOrder("",0);
                                        }
                                    });
                        }else{
                            notifyOrderCreditPayError();
                        }
                    }

                    @Override
                    public void onError(TZError Terror) {
                        notifyOrderCreditPayError();
                    }
                });
    }

    /**
     * Allows exactly one retry. On the first failure retryCount goes from 0 to 1 and the call
     * repeats. On the second failure retryCount is 1, so the dialog closes, the count resets to 0
     * and a warning is shown.
     */
    private void notifyOrderCreditPayError(){
        if(retryCount==0){
            retryCount++;
            notifyOrderCreditPay();
        }else{
            dissmissDialog();
            retryCount = 0;
            BaseBusinessUtil.showWaringDialog(ZTPayActivity.this,
                    String.format("", selectedCredit.getPayTypeName()),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // the gesture detector only exists for flight orders
        if (detector != null) {
            detector.onTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }



}
