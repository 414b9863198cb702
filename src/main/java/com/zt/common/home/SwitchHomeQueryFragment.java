/*
 * Hosts two parallel sets of home tabs: a basic set (modules, fragments, viewPager, and the large
 * and small tab layouts) and a smart set (smartModules, smartFragments, smartViewPager, and their
 * layouts), with smartMode choosing which set is visible. onCreateView looks up the views, loads
 * both module lists, binds the tab adapters, builds the child fragments and pagers, then restores
 * the saved page. The AppBarLayout scroll offset drives the fade between the large header and the
 * small toolbar, and it is forwarded to every child that implements HomeOffsetListener.
 * onHomeChildPageSwitch routes navigation requests to a tab, asking children that are themselves
 * switchers when no tab matches.
 */
package com.zt.common.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.zt.base.business.ServiceCallback;
import com.zt.base.helper.ZTABWrapper;
import com.zt.base.home.HomeModuleBackToTopListener;
import com.zt.base.home.HomeModuleFragment;
import com.zt.base.home.HomeOffsetListener;
import com.zt.base.home.child.HomeChildPageSwitcher;
import com.zt.base.home.dialog.HomeDialogManager;
import com.zt.base.helper.ZTSharePrefs;
import com.zt.common.home.rightgift.dialog.HomeRightGiftDialog;
import com.zt.base.interfaces.impl.CouponActionInterface;
import com.zt.base.login.ZTLoginManager;
import com.zt.base.model.coupon.CouponTip;
import com.zt.base.search.NewHomeSearchView;
import com.zt.base.search.SearchRecommendData;
import com.zt.base.uc.InitExtParams;
import com.zt.base.utils.AppUtil;
import com.zt.base.utils.AppViewUtil;
import com.zt.base.utils.PubFun;
import com.zt.base.utils.SYLog;
import com.zt.base.utils.UmengEventUtil;
import com.zt.base.utils.fragment.FragmentCacheUtils;
import com.zt.base.utils.uri.URIUtil;
import com.zt.base.widget.ZTTextView;
import com.zt.base.widget.coupon.CouponManager;
import com.zt.common.R;
import com.zt.common.home.data.HomeModule;
import com.zt.common.home.data.MessageCountModel;
import com.zt.common.home.data.SmartGuideModel;
import com.zt.common.home.helper.HomeModuleHelper;
import com.zt.common.home.helper.HomeSwitchAnimHelper;
import com.zt.common.home.smart.SmartGuideRepository;
import com.zt.common.home.smart.SmartGuideView;
import com.zt.common.home.smart.SmartGuideStyleHelper;
import com.zt.common.home.tab.HomeTabLayout;
import com.zt.common.home.ui.HomeTabIndicator;
import com.zt.common.home.ui.NoScrollViewPager;
import com.zt.common.home.ui.SmartSmallTabAdapter;
import com.zt.common.home.ui.SmallHomeTabAdapter;
import com.zt.common.home.ui.SmartHomeTabAdapter;
import com.zt.common.home.ui.HomeTabAdapter;
import com.zt.common.home.util.HomeModuleIndexFinder;

import ctrip.android.bus.Bus;
import ctrip.android.bus.BusObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.simple.eventbus.Subcriber;

/**
 * Implements CouponActionInterface by forwarding to the current basic child, and
 * HomeChildPageSwitcher so outside navigation can select a tab here by tag.
 */
public class SwitchHomeQueryFragment extends HomeModuleFragment implements CouponActionInterface, HomeChildPageSwitcher {

    /**
     * Stays null until onCreateView inflates the layout; switchTabMode returns early while it is
     * null.
     */
    private View rootView;

    //基础版容器
    private AppBarLayout appBarLayout;
    private HomeTabLayout homeTabLayout;
    private HomeTabLayout smallTabLayout;
    private ViewPager viewPager;

    //智能版容器
    private HomeTabLayout smartTabLayout;
    private HomeTabLayout smallSmartTabLayout;
    private NoScrollViewPager smartViewPager;

    private LinearLayout tabContainer;
    private View topSearchLayout;
    private Toolbar toolbarSmall;
    private NewHomeSearchView searchView;
    private SmartGuideView smartGuideView;
    private LinearLayout switchStyleLayout;
    private ZTTextView switchNameText;
    private View messageIcon;
    private View messageRedPoint;

    /**
     * Index into the active module list, set by loadModules, and by onHomeChildPageSwitch where -1
     * means no tab matched.
     */
    private int currentIndex;

    /**
     * modules and fragments are parallel lists: after initFragments, fragments.get(i) is the page
     * for modules.get(i) and the pager position i.
     */
    private List<HomeModule> modules = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();

    //定制容器
    private List<HomeModule> smartModules = new ArrayList<>();
    private List<Fragment> smartFragments = new ArrayList<>();

    /**
     * Filled from both the basic and the smart children, so each listener gets offsets whichever
     * mode is showing.
     */
    private List<HomeOffsetListener> offsetListeners = new ArrayList<>();


    //是否切换到智能版
    private boolean smartMode = false;

    //智能版豁免下切回基础版页面
    private Set<String> exemptPages = new HashSet<>();

    //AB实验结果 控制搜索按钮显示
    private final boolean htbcEnabled;
    //是否启用切换动画
    private final boolean switchAnimEnabled;
    /**
     * Created in initView and bound to both tab sets, the app bar and the small toolbar;
     * switchTabMode uses it only when the animation flag is on.
     */
    private HomeSwitchAnimHelper animHelper;

    /**
     * Both flags are read once here, so the A/B result and the animation setting stay fixed for
     * this fragment instance.
     */
    public SwitchHomeQueryFragment() {
        exemptPages.add("");
        exemptPages.add("");
        exemptPages.add("");
        htbcEnabled = ZTABWrapper.INSTANCE.isHTBC();
        switchAnimEnabled = HomeSwitchAnimHelper.isSwitchAnimEnabled();
    }

    @Override
    protected boolean isAutoLogPage() {
        return false;
    }

    @Override
    protected void onPageShow() {
        // Re-queries the unread count each time the page shows, so the red point tracks the login
        // state and messages read elsewhere.
        refreshMessageRedPoint();
    }

    @Override
    public void updateCouponView() {
        // Only the basic pager's current child is told; the size check covers a position past the
        // end while fragments is still empty or partly built.
        if (getView() != null && isResumed() && rootView != null) {
            int position = viewPager.getCurrentItem();
            if (fragments.size() > position) {
                Fragment fragment = fragments.get(position);
                if (fragment instanceof CouponActionInterface) {
                    ((CouponActionInterface) fragment).updateCouponView();
                }
            }
        }
    }

    /**
     * 底导切换tab模块
     * 1.切换tab
     * 2.刷新页面
     * 3.加载数据
     */
    @Override
    public boolean onHomeChildPageSwitch(String tag, String url, boolean hasAnim, Bundle arguments) {
        // Reloads both module lists and refreshes the layout in the current mode before the tag
        // can change the mode.
        loadModules();
        // In smart mode an exempt tag drops back to the basic set; otherwise one fixed tag
        // switches into smart mode. Both paths refresh without animation.
        if (smartMode && exemptPages.contains(tag)) {
            smartMode = false;
            switchTabMode(false);
        } else if (tag.equals("")) {
            smartMode = true;
            switchTabMode(false);
        }

        //切换tab
        List<HomeModule> tabModules = !smartMode ? modules : smartModules;
        List<Fragment> tabFragments = !smartMode ? fragments : smartFragments;
        ViewPager tabViewPager = !smartMode ? viewPager : smartViewPager;
        // Looks the tag up among this level's modules; -1 means no direct match.
        currentIndex = HomeModuleIndexFinder.INSTANCE.findIndex(tabModules, tag);

        //当前tab不是在本业务线 那么尝试寻找一遍跨业务线的tab tab位置移动
        if (currentIndex == -1 && !PubFun.isEmpty(tabFragments)) {
            for (int k = 0; k < tabFragments.size(); k++) {
                Fragment tabFragment = tabFragments.get(k);
                if (tabFragment instanceof HomeChildPageSwitcher) {
                    if (((HomeChildPageSwitcher) tabFragment).onHomeChildPageSwitch(tag, url, hasAnim, arguments)) {
                        //跨业务线找到了 支撑业务线内部可以切换的tab
                        currentIndex = k;
                    }
                }
            }
        }
        // Bounds check against the module list, since the index may come from a child lookup.
        if (currentIndex > -1 && currentIndex < tabModules.size()) {
            if (tabViewPager != null) {
                tabViewPager.setCurrentItem(currentIndex, true);
            }
        }

        // With no children built yet, the arguments are kept on this fragment; initFragments later
        // hands getArguments() to every child it creates.
        if (PubFun.isEmpty(tabFragments)) {
            setArguments(arguments);
        } else if (currentIndex > -1) {
            //在同一个业务线内跳转 那么直接调用内部的fragment initExt及initExtraBundle即可 否则执行setArguments进行传参
            if (!TextUtils.isEmpty(url)) {
                ((InitExtParams) tabFragments.get(currentIndex)).initExt(url);
            }
            if (arguments != null) {
                ((InitExtParams) tabFragments.get(currentIndex)).initExtraBundle(arguments);
            }
        }
        // true tells the caller that this fragment, or one of its children, took the request.
        if (currentIndex == -1) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are forwarded, and they go to every child in both sets, not just
        // the visible page.
        if (resultCode == Activity.RESULT_OK) {
            if (fragments != null) {
                for (Fragment fragment : fragments) {
                    fragment.onActivityResult(requestCode, resultCode, data);
                }
            }
            if(smartFragments != null){
                for (Fragment fragment : smartFragments) {
                    fragment.onActivityResult(requestCode, resultCode, data);
                }
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The order matters: the views must exist before setView and initData use them, the module
        // lists must be loaded before the adapters and fragments are built from them, and the page
        // can be restored only after the pager has its adapter.
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_home_query_switch, container, false);
        initView();
        loadModules();
        setView();
        initData();
        restoreCurrentPage();
        return rootView;
    }

    private void loadSearchRecommend() {
        // Async bus call; the result is applied only if the search view still exists and the first
        // result has the expected type.
        Bus.asyncCallData(getContext(), "", new BusObject.AsyncCallResultListener() {
            @Override
            public void asyncCallResult(String callPath, Object... results) {
                if (searchView == null) {
                    return;
                }
                if (results[0] instanceof SearchRecommendData) {
                    searchView.setSearchRecommendData((SearchRecommendData) results[0]);
                }

            }
        });
    }

    private void initData() {
        // Children are built first so the adapter has pages. The offscreen limit equals the page
        // count, so with 4 modules every page stays alive, while
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT resumes only the visible one.
        initFragments();
        viewPager.setOffscreenPageLimit(fragments.size());
        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }
        };

        viewPager.setAdapter(adapter);
        loadSearchRecommend();
        initSmartPager();
        // The gift dialog loads its data only while this preference flag is still false.
        if (!ZTSharePrefs.getInstance().getBoolean("key_homepage_right_gift", false)) {
            new HomeRightGiftDialog(context).loadData();
        }
    }

    /**
     * Looks up every view once; the animation helper must be bound after these lookups because it
     * keeps references to both tab sets.
     */
    private void initView() {
        appBarLayout = rootView.findViewById(R.id.app_bar_layout);
        //基础版
        homeTabLayout = rootView.findViewById(R.id.home_tab_layout);
        //智能版
        smartTabLayout = rootView.findViewById(R.id.home_tab_layout_smart);
        //基础版小tab
        smallTabLayout = rootView.findViewById(R.id.home_tab_layout_small);
        //智能版小tab
        smallSmartTabLayout = rootView.findViewById(R.id.home_tab_layout_small_smart);
        viewPager = rootView.findViewById(R.id.view_pager);
        //智能版 无滑动
        smartViewPager = rootView.findViewById(R.id.view_pager_smart);
        tabContainer = rootView.findViewById(R.id.layout_tab_container);
        topSearchLayout = rootView.findViewById(R.id.top_search_layout);
        toolbarSmall = rootView.findViewById(R.id.toolbar_small);
        searchView = rootView.findViewById(R.id.new_home_search_view);
        switchStyleLayout = rootView.findViewById(R.id.ll_switch_style);
        switchNameText = rootView.findViewById(R.id.tv_switch_name);
        messageIcon = rootView.findViewById(R.id.iv_inner_message);
        messageRedPoint = rootView.findViewById(R.id.iv_message_red_point);

        smartGuideView = rootView.findViewById(R.id.smart_guide_view);
        // Stores the current guide style on the switch button as its view tag.
        switchStyleLayout.setTag(SmartGuideStyleHelper.INSTANCE.getStyle());
        animHelper = new HomeSwitchAnimHelper();
        animHelper.bindViews(homeTabLayout, smallTabLayout, viewPager,
                smartTabLayout, smallSmartTabLayout, smartViewPager,
                appBarLayout, toolbarSmall);
    }

    /**
     * Needs initView and loadModules to have run: the adapters are built over the module lists
     * held at this moment.
     */
    private void setView() {
        searchView.setForSwitchVersion();
        searchView.showSearchButton(htbcEnabled);
        tabContainer.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_home_header));

        // The large and small basic tab layouts share viewPager, so selecting a page in either one
        // moves both.
        homeTabLayout.setTabAdapter(new HomeTabAdapter(context, modules, 0));
        homeTabLayout.setTabIndicator(new HomeTabIndicator(context));
        homeTabLayout.setupWithViewPager(viewPager);
        //向下偏移5dp 向下拉伸出来9dp
        homeTabLayout.setTagTopOffsetInDp(5, 9);

        // The smart layouts mirror the basic ones but are attached to smartViewPager.
        smartTabLayout.setTabAdapter(new SmartHomeTabAdapter(context, smartModules));
        smartTabLayout.setTabIndicator(new HomeTabIndicator(context));
        smartTabLayout.setupWithViewPager(smartViewPager);

        smallTabLayout.setTabAdapter(new SmallHomeTabAdapter(context, modules));
        smallTabLayout.setupWithViewPager(viewPager);

        smallSmartTabLayout.setTabAdapter(new SmartSmallTabAdapter(context, smartModules));
        smallSmartTabLayout.setupWithViewPager(smartViewPager);

        // Back-to-top is wired only for the basic layouts, matching backToTop, which reads the
        // basic fragments list.
        homeTabLayout.setBackToTopListener(currentIndex -> backToTop(currentIndex));
        smallTabLayout.setBackToTopListener(currentIndex -> backToTop(currentIndex));

        //监听AppBarLayout offset变化信息 已经偏移量处理tab布局及顶部布局的alpha
        appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            HomeTabLayout curTabLayout;
            HomeTabLayout curSmallTabLayout;
            if (smartMode) {
                curTabLayout = smartTabLayout;
                curSmallTabLayout = smallSmartTabLayout;
            } else {
                curTabLayout = homeTabLayout;
                curSmallTabLayout = smallTabLayout;
            }
            int totalScrollRange = appBarLayout.getTotalScrollRange();
            int distance = Math.abs(verticalOffset);
            // The threshold is two thirds of the scroll range in integer arithmetic: a range of
            // 300 gives 300/3*2 = 200, and 301 also gives 200.
            int change = totalScrollRange / 3 * 2;
            float alpha = distance / (float) totalScrollRange;
            if (distance > change) {
                toolbarSmall.setVisibility(View.VISIBLE);
                topSearchLayout.setVisibility(View.INVISIBLE);
                if (smartGuideView.isShowing()) {
                    smartGuideView.setVisibility(View.INVISIBLE);
                }
                // Past the threshold, the small tabs fade in over the last third; with a range of
                // 300 and an offset of -250: (250-200)/(300-200) = 0.5.
                float smallTabAlpha = (distance - change) / (float) (totalScrollRange - change);
                curSmallTabLayout.setAlpha(smallTabAlpha);

            } else {
                toolbarSmall.setVisibility(View.GONE);
                topSearchLayout.setVisibility(View.VISIBLE);
                if (smartGuideView.isShowing()) {
                    smartGuideView.setVisibility(View.VISIBLE);
                }
            }
            // The large tabs fade across the whole range; an offset of -250 out of 300 gives an
            // alpha of 1-0.833, about 0.17.
            curTabLayout.setTabViewAlpha(1 - alpha);
            // Every listener gets the raw range and offset, whatever the mode.
            for (HomeOffsetListener offsetListener : offsetListeners) {
                offsetListener.onHomeOffset(totalScrollRange, verticalOffset);
            }
        });

        //顶部搜索及上方view预留statusBar空间
        int statusHeight = AppViewUtil.dp2px(4) + AppUtil.getStatusBarHeight(getContext());
        tabContainer.setPadding(0, statusHeight, 0, 0);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) toolbarSmall.getLayoutParams();
        layoutParams.topMargin = AppUtil.getStatusBarHeight(getContext()) - AppViewUtil.dp2px(8);
        toolbarSmall.setLayoutParams(layoutParams);

        // The bus call gets a callback that holds this fragment.
        searchView.setOnSearchClickListener(view -> {
            Bus.asyncCallData(getContext(), "", new HomeSearchCallback(SwitchHomeQueryFragment.this));
        });

        // Clicks are ignored while a switch animation runs, so the mode flag cannot change in the
        // middle of an animation.
        switchStyleLayout.setOnClickListener(view -> {
            if (animHelper.isAnimating()) {
                //动画中不执行点击
                return;
            }
            // Flips the mode, logs a trace event for the new mode, then switches with animation
            // when it is enabled; the style is refreshed only when entering smart mode.
            smartMode = !smartMode;
            UmengEventUtil.logTrace(smartMode ? "" : "");
            switchTabMode(true);
            //切换刷新一次样式
            if (smartMode) {
                SmartGuideStyleHelper.INSTANCE.refreshStyle();
            }
        });
        messageIcon.setOnClickListener(view -> {
            URIUtil.openURI(context, "");
        });

        loadSmartGuide();
    }

    /**
     * For each module, reuses the fragment the child FragmentManager already holds for that pager
     * position, otherwise creates the module's class reflectively with its no-arg constructor. Any
     * exception stops the remaining loop and is only logged, so the lists can end up partly
     * filled.
     */
    private void initFragments() {
        try {
            //基础版
            for (int i = 0; i < modules.size(); i++) {
                HomeModule module = modules.get(i);
                Fragment fragment = FragmentCacheUtils.findCacheFragmentForViewPager(getChildFragmentManager(), viewPager, i);
                if (fragment == null) {
                    fragment = (Fragment) Class.forName(module.getFragmentClass()).newInstance();
                }
                // Every child receives this fragment's own arguments, including any stored by
                // onHomeChildPageSwitch before the view existed.
                fragment.setArguments(getArguments());
                fragments.add(fragment);
                module.setFragment(fragment);

                if (fragment instanceof HomeOffsetListener) {
                    offsetListeners.add((HomeOffsetListener) fragment);
                }
            }
            //智能版
            for (int i = 0; i < smartModules.size(); i++) {
                HomeModule module = smartModules.get(i);
                Fragment fragment = FragmentCacheUtils.findCacheFragmentForViewPager(getChildFragmentManager(), smartViewPager, i);
                if (fragment == null) {
                    fragment = (Fragment) Class.forName(module.getFragmentClass()).newInstance();
                }
                // Route-plan children get a reference to the smart pager.
                if (fragment instanceof HomeRoutePlanFragment) {
                    ((HomeRoutePlanFragment) fragment).setViewPager(smartViewPager);
                }
                fragment.setArguments(getArguments());
                smartFragments.add(fragment);
                module.setFragment(fragment);

                if (fragment instanceof HomeOffsetListener) {
                    offsetListeners.add((HomeOffsetListener) fragment);
                }
            }
        } catch (Exception e) {
            SYLog.error(e);
        }
    }

    /**
     * Replaces both module lists with fresh ones from HomeModuleHelper; currentIndex becomes the
     * last module whose tag equals the fixed value, and is otherwise left unchanged.
     */
    private void loadModules() {
        modules = HomeModuleHelper.getModules();
        for (int i = 0; i < modules.size(); i++) {
            HomeModule module = modules.get(i);
            if ("".equals(module.getTag())) {
                currentIndex = i;
            }
            String fragmentClass = "" + module.getFragmentClass();
        }
        //智能tab
        smartModules = HomeModuleHelper.getSmartModules();

        //不带动画刷新当前tab模式
        switchTabMode(false);
    }

    /**
     * Only onSuccess is handled: a null model or a style mismatch shows the default guide instead
     * of the returned data.
     */
    private void loadSmartGuide() {
        SmartGuideRepository.instance.fetchGuide(new ServiceCallback<SmartGuideModel>() {
            @Override
            public void onSuccess(SmartGuideModel model) {
                if (model != null) {
                    //接口数据样式是否匹配
                    if (SmartGuideStyleHelper.INSTANCE.isStyleMatch(model.getUniqueCode())) {
                        smartGuideView.setData(model);
                    } else {
                        //样式不匹配显示默认配置
                        showDefaultSmartGuide();
                    }
                } else {
                    /**
                     * 默认配置
                     */
                    showDefaultSmartGuide();
                }
            }
        });
    }

    /**
     * 展示默认的配置
     */
    private void showDefaultSmartGuide() {
        smartGuideView.setData(SmartGuideStyleHelper.INSTANCE.getDefaultGuide());
    }

    /**
     * Same setup as the basic pager in initData: all smart pages stay alive, and only the current
     * one is resumed.
     */
    private void initSmartPager() {
        smartViewPager.setOffscreenPageLimit(smartFragments.size());
        FragmentPagerAdapter smartAdapter = new FragmentPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public int getCount() {
                return smartFragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return smartFragments.get(position);
            }
        };

        smartViewPager.setAdapter(smartAdapter);
    }

    /**
     * 刷新消息中心红点
     */
    private void refreshMessageRedPoint() {
        if (messageRedPoint == null) {
            return;
        }
        if (!ZTLoginManager.isLogined()) {
            messageRedPoint.setVisibility(View.GONE);
            return;
        }
        com.zt.common.home.services.MessageCountService.fetchMessageCount(new ServiceCallback<MessageCountModel>() {
            @Override
            public void onSuccess(MessageCountModel model) {
                if (messageRedPoint == null) {
                    return;
                }
                messageRedPoint.setVisibility(model.getUnReadCount() > 0 ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * Restores only the basic pager, using the index chosen in loadModules.
     */
    private void restoreCurrentPage() {
        if (currentIndex >= 0 && currentIndex < modules.size()) {
            viewPager.setCurrentItem(currentIndex);
        }
    }

    /**
     * tab模式切换
     *
     * @param animate 是否开启动画
     */
    private void switchTabMode(boolean animate) {
        if (rootView == null) {
            //视图未创建 onCreateView时按当前模式刷新
            return;
        }
        if (smartMode) {
            // With animation, the smart views are first made INVISIBLE, which keeps their layout,
            // and the helper runs on the next frame through post, once the views are in place.
            if (switchAnimEnabled && animate) {
                //先隐藏智能版视图 在下一帧执行切换动画
                smartViewPager.setVisibility(View.INVISIBLE);
                smartTabLayout.setVisibility(View.INVISIBLE);
                smallSmartTabLayout.setVisibility(View.INVISIBLE);
                viewPager.post(new Runnable() {
                    @Override
                    public void run() {
                        animHelper.playSwitchToSmart();
                    }
                });

            } else {
                viewPager.setVisibility(View.GONE);
                homeTabLayout.setVisibility(View.GONE);
                smallTabLayout.setVisibility(View.GONE);
                smartViewPager.setVisibility(View.VISIBLE);
                smartTabLayout.setVisibility(View.VISIBLE);
                smallSmartTabLayout.setVisibility(View.VISIBLE);
            }
            // Logs the current smart child's page only when the tab layout's index is valid for
            // the list.
            if (!smartFragments.isEmpty()) {
                int index = smartTabLayout.getCurrentIndex();
                if ((index < smartFragments.size()) && (index >= 0) && smartFragments.get(index) instanceof HomeModuleFragment) {
                    ((HomeModuleFragment) smartFragments.get(index)).logPage();
                }
            }

        } else {
            if (switchAnimEnabled && animate) {
                animHelper.playSwitchToNormal();
            } else {
                viewPager.setVisibility(View.VISIBLE);
                homeTabLayout.setVisibility(View.VISIBLE);
                smallTabLayout.setVisibility(View.VISIBLE);
                smartViewPager.setVisibility(View.GONE);
                smartTabLayout.setVisibility(View.GONE);
                smallSmartTabLayout.setVisibility(View.GONE);
            }
            if (!fragments.isEmpty()) {
                int index = homeTabLayout.getCurrentIndex();
                if ((index < fragments.size()) && (index >= 0) && fragments.get(index) instanceof HomeModuleFragment) {
                    ((HomeModuleFragment) fragments.get(index)).logPage();
                }
            }
        }
        // Runs after every mode switch, including the silent ones from loadModules.
        HomeDialogManager.INSTANCE.show();
        switchNameText.setText(smartMode ? HomeModuleHelper.getSmartSwitchName() : HomeModuleHelper.getSwitchName());
        ViewGroup.LayoutParams layoutParams = toolbarSmall.getLayoutParams();
        // The small toolbar is 56dp in smart mode and 80dp in basic mode.
        layoutParams.height = AppViewUtil.dp2px(smartMode ? 56 : 80);
        toolbarSmall.setLayoutParams(layoutParams);
    }

    /**
     * 优惠券气泡动态显示
     */
    @Subcriber(tag = "event_coupon_tips")
    private void onCouponTipsEvent(int unUsed) {
        if (getView() == null || !isResumed()) {
            return;
        }
        List<CouponTip> couponTipList = CouponManager.getInstance().getCouponTipList();
        if (PubFun.isEmpty(couponTipList)) {
            return;
        }
        for (int i = 0; i < modules.size(); i++) {
            HomeModule module = modules.get(i);
            String tag = "";
            for (CouponTip tip : couponTipList) {
                if (module.getCouponType() == tip.getCouponType()) {
                    tag = tip.getTag();
                }
            }
            if (!TextUtils.isEmpty(tag)) {
                module.setTabHint(tag);
            }
        }
        homeTabLayout.updateTabHint();

        // Marks the current basic child as visible again after the hint update.
        int position = viewPager.getCurrentItem();
        if (fragments.size() > position) {
            Fragment fragment = fragments.get(position);
            fragment.setUserVisibleHint(true);
        }
    }

    /**
     * top 点击返回顶部
     *
     * @param position 当前处于哪一页
     */
    private void backToTop(int position) {
        // The position comes from a basic tab layout, so it indexes the basic fragments list; only
        // children implementing the listener scroll to the top.
        Fragment fragment = fragments.get(position);
        if (fragment instanceof HomeModuleBackToTopListener) {
            ((HomeModuleBackToTopListener) fragment).onBackToTop();
        }
    }

}
