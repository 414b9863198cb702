/*
 * Switches one screen between two input fragments, MONITOR and CLOUD_ROB. Both live in one
 * container, found by tag, with one shown and the other hidden. The starting mode comes from the
 * Intent, or from saved state after recreation, and currentType tracks the visible mode. On a
 * switch, the outgoing fragment's monitor data is copied into the incoming one. Passenger picker
 * results and back presses go to the matching fragment through the BackHandler and
 * PassengerListReceiver interfaces.
 */
package com.zt.train.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.zt.base.ZTBaseActivity;
import com.zt.base.business.BusinessUtil;
import com.zt.base.model.Passenger;
import com.zt.base.model.PassengerModel;
import com.zt.base.model.train6.TrainQuery;
import com.zt.base.utils.ThemeUtil;
import com.zt.train.R;
import com.zt.train.fragment.CloudRobInputFragment;
import com.zt.train.fragment.MonitorInputFragment;

import java.util.List;

/**
 * 监控输入页，承载抢票监控机抢票的切换
 *
 *
 */

public class MonitorInputActivityV2 extends ZTBaseActivity {
    /**
     * These values serve as the fragment tags and as the saved "type" state.
     */
    public static final String MONITOR_TYPE = "MONITOR", CLOUD_ROB_TYPE = "CLOUD_ROB";

    /**
     * Mode of the visible fragment. The show methods read it before overwriting it, to tell
     * whether a switch is happening.
     */
    private String currentType;
    private boolean resign;
    private boolean student;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frame_layout);

        setStatusBarColor(ThemeUtil.getAttrsColor(context, R.attr.ty_night_blue_zx_blue));

        // args is used without a null check, so the Intent must carry extras.
        readArguments(getIntent().getExtras());
        if (savedInstanceState == null) {
            switchFragment(currentType);
        } else {
            // After recreation the saved mode wins over the Intent, with MONITOR as the default.
            // Fragments restored by the manager are then found by tag instead of being added
            // again.
            currentType = savedInstanceState.getString("type", MONITOR_TYPE);
            switchFragment(currentType);
        }
    }

    void readArguments(Bundle args) {
        TrainQuery query = (TrainQuery) args.getSerializable("cq");
        currentType=args.getString("type");
        if (query != null) {
            resign = query.isResign();
            student = query.isStudent();
        }
        // Resign and student queries always use MONITOR, overriding any "type" extra. Otherwise an
        // empty type falls back to BusinessUtil.getMonitorBookType().
        if (resign || student) {
            currentType = MONITOR_TYPE;
        } else if (TextUtils.isEmpty(currentType)) {
            currentType = BusinessUtil.getMonitorBookType();
        }
    }

    void switchFragment(String type) {
        // Any value other than the two constants shows MONITOR.
        switch (type) {
            case MONITOR_TYPE:
                showMonitorFragment();
                break;
            case CLOUD_ROB_TYPE:
                showCloudRobFragment();
                break;
            default:
                showMonitorFragment();
                break;
        }
    }

    void showMonitorFragment() {
        MonitorInputFragment tmpMonitor = (MonitorInputFragment) getSupportFragmentManager().findFragmentByTag(MONITOR_TYPE);
        CloudRobInputFragment tmpRob = (CloudRobInputFragment) getSupportFragmentManager().findFragmentByTag(CLOUD_ROB_TYPE);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // On first creation the monitor fragment gets the Intent extras. When switching from
        // CLOUD_ROB it gets only the cloud-rob fragment's monitor data under "Monitor" instead.
        if (tmpMonitor == null) {
            tmpMonitor = new MonitorInputFragment();
            Bundle bundle = getIntent().getExtras();
            //从抢票机切到监控机
            if (CLOUD_ROB_TYPE.equals(currentType)) {
                bundle = new Bundle();
                if (tmpRob != null) {
                    bundle.putSerializable("Monitor", tmpRob.getMonitorData());
                }
            }
            tmpMonitor.setArguments(bundle);
            ft.add(R.id.frame_layout, tmpMonitor, MONITOR_TYPE);
        } else {
            // An existing fragment is simply shown. On a switch from CLOUD_ROB it also receives
            // that fragment's data through applyMonitorData.
            ft.show(tmpMonitor);

            //从抢票机切到监控机
            if (CLOUD_ROB_TYPE.equals(currentType)&&tmpRob!=null) {
                tmpMonitor.applyMonitorData(tmpRob.getMonitorData());
            }
        }
        if (tmpRob != null) {
            ft.hide(tmpRob);
        }
        currentType = MONITOR_TYPE;
        // The commit happens right away, so findFragmentByTag sees the result at once, for example
        // in deliverMonitorPassengers right after this call in onActivityResult.
        ft.commitNowAllowingStateLoss();
    }

    void showCloudRobFragment() {
        MonitorInputFragment tmpMonitor = (MonitorInputFragment) getSupportFragmentManager().findFragmentByTag(MONITOR_TYPE);
        CloudRobInputFragment tmpRob = (CloudRobInputFragment) getSupportFragmentManager().findFragmentByTag(CLOUD_ROB_TYPE);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Mirrors showMonitorFragment. The first creation gets the Intent extras unless the screen
        // is switching from MONITOR, in which case it gets that fragment's monitor data under
        // "Monitor".
        if (tmpRob == null) {
            tmpRob = new CloudRobInputFragment();
            Bundle bundle = getIntent().getExtras();
            //从监控机切到抢票机
            if (MONITOR_TYPE.equals(currentType)) {
                bundle = new Bundle();
                if (tmpRob != null) {
                    bundle.putSerializable("Monitor", tmpMonitor.getMonitorData());
                }
            }
            tmpRob.setArguments(bundle);
            ft.add(R.id.frame_layout, tmpRob, CLOUD_ROB_TYPE);
        } else {
            ft.show(tmpRob);
            //从监控机切到抢票机
            if (MONITOR_TYPE.equals(currentType)) {
                tmpRob.applyMonitorData(tmpMonitor.getMonitorData());
            }
        }
        if (tmpMonitor != null) {
            ft.hide(tmpMonitor);
        }
        currentType = CLOUD_ROB_TYPE;
        ft.commitNowAllowingStateLoss();
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // onCreate reads this saved mode when the activity is recreated.
        super.onSaveInstanceState(outState);
        //存储当前的模式
        outState.putString("type", currentType);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        currentType = savedInstanceState.getString("type");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Passenger picker result. Type "ZL" switches to MONITOR with Passenger items, and
                // "DG" switches to CLOUD_ROB with PassengerModel items. Any other type leaves
                // selectType at -1 and does nothing.
                case 4100:
                    int selectType = -1;
                    switch (data.getStringExtra("type")) {
                        case "ZL": {
                            selectType = 0;
                            break;
                        }
                        case "DG": {
                            selectType = 1;
                            break;
                        }
                    }
                    switch (selectType) {
                        case 0: {
                            List<Passenger> passengers = (List<Passenger>) data.getSerializableExtra("result");
                            // The fragment is shown first, so it exists under its tag when
                            // deliverMonitorPassengers looks it up.
                            showMonitorFragment();
                            deliverMonitorPassengers(passengers);

                            addUmentEventWatch("ke_zl");
                            break;
                        }
                        case 1: {
                            List<PassengerModel> passengers = (List<PassengerModel>) data.getSerializableExtra("result");
                            showCloudRobFragment();
                            deliverCloudRobPassengers(passengers);
                            addUmentEventWatch("jke_dg");
                            break;
                        }
                    }
                    break;
            }
        }
        // The base class handles every result after this, whatever the request code.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyBack(int keyCode, KeyEvent event) {
        // Back never closes the activity directly here. The visible fragment decides through
        // BackHandler.
        handleBack();
        return true;
    }

    void handleBack() {
        //通知当前Fragment返回事件
        switch (currentType) {
            case MONITOR_TYPE:
                notifyFragmentBack(getSupportFragmentManager().findFragmentByTag(MONITOR_TYPE));
                break;
            case CLOUD_ROB_TYPE:
                notifyFragmentBack(getSupportFragmentManager().findFragmentByTag(CLOUD_ROB_TYPE));
                break;
        }
    }

    void notifyFragmentBack(Fragment fragment) {
        // Only a visible fragment that implements BackHandler is told. Otherwise the back press is
        // consumed with no effect.
        if (fragment != null && fragment.isVisible() && fragment instanceof BackHandler) {
            ((BackHandler) fragment).onBack();
        }
    }

    void deliverMonitorPassengers(List<Passenger> passengers) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(MONITOR_TYPE);
        // instanceof is false for null, so a missing fragment is skipped.
        if (fragment instanceof PassengerListReceiver) {
            ((PassengerListReceiver) fragment).receivePassengers(passengers);
        }
    }

    void deliverCloudRobPassengers(List<PassengerModel> passengers) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(CLOUD_ROB_TYPE);
        if (fragment instanceof PassengerListReceiver) {
            ((PassengerListReceiver) fragment).receivePassengers(passengers);
        }
    }

    /**
     * Implemented by input fragments that take over back handling.
     */
    public interface BackHandler {
        void onBack();
    }

    /**
     * Implemented by fragments that accept picker results. The items are Passenger in MONITOR mode
     * and PassengerModel in CLOUD_ROB mode.
     */
    public interface PassengerListReceiver {
        void receivePassengers(List<?> passengers);
    }
}
