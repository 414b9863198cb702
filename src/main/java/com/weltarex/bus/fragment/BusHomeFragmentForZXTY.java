/*
 * Runs a home screen with four search tabs at indexes 0 to 3, where index 0 is matched to the
 * "bus" business type, plus their banner ads, a recent-trip reminder, a coupon popup and a
 * recommendation area. onCreateView and initView bind the views. onViewCreated then builds the
 * config loader and the tab data and registers a city-change listener. The first page show runs
 * initPageData and each later show runs refreshOnShow; in embedded mode these two run only through
 * the listener's onFirstShow and onShow callbacks. Coupon results go from loadCouponData to every
 * tab and, when asked, through a config check into showCouponDialog, which pageVisible and the
 * current dialog guard. Most methods first ask ASMUtils.getInterface for a handler at a fixed
 * index; if one exists, they pass their arguments to its accessFunc and skip their own body.
 */
package com.weltarex.bus.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.alibaba.fastjson.JSONObject;
import com.weltarex.bus.R;
import com.weltarex.bus.api.loader.BusNoticeLoader;
import com.weltarex.bus.busDialog.GetCouponDialogFragmentV2;
import com.weltarex.bus.helper.BusConfigLoader;
import com.weltarex.bus.helper.CalendarHelper;
import com.weltarex.bus.listener.SearchCityListener;
import com.weltarex.bus.model.BusCouponConfig;
import com.weltarex.bus.model.BusHomeCouponModelAll;
import com.weltarex.bus.model.BusOtherBuEntranceModel;
import com.weltarex.bus.model.BusPackageConfig;
import com.weltarex.bus.model.BusReceiveCouponModelV2;
import com.weltarex.bus.model.BusTriggerABTesterModel;
import com.weltarex.bus.util.BusCouponTracking;
import com.weltarex.bus.util.BusDataRefresher;
import com.weltarex.bus.util.BusFeatureFlags;
import com.weltarex.bus.util.BusPermissionUtil;
import com.weltarex.bus.util.BusTripBannerLoader;
import com.weltarex.bus.util.home.ChannelLoader;
import com.weltarex.bus.util.home.CityChangeDispatcher;
import com.weltarex.bus.util.home.RecommendHelper;
import com.weltarex.bus.view.mainpage.RecommendsView;
import com.weltarex.bus.view.travel.SearchMsgView;
import com.weltarex.bus.widget.BusTabSwitcher;
import com.weltarex.bus.widget.OtherEntranceWidget;
import com.ixvefen.jsc.ZTService;
import com.zt.base.advert.AdvertBannerPresenter;
import com.zt.base.advert.AdvertBannerView;
import com.zt.base.advert.business.AdShowHelper;
import com.zt.base.api.impl.BaseApiImpl;
import com.zt.base.business.ServiceCallback;
import com.zt.base.business.TZError;
import com.zt.base.crn.preload.CRNPreloadManager;
import com.zt.base.crn.preload.PreloadModule;
import com.zt.base.helper.BaseActivityHelper;
import com.zt.base.helper.ZTSharePrefs;
import com.zt.base.home.HomeModuleFragment;
import com.zt.base.log.ZTUBTLogUtil;
import com.zt.base.login.ZTLoginManager;
import com.zt.base.tripad.TripAdManager.TripAdLoadListener;
import com.zt.base.tripad.TripAdManager;
import com.zt.base.tripad.data.TripAdPositionType;
import com.zt.base.utils.AppUtil;
import com.zt.base.utils.BaseBusinessUtil;
import com.zt.base.utils.DateUtil;
import com.zt.base.utils.LocationUtil;
import com.zt.base.utils.PubFun;
import com.zt.base.utils.StatusBarUtil;
import com.zt.base.utils.UmengEventUtil;
import com.zt.base.utils.permission.ZTPermission;
import com.zt.union.model.HomeTripRemind;
import com.zt.union.model.RemindTrip;
import com.zt.union.recenttrip.widget.NewRecentTripView;

import ctrip.android.basebusiness.eventbus.CtripEventCenter;
import ctrip.android.location.CTCtripCity;
import ctrip.android.location.CTLocation;
import ctrip.android.location.CTLocationListener;
import ctrip.android.location.CTLocationManager;
import ctrip.android.reactnative.CRNBaseFragment;
import ctrip.foundation.util.threadUtils.ThreadUtils;

import patch.runtime.hook.ASMUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.simple.eventbus.Subcriber;

/**
 * Page-lifecycle callbacks inherited from HomeModuleFragment (onPageFirstShow, onPageShow,
 * onPageHide) start the loading work; the tab views and the shared loaders held below carry state
 * between those callbacks and the async responses.
 */
public class BusHomeFragmentForZXTY extends HomeModuleFragment implements View.OnClickListener {

    private SearchMsgView busTabView;
    private SearchMsgView shipTabView;
    private SearchMsgView scanTabView;
    private SearchMsgView airportTabView;
    private ViewGroup tripAdBannerContainer;
    /**
     * initView fills this in the fixed order bus, ship, scan, airport, so a list index is the same
     * number that selectTab, selectTabByType and currentTabIndex use. Until then the list is
     * empty, and refreshOnShow's tabViews.get(currentTabIndex) needs it filled.
     */
    private List<SearchMsgView> tabViews = new ArrayList<>();
    private NestedScrollView scrollView;
    private BusTabSwitcher tabSwitcher;
    /**
     * Starts at 0, which is the bus tab. Only selectTab changes it, and only after the other tabs
     * are hidden and the new one shown, so setTabVisible still sees the previous index while it
     * runs.
     */
    private int currentTabIndex;
    private FrameLayout crnContainer;
    private LinearLayout activeWrapper;
    private LinearLayout recommendWrapper;
    /**
     * Set only on the non-native path of requestRecommend; onDestroy destroys it if it is still
     * resumed.
     */
    private CRNBaseFragment crnFragment;
    private boolean firstLoad = true;
    /**
     * Created lazily in bindCityChangeListener; onDestroy unregisters this fragment from it.
     */
    private CityChangeDispatcher cityChangeDispatcher;
    /**
     * initSearchTabs replaces this with the fragment argument, which may be null. It is then
     * handed to every tab and to the entrance and coupon requests.
     */
    private String utmSource = "";

    /**
     * Shared by every tab through bindSearchViews. onActivityResult also uses it to convert picked
     * dates, and showCouponDialog uses it to stamp the date a popup was shown.
     */
    private CalendarHelper calendarHelper = new CalendarHelper();
    /**
     * Null until onViewCreated. loadPackageConfig checks for null but loadTagImage does not, so
     * initPageData must run after onViewCreated.
     */
    private BusConfigLoader configLoader;
    /**
     * One loader serves each tab's notices and the coupon, coupon-config, package-config and
     * other-entrance requests.
     */
    private BusNoticeLoader noticeLoader = new BusNoticeLoader();
    private NewRecentTripView recentTripView;

    /**
     * The most recent coupon popup, kept only so isCouponDialogShowing can ask whether it is still
     * visible.
     */
    private GetCouponDialogFragmentV2 couponDialog;

    /**
     * Written by the listener's onCitySelected and sent with the next loadOtherEntrance request.
     */
    private String selectedCity = "";
    /**
     * Defaults to true until loadOtherEntrance replaces it with the server's flag and pushes it to
     * the tabs.
     */
    private boolean requestCityList = true;
    /**
     * initPageData and refreshOnShow set this to true and onPageHide sets it to false.
     * showCouponDialog refuses to open while it is false, so a popup that arrives late cannot open
     * over a hidden page.
     */
    private boolean pageVisible = false;

    /**
     * Stays false here, so setTabVisible shows tabs by setting their visibility directly instead
     * of calling animateIn.
     */
    private boolean animateTabs = false;
    /**
     * 0 means "not yet recorded". onContentLayout keeps the first non-zero x and y it receives,
     * and animateIn starts from that point.
     */
    private float touchX = 0, touchY = 0;

    /**
     * True only while a popup created by showCouponDialog exists and is visible; before the first
     * popup the null check makes it false.
     */
    private boolean isCouponDialogShowing() {
        // When a handler exists for index 39, its accessFunc supplies the result and the check
        // below is skipped. This forwarding pattern opens most methods in the class.
        if (ASMUtils.getInterface("", 39) != null) {
            return (boolean) ASMUtils.getInterface("", 39).accessFunc(39, new Object[]{}, this);
        }
        return couponDialog != null && couponDialog.isVisible();
    }
    /**
     * Null until loadSearchHistory completes without an exception.
     */
    private List<String> searchHistory;
    /**
     * Null until initPageData creates and starts it, which is why refreshOnShow checks it before
     * resume or reload.
     */
    private BusDataRefresher dataRefresher;
    /**
     * The location-permission state recorded at the last first-show or show. refreshOnShow
     * compares it with the current state to detect a change.
     */
    private boolean hasLocationPermission = false;
    /**
     * Cached page id; resolvePageId fills it on first use.
     */
    private String pageId;
    private View rootView;

    private AdvertBannerView adBannerView;
    /**
     * Read from the arguments in onCreateView. When it is true, onPageFirstShow and onPageShow
     * return early and the city-change listener's callbacks take over.
     */
    private boolean isEmbedded = false;
    private boolean useNewLayout;

    /**
     * One-time setup for the first show. It stamps the page id, requests the tag image, banner,
     * other entrance and package config, preloads the bus module, starts the data refresher and
     * records the permission baseline that refreshOnShow compares against.
     */
    private void initPageData() {
        if (ASMUtils.getInterface("", 29) != null) {
            ASMUtils.getInterface("", 29).accessFunc(29, new Object[]{}, this);
            return;
        }
        // The page id is set on every tab before any request below, so their later requests carry
        // it.
        setPageIdForViews(tabViews);
        loadTagImage();
        // Each tab refreshes its station data once the page is first shown.
        for (SearchMsgView view : tabViews) {
            view.updateStation();
        }
        pageVisible = true;
        loadBannerAd();
        loadOtherEntrance();
        CRNPreloadManager.preLoad(PreloadModule.BUS);
        dataRefresher = new BusDataRefresher();
        dataRefresher.start();
        // Records the baseline that the XOR check in refreshOnShow compares with.
        hasLocationPermission = ZTPermission.checkHasPermission(ZTPermission.LOCATION_PERMISSIONS);
        loadPackageConfig();
    }

    /**
     * Runs on every later show. It restarts the banner, reloads the trip reminder and coupons
     * (allowing a popup), resumes the refresher, and refetches notices for the current tab only.
     */
    private void refreshOnShow() {
        if (ASMUtils.getInterface("", 31) != null) {
            ASMUtils.getInterface("", 31).accessFunc(31, new Object[]{}, this);
            return;
        }
        ZTUBTLogUtil.logTrace("");
        pageVisible = true;
        if (adBannerView != null) {
            adBannerView.restart();
        }
        loadHomeTripRemind();
        loadCouponData(true);
        if (dataRefresher != null) {
            dataRefresher.resume();
        }
        // Every tab is marked as needing new notices, but only the current tab fetches now;
        // selectTab calls getNotice for the others when they are chosen.
        for (SearchMsgView view : tabViews) {
            view.needFetchNotice();
        }
        tabViews.get(currentTabIndex).getNotice();
        BusCouponTracking.INSTANCE.trackTab(currentTabIndex);

        boolean location = ZTPermission.checkHasPermission(ZTPermission.LOCATION_PERMISSIONS);
        // True when the permission changed in either direction. For example, false at the last
        // show and true now gives true; true and true gives false, so the refresher reloads only
        // after a change.
        boolean granted = (!hasLocationPermission && location) || (hasLocationPermission && !location);
        hasLocationPermission = location;

        if (granted && dataRefresher != null) {
            dataRefresher.reload();
        }
    }

    /**
     * Returns the cached id, and generates and stores one through generatePageId only while the
     * cache is null or empty. Later calls therefore give the same string to the tabs, the
     * tag-image request and the package-config trigger.
     */
    private String resolvePageId() {
        if (ASMUtils.getInterface("", 18) != null) {
            return (String) ASMUtils.getInterface("", 18).accessFunc(18, new Object[]{}, this);
        }
        if (TextUtils.isEmpty(pageId)) {
            pageId = generatePageId();
        }
        return pageId;
    }

    /**
     * Creates the dispatcher once and registers one listener keyed by this fragment. The listener
     * routes city changes to a tab, runs first-show and show work in embedded mode, and handles
     * tab switching, banner height and student-check events.
     */
    private void bindCityChangeListener() {
        if (ASMUtils.getInterface("", 22) != null) {
            ASMUtils.getInterface("", 22).accessFunc(22, new Object[]{}, this);
            return;
        }
        if (cityChangeDispatcher == null) {
            cityChangeDispatcher = new CityChangeDispatcher();
        }

        // This fragment is the registration key; onDestroy passes the same object to unregister.
        cityChangeDispatcher.register(this, new SearchCityListener() {
            @Override
            public void onArrCityChanged(String bizType, String cityName, String cityNameEn, String headCityName,
                                         String depStationId, String depStationName) {
                if (ASMUtils.getInterface("", 1) != null) {
                    ASMUtils.getInterface("", 1).accessFunc(1, new Object[]{bizType, cityName, cityNameEn, headCityName, depStationId, depStationName}, this);
                    return;
                }
                // match the business type the same way a string switch does
                int hash = bizType.hashCode();
                // "bus".hashCode() is 98·31² + 117·31 + 115 = 97920, so the number comparison
                // filters quickly and equals confirms the match.
                if (hash == 97920 && bizType.equals("bus")) {
                    busTabView.updateSearchMsgFromArrCityChanged(cityName,
                            headCityName, cityNameEn, depStationId, depStationName);
                } else if (hash == 3529276 && bizType.equals("")) {
                    shipTabView.updateSearchMsgFromArrCityChanged(cityName,
                            headCityName, cityNameEn, depStationId, depStationName);
                } else if (hash == -865698022 && bizType.equals("")) {
                    // This business type is shared by two tabs; the target is the scan tab when
                    // tab 2 is current, and the airport tab otherwise.
                    if (currentTabIndex == 2) {
                        scanTabView.updateSearchMsgFromArrCityChanged(cityName,
                                headCityName, cityNameEn, depStationId, depStationName);
                    } else {
                        airportTabView.updateSearchMsgFromArrCityChanged(cityName,
                                headCityName, cityNameEn, depStationId, depStationName);
                    }
                }
            }

            @Override
            public void onDepartCityChanged(String bizType, String cityName, String cityNameEn, String headCityName,
                                            String depStationId, String depStationName) {
                if (ASMUtils.getInterface("", 2) != null) {
                    ASMUtils.getInterface("", 2).accessFunc(2, new Object[]{bizType, cityName, cityNameEn, headCityName, depStationId, depStationName}, this);
                    return;
                }
                // match the business type the same way a string switch does
                int hash = bizType.hashCode();
                // Same routing as onArrCityChanged, but each tab receives the departure-side
                // update.
                if (hash == 97920 && bizType.equals("bus")) {
                    busTabView.updateSearchMsgFromDepartCityChanged(cityName,
                            headCityName, cityNameEn, depStationId, depStationName);
                } else if (hash == 3529276 && bizType.equals("")) {
                    shipTabView.updateSearchMsgFromDepartCityChanged(cityName,
                            headCityName, cityNameEn, depStationId, depStationName);
                } else if (hash == -865698022 && bizType.equals("")) {
                    // As for arrival changes, tab 2 being current decides between the scan and the
                    // airport tab.
                    if (currentTabIndex == 2) {
                        scanTabView.updateSearchMsgFromDepartCityChanged(cityName,
                                headCityName, cityNameEn, depStationId, depStationName);
                    } else {
                        airportTabView.updateSearchMsgFromDepartCityChanged(cityName,
                                headCityName, cityNameEn, depStationId, depStationName);
                    }
                }
            }

            @Override
            public void onFirstShow(String bizType) {
                if (ASMUtils.getInterface("", 9) != null) {
                    ASMUtils.getInterface("", 9).accessFunc(9, new Object[]{bizType}, this);
                    return;
                }
                // The entry point for the first-show setup in embedded mode, where onPageFirstShow
                // returns before calling initPageData.
                if ("".equals(bizType)) {
                    initPageData();
                }
            }

            @Override
            public void onShow(String bizType) {
                if (ASMUtils.getInterface("", 10) != null) {
                    ASMUtils.getInterface("", 10).accessFunc(10, new Object[]{bizType}, this);
                    return;
                }
                // In embedded mode this replaces onPageShow, which returns before calling
                // refreshOnShow.
                if ("".equals(bizType)) {
                    refreshOnShow();
                }
            }

            @Override
            public void onCitySelected(String tabType) {
                if (ASMUtils.getInterface("", 5) != null) {
                    ASMUtils.getInterface("", 5).accessFunc(5, new Object[]{tabType}, this);
                    return;
                }
                // The value is stored as selectedCity and sent with the next other-entrance
                // request.
                selectedCity = tabType;
            }

            @Override
            public void onSwitchTab(String tabType) {
                if (ASMUtils.getInterface("", 8) != null) {
                    ASMUtils.getInterface("", 8).accessFunc(8, new Object[]{tabType}, this);
                    return;
                }
                // Scrolls back to the top, then switches tab; a type that selectTabByType does not
                // recognise leaves the current tab as it is.
                scrollView.smoothScrollTo(0, 0);
                selectTabByType(tabType);
            }

            @Override
            public void onContainerHeightChanged(final int height) {
                if (ASMUtils.getInterface("", 6) != null) {
                    ASMUtils.getInterface("", 6).accessFunc(6, new Object[]{height}, this);
                    return;
                }
                // Requests the banner content for the reported height. On success it resizes
                // crnContainer to that height; on failure the container keeps its size.
                BusTripBannerLoader.load("", height, new BusTripBannerLoader.BannerLoadCallback() {
                    @Override
                    public void onSuccess(Object fragment) {
                        if (ASMUtils.getInterface("", 1) != null) {
                            ASMUtils.getInterface("", 1).accessFunc(1, new Object[]{fragment}, this);
                            return;
                        }
                        if (BusHomeFragmentForZXTY.this.getActivity() != null) {
                            // The callback thread is not guaranteed, so the layout change is
                            // posted to the UI thread; the activity check skips it once the
                            // fragment is detached.
                            BusHomeFragmentForZXTY.this.getActivity().runOnUiThread(() -> {
                                if (ASMUtils.getInterface("", 3) != null) {
                                    ASMUtils.getInterface("", 3).accessFunc(3, new Object[]{height}, this);
                                    return;
                                }
                                if (BusHomeFragmentForZXTY.this.crnContainer != null) {
                                    // Full width and exactly the reported height, so a reported
                                    // height of 480 makes the container 480 pixels tall;
                                    // requestLayout applies the new params.
                                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                            ViewGroup.LayoutParams.MATCH_PARENT, height);
                                    BusHomeFragmentForZXTY.this.crnContainer.setLayoutParams(params);
                                    BusHomeFragmentForZXTY.this.crnContainer.requestLayout();
                                }
                            });
                        }
                    }

                    @Override
                    public void onFailed() {
                        if (ASMUtils.getInterface("", 2) != null) {
                            ASMUtils.getInterface("", 2).accessFunc(2, new Object[]{}, this);
                            return;
                        }
                    }
                });
            }

            @Override
            public void onTabSelected(String tabType, String switchType, String extraParam, String status) {
                if (ASMUtils.getInterface("", 3) != null) {
                    ASMUtils.getInterface("", 3).accessFunc(3, new Object[]{tabType, switchType, extraParam, status}, this);
                    return;
                }
            }

            @Override
            public void onTabUnselected(String tabType, String switchType, String extraParam, String status) {
                if (ASMUtils.getInterface("", 4) != null) {
                    ASMUtils.getInterface("", 4).accessFunc(4, new Object[]{tabType, switchType, extraParam, status}, this);
                    return;
                }
            }

            @Override
            public void onStudentChecked() {
                if (ASMUtils.getInterface("", 11) != null) {
                    ASMUtils.getInterface("", 11).accessFunc(11, new Object[]{}, this);
                    return;
                }
                // The student-check state is forwarded to every tab, not only the visible one.
                for (int i = 0; i < tabViews.size(); i++) {
                    tabViews.get(i).studentChecked();
                }
            }

            @Override
            public void onHeightChanged(int height) {
                if (ASMUtils.getInterface("", 7) != null) {
                    ASMUtils.getInterface("", 7).accessFunc(7, new Object[]{height}, this);
                    return;
                }
            }
        });
    }

    /**
     * Sends a single A/B trigger carrying the page id with the package-config request. It does
     * nothing if configLoader has not yet been built in onViewCreated.
     */
    private void loadPackageConfig() {
        if (ASMUtils.getInterface("", 40) != null) {
            ASMUtils.getInterface("", 40).accessFunc(40, new Object[]{}, this);
            return;
        }
        if (configLoader != null) {
            ArrayList<BusTriggerABTesterModel> params = new ArrayList<>();
            params.add(new BusTriggerABTesterModel("", resolvePageId()));
            configLoader.loadPackageConfig(noticeLoader, new BusConfigLoader.ConfigCallback() {
                @Override
                public void onConfigLoaded(BusPackageConfig config) {
                    if (ASMUtils.getInterface("", 1) != null) {
                        ASMUtils.getInterface("", 1).accessFunc(1, new Object[]{config}, this);
                        return;
                    }
                }
            }, params);
        }
    }

    /**
     * Shows upcoming-trip reminders only for a logged-in user and keeps only bus trips. Any path
     * with nothing to show (logged out, empty server list, error) hides the view.
     */
    private void loadHomeTripRemind() {
        if (ASMUtils.getInterface("", 36) != null) {
            ASMUtils.getInterface("", 36).accessFunc(36, new Object[]{}, this);
            return;
        }
        // No request is made for a logged-out user; the view is hidden straight away.
        if (!ZTLoginManager.isLogined()) {
            if (recentTripView != null) {
                recentTripView.setVisibility(View.GONE);
            }
            return;
        }

        ZTService.build("", "")
                .call(new ServiceCallback<HomeTripRemind>() {
                    @Override
                    public void onSuccess(HomeTripRemind result) {
                        if (ASMUtils.getInterface("", 1) != null) {
                            ASMUtils.getInterface("", 1).accessFunc(1, new Object[]{result}, this);
                            return;
                        }
                        // The response can arrive after the view reference is gone, so a null view
                        // ends the callback.
                        if (recentTripView == null) {
                            return;
                        }

                        List<RemindTrip> list = result.getRemindingList();
                        // An empty or missing server list hides the view before filtering.
                        if (PubFun.isEmpty(list)) {
                            recentTripView.setVisibility(View.GONE);
                            return;
                        }

                        // Keeps only trips whose traffic type is "bus". With three reminders of
                        // which one is a bus trip, the view receives one; a list that filtering
                        // empties is still passed to setData.
                        List<RemindTrip> newList = new ArrayList<>();
                        for (RemindTrip remindTrip : list) {
                            if ("bus".equals(remindTrip.getTrafficType())) {
                                newList.add(remindTrip);
                            }
                        }
                        result.setRemindingList(newList);

                        recentTripView.setData(result);
                    }

                    @Override
                    public void onError(TZError error) {
                        if (ASMUtils.getInterface("", 2) != null) {
                            ASMUtils.getInterface("", 2).accessFunc(2, new Object[]{error}, this);
                            return;
                        }
                        // Lets ServiceCallback handle the error first, then hides the reminder
                        // view.
                        super.onError(error);
                        if (recentTripView != null) {
                            recentTripView.setVisibility(View.GONE);
                        }
                    }
                });
    }

    /**
     * Reads the saved history string and splits it into entries. If anything throws (for example,
     * a null string), the exception is swallowed and searchHistory keeps its previous value.
     */
    private void loadSearchHistory() {
        if (ASMUtils.getInterface("", 37) != null) {
            ASMUtils.getInterface("", 37).accessFunc(37, new Object[]{}, this);
            return;
        }
        String historyStr = ZTSharePrefs.getInstance().getString("");
        List<String> list = new ArrayList<>();
        try {
            String[] array = historyStr.split("");
            for (String s : array) {
                list.add(s);
            }
            searchHistory = list;
        } catch (Exception e) {
        }
    }

    /**
     * Chooses between the new ad manager and the legacy presenter. Each path that finishes the ad
     * decision calls requestRecommend, so recommendations load after the banner; when banners are
     * disabled they load at once.
     */
    private void loadBannerAd() {
        if (ASMUtils.getInterface("", 33) != null) {
            ASMUtils.getInterface("", 33).accessFunc(33, new Object[]{}, this);
            return;
        }
        if (!BusPermissionUtil.isBannerEnabled()) {
            requestRecommend("");
            return;
        }
        
        // 优先使用新广告平台
        if (TripAdManager.INSTANCE.isShowTripAd()) {
            // 使用新广告平台
            if (getContext() == null) return;
            // Loads into tripAdBannerContainer. Success and load failure both go on to
            // recommendations; the close-button and show-error callbacks only return.
            TripAdManager.INSTANCE.loadBannerAd(getContext(), TripAdPositionType.BUS_HOME_BANNER, tripAdBannerContainer, new TripAdLoadListener() {
                @Override
                public void tripAdLoadSuccess() {
                    if (ASMUtils.getInterface("", 1) != null) {
                        ASMUtils.getInterface("", 1).accessFunc(1, new Object[]{}, this);
                        return;
                    }
                    requestRecommend("");
                }

                @Override
                public void tripAdShowCloseBtn() {
                }

                @Override
                public void tripAdShowError() {
                }

                @Override
                public void tripAdLoadFailed() {
                    if (ASMUtils.getInterface("", 2) != null) {
                        ASMUtils.getInterface("", 2).accessFunc(2, new Object[]{}, this);
                        return;
                    }
                    requestRecommend("");
                }
            });
        } else {
            // 使用原有广告平台
            if (!AdShowHelper.Companion.isNeedShow("")) {
                requestRecommend("");
                return;
            }
            // The presenter's status callback picks the recommendation key: status 0 uses one key
            // and any other status uses the other.
            AdvertBannerPresenter presenter = new AdvertBannerPresenter(
                    activity, adBannerView, 611706,
                    "",
                    status -> {
                        if (ASMUtils.getInterface("", 51) != null) {
                            ASMUtils.getInterface("", 51).accessFunc(51, new Object[]{status}, this);
                            return;
                        }
                        requestRecommend(status == 0 ? "" : "");
                    });
            adBannerView.setPresenter(presenter);
            // Closing hides the banner view and reports the close to AdShowHelper.
            adBannerView.setCloseAdListener(() -> {
                if (ASMUtils.getInterface("", 50) != null) {
                    ASMUtils.getInterface("", 50).accessFunc(50, new Object[]{""}, this);
                    return;
                }
                adBannerView.setVisibility(View.GONE);
                AdShowHelper.Companion.closeAd("");
            });
            // The request starts only after the presenter and the close listener are attached to
            // the view.
            presenter.getAd();
        }
    }

    /**
     * Loads search history, then gives every tab the utm source when arguments exist, and only
     * then calls initTicketData, so the tabs initialise with the source already set.
     */
    private void initSearchTabs() {
        if (ASMUtils.getInterface("", 16) != null) {
            ASMUtils.getInterface("", 16).accessFunc(16, new Object[]{}, this);
            return;
        }
        loadSearchHistory();
        if (this.getArguments() != null) {
            this.utmSource = this.getArguments().getString("");
            for (SearchMsgView tab : tabViews) {
                tab.setUtmSource(utmSource);
            }
        }
        for (SearchMsgView view : tabViews) {
            view.initTicketData();
        }
    }

    private void loadTagImage() {
        if (ASMUtils.getInterface("", 17) != null) {
            ASMUtils.getInterface("", 17).accessFunc(17, new Object[]{}, this);
            return;
        }
        // Only the bus tab receives the tag image. configLoader must already exist, because it is
        // used here without a null check.
        configLoader.loadTagImage(resolvePageId(), tagImage -> {
            if (ASMUtils.getInterface("", 52) != null) {
                ASMUtils.getInterface("", 52).accessFunc(52, new Object[]{tagImage}, this);
                return;
            }
            busTabView.setTagImage(tagImage);
        });
    }


    /**
     * Requests the other-entrance list for the current utm source and selected city. The result
     * goes only to the tabs from getVisibleTabs, which here is just the bus tab.
     */
    private void loadOtherEntrance() {
        if (ASMUtils.getInterface("", 19) != null) {
            ASMUtils.getInterface("", 19).accessFunc(19, new Object[]{}, this);
            return;
        }
        noticeLoader.loadOtherEntrance(utmSource, selectedCity, new BaseApiImpl.IPostListener<BusOtherBuEntranceModel>() {
            @Override
            public void post(BusOtherBuEntranceModel entities) {
                if (ASMUtils.getInterface("", 1) != null) {
                    ASMUtils.getInterface("", 1).accessFunc(1, new Object[]{entities}, this);
                    return;
                }
                List<SearchMsgView> tabs = getVisibleTabs(tabViews);
                // Needs an attached activity, code 1 and a non-empty product-line list; any other
                // response hides the entrance instead.
                if (getActivity() != null
                        && entities != null
                        && entities.code == 1
                        && entities.data != null
                        && entities.data.indexProductLine != null
                        && entities.data.indexProductLine.size() > 0) {
                    // The server flag replaces the default true and is pushed to each receiving
                    // tab along with the entrance list.
                    requestCityList = entities.data.isRequestCityList;
                    for (SearchMsgView view : tabs) {
                        view.initOtherBuEntranceView(getActivity(), entities.data.indexProductLine);
                        view.setRequestCityList(requestCityList);
                    }
                } else {
                    // initView makes the bus tab's entrance visible at the start; this branch
                    // hides it again when the response is unusable.
                    for (SearchMsgView view : tabs) {
                        view.setOtherBuEntranceVisible(false);
                    }
                }
            }
        });
    }

    // -------------------- overrides --------------------

    @Override
    protected String generateBusPageId() {
        // Returns a fixed id when AppUtil reports the bus KeYun app, and otherwise defers to the
        // base class.
        if (ASMUtils.getInterface("", 27) != null) {
            return (String) ASMUtils.getInterface("", 27).accessFunc(27, new Object[]{}, this);
        }
        return AppUtil.isBusKeYunApp() ? "" : super.generateBusPageId();
    }

    // -------------------- Fragment データ --------------------

    @Override
    public void initExtraBundle(Bundle bundle) {
        if (ASMUtils.getInterface("", 4) != null) {
            ASMUtils.getInterface("", 4).accessFunc(4, new Object[]{bundle}, this);
            return;
        }
        super.initExtraBundle(bundle);
        String key = bundle.getString("");
        selectTabByType(key);
    }

    /**
     * Looks up every view and fills tabViews in index order. It binds callbacks and shared helpers
     * to each tab, then creates the tab switcher and finds the banner and recent-trip views.
     */
    protected View initView(View rootView) {
        if (ASMUtils.getInterface("", 7) != null) {
            return (View) ASMUtils.getInterface("", 7).accessFunc(7, new Object[]{rootView}, this);
        }
        crnContainer = rootView.findViewById(R.id.home_bus_crn_container);
        busTabView = rootView.findViewById(R.id.bus_tab_wrapper);
        shipTabView = rootView.findViewById(R.id.ship_tab_wrapper);
        scanTabView = rootView.findViewById(R.id.scan_tab_wrapper);
        airportTabView = rootView.findViewById(R.id.airport_tab_wrapper);
        tripAdBannerContainer = rootView.findViewById(R.id.bus_trip_ad_banner_container);
        scrollView = rootView.findViewById(R.id.root_scroll_view);
        activeWrapper = rootView.findViewById(R.id.home_bus_active_wrapper);
        recommendWrapper = rootView.findViewById(R.id.home_bus_recommend_wrapper);
        // The bus tab's entrance starts visible; loadOtherEntrance hides it if the entrance
        // request fails.
        busTabView.setOtherBuEntranceVisible(true);
        tabViews.add(busTabView);
        tabViews.add(shipTabView);
        tabViews.add(scanTabView);
        tabViews.add(airportTabView);
        if (activity != null) {
            // Sizes the status-bar spacer to the system status-bar height; this needs an attached
            // activity and a ConstraintLayout parent for the params.
            rootView.findViewById(R.id.status_bar)
                    .setLayoutParams(new ConstraintLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, StatusBarUtil.getStatusBarHeight(activity)
                    ));
        }
        bindSearchViews(tabViews);
        tabSwitcher = createEntranceView(rootView);
        recentTripView = rootView.findViewById(R.id.bus_recent_trip_view);

        adBannerView = rootView.findViewById(R.id.bus_ad_banner_view);

        return rootView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (ASMUtils.getInterface("", 23) != null) {
            ASMUtils.getInterface("", 23).accessFunc(23, new Object[]{requestCode, resultCode, data}, this);
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (data == null) return;
            if (BaseActivityHelper.DATE_PICK == requestCode || 4117 == requestCode) {
                Date d = (Date) data.getSerializableExtra("");
                tabViews.get(currentTabIndex).setDepDate(calendarHelper.convertDate(d));
            } else if (4118 == requestCode) {
                Date d = (Date) data.getSerializableExtra("");
                tabViews.get(currentTabIndex).setReturnDate(calendarHelper.convertDate(d));
            }

            // Every extra is copied into the JSON object; the block continues only when the chosen
            // value is a Date. Formatting or send errors are swallowed, so a bad value just skips
            // the broadcast.
            if ("".equals(data.getStringExtra(""))) {
                JSONObject obj = new JSONObject();
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    for (String key : bundle.keySet()) {
                        obj.put(key, bundle.get(key));
                    }
                }
                Object time = obj.get("");
                if (time instanceof Date) {
                    try {
                        String res = DateUtil.DateToStr((Date)time, "");
                        org.json.JSONObject params = new org.json.JSONObject();
                        params.put("", res);
                        CtripEventCenter.getInstance().sendMessage("", params);
                    } catch (Exception err) {
                    }
                }
            }

            // Same structure as the block above, checked separately, so one result can trigger
            // both broadcasts.
            if ("".equals(data.getStringExtra(""))) {
                JSONObject obj = new JSONObject();
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    for (String key : bundle.keySet()) {
                        obj.put(key, bundle.get(key));
                    }
                }
                Object time = obj.get("");
                if (time instanceof Date) {
                    try {
                        String res = DateUtil.DateToStr((Date)time, "");
                        org.json.JSONObject params = new org.json.JSONObject();
                        params.put("", res);
                        CtripEventCenter.getInstance().sendMessage("", params);
                    } catch (Exception err) {
                    }
                }
            }
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (ASMUtils.getInterface("", 1) != null) {
            ASMUtils.getInterface("", 1).accessFunc(1, new Object[]{savedInstanceState}, this);
            return;
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (ASMUtils.getInterface("", 2) != null) {
            return (View) ASMUtils.getInterface("", 2).accessFunc(2, new Object[]{inflater, container, savedInstanceState}, this);
        }
        useNewLayout = new ChannelLoader().useNewLayout();
        rootView = inflater.inflate(getLayoutResId(), null);
        if (getArguments() != null) {
            isEmbedded = getArguments().getBoolean("", false);
            // Embedded mode hides the title tabs and sets the search container's top margin to 0.
            // The cast requires that container's params to be FrameLayout params.
            if (isEmbedded) {
                rootView.findViewById(R.id.title_tabs).setVisibility(View.GONE);
                LinearLayout searchContainer = rootView.findViewById(R.id.search_msg_container);
                FrameLayout.LayoutParams lp =
                        (FrameLayout.LayoutParams) searchContainer.getLayoutParams();
                lp.topMargin = 0;
                searchContainer.setLayoutParams(lp);
            }
        }
        return initView(rootView);
    }

    @Override
    public void onDestroy() {
        if (ASMUtils.getInterface("", 24) != null) {
            ASMUtils.getInterface("", 24).accessFunc(24, new Object[]{}, this);
            return;
        }
        super.onDestroy();
        // 销毁公共切换城市监听
        try {
            if (cityChangeDispatcher != null) {
                cityChangeDispatcher.unregister(this);
            }
            if (crnFragment != null && crnFragment.isResumed()) {
                crnFragment.onDestroy();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    @SuppressLint("WrongConstant")
    protected void onPageFirstShow() {
        if (ASMUtils.getInterface("", 28) != null) {
            ASMUtils.getInterface("", 28).accessFunc(28, new Object[]{}, this);
            return;
        }
        if (isEmbedded) return;
        super.onPageFirstShow();
        initPageData();
    }
    @Override
    protected void onPageHide() {
        if (ASMUtils.getInterface("", 32) != null) {
            ASMUtils.getInterface("", 32).accessFunc(32, new Object[]{}, this);
            return;
        }
        super.onPageHide();
        pageVisible = false;

        if (adBannerView != null) {
            adBannerView.pause();
        }
    }

    @Override
    protected void onPageShow() {
        if (ASMUtils.getInterface("", 30) != null) {
            ASMUtils.getInterface("", 30).accessFunc(30, new Object[]{}, this);
            return;
        }
        if (isEmbedded) return;
        super.onPageShow();
        refreshOnShow();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        if (ASMUtils.getInterface("", 3) != null) {
            ASMUtils.getInterface("", 3).accessFunc(3, new Object[]{view, savedInstanceState}, this);
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        configLoader = new BusConfigLoader(context);

        initSearchTabs();

        initCallbacks();
    }

    // -------------------- 私有方法 --------------------

    protected void initCallbacks() {
        if (ASMUtils.getInterface("", 9) != null) {
            ASMUtils.getInterface("", 9).accessFunc(9, new Object[]{}, this);
            return;
        }
        bindCityChangeListener();
    }

    protected int getLayoutResId() {
        if (ASMUtils.getInterface("", 5) != null) {
            return (int) ASMUtils.getInterface("", 5).accessFunc(5, new Object[]{}, this);
        }
        return R.layout.fragment_bus_home_for_zxty_v2;
    }

    /**
     * Hides every tab except currentIndex. Only tabs that are VISIBLE are touched, and each is
     * hidden through setTabVisible with its own index.
     */
    private void hideOtherTabs(int currentIndex) {
        if (ASMUtils.getInterface("", 12) != null) {
            ASMUtils.getInterface("", 12).accessFunc(12, new Object[]{currentIndex}, this);
            return;
        }
        for (int i =0; i< tabViews.size(); i++) {
            if (i != currentIndex) {
                SearchMsgView targetView = tabViews.get(i);
                if (targetView.getVisibility() == View.VISIBLE) {
                    setTabVisible(targetView, false, i);
                }
            }
        }
    }

    /**
     * Maps a type name to a tab index, with "bus" giving 0. An unmatched or null type leaves index
     * at -1, and the switcher is not called.
     */
    private void selectTabByType(String type) {
        if (ASMUtils.getInterface("", 13) != null) {
            ASMUtils.getInterface("", 13).accessFunc(13, new Object[]{type}, this);
            return;
        }
        int index = -1;
        if ("bus".equals(type)) {
            index = 0;
        } else if ("".equals(type)) {
            index = 1;
        } else if ("".equals(type)) {
            index = 2;
        } else if ("".equals(type)) {
            index = 3;
        }
        if (index >= 0) {
            tabSwitcher.switchTab(index);
        }
    }

    /**
     * Returns the preference key under which showCouponDialog stores the last popup date. With
     * "bus" the hash is 97920, which matches none of the three checks, so the final key is
     * returned.
     */
    private String getCouponSpKey(String type) {
        if (ASMUtils.getInterface("", 11) != null) {
            return (String) ASMUtils.getInterface("", 11).accessFunc(11, new Object[]{type}, this);
        }
        // match the type the same way a string switch does
        int hash = type.hashCode();
        if (hash == 3529276 && type.equals("")) return "";
        if (hash == 682627598 && type.equals("")) return "";
        if (hash == 2107833424 && type.equals("")) return "";
        return "";
    }

    /**
     * Reads cached coordinates as strings, shows the active area for a matching tab key, then
     * starts live locating. The located city, or empty parameters on failure, fills the
     * recommendation view.
     */
    private void locateAndRecommend(String tabKey) {
        if (ASMUtils.getInterface("", 35) != null) {
            ASMUtils.getInterface("", 35).accessFunc(35, new Object[]{tabKey}, this);
            return;
        }
        String latitude = "";
        String longitude = "";
        org.json.JSONObject locationData = LocationUtil.getCachedLocationData();
        if (locationData != null) {
            org.json.JSONObject coordinate = locationData.optJSONObject("");
            if (coordinate != null) {
                // Appending the double to an empty string makes text: a cached lng of 121.5 gives
                // "121.5", and a missing key gives "0.0"; without cached data both strings stay
                // empty.
                longitude += coordinate.optDouble("lng", 0);
                latitude += coordinate.optDouble("lat", 0);
            }
        }
        if ("".equalsIgnoreCase(tabKey)) {
            RecommendHelper.showActive(activeWrapper, getFragmentManager());
        }
        // The final copies let the anonymous listener below use the coordinates.
        final String finalLatitude = latitude;
        final String finalLongitude = longitude;
        final CTLocationManager locationManager =
                CTLocationManager.getInstance(getContext());
        locationManager.startLocating(new CTLocationListener() {
            @Override
            public void onLocationCtripCity(CTCtripCity ctCtripCity) {
                if (ASMUtils.getInterface("", 1) != null) {
                    ASMUtils.getInterface("", 1).accessFunc(1, new Object[]{ctCtripCity}, this);
                    return;
                }
                super.onLocationCtripCity(ctCtripCity);
                // Uses the first city entity's name. With no entities, nothing is shown, and the
                // failure path does not run either.
                if (ctCtripCity != null && ctCtripCity.getCityEntities() != null
                        && !ctCtripCity.getCityEntities().isEmpty()) {
                    String cityCode = ctCtripCity.getCityEntities().get(0).getCityName();
                    RecommendHelper.showRecommend(recommendWrapper,
                            getFragmentManager(),
                            new RecommendsView.RecommendParams(cityCode, finalLongitude, finalLatitude));
                }
            }

            @Override
            public void onLocationFail(CTLocation.CTLocationFailType ctLocationFailType) {
                if (ASMUtils.getInterface("", 2) != null) {
                    ASMUtils.getInterface("", 2).accessFunc(2, new Object[]{ctLocationFailType}, this);
                    return;
                }
                // On a location failure the recommendations still load, with an empty city and
                // empty coordinates.
                RecommendHelper.showRecommend(recommendWrapper,
                        getFragmentManager(),
                        new RecommendsView.RecommendParams("", "", ""));
            }
        });
    }

    /**
     * With native recommendations enabled, it requests recommendations only if location is
     * enabled. Otherwise it loads a CRN fragment and keeps it so onDestroy can destroy it.
     */
    private void requestRecommend(String tabKey) {
        if (ASMUtils.getInterface("", 34) != null) {
            ASMUtils.getInterface("", 34).accessFunc(34, new Object[]{tabKey}, this);
            return;
        }
        if (BusFeatureFlags.useNativeRecommend()) {
            if (BusPermissionUtil.isLocationEnabled()) {
                locateAndRecommend(tabKey);
            }
        } else {
            crnFragment = new ChannelLoader().loadCrnFragment(this, tabKey);
        }
    }

    // -------------------- 优惠券相关 --------------------

    @Subcriber(tag = "GetCouponDialogFragment")
    public void onCouponDialogEvent(String message) {
        if (ASMUtils.getInterface("", 41) != null) {
            ASMUtils.getInterface("", 41).accessFunc(41, new Object[]{message}, this);
            return;
        }
        if (!TextUtils.isEmpty(message)) {
            BaseBusinessUtil.showWaringDialog(getActivity(), "", message, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ASMUtils.getInterface("", 49) != null) {
                        ASMUtils.getInterface("", 49).accessFunc(49, new Object[]{v}, null);
                        return;
                    }
                }
            });
        }
        loadCouponData(true);
    }

    /**
     * Gives each tab the shared calendar, the activity, a callback and the shared notice loader.
     */
    private void bindSearchViews(List<SearchMsgView> views) {
        if (ASMUtils.getInterface("", 10) != null) {
            ASMUtils.getInterface("", 10).accessFunc(10, new Object[]{views}, this);
            return;
        }
        for (SearchMsgView tabView : views) {
            tabView.setCalendar(calendarHelper);
            tabView.setActivity(activity);
            tabView.setCallback(new SearchMsgView.SearchCallback() {
                @Override
                public void onCouponTapped(BusHomeCouponModelAll coupons) {
                    if (ASMUtils.getInterface("", 1) != null) {
                        ASMUtils.getInterface("", 1).accessFunc(1, new Object[]{coupons}, this);
                        return;
                    }
                    // Tapping a coupon always uses the "bus" key, with isFormShow false.
                    showCouponDialog(coupons, "bus", false);
                }

                @Override
                public void onContentLayout(float x, float y) {
                    if (ASMUtils.getInterface("", 2) != null) {
                        ASMUtils.getInterface("", 2).accessFunc(2, new Object[]{x, y}, this);
                        return;
                    }
                    // Zero means "not yet set", so only the first non-zero position is kept; a
                    // real value of exactly 0 stays unrecorded until a later non-zero report.
                    if (touchX == 0) touchX = x;
                    if (touchY == 0) touchY = y;
                }
            });
            tabView.setNoticeImpl(noticeLoader);
        }
    }


    /**
     * Puts one page id, from resolvePageId, on every tab in the list.
     */
    private void setPageIdForViews(List<SearchMsgView> views) {
        if (ASMUtils.getInterface("", 8) != null) {
            ASMUtils.getInterface("", 8).accessFunc(8, new Object[]{views}, this);
            return;
        }
        String pid = resolvePageId();
        for (SearchMsgView tabView : views) {
            tabView.setPageId(pid);
        }
    }

    // -------------------- 切换tab --------------------

    protected BusTabSwitcher createEntranceView(View rootView) {
        if (ASMUtils.getInterface("", 6) != null) {
            return (BusTabSwitcher) ASMUtils.getInterface("", 6).accessFunc(6, new Object[]{rootView}, this);
        }
        // Labels are in the same order as tabViews, so the index the widget reports goes straight
        // to selectTab.
        List<String> entranceLabels = Arrays.asList(
                getString(R.string.search_other_entrance_bus),
                getString(R.string.search_other_entrance_ship),
                getString(R.string.search_other_entrance_scenic),
                getString(R.string.search_other_entrance_airport)
        );
        return new OtherEntranceWidget(rootView, entranceLabels, index -> {
            if (ASMUtils.getInterface("", 53) != null) {
                ASMUtils.getInterface("", 53).accessFunc(53, new Object[]{index}, this);
                return;
            }
            selectTab(index);
        });
    }

    /**
     * Fetches the home coupons, gives the same result to every tab and shows its notice and coupon
     * views. When needShow is true, it then checks on the UI thread whether a popup is due.
     */
    public void loadCouponData(boolean needShow) {
        if (ASMUtils.getInterface("", 43) != null) {
            ASMUtils.getInterface("", 43).accessFunc(43, new Object[]{needShow}, this);
            return;
        }
        noticeLoader.loadHomeCoupon(utmSource, new BaseApiImpl.IPostListener<BusHomeCouponModelAll>() {

            @Override
            public void post(BusHomeCouponModelAll result) {
                if (ASMUtils.getInterface("", 1) != null) {
                    ASMUtils.getInterface("", 1).accessFunc(1, new Object[]{result}, this);
                    return;
                }
                for (SearchMsgView tabView : tabViews) {
                    tabView.setCouponModel(result);
                    tabView.showNoticeAndCouponViews();
                }
                if (needShow) {
                    // The eligibility check may open a dialog, so it is posted to the UI thread.
                    ThreadUtils.runOnUiThread(() -> {
                        if (ASMUtils.getInterface("", 2) != null) {
                            ASMUtils.getInterface("", 2).accessFunc(2, new Object[]{result}, this);
                            return;
                        }
                        showCouponIfEligible(result);
                    });
                }
            }
        });
    }

    /**
     * Hides the other visible tabs, then shows the target. Index 0, or any index other than 1 to
     * 3, shows the bus tab. currentTabIndex is updated only afterwards, and then the new tab
     * fetches its notices.
     */
    public void selectTab(int index) {
        if (ASMUtils.getInterface("", 14) != null) {
            ASMUtils.getInterface("", 14).accessFunc(14, new Object[]{index}, this);
            return;
        }
        SearchMsgView targetView = busTabView;
        // The others are hidden before currentTabIndex changes, so setTabVisible compares the new
        // index with the previous tab; going from 1 to 3 gives fromRight true.
        hideOtherTabs(index);
        switch (index) {
            case 1:
                targetView = shipTabView;
                break;
            case 2:
                targetView = scanTabView;
                break;
            case 3:
                targetView = airportTabView;
                default:
                    break;
        }
        setTabVisible(targetView, true, index);
        currentTabIndex = index;
        // The size check keeps getNotice within the list.
        if (tabViews != null && tabViews.size() > index && tabViews.get(index) != null)
            tabViews.get(index).getNotice();
    }

    /**
     * Showing either calls animateIn from the recorded touch point, using the direction between
     * the new index and currentTabIndex, or simply sets VISIBLE. Hiding always sets GONE.
     */
    private void setTabVisible(SearchMsgView targetView, boolean visible, int index) {
        if (ASMUtils.getInterface("", 15) != null) {
            ASMUtils.getInterface("", 15).accessFunc(15, new Object[]{targetView, visible, index}, this);
            return;
        }
        if (visible) {
            if (animateTabs) {
                boolean fromRight = index > currentTabIndex;
                targetView.animateIn(touchX, touchY, fromRight);
            } else {
                targetView.setVisibility(View.VISIBLE);
            }
        } else {
            targetView.setVisibility(View.GONE);
        }
    }

    /**
     * Ignores its argument and returns a new single-item list holding busTabView.
     */
    protected List<SearchMsgView> getVisibleTabs(List<SearchMsgView> tabViews) {
        if (ASMUtils.getInterface("", 20) != null) {
            return (List<SearchMsgView>) ASMUtils.getInterface("", 20).accessFunc(20, new Object[]{tabViews}, this);
        }
        List<SearchMsgView> result = new ArrayList<>();
        result.add(busTabView);
        return result;
    }

    /**
     * Returns true only after opening a popup. It needs the page visible, no popup already
     * showing, response code 1, a non-empty coupon list and an empty goUseUrl. After showing, it
     * stores today's date under the key for tabKey.
     */
    private boolean showCouponDialog(BusHomeCouponModelAll coupons, String tabKey, boolean isFormShow) {
        if (ASMUtils.getInterface("", 38) != null) {
            return (boolean) ASMUtils.getInterface("", 38).accessFunc(38, new Object[]{coupons, tabKey, isFormShow}, this);
        }
        if (isCouponDialogShowing() || !pageVisible) return false;
        if (coupons == null
                || coupons.code != 1
                || coupons.indexCouponList == null
                || coupons.indexCouponList.size() <= 0
                || !TextUtils.isEmpty(coupons.goUseUrl)) {
            return false;
        }
        if (isCouponDialogShowing()) return false;
        couponDialog = GetCouponDialogFragmentV2.newInstance(coupons, String.valueOf(isFormShow));
        couponDialog.show(getFragmentManager(), GetCouponDialogFragmentV2.class.getSimpleName());
        // The date comes from calendarHelper and is stored under the key that getCouponSpKey
        // chooses.
        ZTSharePrefs.getInstance().commitData(getCouponSpKey(tabKey), calendarHelper.getCurrentDate());
        UmengEventUtil.addUmentEventWatch("", "");
        return true;
    }

    @Subcriber(tag = "GetCouponDialogFragmentV2")
    public void onReceiveCouponEvent(BusReceiveCouponModelV2 event) {
        if (ASMUtils.getInterface("", 42) != null) {
            ASMUtils.getInterface("", 42).accessFunc(42, new Object[]{event}, this);
            return;
        }
        String msg = "";
        if (event != null) {
            msg = event.code == 1 ? "" : "";
        }
        if (!TextUtils.isEmpty(msg)) {
            BaseBusinessUtil.showWaringDialog(getActivity(), "", msg, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ASMUtils.getInterface("", 48) != null) {
                        ASMUtils.getInterface("", 48).accessFunc(48, new Object[]{v}, null);
                        return;
                    }
                }
            });
        }
        loadCouponData(false);
    }

    /**
     * Fetches the coupon config and opens the popup with isFormShow true only when the config is
     * non-null, its code is 1 and mNeedShow is set.
     */
    public void showCouponIfEligible(BusHomeCouponModelAll coupon) {
        if (ASMUtils.getInterface("", 44) != null) {
            ASMUtils.getInterface("", 44).accessFunc(44, new Object[]{coupon}, this);
            return;
        }
        noticeLoader.loadCouponConfig((BusCouponConfig config) -> {
            if (ASMUtils.getInterface("", 47) != null) {
                ASMUtils.getInterface("", 47).accessFunc(47, new Object[]{coupon, config}, this);
                return;
            }
            if (config == null) return;
            if (config.code == 1) {
                if (config.mNeedShow) {
                    showCouponDialog(coupon, "bus", true);
                }
            }
        });
    }

    @Subcriber(tag = "trainSearchData")
    public void onTrainSearchData(org.json.JSONObject cityData) {
        if (ASMUtils.getInterface("", 45) != null) {
            ASMUtils.getInterface("", 45).accessFunc(45, new Object[]{cityData}, this);
            return;
        }
        busTabView.upDateTrainInfo(cityData);
    }

    @Override
    protected boolean isNewLifecycle() {
        if (ASMUtils.getInterface("", 46) != null) {
            return (boolean) ASMUtils.getInterface("", 46).accessFunc(46, new Object[]{}, this);
        }
        return true;
    }

    @Override
    public void onClick(View view) {
        if (ASMUtils.getInterface("", 21) != null) {
            ASMUtils.getInterface("", 21).accessFunc(21, new Object[]{view}, this);
            return;
        }
    }

    @Override
    protected String tyGeneratePageId() {
        if (ASMUtils.getInterface("", 26) != null) {
            return (String) ASMUtils.getInterface("", 26).accessFunc(26, new Object[]{}, this);
        }
        return "";
    }

    @Override
    protected String zxGeneratePageId() {
        if (ASMUtils.getInterface("", 25) != null) {
            return (String) ASMUtils.getInterface("", 25).accessFunc(25, new Object[]{}, this);
        }
        return "";
    }
}
