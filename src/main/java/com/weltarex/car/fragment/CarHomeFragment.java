/*
 * Shows one of three child screens inside a single container: a bus screen created by reflection,
 * and two CarPasFragment instances set up for airport and station. Only one is visible at a time,
 * chosen through a tab selector that hides the old screen and shows the new one. onCreate copies
 * the launch strings from the arguments and registers a CarDataManager listener that sends
 * selections to every CarPasFragment child. The children are built in onPageFirstShow, not when
 * the view is created. The "home-page-first-show" event needs both onInitFinished and
 * onPageFirstShow, and two flags let whichever runs second send it.
 */
package com.weltarex.car.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.weltarex.car.widget.TabSelector;
import com.weltarex.car.widget.TabSelectorView;
import com.zt.base.home.HomeModuleFragment;
import com.zt.base.login.ZTLoginManager;
import com.zt.ztcar.R;

import ctrip.android.basebusiness.eventbus.CtripEventCenter;
import ctrip.android.imlib.sdk.utils.ThreadUtil;

import lib.car.data.listener.CarDataListener;
import lib.car.data.manager.CarDataManager;
import app.car.core.model.AddressInfo;
import app.car.core.model.AirportInfo;
import app.car.core.model.StationInfo;
import lib.patch.dispatch.PatchDispatcher;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CarHomeFragment extends HomeModuleFragment implements View.OnClickListener {
    private static final String LOG_TAG = "_CarHomeFragment";
    private static final String TAG_BUS = "FRAGMENT_TAG_BUS";
    private static final String TAG_AIRPORT = "FRAGMENT_TAG_AIRPORT";
    private static final String TAG_STATION = "FRAGMENT_TAG_STATION";

    private View rootView;
    private TabSelector tabSelector;
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Starts as a bare Fragment that is never added. The first switchTab therefore skips hiding
     * it, because its isAdded returns false.
     */
    private Fragment currentFragment = new Fragment();

    /**
     * Holds the login state from the last show, so onPageShow can detect a login or logout in
     * between.
     */
    private boolean wasLogined = false;
    /**
     * Set once the data listener reports onInitFinished. Together with pageShown, it decides which
     * of the two callbacks sends the first-show event.
     */
    private boolean firstShowDone = false;
    private boolean pageShown = false;

    String orderNum = "";
    String utmSource = "";
    String utmSourceDes = "";
    String severFrom = "";
    String tabIndex = "";
    /**
     * Assigned in onCreate. switchTab does nothing while it is null, and initFragments then builds
     * the children without adding them.
     */
    FragmentManager fragmentManager = null;

    /**
     * Tab positions map 0 to bus, 1 to airport and 2 to station. busFragment stays null if the
     * reflective creation fails.
     */
    private Fragment busFragment = null;
    private Fragment airportFragment = null;
    private Fragment stationFragment = null;


    protected int getLayoutResId() {
        // When a patch is registered for this method, it runs instead of the body below
        if (PatchDispatcher.getTarget("", 8) != null) {
            return (Integer) PatchDispatcher.getTarget("", 8).dispatch(8, new Object[0], this);
        }
        return R.layout.fragment_car_home_page;
    }

    protected TabSelector createTabSelector(View contentView) {
        if (PatchDispatcher.getTarget("", 9) != null) {
            return (TabSelector) PatchDispatcher.getTarget("", 9).dispatch(9, new Object[]{contentView}, this);
        }
        // Label order must match the index mapping in switchTab, or a tab would show the wrong
        // screen.
        List<String> tabs = Arrays.asList(getString(R.string.search_other_entrance_bus),
                getString(R.string.search_other_entrance_pas_airport),
                getString(R.string.search_other_entrance_pas_station));
        return new TabSelectorView(contentView, tabs, position -> {
            if (PatchDispatcher.getTarget("", 19) != null) {
                PatchDispatcher.getTarget("", 19).dispatch(19, new Object[]{new Integer(position)}, this);
                return;
            }
            // Records exposure for the screen being left before switchTab replaces
            // currentFragment.
            if (currentFragment instanceof CarPasFragment) {
                ((CarPasFragment) currentFragment).recordVisiblePageExpose();
            }
            // ftag false marks a user selection, so switchTab also sends dispatchSelection to a
            // CarPasFragment.
            switchTab(position, false);
        });
    }

    private void switchTab(int index, boolean ftag) {
        if (PatchDispatcher.getTarget("", 18) != null) {
            PatchDispatcher.getTarget("", 18)
                    .dispatch(18, new Object[]{new Integer(index), new Byte(ftag ? (byte) 1 : (byte) 0)}, this);
            return;
        }

        // Any index other than 1 or 2 falls back to the bus fragment. For example, -1 or 3 both
        // show bus.
        Fragment newFragment = busFragment;
        if (index == 1) {
            newFragment = airportFragment;
        } else if (index == 2) {
            newFragment = stationFragment;
        }
        if (fragmentManager == null) return;
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Show and hide are applied only to fragments that are already added. If the bus fragment
        // is null, tab 0 hides the current screen and currentFragment becomes null.
        if (newFragment != null && newFragment.isAdded()) {
            transaction.show(newFragment);
        }
        if (currentFragment != null && currentFragment.isAdded()) {
            transaction.hide(currentFragment);

        }
        // commitAllowingStateLoss lets a switch go through even after the host state has been
        // saved, at the risk of the change being lost on restore.
        transaction.commitAllowingStateLoss();
        currentFragment = newFragment;
        // Index 1 sends "airport" and any other index sends "station". Bus is not a
        // CarPasFragment, so it never reaches this call.
        if (currentFragment instanceof CarPasFragment && !ftag) {
            ((CarPasFragment) currentFragment).dispatchSelection(index == 1 ? "airport" : "station", orderNum);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (PatchDispatcher.getTarget("", 1) != null) {
            return (View) PatchDispatcher.getTarget("", 1)
                    .dispatch(1, new Object[]{inflater, container, savedInstanceState}, this);
        }
        // rootView is kept because initFragments later builds the tab selector from it.
        return rootView = inflater.inflate(getLayoutResId(), null);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchDispatcher.getTarget("", 2) != null) {
            PatchDispatcher.getTarget("", 2).dispatch(2, new Object[]{savedInstanceState}, this);
            return;
        }
        super.onCreate(savedInstanceState);
        // This is the manager this fragment belongs to, not its child manager. The children are
        // added to it under fixed tags.
        fragmentManager = getFragmentManager();
        // On recreation the system has already restored children under the three tags. Removing
        // them stops initFragments from adding duplicates.
        if (savedInstanceState != null) {
            removeOldFragments();
        }
        Bundle bundle = getArguments();
        if (bundle != null) {
            // If a key is absent, getString returns null and replaces the "" default.
            orderNum = bundle.getString("orderNum");
            utmSource = bundle.getString("utmSource");
            utmSourceDes = bundle.getString("utmSourceDes");
            severFrom = bundle.getString("severFrom");

            tabIndex = bundle.getString("tabIndex");
        }
        initDataListener();
    }

    private void initDataListener() {
        if (PatchDispatcher.getTarget("", 11) != null) {
            PatchDispatcher.getTarget("", 11).dispatch(11, new Object[0], this);
            return;
        }
        // The listener is keyed by utmSource, or "initSelf" when that is empty. onDestroy must
        // compute the same key to unregister it.
        String source = TextUtils.isEmpty(utmSource) ? "initSelf" : utmSource;
        CarDataManager.getInstance().register(source, new CarDataListener() {
            @Override
            public void onAddressSelected(AddressInfo addressInfo) {
                if (PatchDispatcher.getTarget("", 1) != null) {
                    PatchDispatcher.getTarget("", 1).dispatch(1, new Object[]{addressInfo}, this);
                    return;
                }
                // Every CarPasFragment receives the selection, not just the visible one. The bus
                // fragment is skipped.
                for (int i = 0; i < fragments.size(); i++) {
                    Fragment fragment = fragments.get(i);
                    if (fragment instanceof CarPasFragment) {
                        ((CarPasFragment) fragment).dispatchAddressSelected(addressInfo);
                    }
                }
            }

            @Override
            public void onAirportSelected(String addressType, AirportInfo airportInfo) {
                if (PatchDispatcher.getTarget("", 2) != null) {
                    PatchDispatcher.getTarget("", 2).dispatch(2, new Object[]{addressType, airportInfo}, this);
                    return;
                }
                for (Fragment fragment : fragments) {
                    if (fragment instanceof CarPasFragment) {
                        ((CarPasFragment) fragment).dispatchAirportSelected(addressType, airportInfo);
                    }
                }
            }

            @Override
            public void onStationSelected(String addressType, StationInfo stationInfo) {
                if (PatchDispatcher.getTarget("", 3) != null) {
                    PatchDispatcher.getTarget("", 3).dispatch(3, new Object[]{addressType, stationInfo}, this);
                    return;
                }
                for (Fragment fragment : fragments) {
                    if (fragment instanceof CarPasFragment) {
                        ((CarPasFragment) fragment).dispatchStationSelected(addressType, stationInfo);
                    }
                }
            }

            @Override
            public void onDateTimeSelected(int type, int flag, long timeMills) {
                if (PatchDispatcher.getTarget("", 4) != null) {
                    PatchDispatcher.getTarget("", 4)
                            .dispatch(4, new Object[]{new Integer(type), new Integer(flag), new Long(timeMills)}, this);
                    return;
                }
                for (Fragment fragment : fragments) {
                    if (fragment instanceof CarPasFragment) {
                        ((CarPasFragment) fragment).dispatchDateTimeSelected(type, flag, timeMills);
                    }
                }
            }

            @Override
            public void onInitFinished() {
                if (PatchDispatcher.getTarget("", 5) != null) {
                    PatchDispatcher.getTarget("", 5).dispatch(5, new Object[0], this);
                    return;
                }
                // If the page was already shown, this callback is the later of the two and sends
                // the event. Otherwise onPageFirstShow sends it once this flag is set.
                if (pageShown) {
                    sendPageEvent("home-page-first-show");
                }
                firstShowDone = true;
            }
        });
    }

    private void removeOldFragments() {
        if (PatchDispatcher.getTarget("", 17) != null) {
            PatchDispatcher.getTarget("", 17).dispatch(17, new Object[0], this);
            return;
        }
        // Drop the fragments restored by the system before fresh ones are added
        if (fragmentManager != null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            Fragment fragment1 = fragmentManager.findFragmentByTag(TAG_BUS);
            Fragment fragment2 = fragmentManager.findFragmentByTag(TAG_AIRPORT);
            Fragment fragment3 = fragmentManager.findFragmentByTag(TAG_STATION);
            if (fragment1 != null) {
                transaction.remove(fragment1);
            }
            if (fragment2 != null) {
                transaction.remove(fragment2);
            }
            if (fragment3 != null) {
                transaction.remove(fragment3);
            }
            transaction.commitAllowingStateLoss();
        }
    }

    private void initFragments() {
        if (PatchDispatcher.getTarget("", 7) != null) {
            PatchDispatcher.getTarget("", 7).dispatch(7, new Object[0], this);
            return;
        }
        // The class is loaded by name, and any failure is caught. busFragment then stays null and
        // fragments holds only the two CarPasFragment entries.
        String busHomeFragmentPackage = "com.weltarex.bus.fragment.BusHomeFragmentForZXTY";
        try {
            busFragment = (Fragment) Class.forName(busHomeFragmentPackage).newInstance();
            Bundle busBundle = new Bundle();
            busBundle.putBoolean("hideTitleTab", true);
            busFragment.setArguments(busBundle);
            fragments.add(busFragment);
        } catch (Exception e) {
            e.printStackTrace();
        }
        airportFragment = new CarPasFragment();
        Bundle bridgeToBundle = new Bundle();
        bridgeToBundle.putString("type", "airport");
        bridgeToBundle.putString("orderNum", orderNum);
        bridgeToBundle.putString("tabIndex", tabIndex);
        bridgeToBundle.putString("utmSource", utmSource);
        bridgeToBundle.putString("utmSourceDes", utmSourceDes);
        bridgeToBundle.putString("severFrom", severFrom);
        airportFragment.setArguments(bridgeToBundle);
        fragments.add(airportFragment);

        stationFragment = new CarPasFragment();
        Bundle saleToBundle = new Bundle();
        saleToBundle.putString("type", "station");
        saleToBundle.putString("orderNum", orderNum);
        saleToBundle.putString("tabIndex", tabIndex);
        saleToBundle.putString("utmSource", utmSource);
        saleToBundle.putString("utmSourceDes", utmSourceDes);
        saleToBundle.putString("severFrom", severFrom);
        stationFragment.setArguments(saleToBundle);
        fragments.add(stationFragment);

        if (fragmentManager != null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            for (int i = 0; i < fragments.size(); i++) {
                Fragment fragment = fragments.get(i);
                // Tags follow list position, not fragment type. If the bus fragment failed,
                // airport is added under TAG_BUS and station under TAG_AIRPORT.
                String tag = TAG_BUS;
                if (i == 1) {
                    tag = TAG_AIRPORT;
                } else if (i == 2) {
                    tag = TAG_STATION;
                }
                transaction.add(R.id.fragment_container, fragment, tag);
            }
            // Initial visibility is set only when all three children exist.
            if (busFragment != null && airportFragment != null && stationFragment != null) {
                transaction.show(busFragment);
                transaction.hide(airportFragment);
                transaction.hide(stationFragment);
            }
            transaction.commitAllowingStateLoss();
        }

        // Needs rootView from onCreateView, which has run by the time the page is first shown.
        tabSelector = createTabSelector(rootView);

        Bundle budle = getArguments();
        // bigTabIndex comes from the activity. A value above zero is selected through selectTab
        // inside a Runnable passed to ThreadUtil.runOnUiThread.
        final int tab = budle != null ? budle.getInt("bigTabIndex", 0) : 0;
        if (tab > 0) {
            ThreadUtil.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (PatchDispatcher.getTarget("", 1) != null) {
                        PatchDispatcher.getTarget("", 1).dispatch(1, new Object[0], this);
                        return;
                    }
                    tabSelector.selectTab(tab);
                }
            });
        } else {
            // The default case shows bus with ftag true, so no selection is dispatched.
            switchTab(0, true);
        }
    }

    @Override
    public void onClick(View v) {
        if (PatchDispatcher.getTarget("", 10) != null) {
            PatchDispatcher.getTarget("", 10).dispatch(10, new Object[]{v}, this);
            return;
        }
    }

    @Override
    protected String tyGeneratePageId() {
        if (PatchDispatcher.getTarget("", 13) != null) {
            return (String) PatchDispatcher.getTarget("", 13).dispatch(13, new Object[0], this);
        }
        return "";
    }

    @Override
    protected String zxGeneratePageId() {
        if (PatchDispatcher.getTarget("", 12) != null) {
            return (String) PatchDispatcher.getTarget("", 12).dispatch(12, new Object[0], this);
        }
        return "";
    }

    @Override
    protected String generateBusPageId() {
        if (PatchDispatcher.getTarget("", 14) != null) {
            return (String) PatchDispatcher.getTarget("", 14).dispatch(14, new Object[0], this);
        }
        return "";
    }

    @Override
    public void onDestroy() {
        if (PatchDispatcher.getTarget("", 15) != null) {
            PatchDispatcher.getTarget("", 15).dispatch(15, new Object[0], this);
            return;
        }
        super.onDestroy();
        String source = TextUtils.isEmpty(utmSource) ? "initSelf" : utmSource;
        CarDataManager.getInstance().unregister(source);
    }

    @Override
    protected void onPageFirstShow() {
        if (PatchDispatcher.getTarget("", 3) != null) {
            PatchDispatcher.getTarget("", 3).dispatch(3, new Object[0], this);
            return;
        }
        super.onPageFirstShow();
        initFragments();
        // Sets the login baseline that onPageShow compares against.
        wasLogined = ZTLoginManager.isLogined();
        if (firstShowDone) {
            sendPageEvent("home-page-first-show");
        }
        pageShown = true;
    }

    @Override
    protected void onPageShow() {
        if (PatchDispatcher.getTarget("", 4) != null) {
            PatchDispatcher.getTarget("", 4).dispatch(4, new Object[0], this);
            return;
        }
        super.onPageShow();
        // True only when the login state has flipped since the last show. For example, false then
        // true triggers a refresh, while true then true does not.
        boolean needRefresh = (!wasLogined && ZTLoginManager.isLogined()) || (wasLogined && !ZTLoginManager.isLogined());
        if (needRefresh) {
            for (Fragment fragment : fragments) {
                if (fragment instanceof CarPasFragment) {
                    ((CarPasFragment) fragment).refreshData();
                }
            }
        }
        wasLogined = ZTLoginManager.isLogined();
        sendPageEvent("home-page-show");
    }

    @Override
    protected void onPageHide() {
        if (PatchDispatcher.getTarget("", 5) != null) {
            PatchDispatcher.getTarget("", 5).dispatch(5, new Object[0], this);
            return;
        }
        super.onPageHide();
        for (Fragment fragment : fragments) {
            if (fragment instanceof CarPasFragment) {
                // Only the currently visible CarPasFragment is told to update the user action.
                boolean updateUserAction = currentFragment == fragment;
                ((CarPasFragment) fragment).dispatchPageHide(updateUserAction);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (PatchDispatcher.getTarget("", 16) != null) {
            PatchDispatcher.getTarget("", 16)
                    .dispatch(16, new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this);
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // Every child receives the result, including the bus fragment.
        for (Fragment fragment : fragments) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void sendPageEvent(String event) {
        if (PatchDispatcher.getTarget("", 6) != null) {
            PatchDispatcher.getTarget("", 6).dispatch(6, new Object[]{event}, this);
            return;
        }
        JSONObject extra = new JSONObject();
        try {
            extra.put("fromPage", "carHomePage");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The event name is sent with extra {"fromPage":"carHomePage"}.
        CtripEventCenter.getInstance().sendMessage(event, extra);
    }
}
