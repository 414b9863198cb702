/*
 * Describes one home-screen tab (tag, display name, hint, three icon strings, coupon type,
 * fragment class name and a cached Fragment) and builds the ordered tab lists the home screen
 * starts from. The static builders add modules from HomeModuleFactory in a fixed order and pick
 * some entries from AppUtil flags such as isZXLight and isBusApp. Instance getters resolve what a
 * tab shows: getTabName can swap the name by an A/B value from ZTABHelper, and getFragmentClass
 * can swap the bus class name for the car one. Every static builder and accessor first asks
 * PatchDispatcher for a patch under its own index; when one exists, that patch's dispatch result
 * replaces the method body. Instance methods pass this to the patch and static ones pass null.
 */
package com.zt.common.home.data;

import androidx.fragment.app.Fragment;

import com.zt.base.helper.ZTABHelper;
import com.zt.base.utils.AppUtil;
import com.zt.common.home.helper.HomeModuleFactory;
import hotfix.patch.dispatch.PatchDispatcher;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HomeModule implements TabInfo, Serializable {
    /**
     * Pair of keys that getTabName passes, zx first and ty second, to ZTABHelper.getAbValue.
     */
    public static class ABTestKey implements Serializable {
        public String zx;
        public String ty;
    }

    public static class TabAbItem implements Serializable {
        public String tabName; //具体实验中，tab的name
    }

    /**
     * Experiment-dependent naming for a tab: abKey chooses the experiment, and abValue maps each
     * value the experiment returns to its TabAbItem.
     */
    public static class TabDiff implements Serializable {
        public ABTestKey abKey; //实验对应的特殊配置
        public HashMap<String, TabAbItem> abValue; //具体实验中配置的各个value对应的tab配置
    }

    private String tag; //模块定义的tag，标记其是哪个tab
    private String fragmentClass; //tab切换时，可以获取到其对应的fragment类名
    private String tabName; //tab中的名字

    private String tabHint; //tab的icon描述

    private String tabIcon; //默认展示tab中的icon
    private String tabSelectIcon; //选中状态下tab中的icon
    private int couponType; //发券方式

    private String tabSmallIcon; //tab的小图标

    private TabDiff tabDiff; //实验tab指定地目标tab

    /**
     * Read and written only through getFragment and setFragment; nothing here creates it, so it
     * stays null until a caller stores one.
     */
    private Fragment mFragment; //该HomeModule缓存的fragment

    private int index; //tab对应的索引

    /**
     * Compared against fragmentClass in getFragmentClass to find the bus tab, whose class may be
     * replaced by FRAGMENT_CAR.
     */
    private final String FRAGMENT_BUS = "";
    private final String FRAGMENT_CAR = "";

    /**
     * Leaves all non-final fields at their defaults (null strings, null tabDiff, zero couponType)
     * until the setters fill them.
     */
    public HomeModule(){

    }
    public HomeModule(String tag, String tabName, String tabHint, String tabIcon, String tabSelectIcon, String tabSmallIcon, String fragmentClass, int couponType) {
        this.tag = tag;
        this.tabName = tabName;
        this.tabHint = tabHint;
        this.tabIcon = tabIcon;
        this.tabSelectIcon = tabSelectIcon;
        this.tabSmallIcon = tabSmallIcon;
        this.fragmentClass = fragmentClass;
        this.couponType = couponType;
    }

    /**
     * Takes the icons as one array in the order default, selected, small. Only an array of exactly
     * three entries is read, so null or an array of length 2 or 4 leaves all three icon fields
     * null.
     */
    public HomeModule(String tag, String tabName, String tabHint, String[] tabImgs, String fragmentClass, int couponType) {
        this.tag = tag;
        this.tabName = tabName;
        this.tabHint = tabHint;
        if (null != tabImgs && tabImgs.length == 3) {
            this.tabIcon = tabImgs[0];
            this.tabSelectIcon = tabImgs[1];
            this.tabSmallIcon = tabImgs[2];
        }
        this.fragmentClass = fragmentClass;
        this.couponType = couponType;
    }

    /**
     * Sets only tag and fragmentClass; name, hint and icons stay null and couponType stays 0.
     */
    public HomeModule(String tag, String fragmentClass) {
        this.tag = tag;
        this.fragmentClass = fragmentClass;
    }

    public static List<HomeModule> getDefaultHomeModule() {
        // If a patch is registered under index 22, its dispatch result is returned and none of the
        // list building below runs; every other method repeats this guard with its own index.
        if (PatchDispatcher.getPatch("", 22) != null) return (List<HomeModule>) PatchDispatcher.getPatch("", 22).dispatch(22, new Object[0], null);
        // ZX-light builds take the traffic-first layout from getDefaultHomeModule2. Other builds
        // always get three tabs: hotel, train, flight.
        if (AppUtil.isZXLight()) {
            return getDefaultHomeModule2();
        } else {
            List<HomeModule> list = new ArrayList<>();
            list.add(HomeModuleFactory.createModule(HomeModuleType.HOME_HOTEL));
            list.add(HomeModuleFactory.createModule(HomeModuleType.HOME_TRAIN));
            list.add(HomeModuleFactory.createModule(HomeModuleType.HOME_FLIGHT));
            return list;
        }
    }

    public static List<HomeModule> getDefaultHomeModule2() {
        if (PatchDispatcher.getPatch("", 23) != null) return (List<HomeModule>) PatchDispatcher.getPatch("", 23).dispatch(23, new Object[0], null);
        List<HomeModule> list = new ArrayList<>();
        //第一个tab为综合交通
        list.add(HomeModuleFactory.createModule(HomeModuleType.HOME_TRAFFIC));

        // Bus apps skip the route tab, so they get two tabs (traffic, hotel) and other apps get
        // three (traffic, route, hotel).
        if (!AppUtil.isBusApp()) {
            list.add(HomeModuleFactory.createModule(HomeModuleType.HOME_ROUTE));
        }
        list.add(HomeModuleFactory.createModule(HomeModuleType.HOME_HOTEL_3));
        return list;
    }

    /**
     * Always returns the same two tabs; unlike the other home builders it checks no app flag.
     */
    public static List<HomeModule> getDefaultHomeModule3() {
        if (PatchDispatcher.getPatch("", 24) != null) return (List<HomeModule>) PatchDispatcher.getPatch("", 24).dispatch(24, new Object[0], null);
        List<HomeModule> list = new ArrayList<>();
        //两个tab，合并的综合交通与酒店
        list.add(HomeModuleFactory.createModule(HomeModuleType.HOME_TRAFFIC_2));
        list.add(HomeModuleFactory.createModule(HomeModuleType.HOME_HOTEL_2));
        return list;
    }

    /**
     * Train and flight keep their relative order and only the bus tab moves. A bus app gets [BUS,
     * TRAIN, FLIGHT]; any other app gets [TRAIN, FLIGHT, BUS].
     */
    public static List<HomeModule> getDefaultTrafficModule() {
        if (PatchDispatcher.getPatch("", 25) != null) return (List<HomeModule>) PatchDispatcher.getPatch("", 25).dispatch(25, new Object[0], null);
        List<HomeModule> list = new ArrayList<>();
        if (AppUtil.isBusApp()) {//增加汽车票
            list.add(HomeModuleFactory.createModule(HomeModuleType.TRAFFIC_BUS));
        }
        list.add(HomeModuleFactory.createModule(HomeModuleType.TRAFFIC_TRAIN));
        list.add(HomeModuleFactory.createModule(HomeModuleType.TRAFFIC_FLIGHT));
        if (!AppUtil.isBusApp()) {//非汽车票app时汽车票放在最后
            list.add(HomeModuleFactory.createModule(HomeModuleType.TRAFFIC_BUS));
        }
        return list;
    }

    public static List<HomeModule> getDefaultTrafficModule2() {
        if (PatchDispatcher.getPatch("", 26) != null) return (List<HomeModule>) PatchDispatcher.getPatch("", 26).dispatch(26, new Object[0], null);
        List<HomeModule> list = new ArrayList<>();
        if (AppUtil.isBusApp()) {//增加汽车票
            list.add(HomeModuleFactory.createModule(HomeModuleType.TRAFFIC_BUS));
        }
        list.add(HomeModuleFactory.createModule(HomeModuleType.TRAFFIC_TRAIN));
        list.add(HomeModuleFactory.createModule(HomeModuleType.TRAFFIC_FLIGHT));
        if (!AppUtil.isBusApp()) {//非汽车票app时汽车票放在最后
            list.add(HomeModuleFactory.createModule(HomeModuleType.TRAFFIC_BUS));
        }
        // The smart entry always comes last, so the list has four tabs, for example [TRAIN,
        // FLIGHT, BUS, SMART] outside bus apps.
        list.add(HomeModuleFactory.createModule(HomeModuleType.TRAFFIC_SMART));
        return list;
    }

    /**
     * Uses the same bus placement rule as getDefaultTrafficModule, but after the smart entry, for
     * example [SMART, BUS, TRAIN, FLIGHT] in a bus app.
     */
    public static List<HomeModule> getDefaultTrafficModule3() {
        if (PatchDispatcher.getPatch("", 27) != null) return (List<HomeModule>) PatchDispatcher.getPatch("", 27).dispatch(27, new Object[0], null);
        List<HomeModule> list = new ArrayList<>();
        //智慧出行放在第一个

        list.add(HomeModuleFactory.createModule(HomeModuleType.TRAFFIC_SMART));
        if (AppUtil.isBusApp()) {//增加汽车票
            list.add(HomeModuleFactory.createModule(HomeModuleType.TRAFFIC_BUS));
        }
        list.add(HomeModuleFactory.createModule(HomeModuleType.TRAFFIC_TRAIN));
        list.add(HomeModuleFactory.createModule(HomeModuleType.TRAFFIC_FLIGHT));
        if (!AppUtil.isBusApp()) {//非汽车票app时汽车票放在最后
            list.add(HomeModuleFactory.createModule(HomeModuleType.TRAFFIC_BUS));
        }
        return list;
    }

    /**
     * Fixed two-entry top list: the traffic tab, then the smart tab.
     */
    public static List<HomeModule> getTopHomeFirstModule() {
        if (PatchDispatcher.getPatch("", 28) != null) return (List<HomeModule>) PatchDispatcher.getPatch("", 28).dispatch(28, new Object[0], null);
        List<HomeModule> list = new ArrayList<>();
        list.add(HomeModuleFactory.createModule(HomeModuleType.HOME_TAB_VERSION_TRAFFIC));
        list.add(HomeModuleFactory.createModule(HomeModuleType.HOME_TOP_SMART));
        return list;
    }

    public static List<HomeModule> getTopHomeSecondModule() {
        if (PatchDispatcher.getPatch("", 29) != null) return (List<HomeModule>) PatchDispatcher.getPatch("", 29).dispatch(29, new Object[0], null);
        List<HomeModule> list = new ArrayList<>();
        list.add(HomeModuleFactory.createModule(HomeModuleType.TOP_TRAFFIC_TRAIN));
        list.add(HomeModuleFactory.createModule(HomeModuleType.TOP_TRAFFIC_FLIGHT));
        list.add(HomeModuleFactory.createModule(HomeModuleType.TOP_TRAFFIC_HOTEL));
        list.add(HomeModuleFactory.createModule(HomeModuleType.TOP_TRAFFIC_BUS));
        return list;
    }

    /**
     * Builds the same four top entries in the same order as getTopHomeSecondModule (train, flight,
     * hotel, bus). Each call returns a new list.
     */
    public static List<HomeModule> getTopHomeSwitchAModule() {
        if (PatchDispatcher.getPatch("", 30) != null) return (List<HomeModule>) PatchDispatcher.getPatch("", 30).dispatch(30, new Object[0], null);
        List<HomeModule> list = new ArrayList<>();
        list.add(HomeModuleFactory.createModule(HomeModuleType.TOP_TRAFFIC_TRAIN));
        list.add(HomeModuleFactory.createModule(HomeModuleType.TOP_TRAFFIC_FLIGHT));
        list.add(HomeModuleFactory.createModule(HomeModuleType.TOP_TRAFFIC_HOTEL));
        list.add(HomeModuleFactory.createModule(HomeModuleType.TOP_TRAFFIC_BUS));
        return list;
    }

    /**
     * Fixed two-entry switch list: route, then hotel.
     */
    public static List<HomeModule> getTopHomeSwitchBModule() {
        if (PatchDispatcher.getPatch("", 31) != null) return (List<HomeModule>) PatchDispatcher.getPatch("", 31).dispatch(31, new Object[0], null);
        List<HomeModule> list = new ArrayList<>();
        list.add(HomeModuleFactory.createModule(HomeModuleType.HOME_SWITCH_ROUTE));
        list.add(HomeModuleFactory.createModule(HomeModuleType.HOME_SWITCH_HOTEL));
        return list;
    }

    public String getTag() {
        if (PatchDispatcher.getPatch("", 1) != null) return (String) PatchDispatcher.getPatch("", 1).dispatch(1, new Object[0], this);
        return tag;
    }

    public void setTag(String tag) {
        if (PatchDispatcher.getPatch("", 2) != null) {
            PatchDispatcher.getPatch("", 2).dispatch(2, new Object[]{tag}, this);
            return;
        }
        this.tag = tag;
    }

    public String getFragmentClass() {
        if (PatchDispatcher.getPatch("", 3) != null) return (String) PatchDispatcher.getPatch("", 3).dispatch(3, new Object[0], this);
        // Only a module whose stored class equals FRAGMENT_BUS can be redirected. When
        // ZTABHelper.isCarFragment() is true, FRAGMENT_CAR is returned, and the fragmentClass
        // field itself is left unchanged, so the check runs again on every call.
        if (FRAGMENT_BUS.equals(fragmentClass)) {
            if (ZTABHelper.isCarFragment()) {
                return FRAGMENT_CAR;
            }
        }
        return fragmentClass;
    }

    public void setFragmentClass(String fragmentClass) {
        if (PatchDispatcher.getPatch("", 4) != null) {
            PatchDispatcher.getPatch("", 4).dispatch(4, new Object[]{fragmentClass}, this);
            return;
        }
        this.fragmentClass = fragmentClass;
    }

    @Override
    public String getTabName() {
        if (PatchDispatcher.getPatch("", 5) != null) return (String) PatchDispatcher.getPatch("", 5).dispatch(5, new Object[0], this);
        // The experiment name applies only when both tabDiff and its abKey are set. The value
        // ZTABHelper returns for the zx/ty pair is then used as the key into abValue.
        if (tabDiff != null && tabDiff.abKey != null) {
            String abValue = ZTABHelper.getAbValue(tabDiff.abKey.zx, tabDiff.abKey.ty, "");
            TabAbItem abItem = tabDiff.abValue.get(abValue);
            // A value with no entry in abValue falls through to the plain tabName. For example, if
            // the experiment returns a value the map lacks, the default name is shown.
            if (abItem != null) return abItem.tabName;
        }
        return tabName;
    }

    @Override
    public String getTabTag() {
        if (PatchDispatcher.getPatch("", 6) != null) return (String) PatchDispatcher.getPatch("", 6).dispatch(6, new Object[0], this);
        // Returns the same tag field as getTag, exposed here through TabInfo.
        return tag;
    }

    public void setTabName(String tabName) {
        if (PatchDispatcher.getPatch("", 7) != null) {
            PatchDispatcher.getPatch("", 7).dispatch(7, new Object[]{tabName}, this);
            return;
        }
        this.tabName = tabName;
    }

    @Override
    public String getTabHint() {
        if (PatchDispatcher.getPatch("", 8) != null) return (String) PatchDispatcher.getPatch("", 8).dispatch(8, new Object[0], this);
        return tabHint;
    }

    public void setTabHint(String tabHint) {
        if (PatchDispatcher.getPatch("", 9) != null) {
            PatchDispatcher.getPatch("", 9).dispatch(9, new Object[]{tabHint}, this);
            return;
        }
        this.tabHint = tabHint;
    }

    @Override
    public String getTabIcon() {
        if (PatchDispatcher.getPatch("", 10) != null) return (String) PatchDispatcher.getPatch("", 10).dispatch(10, new Object[0], this);
        return tabIcon;
    }

    public void setTabIcon(String tabIcon) {
        if (PatchDispatcher.getPatch("", 11) != null) {
            PatchDispatcher.getPatch("", 11).dispatch(11, new Object[]{tabIcon}, this);
            return;
        }
        this.tabIcon = tabIcon;
    }

    @Override
    public String getTabSelectIcon() {
        if (PatchDispatcher.getPatch("", 12) != null) return (String) PatchDispatcher.getPatch("", 12).dispatch(12, new Object[0], this);
        return tabSelectIcon;
    }

    public void setTabSelectIcon(String tabSelectIcon) {
        if (PatchDispatcher.getPatch("", 13) != null) {
            PatchDispatcher.getPatch("", 13).dispatch(13, new Object[]{tabSelectIcon}, this);
            return;
        }
        this.tabSelectIcon = tabSelectIcon;
    }

    @Override
    public String getTabSmallIcon() {
        if (PatchDispatcher.getPatch("", 14) != null) return (String) PatchDispatcher.getPatch("", 14).dispatch(14, new Object[0], this);
        return tabSmallIcon;
    }

    public void setTabSmallIcon(String tabSmallIcon) {
        if (PatchDispatcher.getPatch("", 15) != null) {
            PatchDispatcher.getPatch("", 15).dispatch(15, new Object[]{tabSmallIcon}, this);
            return;
        }
        this.tabSmallIcon = tabSmallIcon;
    }

    public int getCouponType() {
        // The patch result is unboxed from Integer, so a patch for this index must return a
        // non-null Integer.
        if (PatchDispatcher.getPatch("", 16) != null) return (Integer) PatchDispatcher.getPatch("", 16).dispatch(16, new Object[0], this);
        return couponType;
    }

    public void setCouponType(int couponType) {
        if (PatchDispatcher.getPatch("", 17) != null) {
            // couponType is autoboxed into the argument array handed to the patch.
            PatchDispatcher.getPatch("", 17).dispatch(17, new Object[]{couponType}, this);
            return;
        }
        this.couponType = couponType;
    }

    public Fragment getFragment() {
        if (PatchDispatcher.getPatch("", 18) != null) return (Fragment) PatchDispatcher.getPatch("", 18).dispatch(18, new Object[0], this);
        return mFragment;
    }

    public void setFragment(Fragment fragment) {
        if (PatchDispatcher.getPatch("", 19) != null) {
            PatchDispatcher.getPatch("", 19).dispatch(19, new Object[]{fragment}, this);
            return;
        }
        // Only stores the reference; whatever Fragment is set is what getFragment returns later.
        mFragment = fragment;
    }

    public TabDiff getTabDiff() {
        if (PatchDispatcher.getPatch("", 20) != null) return (TabDiff) PatchDispatcher.getPatch("", 20).dispatch(20, new Object[0], this);
        return tabDiff;
    }

    public void setTabDiff(TabDiff tabDiff) {
        if (PatchDispatcher.getPatch("", 21) != null) {
            PatchDispatcher.getPatch("", 21).dispatch(21, new Object[]{tabDiff}, this);
            return;
        }
        this.tabDiff = tabDiff;
    }
}
