/*
 * Shows a single list that mixes train monitors, kept in MonitorStore, with cloud-rob orders
 * fetched for the logged-in user. It also shows a recommended speed-up pack bar and a share board
 * built from that pack. Data comes in along four paths: the first load in onActivityCreated,
 * pull-to-refresh through onLoadData, "monitor_data_changed" bus events that are stored in
 * pendingEvent and applied once resumed, and a stale-time check on resume. A Handler ticks every
 * Monitor.MONITOR_QUERY_TIMES_DELAY to raise the query counters and redraw. Taps on rows go
 * through MonitorItemClickListener, which branches on whether the row's model is a Monitor or a
 * CloudRobModel.
 */
package com.zt.train.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;
import com.zt.base.BaseFragment;
import com.zt.base.api.impl.BaseApiImpl;
import com.zt.base.business.TZError;
import com.zt.base.business.ZTCallbackBase;
import com.zt.base.config.ZTConfig;
import com.zt.base.helper.BaseActivityHelper;
import com.zt.base.helper.SharedPreferencesHelper;
import com.zt.base.helper.ZTABHelper;
import com.zt.base.helper.ZTSharePrefs;
import com.zt.base.model.ApiReturnValue;
import com.zt.base.model.train.SimpleItemModel;
import com.zt.base.model.train6.Order;
import com.zt.base.model.train6.Seat;
import com.zt.base.model.train6.Train;
import com.zt.base.model.train6.TrainQuery;
import com.zt.base.refresh.IOnLoadDataListener;
import com.zt.base.refresh.UIListRefreshView;
import com.zt.base.uc.OnSelectDialogListener;
import com.zt.base.uc.UIBottomPopupView;
import com.zt.base.utils.AppViewUtil;
import com.zt.base.utils.BaseBusinessUtil;
import com.zt.base.utils.QRGenerateUtil;
import com.zt.base.utils.SYLog;
import com.zt.base.utils.ShareUtil;
import com.zt.base.utils.StatusBarUtil;
import com.zt.train.R;
import com.zt.train.adapter.MonitorRobAdapter;
import com.zt.main.entrance.MainActivity;
import com.zt.train.activity.MonitorActivity;
import com.zt.train.async.TrainAsyncApi;
import com.zt.train.model.CloudRescheduleGrabModel;
import com.zt.base.model.CloudRobModel;
import com.zt.train.model.UserPoint;
import com.zt.train.monitor.CloudRobMonitor;
import com.zt.train.monitor.MonitorNotifyManager;
import com.zt.train.monitor.MonitorStore;
import com.zt.train.navigation.MonitorPrefs;
import com.zt.train.navigation.TrainNavigator;
import com.zt.train.ui.CloudRobSpeedUpPresenter;
import com.zt.train.ui.ItemPickerDialog;
import com.zt.train.ui.QrCodeDialog;
import com.zt.train.ui.SpeedPackPresenter;
import com.zt.train.ui.SpeedUpShareHelper;
import com.zt.train6.api.JsTrainApi;
import com.zt.train6.model.Monitor;
import com.zt.train6.model.MonitorStartResponse;
import com.zt.train6.model.RecommentSpeedPack;
import com.zt.train6.model.ServicePayResponse;

import ctrip.business.login.CTLoginManager;

import java.util.List;

import org.json.JSONArray;
import org.simple.eventbus.Subcriber;

public class MonitorListFragment extends BaseFragment implements View.OnClickListener, IOnLoadDataListener {

    public static final String LOG_TAG = "monitor_list_fragment";
    /** Set by MainActivity: true while the monitor tab is the selected one. */
    public static boolean monitorTabSelected;
    /**
     * Bus events at or above this value count as a full refresh and as a delay in milliseconds.
     * For example, event 800 sets delayRefresh to 800, and refreshMonitorList then waits 800 ms
     * before it refreshes.
     */
    private static final long REFRESH_THRESHOLD = 500;

    private UIListRefreshView listView;
    private MonitorRobAdapter adapter;
    private Activity hostActivity;
    private View rootView;
    public UIBottomPopupView bottomPopup;

    /**
     * Milliseconds to wait before the next list refresh. refreshMonitorList and loadInitialData
     * set it back to 0 once used, so a delay applies a single time.
     */
    private long delayRefresh = 0;
    /**
     * The last pack that loaded. The share and task actions do nothing while it is null, and a
     * later load error leaves the old value here.
     */
    private RecommentSpeedPack recommendPack;
    /**
     * Read from the fragment arguments; only isSecKillOpen uses it.
     */
    private int openType = 0;

    private ItemPickerDialog inviteDialog;

    private SpeedUpShareHelper speedUpPopupView;
    private SpeedPackPresenter speedPackDialog;
    private CloudRobSpeedUpPresenter appendPriceDialog;

    /**
     * Found only when the host is MainActivity and null otherwise, which is why every use checks
     * for null.
     */
    private TextView winMonitorText;

    /**
     * Created on first need by ensureCloudRobApi and reused for both the list fetch and
     * cancellation.
     */
    private TrainAsyncApi cloudRobApi;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // With no arguments both fields keep their defaults: no delay, and isSecKillOpen returns
        // false.
        if (getArguments() != null) {
            delayRefresh = getArguments().getLong("delayRefresh");
            openType = getArguments().getInt("openType");
        }
        this.hostActivity = activity;
    }

    private boolean isSecKillOpen() {
        // True only for this one openType value. The result is passed to the navigator calls that
        // open monitor, rob and payment pages.
        return openType == 29572;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_monitor_list, container, false);
        // bindListView must run first because it creates the adapter that later refresh code
        // reads. rootView is assigned afterwards, so nothing in these helpers may use it.
        bindListView(view);
        initHeaderButtons(view);
        initStrategyFlipper(view);
        rootView = view;
        SYLog.info(LOG_TAG, "onCreateView");
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // With an empty adapter this starts the delayed cloud-rob fetch and a monitor request.
        // Stamping lastQueryTime afterwards stops refreshIfStale in the coming onResume from
        // asking again within queryInterval.
        refreshMonitorList();
        lastQueryTime = System.currentTimeMillis();
        refreshAll();
        SYLog.info(LOG_TAG, "onActivityCreated");
    }

    private void bindListView(View view) {
        bottomPopup = (UIBottomPopupView) view.findViewById(R.id.monitor_speed_up_pop);
        listView = (UIListRefreshView) view.findViewById(R.id.monitor_list_view);
        View emptyLayout = view.findViewById(R.id.monitor_list_empty_layout);
        adapter = new MonitorRobAdapter(hostActivity, new MonitorItemClickListener());
        // Local monitors fill the adapter at once, so a non-empty list can show before any network
        // result arrives.
        adapter.loadMonitors();
        listView.getRefreshListView().setEmptyView(emptyLayout);
        // Hidden at first so the empty view does not flash before data loads; updateEmptyView
        // decides its visibility later.
        emptyLayout.setVisibility(View.GONE);
        listView.getRefreshListView().setDividerHeight(getResources().getDimensionPixelSize(R.dimen.px_10));
        listView.setOnLoadDataListener(this);
        // Load-more is off, so onLoadData only runs for pull or programmatic refresh.
        listView.setEnableLoadMore(false);
        listView.setAdapter(adapter);
        AppViewUtil.setClickListener(emptyLayout, R.id.monitor_list_empty_add, this);
    }

    private void initHeaderButtons(View view) {
        view.findViewById(R.id.monitor_add).setOnClickListener(this);
        // As a tab in MainActivity the page has no back button, shows the share entry, and sizes
        // topView to the status bar height. As its own page it gets a back button and a night-blue
        // status bar instead.
        if (context instanceof MainActivity) {
            AppViewUtil.setVisibility(view, R.id.back_layout, View.GONE);
            AppViewUtil.setVisibility(view, R.id.layout_win_monitor, View.VISIBLE);
            AppViewUtil.setClickListener(view, R.id.layout_win_monitor, this);
            View v = view.findViewById(R.id.topView);
            winMonitorText = (TextView) view.findViewById(R.id.txt_win_monitor);
            v.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, StatusBarUtil.getStatusBarHeight(context)));
        } else {
            view.findViewById(R.id.back_layout).setOnClickListener(this);
            setStatusBarColor(getResources().getColor(R.color.night_blue), 0);
        }
    }

    private void initStrategyFlipper(View rootView) {
        AppViewUtil.setClickListener(rootView, R.id.monitor_list_strategy_layout, this);
        ViewFlipper strategyFlipper = (ViewFlipper) rootView.findViewById(R.id.monitor_strategy_detail);
        // Cleared before filling so that rebuilding the view does not add the tips twice.
        strategyFlipper.removeAllViews();
        // Tips come from remote config. A missing array leaves the flipper empty, and blank
        // entries are skipped.
        JSONArray tipArray = ZTConfig.getJSONArray("monitor_strategy_array");
        if (tipArray != null) {
            int num = tipArray.length();
            for (int index = 0; index < num; index++) {
                String tipRawStr = tipArray.optString(index);
                if (!TextUtils.isEmpty(tipRawStr)) {
                    FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    param.gravity = Gravity.CENTER_VERTICAL;
                    strategyFlipper.addView(createStrategyView(tipRawStr), param);
                }
            }
        }
    }

    private View createStrategyView(String strategyText) {
        TextView view = new TextView(getActivity());
        view.setText(strategyText);
        // At most two lines per tip, so every flipper page keeps the same height.
        view.setMaxLines(2);
        view.setTextColor(getResources().getColor(R.color.gray_7));
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        return view;
    }

    private void showInviteDialog() {
        ensureInviteDialog();
        inviteDialog.show();
    }

    private void ensureInviteDialog() {
        // Built once and reused. Its item listener routes a choice to the monitor or cloud-rob add
        // flow.
        if (inviteDialog == null) {
            inviteDialog = new ItemPickerDialog(hostActivity, "robticket_infos2");
            inviteDialog.setItemClickListener(new AddTypeSelectListener());
        }
    }

    private void ensureSpeedUpPopup() {
        // One popup helper serves both the speed-pack and append-price presenters, so both draw
        // into the same bottomPopup.
        if (speedUpPopupView == null) {
            speedUpPopupView = new SpeedUpShareHelper(bottomPopup, getActivity());
        }
    }

    private void ensureSpeedPackDialog() {
        if (speedPackDialog == null) {
            // The shared popup must exist before the presenter is built around it.
            ensureSpeedUpPopup();
            speedPackDialog = new SpeedPackPresenter(getActivity(), speedUpPopupView);
            speedPackDialog.setListener(new SpeedPackListener());
        }
    }

    private void ensureAppendPriceDialog() {
        if (appendPriceDialog == null) {
            ensureSpeedUpPopup();
            appendPriceDialog = new CloudRobSpeedUpPresenter(speedUpPopupView);
            appendPriceDialog.setListener(new AppendPriceListener());
        }
    }

    public void refreshMonitorList() {
        // An empty adapter means nothing has loaded yet, so the code fetches directly: cloud robs
        // after delayRefresh plus a monitor request. Otherwise it starts the list's refresh
        // animation after the delay, and that animation calls back into onLoadData.
        if (adapter.isEmpty()) {
            loadInitialData();
            requestMonitorList();
        } else {
            listView.getRefreshListView().startRefresh(delayRefresh);
            delayRefresh = 0;
        }
    }

    @Override
    public void onLoadData(boolean isRefresh) {
        // When logged in, the cloud-rob callback stops the refresh once its result comes back.
        // When logged out there is nothing to wait for, so the refresh stops now without showing
        // the empty view.
        if (isLoggedIn()) {
            fetchCloudRobList(false);
        } else {
            listView.stopRefreshNoEmptyView(adapter.getListData());
        }
        // The server monitor list is requested only for a real refresh. Pack data is fetched on
        // every call.
        if (isRefresh) {
            requestMonitorList();
        }
        fetchRecommendPack();
    }

    private void loadInitialData() {
        if (isLoggedIn()) {
            // The cloud-rob fetch is posted with the pending delay. When logged out, delayRefresh
            // is not cleared here and stays for the next refresh.
            listView.postDelayed(refreshRunnable, delayRefresh);
            delayRefresh = 0;
        }
        fetchRecommendPack();
    }

    private boolean isLoggedIn() {
        // Logged in means the login manager holds a user model. There is no token or expiry check.
        return CTLoginManager.getInstance().getUserInfoModel() != null;
    }

    private void ensureCloudRobApi() {
        if (cloudRobApi == null) {
            cloudRobApi = new TrainAsyncApi();
        }
    }

    private void fetchCloudRobList(final boolean showProgressDialog) {
        if (showProgressDialog) {
            // Callers in this class pass false, so no progress dialog is shown and the
            // pull-refresh spinner is the only feedback.
            showProgressDialog("正在获取列表...");
        }
        ensureCloudRobApi();
        cloudRobApi.loadDefaultCloudRobs(new BaseApiImpl.IPostListener() {
            @Override
            public void post(Object value) {
                handleResult((ApiReturnValue) value);
            }

            public void handleResult(ApiReturnValue<List<CloudRobModel>> result) {
                // The dialog closes and the refresh stops on any result. A null list or a failure
                // leaves the adapter unchanged.
                dissmissDialog();
                if (result.isOk()) {
                    List<CloudRobModel> robs = result.getReturnValue();
                    if (robs != null) {
                        adapter.loadCloudRobs(robs);
                        // The running count is updated only when a list arrived, so the count and
                        // the rows shown stay in step.
                        CloudRobMonitor.getInstance().updateRunningCount(robs);
                        refreshAll();
                    }
                }
                // Called on both success and failure so the pull-refresh spinner always stops.
                listView.stopRefreshNoEmptyView(adapter.getListData());
            }
        });
    }

    /**
     * 刷新
     */
    private Runnable refreshRunnable = new Runnable() {

        @Override
        public void run() {
            // Posted by loadInitialData with delayRefresh as the delay. It fetches quietly,
            // without a progress dialog.
            fetchCloudRobList(false);
        }
    };

    private void fetchRecommendPack() {
        // On success the bar is drawn from the new pack before the field is set; showRecommendPack
        // uses its argument, so the order does not matter. On error the bar is hidden, but the old
        // recommendPack stays for sharing.
        JsTrainApi.getInstance().getRecommendSpeedTask(new ZTCallbackBase() {
            @Override
            public void onSuccess(Object value) {
                handlePack((RecommentSpeedPack) value);
            }

            public void handlePack(RecommentSpeedPack pack) {
                super.onSuccess(pack);
                showRecommendPack(pack);
                recommendPack = pack;
            }

            @Override
            public void onError(TZError value) {
                showRecommendPack((RecommentSpeedPack) null);
            }
        });
    }

    private void showRecommendPack(RecommentSpeedPack pack) {
        // The bar shows only when all three hold: at least one row, a pack, and a host that is not
        // MainActivity. In every other case the click listener is removed and the bar is hidden.
        if (!adapter.isEmpty() && pack != null && !(context instanceof MainActivity)) {
            View packBar = AppViewUtil.setClickListener(rootView,
                    R.id.monitor_list_recommend_speed_layout, this);
            packBar.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(pack.getTitle())) {
                AppViewUtil.setVisibility(packBar, R.id.recommend_speed_title, View.GONE);
            } else {
                AppViewUtil.setVisibility(packBar, R.id.recommend_speed_title, View.VISIBLE);
                AppViewUtil.setText(packBar, R.id.recommend_speed_title, pack.getTitle());
            }
            if (TextUtils.isEmpty(pack.getContent())) {
                AppViewUtil.setVisibility(packBar, R.id.recommend_speed_sub_title, View.GONE);
            } else {
                AppViewUtil.setVisibility(packBar, R.id.recommend_speed_sub_title, View.VISIBLE);
                // The pack's content is rendered as HTML, so markup from the server shows as
                // styled text.
                AppViewUtil.setText(packBar, R.id.recommend_speed_sub_title, Html.fromHtml(pack.getContent()));
            }
            // An empty icon URL skips the image load and leaves whatever the logo view already
            // shows.
            if (!TextUtils.isEmpty(pack.getIcon())) {
                AppViewUtil.displayImage((ImageView) AppViewUtil.findViewById(packBar, R.id.recommend_speed_logo),
                        pack.getIcon());
            }
        } else {
            View packBar = AppViewUtil.setClickListener(rootView,
                    R.id.monitor_list_recommend_speed_layout, null);
            packBar.setVisibility(View.GONE);
        }
        // The share-entry label follows the first-share flag whether or not the bar is shown,
        // because that label only exists in the MainActivity layout.
        if (pack != null && winMonitorText != null) {
            if (pack.isFirstShareFlag()) {
                winMonitorText.setText("领取加速包");
            } else {
                winMonitorText.setText("邀请好友");
            }
        }
    }

    private void updateEmptyView() {
        // The empty layout is shown exactly when the adapter has no rows, whether they would be
        // monitors or cloud robs.
        if (adapter.isEmpty()) {
            AppViewUtil.setVisibility(rootView, R.id.monitor_list_empty_layout, View.VISIBLE);
        } else {
            AppViewUtil.setVisibility(rootView, R.id.monitor_list_empty_layout, View.GONE);
        }
    }

    private void refreshAll() {
        // The adapter is redrawn first because both following steps depend on whether it is empty.
        adapter.notifyDataSetChanged();
        showRecommendPack(recommendPack);
        updateEmptyView();
    }

    private void requestMonitorList() {
        SYLog.info(LOG_TAG, "getMonitorList()");
        // Asks the notify manager for monitor data with fixed arguments and does not wait for a
        // result. The time is stamped at request time so refreshIfStale measures from the request,
        // not the reply.
        MonitorNotifyManager.getInstance().loadMonitorData(1, null);
        lastQueryTime = System.currentTimeMillis();
    }

    /**
     * 上次查询时间
     */
    private long lastQueryTime = 0;

    /**
     * 查询间隔
     */
    private long queryInterval = ZTConfig.getLong("get_monitor_time_interval", 60 * 1000);

    /**
     * 刷新监控
     */
    private void refreshIfStale() {
        // With the default interval of 60000 ms, a query 61000 ms ago triggers a new request and
        // one 30000 ms ago does not. The interval can be changed through remote config.
        if (System.currentTimeMillis() - lastQueryTime > queryInterval) {
            requestMonitorList();
        }
    }

    private void startMonitor(final Monitor monitor) {
        // Called from SpeedPackListener, which already shows a progress dialog; every path through
        // the callbacks dismisses it.
        JsTrainApi.getInstance().startMonitorWithoutCheck(monitor, new ZTCallbackBase() {
            @Override
            public void onSuccess(Object value) {
                handleStartResponse((MonitorStartResponse) value);
            }

            public void handleStartResponse(MonitorStartResponse response) {
                // 更新本地数据
                Monitor serverRet = response.getMonitor();
                if (serverRet != null) {
                    // The query counter is reset only for a monitor that was not running, so a
                    // running monitor keeps its count after the update.
                    if (!monitor.isRuning()) {
                        monitor.setQueryTimes(0);
                    }
                    monitor.setMonitorLog(serverRet.getMonitorLog());
                    monitor.setMonitorId(serverRet.getMonitorId());
                }
                // Payment is needed only with flag "Y" and non-null options. In that case the pay
                // page receives the server copy of the monitor and the local store is not started.
                // Without a live activity, nothing further happens on that path.
                if (response.getServicePay() != null && "Y".equals(response.getServicePay().getPayFlag()) && response.getServicePay().getPayOptions() != null) {
                    if (getActivity() != null) {
                        ServicePayResponse servicePay = response.getServicePay();
                        servicePay.setMonitor(serverRet);
                        TrainNavigator.openMonitorPay(getActivity(), servicePay, isSecKillOpen());
                    }
                } else {
                    MonitorStore.getInstance().startMonitor(monitor);
                }
                // 刷新状态
                refreshAll();
                dissmissDialog();
            }

            @Override
            public void onError(TZError value) {
                super.onError(value);
                dissmissDialog();
            }
        });
    }

    /**
     * 删除监控
     */
    private void deleteMonitor(final Monitor monitor) {
        // The monitor leaves MonitorStore only after the server reset succeeds. After that the
        // adapter reloads from the store and the server list is asked for again. On error the row
        // stays.
        showProgressDialog("正在删除监控，请稍候");
        JsTrainApi.getInstance().resetMonitor(monitor, new ZTCallbackBase<Object>() {
            @Override
            public void onSuccess(Object value) {
                MonitorStore.getInstance().removeMonitor(monitor);
                adapter.loadMonitors();
                refreshAll();
                requestMonitorList();
                dissmissDialog();
            }

            @Override
            public void onError(TZError value) {
                dissmissDialog();
            }
        });
    }

    /**
     * Message code used only by this fragment's handler for the query-count tick.
     */
    private static final int MSG_QUERY_MONITOR = 1446180;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            handleQueryMessage(msg);
        }
    };

    /**
     * 监控查询统计次数1次
     */
    private void onQueryTimer() {
        // Pending ticks are removed before rescheduling, so at most one tick is ever queued. Each
        // tick reschedules itself, which makes a repeating timer that stops only in onDestroy.
        handler.removeMessages(MSG_QUERY_MONITOR);
        MonitorStore.getInstance().incrementQueryTimes();
        adapter.notifyDataSetChanged();
        handler.sendEmptyMessageDelayed(MSG_QUERY_MONITOR, Monitor.MONITOR_QUERY_TIMES_DELAY);
    }

    /**
     * 取消抢票
     */
    private void cancelCloudRob(CloudRobModel rob) {
        ensureCloudRobApi();
        // The rob is cancelled by its order number. On success the server message is shown as a
        // toast and the list refreshes; a failure is silent.
        cloudRobApi.loadTextValue(rob.getOrderNumber(), new BaseApiImpl.IPostListener() {
            @Override
            public void post(Object value) {
                handleResult((ApiReturnValue) value);
            }

            public void handleResult(ApiReturnValue<String> result) {
                if (result.isOk()) {
                    showToast(result.getMessage());
                    refreshMonitorList();
                }
            }
        });
    }

    private void openGuide() {
        // The flag is cleared before navigating, so the guide appears only on the first add; later
        // adds go straight to the empty cloud-rob input.
        boolean isFrist = SharedPreferencesHelper.getBoolean("isJLGuideFrist", true);
        SharedPreferencesHelper.setBoolean("isJLGuideFrist", false);
        if (isFrist) {
            TrainNavigator.openJianLouGuideWithTransfer(hostActivity, null, null, null, null, 4117, isSecKillOpen());
        } else {
            TrainNavigator.openCloudRobInput(hostActivity, (TrainQuery) null, (Train) null, (Seat) null, isSecKillOpen());
        }
    }

    /**
     * 打开订单详情
     */
    private void openOrderDetail(CloudRobModel rob) {
        TrainNavigator.openOrderDetailWithType(hostActivity, rob.getOrderNumber(), 13);
    }

    /**
     * 打开监控详情
     */
    private void openMonitorDetail(Monitor monitor) {
        // A null monitor, as passed from the add dialog, opens the input page for a new monitor.
        TrainNavigator.openMonitorInputV1(hostActivity, monitor, isSecKillOpen());
    }

    /**
     * 打开添加监控
     */
    private void openMonitorBooking(Monitor monitor) {
        TrainNavigator.openMonitorInput(hostActivity, monitor);
    }

    /**
     * Every caller here passes an empty bname. The callback is a bare ZTCallbackBase, so the
     * result is not handled in this class.
     */
    private void shareTrip(String fromStationName, String toStationName, String depDate,
                           String bname) {
        JsTrainApi.getInstance().commonShare(fromStationName, toStationName, depDate, bname,
                new ZTCallbackBase<Object>());
    }

    private void onRecommendTaskClick() {
        // Nothing happens before a pack has loaded.
        if (recommendPack != null) {
            addUmentEventWatch("QP_listbottom_renwu");
            JsTrainApi.getInstance().performRecommendSpeedTask(recommendPack);
        }
    }

    boolean isAbGroupB() {
        // Compared without regard to case, so "b" also counts as group B.
        return "B".equalsIgnoreCase(ZTABHelper.getXVersion());
    }

    void onAddMonitor() {
        // A null monitor opens the booking input for a new task.
        if (isLoggedIn()) {
            openMonitorBooking((Monitor) null);
        } else {
            // The request code matches the login case in onActivityResult, which resumes adding
            // after login.
            BaseActivityHelper.switchToLoginTyActivity(this, null, BaseActivityHelper.LOGIN_TY_REQUEST_CODE);
        }
    }

    @Override
    public void onClick(View v) {
        int clickId = v.getId();
        if (clickId == R.id.monitor_add || clickId == R.id.monitor_list_empty_add) {// 添加任务
            // Group B goes straight to adding. Other groups first choose a type in the invite
            // dialog.
            if (isAbGroupB()) {
                onAddMonitor();
            } else {
                showInviteDialog();
                addUmentEventWatch("QP_add");
            }
        } else if (clickId == R.id.monitor_list_strategy_layout) {// 攻略
            // 打开帮助中心的攻略页面
            TrainNavigator.openWebPage(hostActivity, "抢票攻略", "http://strategy.example/help/tickets_strategy.html");
            addUmentEventWatch("QPOW_gonglue");
        } else if (clickId == R.id.back_layout) {
            // On any other host the back area does nothing.
            if (hostActivity instanceof MonitorActivity) {
                ((MonitorActivity) hostActivity).exitPage();
            }
        } else if (clickId == R.id.monitor_list_recommend_speed_layout) {// 分享
            // The recommend bar and the share entry open the same share board; only the share
            // entry logs an event.
            onShare2();
        } else if (clickId == R.id.layout_win_monitor) {
            onShare2();
            addUmentEventWatch("qpl_share");
        }
    }

    public void onShare2() {
        SYLog.info(LOG_TAG, "onShare()");
        // With no pack there is no share URL or text, so the board is not opened.
        if (recommendPack != null) {
            final ShareUtil mShareUtil = new ShareUtil(getActivity());
            ShareAction shareAction = mShareUtil.getShareAction();
            ShareBoardConfig bc = mShareUtil.shareBoardConfig();
            // On a first share the board shows only the reward title. Later shares also get a
            // custom QR-code button.
            if (recommendPack.isFirstShareFlag()) {
                bc.setTitleText("首次分享可随机获得1~10个加速包");
            } else {
                bc.setTitleText("邀请好友来抢票");
                shareAction.addButton("umeng_socialize_rqcode", "QR_CODE", "umeng_socialize_rqcode", "umeng_socialize_rqcode");
            }

            UMWeb mWeb = new UMWeb(recommendPack.getShareUrl());
            mWeb.setTitle(recommendPack.getShareTitle());
            mWeb.setDescription(recommendPack.getShareContent());
            // The thumbnail is built from the pack's icon URL by ShareUtil.
            mWeb.setThumb(mShareUtil.getShareIcon(recommendPack.getShareIconUrl()));

            shareAction.setShareboardclickCallback(new ShareBoardlistener() {
                @Override
                public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                    // Custom buttons come back with a null media. Only the QR_CODE keyword is
                    // handled, and return stops custom buttons from reaching the platform share
                    // below.
                    if (share_media == null) {
                        if (snsPlatform.mKeyword.equals("QR_CODE")) {
                            // The configured format gets the app package name, and the result is
                            // drawn as a 430 by 430 bitmap. If no bitmap is made, no dialog opens,
                            // but the event is still logged.
                            final Bitmap bitmap = QRGenerateUtil.generateQRBitmap(String.format(ZTConfig.getString("qrcode_share_url"), context.getPackageName()), 430, 430);
                            if (bitmap != null) {
                                QrCodeDialog qrDialog = new QrCodeDialog(hostActivity);
                                qrDialog.setQrCode("", bitmap);
                                qrDialog.show();
                            }
                            addUmentEventWatch("qpl_share_f2f");
                        }
                        return;
                    }
                    // SMS receives plain text with content and URL joined, not the web media
                    // object used for the other platforms.
                    if (share_media == SHARE_MEDIA.SMS) {
                        new ShareAction(getActivity()).setPlatform(share_media).withText(recommendPack.getShareContent() + recommendPack.getShareUrl()).setCallback(shareListener).share();
                        addUmentEventWatch("qpl_share_duanxin");
                    } else {
                        new ShareAction(getActivity()).setPlatform(share_media).withMedia(mWeb).setCallback(shareListener).share();
                        if (share_media == SHARE_MEDIA.WEIXIN)
                            addUmentEventWatch("qpl_share_weixin");
                        else if (share_media == SHARE_MEDIA.WEIXIN_CIRCLE)
                            addUmentEventWatch("qpl_share_weixinpyq");
                        else if (share_media == SHARE_MEDIA.QQ)
                            addUmentEventWatch("qpl_share_QQ");
                        else if (share_media == SHARE_MEDIA.QZONE)
                            addUmentEventWatch("qpl_share_QQZ");
                    }
                }
            });
            //启动分享面板
            shareAction.open(bc);
        }
    }

    private UMShareListener shareListener = new UMShareListener() {

        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            // Any finished share reports task point type 2, whichever platform was used. The reply
            // is not used here.
            JsTrainApi.getInstance().sendTaskPoint(2, new ZTCallbackBase<Object>() {

                @Override
                public void onSuccess(Object t) {
                    super.onSuccess(t);
                }
            });


            if (recommendPack != null) {
                // Clearing the flag switches the next share board to the invite variant with the
                // QR button.
                recommendPack.setFirstShareFlag(0);
            }

            if (winMonitorText != null) {
                winMonitorText.setText("邀请好友");
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }

    };

    public void refreshIfResumed() {
        // Only a resumed fragment with a view is refreshed, because resumeRefresh touches the
        // adapter and list views.
        if (isResumed() && getView() != null)
            resumeRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        SYLog.info(LOG_TAG, "onResume");

        // Runs on every resume, so bus events that arrived while paused are applied now.
        resumeRefresh();

        // The flag is consumed once: the invite share runs, then the flag is cleared so later
        // resumes skip it.
        if (ZTSharePrefs.getInstance().getBoolean("new_monitor_start", false)) {
            addUmentEventWatch("Jkshare");
            checkNewMonitorStart();
            ZTSharePrefs.getInstance().putBoolean("new_monitor_start", false);
        }

        // Page logging runs for the monitor tab of MainActivity, index 1, or for MonitorActivity.
        // Any exception is swallowed so logging cannot break onResume.
        try {
            if (getActivity().getClass().getName().endsWith("MainActivity")) {
                if (((MainActivity) getActivity()).getCurrentTabIndex() == 1) {
                    actionZTLogPage("10320660202", "10320660224");
                }
            } else if (getActivity().getClass().getName().endsWith("MonitorActivity")) {
                actionZTLogPage("10320660202", "10320660224");
            }
        } catch (Exception e) {
        }
    }

    private void checkNewMonitorStart() {
        final Monitor currentMonitor = MonitorPrefs.getCurrentMonitor();
        // Nothing happens unless a current monitor is saved. The verify result string, monitor id
        // and destination name feed the invite share.
        if (currentMonitor != null) {
            final String toName = currentMonitor.getTq().getTo().getName();
            JsTrainApi.getInstance().verifyCode(ZTConfig.clientType.name(), currentMonitor.getMonitorId(), toName, new ZTCallbackBase() {
                @Override
                public void onSuccess(Object t) {
                    handleVerifyResult((String) t);
                }

                public void handleVerifyResult(String value) {
                    new SpeedUpShareHelper(getActivity()).shareInvite(value, currentMonitor.getMonitorId(), toName);
                }
            });
        }
    }

    private void resumeRefresh() {
        // Pending events are handled first, then the stale check, then the tick timer restarts. A
        // fresh tick is queued whatever handlePendingEvent did.
        handlePendingEvent();
        refreshIfStale();
        handler.removeMessages(MSG_QUERY_MONITOR);
        handler.sendEmptyMessageDelayed(MSG_QUERY_MONITOR, Monitor.MONITOR_QUERY_TIMES_DELAY);
    }

    @Override
    public void onPause() {
        super.onPause();
        SYLog.info(LOG_TAG, "onPause");
    }

    @Override
    public void onStop() {
        super.onStop();
        SYLog.info(LOG_TAG, "onStop");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing queued ticks stops the self-rescheduling timer once the fragment is destroyed.
        handler.removeMessages(MSG_QUERY_MONITOR);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Results go to the share API first so share callbacks complete. A failure there is
            // only printed.
            UMShareAPI.get(activity).onActivityResult(requestCode, resultCode, data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Cancelled results are ignored. After a login, only group B resumes the add flow, because
        // other groups never started it from login.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case BaseActivityHelper.LOGIN_TY_REQUEST_CODE:
                    if (isAbGroupB()) {
                        onAddMonitor();
                    }
                    break;
                case 4118:
                    TrainNavigator.openOrderDetailV((Activity) getActivity(), (Order) null);
                    break;
            }
        }
    }

    /**
     * The latest unhandled bus event; 0 means nothing is waiting.
     */
    private int pendingEvent = 0;

    @SuppressWarnings("unused")
    @Subcriber(tag = "monitor_data_changed")
    private void onMonitorDataChanged(int event) {
        pendingEvent = event;
        if (event >= REFRESH_THRESHOLD) {
            delayRefresh = event;
        }
        if (isResumed()) {
            handlePendingEvent();
        }
    }

    private void handlePendingEvent() {
        // Event 1 reloads local monitors only. Event 2, or any value of 500 or more, runs a full
        // refresh. Event 3 only asks the server. Other values are dropped, because pendingEvent is
        // reset in every case.
        if (pendingEvent == 1) {
            adapter.loadMonitors();
            refreshAll();
        } else if (pendingEvent == 2
                || pendingEvent >= REFRESH_THRESHOLD) {
            refreshMonitorList();
        } else if (pendingEvent == 3) {
            requestMonitorList();
        }
        pendingEvent = 0;
    }

    private void onMonitorDetailClick(Monitor monitor) {
        addUmentEventWatch("qpl_jkd");
        openMonitorDetail(monitor);
    }

    /**
     * 监控状态点击监听
     */
    private void onMonitorStatusClick(Monitor monitor) {
        // Status 0 deletes at once, with no confirmation. Statuses 1, 7 and 8 open details.
        // Statuses 2 and 3 go to seckill when allowed. Status 4 works from the monitor's trains.
        // Statuses 6 and 9 pause with no callback. Any other status does nothing.
        switch (monitor.getStatus()) {
            case 0:
                deleteMonitor(monitor);
                break;
            case 1:
            case 7:
            case 8:
                openMonitorDetail(monitor);
                break;
            case 2:
            case 3:
                if (monitor.canSecKill()) {
                    onSecKillClick(monitor);
                } else {
                    openMonitorDetail(monitor);
                }
                break;
            case 4: {
                List<Train> trains = MonitorStore.getInstance().getMonitorTrains(monitor);
                // Booking opens only for exactly one train. A null list, an empty list or several
                // trains open the query result page instead.
                if (trains != null && !trains.isEmpty() && trains.size() <= 1) {
                    if (trains.size() == 1) {
                        Train mTrain = trains.get(0);
                        TrainQuery query = monitor.getTq();
                        // Passengers are written into the monitor's own query object, so the
                        // change stays on the monitor.
                        query.setPassengers(monitor.getPassengers());
                        TrainNavigator.openTrainBookFull(getActivity(), mTrain, query,
                                monitor.getOrder(), monitor.getTickets(), monitor.isChangeStations());
                    }
                } else {
                    TrainNavigator.openMonitorQueryResult(getActivity(), monitor);
                }
            }
            break;
            case 6:
            case 9: {
                JsTrainApi.getInstance().pauseMonitor(monitor, null);
            }
            break;
        }
    }

    /**
     * 监控任务加速
     */
    private void onSpeedUpMonitor(Monitor monitor) {
        ensureSpeedPackDialog();
        // The dialog opens at once for this monitor. The pack count fills in later, if the points
        // call returns a non-null value; on error the dialog keeps what it had.
        speedPackDialog.setMonitor(monitor);
        speedPackDialog.show();
        JsTrainApi.getInstance().getUserPointInfo(new ZTCallbackBase() {
            @Override
            public void onSuccess(Object t) {
                handlePoint((UserPoint) t);
            }

            public void handlePoint(UserPoint value) {
                if (value != null) {
                    speedPackDialog.setSpeedPacks(value.getAvailablePoint());
                    speedPackDialog.bindLeftNum();
                }
            }

            @Override
            public void onError(TZError error) {
            }
        });
    }

    /**
     * 秒杀按钮点击
     */
    private void onSecKillClick(Monitor monitor) {
        //表明为秒杀抢票
        if (!TextUtils.isEmpty(monitor.getSeckillTime())) {
            // Only monitors with a seckill time open the rob page. Others make the tap do nothing.
            TrainNavigator.openRobTicket(getActivity(), monitor, isSecKillOpen());
            addUmentEventWatch("QP_miaosha");
        }
    }

    /**
     * 底部分享点击
     */
    private void onShareMonitor(Monitor monitor) {
        TrainQuery tq = monitor.getTq();
        // Without a query nothing is shared, but the share event is still logged.
        if (tq != null)
            shareTrip(tq.getFrom().getName(), tq.getTo().getName(), tq.getDate(), "");
        addUmentEventWatch("QP_share");
    }

    /**
     * 长按出现删除任务弹窗
     */
    private void onDeleteMonitor(Monitor monitor) {
        confirmDeleteMonitor(monitor);
    }

    private void confirmDeleteMonitor(final Monitor monitor) {
        BaseBusinessUtil.selectDialog(hostActivity, new OnSelectDialogListener() {

            @Override
            public void onSelect(boolean leftBtn) {
                // Deletion runs only when the dialog reports the left button; any other choice
                // closes it with no change.
                if (leftBtn) {
                    deleteMonitor(monitor);
                }
            }
        }, "提示", "您是否确定要删除该任务", "取消", "确定", true);
    }

    /**
     * 代抢点击
     */
    private void onCloudRobClick(CloudRobModel rob) {
        openOrderDetail(rob);
    }

    /**
     * 底部任务详情点击监听
     */
    private void onCloudRobDetailClick(CloudRobModel rob) {
        openOrderDetail(rob);
    }

    /**
     * 加速点击监听
     */
    private void onCloudRobSpeedUp(final CloudRobModel rob) {
        showProgressDialog("请稍候...");
        // Only the first grab detail is used to bind the append-price dialog. An empty list just
        // closes the progress dialog. The event below is logged when the request starts, not when
        // it succeeds.
        JsTrainApi.getInstance().getTrainRescheduleGrabTicketDetail(new ZTCallbackBase() {
            @Override
            public void onSuccess(Object t) {
                handleGrabDetail((List) t);
            }

            public void handleGrabDetail(List<CloudRescheduleGrabModel> grabs) {
                dissmissDialog();
                if (!grabs.isEmpty()) {
                    ensureAppendPriceDialog();
                    appendPriceDialog.bind(rob, grabs.get(0));
                    appendPriceDialog.show();
                }
            }
        });
        addUmentEventWatch("QP_QPjiasu");
    }

    /**
     * 代抢分享
     */
    private void onCloudRobShare(CloudRobModel rob) {
        shareTrip(rob.getFromStationName(), rob.getToStationName(), rob.getDepartDate(), "");
        addUmentEventWatch("QP_share");
    }

    /**
     * 取消抢票点击
     */
    private void onCloudRobDelete(CloudRobModel rob) {
        // Only deleteFlag 1 allows cancelling. Any other value shows the order's delete
        // description as a warning.
        boolean canDelete = rob.getDeleteFlag() == 1;
        if (canDelete) {
            confirmCancelCloudRob(rob);
        } else {
            showCancelWarning(rob);
        }
    }

    private void confirmCancelCloudRob(final CloudRobModel rob) {
        BaseBusinessUtil.selectDialog(hostActivity, new OnSelectDialogListener() {
            @Override
            public void onSelect(boolean cancel) {
                // The argument is true for the button that confirms, which then cancels the rob on
                // the server.
                if (cancel) {
                    cancelCloudRob(rob);
                }
            }
        }, "温馨提示", rob.getDeleteDesc(), "手滑了", "删除");
    }

    private void showCancelWarning(CloudRobModel rob) {
        String deleteDesc = rob.getDeleteDesc();
        // A fixed message stands in when the server gives no description.
        if (TextUtils.isEmpty(deleteDesc)) {
            deleteDesc = "该订单不允许删除！";
        }
        BaseBusinessUtil.showWaringDialog(hostActivity, deleteDesc);
    }

    private void handleQueryMessage(Message msg) {
        // Only the query tick is handled; other message codes fall through unhandled.
        switch (msg.what) {
            case MSG_QUERY_MONITOR: {
                onQueryTimer();
            }
            break;
        }
    }

    /**
     * Each callback reads the row's model and branches on Monitor or CloudRobModel. Rows of any
     * other type are ignored.
     */
    private class MonitorItemClickListener implements MonitorRobAdapter.MonitorRobListener {

        private boolean isMonitorItem(Object value) {
            return value instanceof Monitor;
        }

        private boolean isCloudRobItem(Object value) {
            return value instanceof CloudRobModel;
        }

        @Override
        public void onItemClick(View view, MonitorRobAdapter.MonitorRobItem item) {
            Object model = item.getPrimitiveObj();
            if (isMonitorItem(model)) {
                onMonitorDetailClick((Monitor) model);
            } else if (isCloudRobItem(model)) {
                onCloudRobClick((CloudRobModel) model);
            }
        }

        @Override
        public void onItemLongClick(View view, MonitorRobAdapter.MonitorRobItem item) {
            Object model = item.getPrimitiveObj();
            if (isMonitorItem(model)) {
                onDeleteMonitor((Monitor) model);
            } else if (isCloudRobItem(model)) {
                onCloudRobDelete((CloudRobModel) model);
            }
        }

        @Override
        public void onSubmitClick(View view, MonitorRobAdapter.MonitorRobItem item) {
            Object model = item.getPrimitiveObj();
            if (isMonitorItem(model)) {
                onMonitorStatusClick((Monitor) model);
            } else if (isCloudRobItem(model)) {
                onCloudRobDetailClick((CloudRobModel) model);
            }
        }

        @Override
        public void onServiceClick(View view, MonitorRobAdapter.MonitorRobItem item) {
            SYLog.info(LOG_TAG, "onSpeedUpClick");
            Object model = item.getPrimitiveObj();
            if (isMonitorItem(model)) {
                onSpeedUpMonitor((Monitor) model);
                addUmentEventWatch("qpl_jiasu");
            } else if (isCloudRobItem(model)) {
                onCloudRobSpeedUp((CloudRobModel) model);
            }
        }

        @Override
        public void onSecKillClick(View view, MonitorRobAdapter.MonitorRobItem item) {
            Object model = item.getPrimitiveObj();
            if (isMonitorItem(model)) {
                // Calls the fragment's own method of the same name, which checks the seckill time.
                MonitorListFragment.this.onSecKillClick((Monitor) model);
            } else if (isCloudRobItem(model)) {

            }
        }

        @Override
        public void onParadeClick(View view, MonitorRobAdapter.MonitorRobItem item) {
            Object model = item.getPrimitiveObj();
            if (isMonitorItem(model)) {
                onShareMonitor((Monitor) model);
            } else if (isCloudRobItem(model)) {
                onCloudRobShare((CloudRobModel) model);
            }
        }
    }


    private class AddTypeSelectListener implements ItemPickerDialog.OnItemClickListener {

        @Override
        public void onItemClick(View view, SimpleItemModel item) {
            // The picker closes before navigating, so it is gone when the user returns.
            inviteDialog.dismiss();
            if (item.isMonitorAction()) {
                addUmentEventWatch("QP_add_jiankong");
                openMonitorDetail(null);
            } else if (item.isCloudRobAction()) {
                addUmentEventWatch("QP_add_jianlou");
                openGuide();
            }
        }
    }

    public class SpeedPackListener implements SpeedPackPresenter.SpeedPackListener {

        @Override
        public void onMonitorSelected(Monitor monitor) {
        }

        @Override
        public void onMonitorSubmitted(Monitor monitor, double currentPrice, int currentPacks) {
            if (currentPacks != monitor.getSpeedPacks()) {
                monitor.setSpeedPacks(currentPacks);
                monitor.setPackPrice(currentPrice);
                showProgressDialog("监控任务更新中...");
                startMonitor(monitor);
            }
        }
    }

    public class AppendPriceListener implements CloudRobSpeedUpPresenter.OnConfirmListener {

        @Override
        public void onConfirm(CloudRobModel rob, final CloudRescheduleGrabModel grab, int rise) {
            // A request is sent only for a positive rise, using the grab's append price and append
            // id. The reply is not used here.
            if (rise > 0) {
                JsTrainApi.getInstance().robCloudTicket(rob, grab.getAppendPrice(), String.valueOf(grab.getAppendID()), rise, new ZTCallbackBase<Object>() {
                    @Override
                    public void onSuccess(Object t) {
                    }
                });
            }
        }
    }
}
