/*
 * Runs the app's main screen: a tab bar over a fragment container, plus a launch fragment, a trip
 * panel that slides up from below, and a tips pop above the second tab. onCreate holds everything
 * behind user-protocol agreement, then initContent either shows the launch fragment or goes
 * straight to loadMainPage, which builds the UI in initMainUi and then calls refreshPage.
 * hideLaunchPageIfExit sets launchPageHidden, and onResume, onPause, onKeyBack and the local-tab
 * hint all wait on that flag. Tab changes go through selectTab, which hides the previous fragment
 * and shows the chosen one. EventBus subscribers let other screens update hints, coupons, tab data
 * and the trip panel.
 */
package com.zt.main.entrance;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ctrip.ubt.mobile.UBTMobileAgent;
import com.umeng.message.PushAgent;
import com.ixvefen.jsc.BaseService;
import com.ixvefen.jsc.JSManager;
import com.zt.base.ZTBaseActivity;
import com.zt.base.boot.ZTAppBootUtil;
import com.zt.base.business.ServiceCallback;
import com.zt.base.business.TZError;
import com.zt.base.business.ZTCallbackBase;
import com.zt.base.config.GlobalInfoManager;
import com.zt.base.config.ZTConfig;
import com.zt.base.config.ZTConstant;
import com.zt.base.crn.util.CRNUtil;
import com.zt.base.feed.RobTicketEventWriter;
import com.zt.train.navigation.ConfigUpdateManager;
import com.zt.base.helper.ZTABHelper;
import com.zt.base.helper.ZTSharePrefs;
import com.zt.base.home.child.HomeChildPageSwitcher;
import com.zt.base.home.dialog.HomeDialogManager;
import com.zt.base.init.util.AppInitLog;
import com.zt.base.interfaces.InitCallback;
import com.zt.base.interfaces.impl.CouponActionInterface;
import com.zt.base.loacltab.LocalRecommendManager;
import com.zt.base.loacltab.model.HomePageDestinationTabData;
import com.zt.base.login.ZTLoginManager;
import com.zt.base.model.NoticeInfoResult;
import com.zt.base.model.Passenger;
import com.zt.base.model.TrainGrabScreenResponse;
import com.zt.base.promotion.PromotionClipBoardManager;
import com.zt.base.promotion.PromotionService;
import com.zt.base.protocol.UserProtocolManager;
import com.zt.base.proxy.ClientProxyManager;
import com.zt.base.push.RobPushReceiveModel;
import com.zt.base.tripad.TripAdManager;
import com.zt.base.upgrade.AppUpgradeUtil;
import com.zt.base.user.UserService;
import com.zt.base.utils.AppViewUtil;
import com.zt.base.utils.DateUtil;
import com.zt.base.utils.DoubleClickExitHelper;
import com.zt.base.utils.ExecutorTool;
import com.zt.base.utils.HandlerManager;
import com.zt.base.utils.JSONObjectBuilder;
import com.zt.base.utils.PubFun;
import com.zt.base.utils.SYLog;
import com.zt.base.utils.StatusBarUtil;
import com.zt.base.utils.StringUtil;
import com.zt.base.utils.UmengEventUtil;
import com.zt.base.widget.commonnotice.CommonNoticeManager;
import com.zt.base.widget.coupon.CouponManager;
import com.zt.base.widget.tab.DailyTicketTipsPopView;
import com.zt.base.widget.tab.LocalTabHintView;
import com.zt.base.widget.tab.ZTTabBarView;
import com.zt.base.widget.tab.ZTTabEntity;
import com.zt.common.home.manager.HomeFragmentFactory;
import com.zt.common.report.ReportInitializer;
import com.zt.common.startup.background.BackgroundInitHelper;
import com.zt.main.R;
import com.zt.main.entrance.home.manager.TabConfigProvider;
import com.zt.main.entrance.home.manager.ZTLaunchFragment;
import com.zt.main.fragment.HomeMonitorFragment;
import com.zt.train.fragment.MonitorListFragment;
import com.zt.train.fragment.OrderCenterFragment;
import com.zt.train.helper.RobPushHelper;
import com.zt.base.model.CloudRobModel;
import com.zt.train.monitor.RobMonitorService;
import com.zt.train.personal.MyCenterFragment;
import com.zt.train.uc.NoticeDialogBuilder;

import ctrip.android.basebusiness.env.Env;
import ctrip.android.basebusiness.eventbus.CtripEventBus;
import ctrip.android.basebusiness.eventbus.CtripEventCenter;
import ctrip.android.reactnative.CRNBaseFragment;
import ctrip.common.MainApplication;
import ctrip.common.util.MainIdleHelper;
import ctrip.foundation.sp.SharedPreferenceUtil;
import ctrip.foundation.util.threadUtils.ThreadUtils;

import framework.business.home.service.HomeRecommendService;
import framework.business.init.activity.ActivityInitHelper;
import framework.business.rob.CloudRobNotifier;
import framework.hotfix.patch.PatchDispatcher;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subcriber;

/**
 * Every method first asks the patch dispatcher for an installed hotfix and hands the call over to it when present.
 */
@Route(
        path = "/app/main"
)
public class MainActivity extends ZTBaseActivity implements InitCallback {
    private static final String sharedKeyOne = "";
    private static final String sharedKeyTwo = "";
    /**
     * Tags for the tab fragments, in the same order as fragments. createFragment looks a fragment
     * up by its tag first, so a recreated activity reuses the restored fragment instead of adding
     * a second one, and selectTab adds each new fragment under the same tag.
     */
    private static final String[] fragmentTags = new String[]{"", "", "", ""};
    /**
     * Root container of the layout. The local-tab hint view is added to it, and its height is the
     * offset that pushes the trip panel container just below the screen.
     */
    public FrameLayout rootFrameLayout;
    /**
     * Assigned in initMainUi and null before that, which is why onNewIntent, onTabHintChanged and
     * setTabData check it before use.
     */
    public ZTTabBarView tabBar;
    public View tabLineView;
    /**
     * Created in initTabAndHelpers. While it is null, onKeyBack consumes the back key instead of
     * starting the exit sequence.
     */
    private DoubleClickExitHelper doubleClickExitHelper;
    /**
     * True while the trip panel is slid in. While it is set, the back key hides the panel instead
     * of counting toward exit.
     */
    private boolean tripPopShown = false;
    /**
     * Index into fragments and the tab bar. It is saved in onSaveInstanceState, restored in
     * initContent, and clamped to a valid range by handleIntentRoute before it is used.
     */
    private int selectedTabIndex = 0;
    private RobPushHelper robPushHelper;
    /**
     * Fragment shown at the moment, or null before the first selectTab. selectTab compares against
     * it so that reselecting the same tab starts no transaction.
     */
    private Fragment currentFragment;
    /**
     * Filled by initFragments in tab order, so a tab index, its fragment tag and its list position
     * always match. An entry is null if createFragment could not instantiate its class.
     */
    private List<Fragment> fragments = new ArrayList();
    /**
     * Tab descriptions from TabConfigProvider. setTabData hands them to the tab bar, and
     * onTabHintChanged reads the text tag of entry 1.
     */
    private List<ZTTabEntity> tabEntities = new ArrayList();
    /**
     * One-shot guard: after the first handled local-tab hint event, later events do nothing, even
     * if that first attempt showed no view.
     */
    private boolean localTabHintShown = false;
    /**
     * False until hideLaunchPageIfExit runs. Until then the back key is swallowed, onResume skips
     * refreshPage, onPause skips cleanup, and local-tab hints are deferred.
     */
    private boolean launchPageHidden = false;
    /**
     * Records a local-tab hint event that arrived while the launch page was still up, so
     * hideLaunchPageIfExit can replay it once.
     */
    private boolean pendingLocalTabHint = false;
    /**
     * Data used for the last trip panel fragment. A build event carrying equal data is ignored.
     */
    private String crnData;
    private FrameLayout homeTripPopContainer;
    /**
     * Set when a notice event with state 0 arrives. The next refreshPage shows the notice dialog
     * and clears the flag.
     */
    private boolean needsNoticeRefresh;
    /**
     * Tips pop shown above the second tab. It is dismissed after 5 seconds or in onPause,
     * whichever comes first.
     */
    private DailyTicketTipsPopView dailyTicketTipsPop;

    /**
     * Queues a notice dialog with the home dialog manager only when the notice manager already
     * holds notice info. A null result does nothing.
     */
    private void showNoticeDialog() {
        if (PatchDispatcher.getPatch("", 12) != null) {
            PatchDispatcher.getPatch("", 12).dispatch(12, new Object[0], this);
        } else {
            NoticeInfoResult noticeInfo = CommonNoticeManager.getInstance().getNoticeInfo();
            if (noticeInfo != null) {
                HomeDialogManager.INSTANCE.addDialog((new NoticeDialogBuilder(this.context)).build(noticeInfo));
            }

        }
    }

    /**
     * Broadcasts the hidden state and clears tripPopShown at once. The slide-down animation
     * happens a moment later.
     */
    private void hideTripPop() {
        if (PatchDispatcher.getPatch("", 50) != null) {
            PatchDispatcher.getPatch("", 50).dispatch(50, new Object[0], this);
        } else {
            this.sendTripPopVisibility(false);
            this.tripPopShown = false;
            if (this.homeTripPopContainer != null) {
                // Posting to the container waits until layout has run, so
                // rootFrameLayout.getHeight() is the real height. Moving the panel down by that
                // height over 300 ms puts it just off the bottom edge.
                this.homeTripPopContainer.post(() -> {
                    if (PatchDispatcher.getPatch("", 54) != null) {
                        PatchDispatcher.getPatch("", 54).dispatch(54, new Object[0], this);
                    } else {
                        this.homeTripPopContainer.animate().translationY(this.rootFrameLayout.getHeight()).setDuration(300L).start();
                    }
                });
            }
        }
    }

    private void loadJsConfig() {
        if (PatchDispatcher.getPatch("", 8) != null) {
            PatchDispatcher.getPatch("", 8).dispatch(8, new Object[0], this);
        } else {
            // Only success is handled. The response body becomes the shared common content config.
            BaseService.getInstance().get("", null, new ServiceCallback<String>() {
                @Override
                public void onSuccess(String content) {
                    if (PatchDispatcher.getPatch("", 1) != null) {
                        PatchDispatcher.getPatch("", 1).dispatch(1, new Object[]{content}, this);
                    } else {
                        try {
                            // If the content is not valid JSON, the exception is printed and
                            // ZTConfig.commonContentConfig keeps its previous value.
                            ZTConfig.commonContentConfig = new JSONObject(content);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }
            });
        }
    }

    private void initFragments() {
        if (PatchDispatcher.getPatch("", 23) != null) {
            PatchDispatcher.getPatch("", 23).dispatch(23, new Object[0], this);
        } else {
            // The four fragments are added in a fixed order. selectTab, onActivityResult and
            // handleIntentRoute depend on that order matching the tab bar positions.
            this.tabEntities = TabConfigProvider.getTabEntities();
            this.fragments.add(this.createFragment(fragmentTags[0], HomeFragmentFactory.getHomeFragmentClass()));
            this.fragments.add(this.createFragment(fragmentTags[1], HomeMonitorFragment.class));
            this.fragments.add(this.createFragment(fragmentTags[2], OrderCenterFragment.class));
            this.fragments.add(this.createFragment(fragmentTags[3], MyCenterFragment.class));
        }
    }

    private void initJsContext() {
        if (PatchDispatcher.getPatch("", 9) != null) {
            PatchDispatcher.getPatch("", 9).dispatch(9, new Object[0], this);
        } else {
            // Restores the JS context from a string kept in shared preferences. The default is
            // used when nothing is stored.
            BaseService.getInstance().setJsContext("", SharedPreferenceUtil.getString("", ""));
        }
    }

    @SuppressLint({"NewApi"})
    private void initTabAndHelpers() {
        if (PatchDispatcher.getPatch("", 28) != null) {
            PatchDispatcher.getPatch("", 28).dispatch(28, new Object[0], this);
        } else {
            this.doubleClickExitHelper = new DoubleClickExitHelper(this);
            this.robPushHelper = new RobPushHelper(this);
            this.tabLineView = this.findViewById(R.id.tabLine);
            this.tabBar.setRadioButtonClickListener(new MainActivity.TabClickListener());
            this.refreshLocalTabData();
        }
    }

    private boolean isActivityAlive() {
        // Checks the top activity tracked by MainApplication, which need not be this one. The
        // result is false when no activity is tracked or when that activity is finishing or
        // destroyed.
        return PatchDispatcher.getPatch("", 20) != null ? (Boolean)PatchDispatcher.getPatch("", 20).dispatch(20, new Object[0], this) : MainApplication.getCurrentActivity() != null && !MainApplication.getCurrentActivity().isDestroyed() && !MainApplication.getCurrentActivity().isFinishing();
    }

    private void initMainUi() {
        if (PatchDispatcher.getPatch("", 6) != null) {
            PatchDispatcher.getPatch("", 6).dispatch(6, new Object[0], this);
        } else {
            // The tab bar and root layout are looked up first because initTabAndHelpers,
            // handleIntentRoute and the later posts all use them.
            this.tabBar = (ZTTabBarView)this.findViewById(R.id.uiTabBar);
            this.rootFrameLayout = (FrameLayout)this.findViewById(R.id.root_frame_layout);
            this.initFragments();
            this.initTabAndHelpers();
            // Routing runs after the fragments and tab listener exist, since it selects a tab and
            // may forward a child-page request to that tab's fragment.
            this.handleIntentRoute();
            this.checkAppUpgrade();
            this.initJsContext();
            this.registerEvents();
            this.loadJsConfig();
            this.homeTripPopContainer = (FrameLayout)this.findViewById(R.id.home_trip_pop_container);
            // The container is laid out before it is moved, so the root height is known. The panel
            // starts just below the screen, and showTripPop later slides it to 0.
            this.homeTripPopContainer.post(() -> {
                if (PatchDispatcher.getPatch("", 63) != null) {
                    PatchDispatcher.getPatch("", 63).dispatch(63, new Object[0], this);
                } else {
                    this.homeTripPopContainer.setTranslationY(this.rootFrameLayout.getHeight());
                }
            });
            // Startup work is spread out: activity init after 200 ms, then reporting, background
            // init and promotion checks after 1000 ms, so the first frame is not held up.
            ThreadUtils.runOnUiThread(() -> {
                if (PatchDispatcher.getPatch("", 62) != null) {
                    PatchDispatcher.getPatch("", 62).dispatch(62, new Object[0], this);
                } else {
                    ActivityInitHelper.init(this);
                }
            }, 200L);
            ThreadUtils.runOnUiThread(() -> {
                if (PatchDispatcher.getPatch("", 61) != null) {
                    PatchDispatcher.getPatch("", 61).dispatch(61, new Object[0], this);
                } else {
                    ReportInitializer.init(this);
                }
            }, 1000L);
            ThreadUtils.runOnUiThread(() -> {
                if (PatchDispatcher.getPatch("", 60) != null) {
                    PatchDispatcher.getPatch("", 60).dispatch(60, new Object[0], this);
                } else {
                    BackgroundInitHelper.init(this);
                }
            }, 1000L);
            ThreadUtils.runOnUiThread(() -> {
                if (PatchDispatcher.getPatch("", 59) != null) {
                    PatchDispatcher.getPatch("", 59).dispatch(59, new Object[0], this);
                } else {
                    PromotionClipBoardManager.INSTANCE.detectMarketContent(this);
                    PromotionService.INSTANCE.reportActivation();
                }
            }, 1000L);
            // Less urgent work runs once the main thread is idle.
            Looper.myQueue().addIdleHandler(() -> {
                if (PatchDispatcher.getPatch("", 58) != null) {
                    return (Boolean)PatchDispatcher.getPatch("", 58).dispatch(58, new Object[0], this);
                } else {
                    this.updateUserLabels();
                    this.fetchCloudRobOrders();
                    this.openDebugCrnPage();
                    GlobalInfoManager.getBindCardConfig();
                    this.showPendingRobHint();
                    RobTicketEventWriter.INSTANCE.feedRobReminder(this);
                    MainIdleHelper.onMainIdle(this);
                    return false;
                }
            });
        }
    }

    /**
     * Called once by loadMainPage and then on every onResume after the launch page is hidden.
     */
    private void refreshPage() {
        if (PatchDispatcher.getPatch("", 32) != null) {
            PatchDispatcher.getPatch("", 32).dispatch(32, new Object[0], this);
        } else {
            JSManager.checkAndReloadScript(this);
            // The client proxy status check is delayed by 1500 ms and runs on the UI thread.
            ThreadUtils.runOnUiThread(ClientProxyManager.INSTANCE::checkClientProxyStatus, 1500L);
            // Refreshes coupon tips on every page refresh.
            CouponManager.getInstance().updateCouponTips(0, false);
            // A notice that arrived with state 0 is shown here, then the flag is cleared so it
            // shows only once.
            if (this.needsNoticeRefresh) {
                this.showNoticeDialog();
                this.needsNoticeRefresh = false;
            }

            // The config update runs on a background thread so resume stays quick.
            ThreadUtils.runOnBackgroundThread(() -> {
                if (PatchDispatcher.getPatch("", 56) != null) {
                    PatchDispatcher.getPatch("", 56).dispatch(56, new Object[0], this);
                } else {
                    ConfigUpdateManager.getInstance().updateConfig(this, false);
                }
            });
        }
    }

    private void showPendingRobHint() {
        if (PatchDispatcher.getPatch("", 10) != null) {
            PatchDispatcher.getPatch("", 10).dispatch(10, new Object[0], this);
        } else {
            // Guarded because robPushHelper is only created in initTabAndHelpers.
            if (this.robPushHelper != null) {
                this.robPushHelper.showPendingHint();
            }

        }
    }

    /**
     * Runs only when the local tab is not shown. A formatted date for now is compared with the
     * stored value, and the request is made only when they differ.
     */
    private void requestDailyTicketTips() {
        if (PatchDispatcher.getPatch("", 34) != null) {
            PatchDispatcher.getPatch("", 34).dispatch(34, new Object[0], this);
        } else if (!LocalRecommendManager.INSTANCE.isShowLocalTab()) {
            String today = DateUtil.DateToStr(new Date(), "");
            if (!TextUtils.equals(today, ZTSharePrefs.getInstance().getString(""))) {
                // The request id goes into the inherited callbackIds list.
                long callbackId = HomeRecommendService.getInstance().requestGrabScreen(1, (ZTCallbackBase) new ServiceCallback<TrainGrabScreenResponse>() {
                    @Override
                    public void onSuccess(TrainGrabScreenResponse response) {
                        if (PatchDispatcher.getPatch("", 1) != null) {
                            PatchDispatcher.getPatch("", 1).dispatch(1, new Object[]{response}, this);
                        } else {
                            // Nothing is shown when the activity is gone or the response has no
                            // home page payload.
                            if (MainActivity.this.isActivityAlive() && response != null && response.getHomePageShow() != null) {
                                // Posting to the tab bar lets it finish layout, so its child at
                                // index 1, the second tab, can serve as the anchor.
                                MainActivity.this.tabBar.post(() -> {
                                    if (PatchDispatcher.getPatch("", 3) != null) {
                                        PatchDispatcher.getPatch("", 3).dispatch(3, new Object[]{response}, this);
                                    } else {
                                        MainActivity.this.dailyTicketTipsPop = new DailyTicketTipsPopView(MainActivity.this, response.getHomePageShow());
                                        // The date is stored only when showAboveAnchor reports
                                        // success, so a failed show lets a later call try again.
                                        if (MainActivity.this.dailyTicketTipsPop.showAboveAnchor(MainActivity.this.tabBar.getChildAt(1))) {
                                            String shownDate = DateUtil.DateToStr(new Date(), "");
                                            ZTSharePrefs.getInstance().commitData("", shownDate);
                                            // Auto-dismiss after 5000 ms. The task is posted under
                                            // a tag through HandlerManager.
                                            HandlerManager.postOnUiThreadDelayed("", () -> {
                                                if (PatchDispatcher.getPatch("", 4) != null) {
                                                    PatchDispatcher.getPatch("", 4).dispatch(4, new Object[0], this);
                                                } else {
                                                    MainActivity.this.dailyTicketTipsPop.dismiss();
                                                }
                                            }, 5000L);
                                        }
                                    }
                                });
                            }
                        }
                    }

                    // Errors are only passed to a patch. Without one, nothing happens and no pop
                    // is shown.
                    @Override
                    public void onError(TZError error) {
                        if (PatchDispatcher.getPatch("", 2) != null) {
                            PatchDispatcher.getPatch("", 2).dispatch(2, new Object[]{error}, this);
                        }
                    }
                });
                this.callbackIds.add(callbackId);
            }
        }
    }

    private void showTripPop() {
        if (PatchDispatcher.getPatch("", 49) != null) {
            PatchDispatcher.getPatch("", 49).dispatch(49, new Object[0], this);
        } else {
            // The visibility broadcast and the flag are updated even when the container is null.
            // Only the animation is skipped in that case.
            this.sendTripPopVisibility(true);
            this.tripPopShown = true;
            if (this.homeTripPopContainer != null) {
                // Slides the panel from its off-screen offset back to 0 over 300 ms.
                this.homeTripPopContainer.animate().translationY(0.0F).setDuration(300L).start();
            }
        }
    }

    private void showLaunchAd() {
        if (PatchDispatcher.getPatch("", 3) != null) {
            PatchDispatcher.getPatch("", 3).dispatch(3, new Object[0], this);
        } else {
            // 0 is View.VISIBLE. The launch container is shown here and set back to GONE in
            // hideLaunchPageIfExit.
            AppViewUtil.setVisibility(this, R.id.launch_container, 0);
            FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
            // The launch fragment goes on the back stack. The main page is not built here;
            // loadMainPage and hideLaunchPageIfExit are the InitCallback methods that complete it.
            transaction.add(R.id.launch_container, new ZTLaunchFragment(), "");
            transaction.addToBackStack(null);
            // Committing while allowing state loss avoids an IllegalStateException if the state
            // has already been saved.
            transaction.commitAllowingStateLoss();
            // Clears the splash mark so a later initContent, for example after recreation, loads
            // the main page directly.
            TripAdManager.INSTANCE.setCanShowSplashAdMark(false);
        }
    }

    private void refreshLocalTabData() {
        if (PatchDispatcher.getPatch("", 29) != null) {
            PatchDispatcher.getPatch("", 29).dispatch(29, new Object[0], this);
        } else {
            // Current data is applied even when it is null, so the tab bar at least gets the tab
            // entities.
            HomePageDestinationTabData localTabData = LocalRecommendManager.INSTANCE.getLocalTabData();
            this.setTabData(localTabData);
            // When the data is not ready yet, a callback applies it once it arrives. The lambda
            // returns null to satisfy the Kotlin Unit return type.
            if (localTabData == null) {
                LocalRecommendManager.INSTANCE.setCallback((data) -> {
                    if (PatchDispatcher.getPatch("", 57) != null) {
                        return (Unit)PatchDispatcher.getPatch("", 57).dispatch(57, new Object[]{data}, this);
                    } else {
                        this.setTabData(data);
                        return null;
                    }
                });
            }

        }
    }

    private void fetchCloudRobOrders() {
        if (PatchDispatcher.getPatch("", 18) != null) {
            PatchDispatcher.getPatch("", 18).dispatch(18, new Object[0], this);
        } else {
            RobMonitorService.getInstance().queryCloudRobList(0, new ServiceCallback<List<CloudRobModel>>() {
                @Override
                public void onSuccess(List<CloudRobModel> list) {
                    if (PatchDispatcher.getPatch("", 1) != null) {
                        PatchDispatcher.getPatch("", 1).dispatch(1, new Object[]{list}, this);
                    } else {
                        (new CloudRobNotifier(MainActivity.this)).process(list);
                        if (!PubFun.isEmpty(list)) {
                            // Stops at the order shown last time, otherwise shows the first successful displayable one.
                            for (CloudRobModel model : list) {
                                // If the helper is missing or the activity is gone, this element
                                // is skipped and the loop moves on.
                                if (MainActivity.this.robPushHelper != null && MainActivity.this.isActivityAlive()) {
                                    String lastOrderNumber = ZTSharePrefs.getInstance().getString("", "");
                                    String orderNumber = model.getOrderNumber();
                                    if (StringUtil.strIsNotEmpty(lastOrderNumber) && StringUtil.strIsNotEmpty(orderNumber) && orderNumber.equals(lastOrderNumber)) {
                                        return;
                                    }
                                    if (model.orderSuccess() && model.getDisplayable()) {
                                        // The order number is stored before the hint is shown, so
                                        // the next fetch stops at this order and does not show it
                                        // again.
                                        ZTSharePrefs.getInstance().putString("", orderNumber);
                                        MainActivity.this.robPushHelper.showRobSuccess(MainActivity.this.buildRobPushModel(model), model);
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            });
        }
    }

    private void handleIntentRoute() {
        if (PatchDispatcher.getPatch("", 24) != null) {
            PatchDispatcher.getPatch("", 24).dispatch(24, new Object[0], this);
        } else {
            // The intent-extras branch alone can set switchFlag. A URI route always passes false
            // and an empty child parameter.
            boolean switchFlag = false;
            int previousTabIndex = this.selectedTabIndex;
            Uri data = this.getIntent().getData();
            String childPage;
            String childParam;
            if (data != null) {
                try {
                    // A missing or non-numeric query parameter makes Integer.parseInt throw
                    // NumberFormatException, and the previous index is kept.
                    this.selectedTabIndex = Integer.parseInt(data.getQueryParameter(""));
                } catch (NumberFormatException e) {
                    this.selectedTabIndex = previousTabIndex;
                }
                childPage = data.getQueryParameter("");
                childParam = "";
            } else {
                // Without URI data, the tab index comes from the extras, defaulting to the current
                // index.
                this.selectedTabIndex = this.getIntent().getIntExtra("", this.selectedTabIndex);
                childPage = this.getIntent().getStringExtra("");
                childParam = this.getIntent().getStringExtra("");
                switchFlag = this.getIntent().getBooleanExtra("", false);
            }

            // Out-of-range indexes fall back to the previous index if it is valid, otherwise to 0.
            // With 4 fragments, a requested 7 and a previous 2 gives 2; a requested 7 and a
            // previous -1 gives 0.
            if (this.selectedTabIndex < 0 || this.selectedTabIndex >= this.fragments.size()) {
                this.selectedTabIndex = previousTabIndex >= 0 && previousTabIndex < this.fragments.size() ? previousTabIndex : 0;
            }

            this.selectTab(this.selectedTabIndex);

            try {
                // Only a non-empty child page is forwarded. A fragment that is not a
                // HomeChildPageSwitcher, or a null one, throws, and the exception is caught and
                // printed.
                if (!TextUtils.isEmpty(childPage)) {
                    ((HomeChildPageSwitcher)this.fragments.get(this.selectedTabIndex)).onHomeChildPageSwitch(childPage, childParam, switchFlag, this.getIntent().getExtras());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    private void updateUserLabels() {
        if (PatchDispatcher.getPatch("", 45) != null) {
            PatchDispatcher.getPatch("", 45).dispatch(45, new Object[0], this);
        } else {
            // Also runs from the idle batch and whenever the user's login state changes.
            UserService.getInstance().updateUserLabels();
        }
    }

    @Subcriber(
            tag = "showLocalTabHintView"
    )
    private void onLocalTabHintEvent(boolean show) {
        // The boolean argument is ignored outside the patch path. Any event counts as a request to
        // show the hint.
        if (PatchDispatcher.getPatch("", 52) != null) {
            PatchDispatcher.getPatch("", 52).dispatch(52, new Object[]{new Byte(show ? (byte) 1 : (byte) 0)}, this);
        } else if (!this.localTabHintShown) {
            // Wait until the launch page is gone before showing the hint.
            if (!this.launchPageHidden) {
                // Deferred requests do not set localTabHintShown, so the replay from
                // hideLaunchPageIfExit still gets through the guard.
                this.pendingLocalTabHint = true;
                return;
            }
            // Set before the data and login checks, so one failed attempt uses up the hint for
            // this activity.
            this.localTabHintShown = true;
            HomePageDestinationTabData localTabData = LocalRecommendManager.INSTANCE.getLocalTabData();
            if (localTabData != null && ZTLoginManager.isLogined()) {
                LocalTabHintView hintView = new LocalTabHintView(this.context);
                hintView.setData(localTabData);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                // Placed bottom-centred, 60 dp above the bottom edge of the root layout.
                params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                params.bottomMargin = AppViewUtil.dp2px(60);
                this.rootFrameLayout.addView(hintView, params);
                // After 6 seconds the hint is set to GONE but stays attached to the root layout.
                hintView.postDelayed(() -> {
                    if (PatchDispatcher.getPatch("", 53) != null) {
                        PatchDispatcher.getPatch("", 53).dispatch(53, new Object[]{hintView}, null);
                    } else {
                        hintView.setVisibility(View.GONE);
                    }
                }, 6000L);
            }
        }
    }

    @Subcriber(
            tag = "event_common_notice"
    )
    private void onCommonNoticeEvent(int state) {
        if (PatchDispatcher.getPatch("", 11) != null) {
            PatchDispatcher.getPatch("", 11).dispatch(11, new Object[]{new Integer(state)}, this);
        } else if (state == 1) {
            if (this.context != null) {
                this.showNoticeDialog();
            }
        } else if (state == 0) {
            this.needsNoticeRefresh = true;
        }
    }

    private void logTabSwitch(int index) {
        if (PatchDispatcher.getPatch("", 43) != null) {
            PatchDispatcher.getPatch("", 43).dispatch(43, new Object[]{new Integer(index)}, this);
        } else if (index != 1) {
            if (index != 2) {
                if (index == 3) {
                    UmengEventUtil.logTrace("");
                    this.addUmentEventWatch("");
                    this.actionZTLogPage("", "");
                }
            } else {
                UmengEventUtil.logTrace("");
                this.addUmentEventWatch("");
                this.actionZTLogPage("", "");
            }
        } else {
            UmengEventUtil.logTrace("");
            this.addUmentEventWatch("");
            this.actionZTLogPage("", "");
        }
    }

    private void applyStatusBarStyle(int index) {
        if (PatchDispatcher.getPatch("", 42) != null) {
            PatchDispatcher.getPatch("", 42).dispatch(42, new Object[]{new Integer(index)}, this);
        } else {
            // Resets navigation bar transparency, then picks the light-mode variant for tabs 1 and
            // 3, and for tab 2 only when the AB flag is on. Tab 0 and all other cases get the
            // dark-mode variant.
            StatusBarUtil.unTransparentNavigation(this);
            if (index == 3) {
                StatusBarUtil.setLightModeForImageView(this);
            } else if (index == 1) {
                StatusBarUtil.setLightModeForImageView(this);
            } else if (index == 2 && ZTABHelper.isShowUnusedOrderPage()) {
                StatusBarUtil.setLightModeForImageView(this);
            } else {
                StatusBarUtil.setDarkModeForImageView(this);
            }
        }
    }

    private void selectTab(int index) {
        if (PatchDispatcher.getPatch("", 41) != null) {
            PatchDispatcher.getPatch("", 41).dispatch(41, new Object[]{new Integer(index)}, this);
        } else {
            // The index and the tab bar highlight are updated even when the tab is already
            // current. The precondition is 0 <= index < fragments.size(), otherwise get throws.
            this.selectedTabIndex = index;
            this.tabBar.selectItem(index);
            Fragment fragment = this.fragments.get(index);
            if (fragment != this.currentFragment) {
                FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
                if (this.currentFragment != null) {
                    // The outgoing fragment is hidden and capped at STARTED, so it pauses while
                    // staying started and attached.
                    transaction.hide(this.currentFragment).setMaxLifecycle(this.currentFragment, Lifecycle.State.STARTED);
                }
                if (!fragment.isAdded()) {
                    // The first selection adds the fragment under its tag. Later selections only
                    // show it. Either way it is raised to RESUMED.
                    transaction.add(R.id.main_container, fragment, fragmentTags[index]).setMaxLifecycle(fragment, Lifecycle.State.RESUMED).commitAllowingStateLoss();
                } else {
                    transaction.show(fragment).setMaxLifecycle(fragment, Lifecycle.State.RESUMED).commitAllowingStateLoss();
                }
                this.currentFragment = fragment;
                // Logging happens only on a real tab change.
                this.logTabSwitch(index);
            }
        }
    }

    @Subcriber(
            tag = "event_main_activity_coupon_change"
    )
    private void onCouponChanged(int state) {
        if (PatchDispatcher.getPatch("", 35) != null) {
            PatchDispatcher.getPatch("", 35).dispatch(35, new Object[]{new Integer(state)}, this);
        } else if (!this.isFinishing() && !this.isDestroyed() && !PubFun.isEmpty(this.fragments)) {
            // The size check guards the get call. Only the current tab's fragment is told, and
            // only if it implements CouponActionInterface.
            if (this.fragments.size() > this.selectedTabIndex) {
                Fragment fragment = this.fragments.get(this.selectedTabIndex);
                if (fragment instanceof CouponActionInterface) {
                    ((CouponActionInterface) fragment).updateCouponView();
                }
            }
        }
    }

    private void registerEvents() {
        if (PatchDispatcher.getPatch("", 46) != null) {
            PatchDispatcher.getPatch("", 46).dispatch(46, new Object[0], this);
        } else {
            SYLog.d("", "");
            // A native event-center listener is relayed onto the EventBus as a false boolean
            // payload. The event name and data it receives are dropped.
            CtripEventCenter.getInstance().register("", "", (eventName, eventData) -> {
                if (PatchDispatcher.getPatch("", 55) != null) {
                    PatchDispatcher.getPatch("", 55).dispatch(55, new Object[]{eventName, eventData}, null);
                } else {
                    EventBus.getDefault().post(false, "");
                }
            });
        }
    }

    private void checkAppUpgrade() {
        if (PatchDispatcher.getPatch("", 25) != null) {
            PatchDispatcher.getPatch("", 25).dispatch(25, new Object[0], this);
        } else if (!ZTConstant.UPDATE_HAS_SHOW) {
            (new AppUpgradeUtil(this)).checkUpdate(this, 1);
        }
    }

    private void openDebugCrnPage() {
        if (PatchDispatcher.getPatch("", 14) != null) {
            PatchDispatcher.getPatch("", 14).dispatch(14, new Object[0], this);
        } else if (!Env.isProEnv()) {
            if (SharedPreferenceUtil.getBoolean("", false) || SharedPreferenceUtil.getBoolean("", false)) {
                String pageUrl = SharedPreferenceUtil.getString("", "");
                if (!StringUtil.strIsEmpty(pageUrl)) {
                    CRNUtil.openCRNPage(this, pageUrl);
                }
            }
        }
    }

    @Override
    public void hideLaunchPageIfExit() {
        if (PatchDispatcher.getPatch("", 4) != null) {
            PatchDispatcher.getPatch("", 4).dispatch(4, new Object[0], this);
        } else {
            // A missing fragment or a failed removal is swallowed, so the steps below always run.
            try {
                Fragment launchFragment = this.getSupportFragmentManager().findFragmentByTag("");
                if (launchFragment != null) {
                    FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
                    transaction.remove(launchFragment);
                    transaction.commitAllowingStateLoss();
                }
            } catch (Exception e) {
            }

            // Status bar, daily tips and boot-time recording run here, after the launch page is
            // gone, instead of at startup.
            this.applyStatusBarStyle(this.selectedTabIndex);
            this.requestDailyTicketTips();
            // 8 is View.GONE.
            AppViewUtil.setVisibility(this, R.id.launch_container, 8);
            ZTAppBootUtil.recordBootTime(ZTAppBootUtil.FromType.HOME, null);
            // Set before the pending hint is replayed. Otherwise onLocalTabHintEvent would defer
            // the hint again.
            this.launchPageHidden = true;
            if (this.pendingLocalTabHint) {
                this.onLocalTabHintEvent(false);
                this.pendingLocalTabHint = false;
            }

        }
    }

    @Override
    public void initStatusBar() {
        if (PatchDispatcher.getPatch("", 16) != null) {
            PatchDispatcher.getPatch("", 16).dispatch(16, new Object[0], this);
        } else {
            // Applies the base status bar treatment with arguments 0 and null. The tab-specific
            // style comes later from applyStatusBarStyle.
            this.setStatusBarForImageView(0, null);
        }
    }

    @Override
    public void loadMainPage() {
        if (PatchDispatcher.getPatch("", 5) != null) {
            PatchDispatcher.getPatch("", 5).dispatch(5, new Object[0], this);
        } else {
            // UI setup must come first, because refreshPage reads the flags and helpers that it
            // creates.
            this.initMainUi();
            this.refreshPage();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchDispatcher.getPatch("", 39) != null) {
            PatchDispatcher.getPatch("", 39).dispatch(39, new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
            // Only RESULT_OK results are forwarded, and they go to every tab fragment, not just
            // the visible one, so each can check its own request code.
            if (resultCode == RESULT_OK && this.fragments != null) {
                for (Fragment fragment : this.fragments) {
                    fragment.onActivityResult(requestCode, resultCode, data);
                }
            }

        }
    }

    @Override
    public void onBackPressed() {
        if (PatchDispatcher.getPatch("", 26) != null) {
            PatchDispatcher.getPatch("", 26).dispatch(26, new Object[0], this);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (PatchDispatcher.getPatch("", 1) != null) {
            PatchDispatcher.getPatch("", 1).dispatch(1, new Object[]{savedInstanceState}, this);
        } else {
            AppInitLog.INSTANCE.d("", "");
            // The early-finish check below runs after super.onCreate, so finishing still happens
            // on a fully created activity.
            super.onCreate(savedInstanceState);

            try {
                // When this activity is not the task root and the intent has a specific category
                // and action, it finishes at once without building UI. Exceptions in the check are
                // swallowed.
                if (!this.isTaskRoot()) {
                    Intent intent = this.getIntent();
                    if (intent != null) {
                        String action = intent.getAction();
                        if (intent.hasCategory("") && "".equals(action)) {
                            this.finish();
                            return;
                        }
                    }
                }
            } catch (Exception e) {
            }

            // Content is built only after protocol agreement. If the user declines, this code
            // builds no content.
            if (!UserProtocolManager.isAgreed()) {
                UserProtocolManager.showUserProtocolDialog(this, (agreed) -> {
                    if (PatchDispatcher.getPatch("", 64) != null) {
                        PatchDispatcher.getPatch("", 64).dispatch(64, new Object[]{savedInstanceState, new Byte(agreed ? (byte) 1 : (byte) 0)}, this);
                    } else {
                        if (agreed) {
                            // After agreement, push startup runs on an executor while page
                            // logging, app init tasks and content setup run in sequence on the
                            // calling thread.
                            ExecutorTool.execute(() -> {
                                if (PatchDispatcher.getPatch("", 65) != null) {
                                    PatchDispatcher.getPatch("", 65).dispatch(65, new Object[0], this);
                                } else {
                                    PushAgent.getInstance(this).onAppStart();
                                }
                            });
                            this.actionLogPage();
                            MainApplication.getInstance().doInitTask();
                            this.initContent(savedInstanceState);
                        }

                    }
                });
            } else {
                this.initContent(savedInstanceState);
            }

        }
    }

    @Override
    protected void onDestroy() {
        if (PatchDispatcher.getPatch("", 38) != null) {
            PatchDispatcher.getPatch("", 38).dispatch(38, new Object[0], this);
        } else {
            UBTMobileAgent.getInstance().appTerminated();
            // Unregisters from the event bus before the base teardown.
            CtripEventBus.unregister(this);
            super.onDestroy();
        }
    }

    @Override
    public boolean onKeyBack(int keyCode, KeyEvent event) {
        if (PatchDispatcher.getPatch("", 37) != null) {
            return (Boolean)PatchDispatcher.getPatch("", 37).dispatch(37, new Object[]{new Integer(keyCode), event}, this);
        } else if (!this.launchPageHidden) {
            return true;
        } else {
            if (keyCode == KeyEvent.KEYCODE_BACK && this.doubleClickExitHelper != null) {
                // With the trip panel open, back sends a close message and hides the panel instead
                // of counting toward exit.
                if (this.tripPopShown) {
                    CtripEventCenter.getInstance().sendMessage("", new JSONObject());
                    this.hideTripPop();
                } else {
                    // Otherwise the double-click helper decides the result. Any key that is not
                    // back, or back before the helper exists, is consumed by the return below.
                    return this.doubleClickExitHelper.onKeyDown(keyCode, event);
                }
            }

            return true;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        if (PatchDispatcher.getPatch("", 17) != null) {
            PatchDispatcher.getPatch("", 17).dispatch(17, new Object[]{intent}, this);
        } else {
            super.onNewIntent(intent);
            // The new intent replaces the old one because handleIntentRoute reads getIntent().
            this.setIntent(intent);
            // Routing only happens once the tab bar and fragments exist. An intent that arrives
            // earlier is read during initMainUi.
            if (this.tabBar != null && !PubFun.isEmpty(this.fragments)) {
                this.handleIntentRoute();
            }

        }
    }

    @Override
    public void onPause() {
        if (PatchDispatcher.getPatch("", 36) != null) {
            PatchDispatcher.getPatch("", 36).dispatch(36, new Object[0], this);
        } else {
            super.onPause();
            // Cleanup only applies once the launch page is gone, because the tips pop and its
            // timer are only created after that.
            if (this.launchPageHidden) {
                if (this.dailyTicketTipsPop != null) {
                    this.dailyTicketTipsPop.dismiss();
                }

                HandlerManager.onTagDestroy("");
            }
        }
    }

    @Override
    public void onResume() {
        if (PatchDispatcher.getPatch("", 31) != null) {
            PatchDispatcher.getPatch("", 31).dispatch(31, new Object[0], this);
        } else {
            super.onResume();
            // The first refresh comes from loadMainPage. This call covers later resumes.
            if (this.launchPageHidden) {
                this.refreshPage();
            }

        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        if (PatchDispatcher.getPatch("", 27) != null) {
            PatchDispatcher.getPatch("", 27).dispatch(27, new Object[]{outState}, this);
        } else {
            // Saved here and read back in initContent, and the read is then clamped by
            // handleIntentRoute.
            outState.putInt("", this.selectedTabIndex);
            super.onSaveInstanceState(outState);
        }
    }

    @Override
    protected void onStart() {
        if (PatchDispatcher.getPatch("", 7) != null) {
            PatchDispatcher.getPatch("", 7).dispatch(7, new Object[0], this);
        } else {
            super.onStart();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (PatchDispatcher.getPatch("", 33) != null) {
            PatchDispatcher.getPatch("", 33).dispatch(33, new Object[]{new Byte(hasFocus ? (byte) 1 : (byte) 0)}, this);
        } else {
            super.onWindowFocusChanged(hasFocus);
            // Logs an init step each time the window gains focus.
            if (hasFocus) {
                AppInitLog.INSTANCE.d("", "");
            }

        }
    }

    @Subcriber(
            tag = "main_tab_hint_change"
    )
    private void onTabHintChanged(int hintType) {
        if (PatchDispatcher.getPatch("", 40) != null) {
            PatchDispatcher.getPatch("", 40).dispatch(40, new Object[]{new Integer(hintType)}, this);
        } else if (this.tabBar != null) {
            switch(hintType) {
                case 0:
                    // Hint type 0 shows the second tab's configured text tag, or removes the hint
                    // when the tag is empty. This assumes tabEntities has at least two entries.
                    if (this.tabEntities != null && this.tabEntities.get(1) != null && StringUtil.strIsNotEmpty(this.tabEntities.get(1).getTxtTag())) {
                        this.tabBar.showHint(this.tabEntities.get(1).getTxtTag(), 1);
                    } else {
                        this.tabBar.dismissHint(1);
                    }
                    break;
                case 1:
                case 2:
                    // Types 1 and 2 show a fixed hint on tab 1. Any other value changes nothing.
                    this.tabBar.showHint("", 1);
            }

        }
    }

    private void setTabData(HomePageDestinationTabData data) {
        if (PatchDispatcher.getPatch("", 30) != null) {
            PatchDispatcher.getPatch("", 30).dispatch(30, new Object[]{data}, this);
        } else {
            if (this.tabBar != null) {
                // When logged out, the local tab data is ignored and only the entities are shown.
                // When logged in, the data, which may be null, is passed along.
                if (!ZTLoginManager.isLogined()) {
                    this.tabBar.setData(this.tabEntities);
                } else {
                    this.tabBar.setData(this.tabEntities, data);
                }
            }

        }
    }

    @Subcriber(
            tag = "show_home_trip_pop"
    )
    private void onShowTripPopEvent(boolean show) {
        if (PatchDispatcher.getPatch("", 48) != null) {
            PatchDispatcher.getPatch("", 48).dispatch(48, new Object[]{new Byte(show ? (byte) 1 : (byte) 0)}, this);
        } else if (show) {
            this.showTripPop();
        } else {
            this.hideTripPop();
        }
    }

    private void sendTripPopVisibility(boolean visible) {
        if (PatchDispatcher.getPatch("", 51) != null) {
            PatchDispatcher.getPatch("", 51).dispatch(51, new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this);
        } else {
            // Wraps the boolean in a JSON message and broadcasts it on the event center, so other
            // listeners can follow the panel's state.
            JSONObject message = JSONObjectBuilder.get().add("", visible).build();
            CtripEventCenter.getInstance().sendMessage("", message);
        }
    }

    private void initContent(Bundle savedInstanceState) {
        if (PatchDispatcher.getPatch("", 2) != null) {
            PatchDispatcher.getPatch("", 2).dispatch(2, new Object[]{savedInstanceState}, this);
        } else {
            // The layout must be set before any findViewById in the launch or main page paths.
            this.setContentView(R.layout.activity_main);
            if (savedInstanceState != null) {
                // The saved tab index is restored before loadMainPage routes and selects a tab.
                this.selectedTabIndex = savedInstanceState.getInt("", 0);
            }

            // The splash mark decides the path. Showing the ad defers the main page; otherwise the
            // page loads and the launch state is closed right away.
            if (TripAdManager.INSTANCE.getCanShowSplashAdMark()) {
                this.showLaunchAd();
            } else {
                this.loadMainPage();
                this.hideLaunchPageIfExit();
            }

            StatusBarUtil.transparentStatus2(this);
        }
    }

    @Nullable
    private <T extends Fragment> T createFragment(String tag, Class<T> fragmentClass) {
        if (PatchDispatcher.getPatch("", 13) != null) {
            return (T)PatchDispatcher.getPatch("", 13).dispatch(13, new Object[]{tag, fragmentClass}, this);
        } else {
            // A fragment restored by the fragment manager is reused, so recreation does not leave
            // duplicate fragments.
            Fragment fragment = this.getSupportFragmentManager().findFragmentByTag(tag);
            if (fragment == null) {
                try {
                    // Reflection needs a public no-argument constructor. The fragment gets the
                    // activity's intent extras as its arguments.
                    fragment = fragmentClass.newInstance();
                    fragment.setArguments(this.getIntent().getExtras());
                } catch (InstantiationException | IllegalAccessException e) {
                    e.printStackTrace();
                    // If instantiation fails, null is returned and ends up as a list entry in
                    // initFragments.
                    fragment = null;
                }
            }

            return (T) fragment;
        }
    }

    // Drops the first segment and joins the rest, each followed by the separator.
    String dropFirstSegments(@Nullable String text, @NotNull String separator, int minSegments) {
        if (PatchDispatcher.getPatch("", 19) != null) {
            return (String)PatchDispatcher.getPatch("", 19).dispatch(19, new Object[]{text, separator, new Integer(minSegments)}, this);
        } else if (TextUtils.isEmpty(text)) {
            // Null or empty text is returned unchanged.
            return text;
        } else {
            // String.split treats the separator as a regular expression and drops trailing empty
            // segments. For "a/b/c" with "/" and minSegments 2, the segments are a, b and c, and
            // the result is "b/c/".
            String[] segments = text.split(separator);
            // Text with fewer than minSegments segments is returned unchanged. With a minimum of 0
            // or 1, a single-segment text becomes an empty string.
            if (segments.length >= minSegments) {
                String[] remaining = new String[segments.length - 1];
                System.arraycopy(segments, 1, remaining, 0, remaining.length);
                StringBuilder builder = new StringBuilder();

                for(int index = 0; index < remaining.length; ++index) {
                    builder.append(remaining[index]).append(separator);
                }

                text = builder.toString();
            }

            return text;
        }
    }

    @Subcriber(
            tag = "zt_user_status_changed"
    )
    private void onUserStatusChanged(boolean changed) {
        if (PatchDispatcher.getPatch("", 44) != null) {
            PatchDispatcher.getPatch("", 44).dispatch(44, new Object[]{new Byte(changed ? (byte) 1 : (byte) 0)}, this);
        } else {
            // The boolean argument is ignored. Labels are refreshed on every status change.
            this.updateUserLabels();
            // On logout, the tab data is pushed again so setTabData drops the local tab data.
            if (!ZTLoginManager.isLogined()) {
                this.refreshLocalTabData();
            }

        }
    }

    private RobPushReceiveModel buildRobPushModel(CloudRobModel model) {
        if (PatchDispatcher.getPatch("", 21) != null) {
            return (RobPushReceiveModel)PatchDispatcher.getPatch("", 21).dispatch(21, new Object[]{model}, this);
        } else {
            // Copies station, train and departure fields into a fresh push model for
            // robPushHelper.showRobSuccess.
            RobPushReceiveModel pushModel = new RobPushReceiveModel();
            pushModel.setFromStation(model.getFromStationName());
            pushModel.setToStation(model.getToStationName());
            pushModel.setTrainNum(model.getTrainNum());
            pushModel.setFrameDateTime(model.getDepartDate());
            // Passenger names are reduced to a short joined string by joinPassengerNames.
            pushModel.setPassengers(this.joinPassengerNames(model.getPassengers()));
            return pushModel;
        }
    }

    @Subcriber(
            tag = "home_trip_pop_build_crn"
    )
    private void onTripPopCrnBuild(String data) {
        if (PatchDispatcher.getPatch("", 47) != null) {
            PatchDispatcher.getPatch("", 47).dispatch(47, new Object[]{data}, this);
        } else if (this.crnData == null || !this.crnData.equals(data)) {
            this.crnData = data;
            CRNBaseFragment fragment = CRNUtil.buildCRNFragmentWithData(this.context, data, null);
            // The fragment is added to the trip panel container with a plain commit, unlike the
            // state-loss-tolerant commits used elsewhere.
            this.getSupportFragmentManager().beginTransaction().add(R.id.home_trip_pop_container, fragment).commit();
        }
    }

    // Joins the names of at most the first two passengers.
    private String joinPassengerNames(List<Passenger> passengers) {
        if (PatchDispatcher.getPatch("", 22) != null) {
            return (String)PatchDispatcher.getPatch("", 22).dispatch(22, new Object[]{passengers}, this);
        } else if (passengers != null && passengers.size() != 0) {
            StringBuilder builder = new StringBuilder("");

            int count;
            // The count is capped at 2. Three passengers give the first two names, with a
            // separator literal after the first name and none after the last.
            if (passengers.size() > 2) {
                count = 2;
            } else {
                count = passengers.size();
            }

            for(int index = 0; index < count; ++index) {
                if (index == count - 1) {
                    if (count > 2) {
                        builder.append(passengers.get(index).getPassengerName()).append("");
                    } else {
                        builder.append(passengers.get(index).getPassengerName());
                    }
                } else {
                    builder.append(passengers.get(index).getPassengerName()).append("");
                }
            }

            return builder.toString();
        } else {
            return "";
        }
    }

    public int getCurrentTabIndex() {
        // Returns the index without consulting the patch dispatcher.
        return this.selectedTabIndex;
    }

    private boolean canSwitchTab() {
        return PatchDispatcher.getPatch("", 15) != null ? (Boolean)PatchDispatcher.getPatch("", 15).dispatch(15, new Object[0], this) : false;
    }

    /**
     * Registered on the tab bar in initTabAndHelpers. Each tab tap passes through here.
     */
    public class TabClickListener implements ZTTabBarView.RadioButtonClickListener {
        @Override
        public void itemClick(int position) {
            if (PatchDispatcher.getPatch("", 1) != null) {
                PatchDispatcher.getPatch("", 1).dispatch(1, new Object[]{new Integer(position)}, this);
            } else {
                // A static flag tells the monitor list whether its tab, position 1, is now
                // selected.
                MonitorListFragment.monitorTabSelected = position == 1;
                MainActivity.this.selectTab(position);
                // Tab clicks apply the status bar style themselves, because selectTab does not.
                // The position is then posted on the EventBus.
                MainActivity.this.applyStatusBarStyle(position);
                EventBus.getDefault().post(position, "");
            }
        }
    }
}
