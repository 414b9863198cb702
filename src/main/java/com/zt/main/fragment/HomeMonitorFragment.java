/*
 * Hosts a three-tab price-watch screen (hotel, train, flight pages in a ViewPager) inside a home
 * module, driven by a MonitorSwitchButton header that stays in sync with the pager. onCreateView
 * inflates the layout, then sets up the title bar, the views and listeners, and finally the pager,
 * in that order, because each step needs views found by the one before. The tab index is shared
 * state: outside callers set it through onHomeChildPageSwitch, and the pager shows it on setup.
 * Each time the page is shown, a banner asking the user to enable notifications is refreshed. Each
 * method first asks PatchDispatcher for a target with its own index; if one exists, the call is
 * handed to it and the rest of the body is skipped.
 */
package com.zt.main.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.zt.base.crn.preload.CRNPreloadManager;
import com.zt.base.crn.preload.PreloadModule;
import com.zt.base.helper.ZTSharePrefs;
import com.zt.base.home.HomeModuleFragment;
import com.zt.base.home.child.HomeChildPageSwitcher;
import com.zt.base.interfaces.OnMonitorHeadListener;
import com.zt.base.uc.InitExtParams;
import com.zt.base.uc.MonitorSwitchButton;
import com.zt.base.utils.AppUtil;
import com.zt.base.utils.AppViewUtil;
import com.zt.base.utils.DateUtil;
import com.zt.base.utils.PubFun;
import com.zt.base.utils.SYLog;
import com.zt.base.utils.StatusBarUtil;
import com.zt.base.utils.UmengEventUtil;
import com.zt.train.R;
import com.zt.train.adapter.HomeMonitorFragmentAdapter;
import com.zt.train.fragment.MonitorListFragment;

import ctrip.android.bus.Bus;

import hotfix.patch.dispatch.PatchDispatcher;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.simple.eventbus.EventBus;

public class HomeMonitorFragment extends HomeModuleFragment implements View.OnClickListener, HomeChildPageSwitcher {
    private static final String LOG_TAG = "HomeMonitorFragment";
    private View rootView;
    private MonitorSwitchButton switchButton;
    private ViewPager viewPager;
    private List<Fragment> monitorFragments = new ArrayList<>();
    /**
     * Index into monitorFragments (0 hotel, 1 train, 2 flight, as added in setupViewPager), so the
     * train tab opens by default.
     */
    private int currentTabIndex = 1;
    private TextView hotelMonitorTag;
    private RelativeLayout notifyContainer;
    /**
     * Today's date as yyyy-MM-dd, set by updateNotifyBanner; the close button stores it so the
     * banner stays hidden until the date string changes.
     */
    private String bannerClosedDate;
    /**
     * Preference flag that, once true, keeps the hotel tab's tag hidden for good.
     */
    private static String hasShownHotelTagKey = "is_has_show_hotel_monitor_tag";
    /**
     * Reads the optional "showBack" argument, which defaults to false when there are no arguments
     * or no key, to decide whether the back area is shown. It then sizes topView to the status bar
     * height so the content sits below the status bar.
     */
    private void initTitle() {
        if (PatchDispatcher.getTarget("", 5) != null) {
            PatchDispatcher.getTarget("", 5).dispatch(5, new Object[0], this);
            return;
        }
        boolean showBack = false;
        Bundle arguments = getArguments();
        if (arguments != null){
            showBack = arguments.getBoolean("showBack",false);
        }


        if (showBack){
            AppViewUtil.setVisibility(rootView,R.id.back_layout,View.VISIBLE);
        }else {
            AppViewUtil.setVisibility(rootView,R.id.back_layout,View.GONE);
        }
        AppViewUtil.setClickListener(rootView,R.id.back_layout,this);
        View topView = rootView.findViewById(R.id.topView);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, StatusBarUtil.getStatusBarHeight(context));
        topView.setLayoutParams(params);


    }


    private void initView() {
        if (PatchDispatcher.getTarget("", 6) != null) {
            PatchDispatcher.getTarget("", 6).dispatch(6, new Object[0], this);
            return;
        }
        switchButton = (MonitorSwitchButton) AppViewUtil.findViewById(rootView, R.id.monitor_switch_button);
        switchButton.setSwitchClickListener(switchClickListener);
        viewPager = (ViewPager)AppViewUtil.findViewById(rootView, R.id.monitor_view_pager);
        hotelMonitorTag = (TextView) AppViewUtil.findViewById(rootView, R.id.hotel_monitor_tag);
        // With three pages, a limit of 2 keeps all of them alive from any position, so switching
        // tabs does not recreate the child fragments.
        viewPager.setOffscreenPageLimit(2);
        viewPager.addOnPageChangeListener(pageChangeListener);
        // Shown until the user first lands on the hotel tab (see onPageSelected).
        hotelMonitorTag.setVisibility(ZTSharePrefs.getInstance().getBoolean(hasShownHotelTagKey, false) ? View.GONE: View.VISIBLE);
        notifyContainer = (RelativeLayout) rootView.findViewById(R.id.monitor_notify_container_rl);
        rootView.findViewById(R.id.monitor_notify_banner_close_iv).setOnClickListener(v -> {
            if (PatchDispatcher.getTarget("", 17) != null) {
                PatchDispatcher.getTarget("", 17).dispatch(17, new Object[]{v}, this);
                return;
            }
            // Saves today's date, not a boolean, so the banner comes back the next day; this
            // relies on updateNotifyBanner having set bannerClosedDate, which it does before it
            // makes the banner visible.
            ZTSharePrefs.getInstance().commitData("key_monitor_banner_closed", bannerClosedDate);
            notifyContainer.setVisibility(View.GONE);
            UmengEventUtil.addUmentEventWatch("QP_TongZhi_Close_Click");
        });
        notifyContainer.setOnClickListener(v -> {
            if (PatchDispatcher.getTarget("", 16) != null) {
                PatchDispatcher.getTarget("", 16).dispatch(16, new Object[]{v}, this);
                return;
            }
            AppUtil.jumpNotifySettingPage(getActivity());
            UmengEventUtil.addUmentEventWatch("QP_TongZhi_Open_Click");
        });
    }

    /**
     * The fragments are created only when the list is empty, so a recreated view reuses the same
     * three instances instead of adding duplicates. The hotel and flight pages come from Bus calls
     * and the train page is built here, and their order fixes the tab indices.
     */
    private void setupViewPager() {
        if (PatchDispatcher.getTarget("", 8) != null) {
            PatchDispatcher.getTarget("", 8).dispatch(8, new Object[0], this);
            return;
        }
        if (PubFun.isEmpty(monitorFragments)) {
            Fragment hotelFragment = (Fragment) Bus.callData(context,"hotelbushost/getHotelMonitorListFragment");
            monitorFragments.add(hotelFragment);


            MonitorListFragment trainListFragment = new MonitorListFragment();
            monitorFragments.add(trainListFragment);


            Fragment flightFragment = (Fragment) Bus.callData(context,"flightbushost/getFlightMonitorListFragment");
            monitorFragments.add(flightFragment);
        }
        HomeMonitorFragmentAdapter adapter = new HomeMonitorFragmentAdapter(getChildFragmentManager(), monitorFragments);
        viewPager.setAdapter(adapter);
        // Opens the tab chosen by onHomeChildPageSwitch if it ran before the view existed;
        // otherwise it opens the default train tab.
        viewPager.setCurrentItem(currentTabIndex);

    }

    /**
     * A tap on the header moves the pager, and the pager's onPageSelected then updates the header,
     * so the header and the pager stay in step either way.
     */
    MonitorSwitchButton.SwitchButtonClickListener switchClickListener = new MonitorSwitchButton.SwitchButtonClickListener() {
        @Override
        public void onclick(int position) {
            if (PatchDispatcher.getTarget("", 1) != null) {
                PatchDispatcher.getTarget("", 1).dispatch(1, new Object[]{new Integer(position)}, this);
                return;
            }
            if (position == 2){
                addUmentEventWatch("");
            }
            viewPager.setCurrentItem(position);
        }
    };

    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (PatchDispatcher.getTarget("", 1) != null) {
                PatchDispatcher.getTarget("", 1).dispatch(1, new Object[]{new Integer(position), new Float(positionOffset), new Integer(positionOffsetPixels)}, this);
                return;
            }

        }

        @Override
        public void onPageSelected(int position) {
            if (PatchDispatcher.getTarget("", 2) != null) {
                PatchDispatcher.getTarget("", 2).dispatch(2, new Object[]{new Integer(position)}, this);
                return;
            }
            switchButton.selectToPosition(position);

            if (position == 2){
                addUmentEventWatch("home_qp");

            }else if (position == 0){
                addUmentEventWatch("JDP_pricewatch");

                // The first visit to the hotel tab saves the flag and hides the tag, so later
                // visits skip this block because the tag is already GONE.
                if (hotelMonitorTag.getVisibility() == View.VISIBLE) {
                    ZTSharePrefs.getInstance().putBoolean(hasShownHotelTagKey, true);
                    AppViewUtil.setVisibility(getActivity(), R.id.hotel_monitor_tag, View.GONE);
                }
            } else if (position == 1) {
                // Tells subscribers to the "update_grab_screen" tag that the train tab is showing.
                EventBus.getDefault().post(1,"update_grab_screen");
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (PatchDispatcher.getTarget("", 3) != null) {
                PatchDispatcher.getTarget("", 3).dispatch(3, new Object[]{new Integer(state)}, this);
                return;
            }

        }
    };

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (PatchDispatcher.getTarget("", 1) != null) {
            return (View) PatchDispatcher.getTarget("", 1).dispatch(1, new Object[]{inflater, container, savedInstanceState}, this);
        }
        SYLog.info(LOG_TAG, "onCreateView");
        // The layout is inflated with no parent, so its root layout params are not resolved
        // against the container.
        rootView = inflater.inflate(R.layout.fragment_home_monitor, null);

        initTitle();
        initView();
        setupViewPager();

        return rootView;
    }


    @Override
    protected void onPageFirstShow() {
        if (PatchDispatcher.getTarget("", 2) != null) {
            PatchDispatcher.getTarget("", 2).dispatch(2, new Object[0], this);
            return;
        }
        super.onPageFirstShow();
        // Preloads the ROB_TICKET module only on the first showing, not on every showing.
        CRNPreloadManager.preLoad(PreloadModule.ROB_TICKET);
    }

    @Override
    protected void onPageShow() {
        if (PatchDispatcher.getTarget("", 3) != null) {
            PatchDispatcher.getTarget("", 3).dispatch(3, new Object[0], this);
            return;
        }
        super.onPageShow();
        // The banner is checked on every showing, so it hides as soon as the user turns
        // notifications on in settings and comes back.
        updateNotifyBanner();
    }

    @Override
    protected void onPageHide() {
        if (PatchDispatcher.getTarget("", 4) != null) {
            PatchDispatcher.getTarget("", 4).dispatch(4, new Object[0], this);
            return;
        }
        super.onPageHide();
    }

    @Override
    public void onResume() {
        if (PatchDispatcher.getTarget("", 13) != null) {
            PatchDispatcher.getTarget("", 13).dispatch(13, new Object[0], this);
            return;
        }
        super.onResume();
        SYLog.info(LOG_TAG, "onResume");
    }

    @Override
    public void onDestroy() {
        if (PatchDispatcher.getTarget("", 14) != null) {
            PatchDispatcher.getTarget("", 14).dispatch(14, new Object[0], this);
            return;
        }
        super.onDestroy();
        SYLog.info(LOG_TAG, "onDestroy");
    }

    @Override
    public boolean onHomeChildPageSwitch(String innerPageId, String extInfo, boolean clearHistoryPage, Bundle bundle) {
        if (PatchDispatcher.getTarget("", 12) != null) {
            return (Boolean) PatchDispatcher.getTarget("", 12).dispatch(12, new Object[]{innerPageId, extInfo, new Byte(clearHistoryPage ? (byte) 1 : (byte) 0), bundle}, this);
        }
        int task = -1;
        switch (innerPageId) {
            case "home_monitor_hotel":
                addUmentEventWatch("JDP_pricewatch");
                task = 0;
                break;
            case "home_monitor_train":
                task = 1;
                break;
            case "home_monitor_flight":
                task = 2;
                break;
            default:
                break;
        }

        if (task != -1) {
            currentTabIndex = task;

        }

        if (viewPager != null) {
            viewPager.setCurrentItem(currentTabIndex,true);
        }
        // An empty list means setupViewPager has not run yet, so the bundle is kept as arguments
        // for initTitle to read later and extInfo is dropped. Otherwise the tab's fragment must
        // implement InitExtParams, or the cast fails.
        if (PubFun.isEmpty(monitorFragments)) {
            setArguments(bundle);
        } else {
            if (!TextUtils.isEmpty(extInfo)) {
                InitExtParams fragment = (InitExtParams) monitorFragments.get(currentTabIndex);
                fragment.initExt(extInfo);
            }
            if (bundle != null) {
                InitExtParams fragment = (InitExtParams) monitorFragments.get(currentTabIndex);
                fragment.initExtraBundle(bundle);
            }
        }
        return task != -1;
    }

    /**
     * Hands the add action to the visible page, but only if that page implements
     * OnMonitorHeadListener.
     */
    private void addMonitor() {
        if (PatchDispatcher.getTarget("", 10) != null) {
            PatchDispatcher.getTarget("", 10).dispatch(10, new Object[0], this);
            return;
        }
        if (!PubFun.isEmpty(monitorFragments)) {
            int index = getCurrentPageIndex();
            Fragment fragment = monitorFragments.get(index);
            if (fragment instanceof OnMonitorHeadListener){
                ((OnMonitorHeadListener)fragment).addMonitor();
            }
        }
    }

    /**
     * Reads the pager directly, so it needs initView to have run first; its value can differ from
     * currentTabIndex after a swipe.
     */
    private int getCurrentPageIndex() {
        if (PatchDispatcher.getTarget("", 11) != null) {
            return (Integer) PatchDispatcher.getTarget("", 11).dispatch(11, new Object[0], this);
        }
        return viewPager.getCurrentItem();
    }

    private void updateNotifyBanner() {
        if (PatchDispatcher.getTarget("", 7) != null) {
            PatchDispatcher.getTarget("", 7).dispatch(7, new Object[0], this);
            return;
        }
        // If notifications are enabled, the banner is always hidden. Otherwise it is shown unless
        // the stored close date equals today, and each time it is shown a display event is logged.
        if (AppUtil.checkNotifyEnabled(getContext())) {
            notifyContainer.setVisibility(View.GONE);
        } else {
            bannerClosedDate = DateUtil.DateToStr(new Date(), "yyyy-MM-dd");
            if (TextUtils.equals(bannerClosedDate, ZTSharePrefs.getInstance().getString("key_monitor_banner_closed"))) { // banner already closed today
                notifyContainer.setVisibility(View.GONE);
            } else {
                notifyContainer.setVisibility(View.VISIBLE);
                UmengEventUtil.addUmentEventWatch("QP_TongZhi_Show");
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (PatchDispatcher.getTarget("", 9) != null) {
            PatchDispatcher.getTarget("", 9).dispatch(9, new Object[]{v}, this);
            return;
        }
        // Only the back area uses this listener; tapping it finishes the whole host activity, not
        // just this fragment.
        if(v.getId() == R.id.back_layout){
           activity.finish();
        }
    }

    @Override
    protected boolean isAutoLogPage() {
        if (PatchDispatcher.getTarget("", 15) != null) {
            return (Boolean) PatchDispatcher.getTarget("", 15).dispatch(15, new Object[0], this);
        }
        return false;
    }
}
