/*
 * Hosts MonitorListFragment in a frame and decides where leaving the page goes. The Intent extras
 * pass to the fragment as they are, and openType chooses exitPage's destination. On every resume
 * it either posts a tip dialog or schedules a pending phone-number insertion. When the tip is
 * shown, the insertion runs only after the dialog's button is clicked.
 */
package com.zt.train.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;

import com.umeng.socialize.UMShareAPI;
import com.zt.base.BusObjectHelp;
import com.zt.base.ZTBaseActivity;
import com.zt.base.business.BusinessUtil;
import com.zt.base.config.ZTConstant;
import com.zt.base.helper.ZTSharePrefs;
import com.zt.base.utils.AppUtil;
import com.zt.base.utils.BaseBusinessUtil;
import com.zt.train.R;
import com.zt.train.fragment.MonitorListFragment;
import com.zt.train.navigation.MonitorPrefs;

import org.simple.eventbus.EventBus;

public class MonitorActivity extends ZTBaseActivity {
    /**
     * Delay in milliseconds after onResume before the tip dialog or the insertion runs.
     */
    private static final long POST_DELAY_MS = 200;
    /**
     * Entry source read from the "openType" extra, 0 when absent.
     */
    private int openType = 0;
    private MonitorListFragment listFragment;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frame);
        listFragment = new MonitorListFragment();
        Bundle bundle = getIntent().getExtras();
        if(bundle!=null){
            openType = bundle.getInt("openType", 0);
        }
        // Passes an empty Bundle rather than null when the page is launched without extras.
        listFragment.setArguments(null == bundle ? new Bundle() : bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.flayContent,listFragment).commitAllowingStateLoss();
    }

    @Override
    public boolean onKeyBack(int keyCode, KeyEvent event) {
        // Back first closes the fragment's bottom popup if it is showing, and leaves the page only
        // otherwise. Returning true consumes the key in both cases.
        if(null!=listFragment&&null!=listFragment.bottomPopup&&listFragment.bottomPopup.isShow()){
            listFragment.bottomPopup.hiden();
        }else {
            exitPage();
        }
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        checkWarningDialog();
    }

    public void exitPage() {
        // Outside the bus app, and when not opened from the personal center, the page navigates
        // elsewhere before finishing. openType 29572 opens the transfer detail page and returns
        // without calling finish().
        if (!AppUtil.isBusApp() && openType != ZTConstant.PERSONAL_CENTER_TO_MONITOR_LIST) {
            if (openType == 29572) {
                BusObjectHelp.switchTranferDetailActivity(this, "", null);
                return;
            }
            BusObjectHelp.SwitchHomeActivity(this, 0);
        }
        finish();
    }

    @Override
    protected String zxGeneratePageId() {
        return "10320660202";
    }

    @Override
    protected String tyGeneratePageId() {
        return "10320660224";
    }


    @Override
    protected void onDestroy() {
        // Resets the status-change counter and posts 1 to the "change_home_hint" event before the
        // base teardown.
        ZTSharePrefs.getInstance().putInt("monitor_status_change_count", 0);
        EventBus.getDefault().post(1, "change_home_hint");
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded by hand, because the list fragment was added in code.
        listFragment.onActivityResult(requestCode, resultCode, data);
        //umeng 分享回调
        try {
            // Any exception from the share SDK's result handling is swallowed, so it cannot break
            // this callback.
            UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        } catch (Exception ignored) {
        }
    }

    private void checkWarningDialog() {
        // disableTip is called before the dialog is posted. The dialog button then starts the
        // insertion with no further delay.
        if (MonitorPrefs.shouldShowTip()) {
            MonitorPrefs.disableTip();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    String content = MonitorPrefs.getFirstTimeTip();
                    BaseBusinessUtil.showWaringDialog(MonitorActivity.this, "温馨提示", content, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            insertPhoneNumbers(0);
                        }
                    });
                }
            }, POST_DELAY_MS);
        } else {
            insertPhoneNumbers(POST_DELAY_MS);
        }
    }

    private void insertPhoneNumbers(long delay) {
        // clearMonitorInsert is called before posting the insertion.
        if (MonitorPrefs.isMonitorInserting()) {
            MonitorPrefs.clearMonitorInsert();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    BusinessUtil.insertPhoneNumbers(MonitorActivity.this);
                }
            }, delay);
        }

    }



}
