/*
 * Hosts the car home screen by placing a single CarHomeFragment in a ViewPager and handing it the
 * launch extras. Each method first asks PatchDispatcher for a target under its own index and, when
 * one exists, passes it the arguments and usually returns without running the rest. onCreate reads
 * the intent into string fields and then builds the pager from those fields, so parseIntent must
 * run before initViewPager. Coupon-change events and activity results are passed on to the
 * fragments held by the pager adapter.
 */
package com.weltarex.car.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.weltarex.car.fragment.CarHomeFragment;
import com.zt.base.ZTBaseActivity;
import com.zt.base.adapter.PagerFragmentAdapter;
import com.zt.base.interfaces.impl.CouponActionInterface;
import com.zt.base.utils.PubFun;
import com.zt.base.utils.StatusBarUtil;
import com.zt.ztcar.R;

import lib.patch.dispatch.PatchDispatcher;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subcriber;

@Route(path = "/ztcar/home")
public class CarMainActivity extends ZTBaseActivity {
    /**
     * Filled by onCreate before initViewPager attaches the adapter to it.
     */
    private ViewPager viewPager;
    /**
     * Holds the one-element fragment list that onCouponChanged and onActivityResult walk.
     */
    private PagerFragmentAdapter pagerAdapter;

    /**
     * Launch values default to "" and stay non-null, because parseIntent only overwrites them with
     * non-empty extras.
     */
    private String orderNum = "";
    private String utmSource = "";
    private String utmSourceDes = "";
    private String severFrom = "";
    private String tabIndex = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // When a patch is registered for this method, it runs instead of the body below
        if (PatchDispatcher.getTarget("", 1) != null) {
            PatchDispatcher.getTarget("", 1).dispatch(1, new Object[]{savedInstanceState}, this);
            return;
        }
        super.onCreate(savedInstanceState);
        // The layout must be set before findViewById, or viewPager would be null when
        // initViewPager calls setAdapter.
        setContentView(R.layout.activity_car_independent_activity);
        viewPager = findViewById(R.id.viewPager);
        StatusBarUtil.transparentStatus2(this);
        // Fills the fields that initViewPager copies into the fragment's arguments, so this call
        // has to come first.
        parseIntent();
        initViewPager();
        bindEvents();
    }

    @Subcriber(tag = "UPDATE_BUS_LeftMenu_IM_PIC")
    private void onLeftMenuImPicUpdate(String url) {
        if (PatchDispatcher.getTarget("", 9) != null) {
            PatchDispatcher.getTarget("", 9).dispatch(9, new Object[]{url}, this);
        }
    }

    @Subcriber(tag = "UPDATE_BUS_IM_MSG")
    private void onImMsgUpdate(int msgNum) {
        if (PatchDispatcher.getTarget("", 8) != null) {
            PatchDispatcher.getTarget("", 8).dispatch(8, new Object[]{new Integer(msgNum)}, this);
        }
    }

    @Override
    protected String generateBusPageId() {
        if (PatchDispatcher.getTarget("", 10) != null) {
            return (String) PatchDispatcher.getTarget("", 10).dispatch(10, new Object[0], this);
        }
        return "";
    }

    @Override
    public void initStatusBar() {
        if (PatchDispatcher.getTarget("", 2) != null) {
            PatchDispatcher.getTarget("", 2).dispatch(2, new Object[0], this);
            return;
        }
        setStatusBarForImageView(0, null);
    }

    private void parseIntent() {
        if (PatchDispatcher.getTarget("", 3) != null) {
            PatchDispatcher.getTarget("", 3).dispatch(3, new Object[0], this);
            return;
        }
        Intent intent = getIntent();
        // A missing tabIndex extra yields -1, which is stored as the string "-1".
        int index = intent.getIntExtra("tabIndex", -1);
        long orderNum_long = intent.getLongExtra("orderNum", -1);
        // The same key is read as both long and int because the caller may put either type. A
        // Bundle getter returns the default when the stored type differs. For example, an int
        // extra of 123 gives -1 as a long and 123 as an int, so orderNum becomes "123".
        int orderNum_int = intent.getIntExtra("orderNum", -1);
        String source = intent.getStringExtra("utmSource");
        String sourceDes = intent.getStringExtra("utmSourceDes");
        String severFrom = intent.getStringExtra("severFrom");
        tabIndex = "" + index;
        // A positive long wins over the int. When both are zero or negative, orderNum keeps its ""
        // default.
        if (orderNum_long > 0) {
            orderNum = "" + orderNum_long;
        } else if (orderNum_int > 0) {
            orderNum = "" + orderNum_int;
        }
        if (source != null && !TextUtils.isEmpty(source)) {
            utmSource = source;
        }
        if (sourceDes != null && !TextUtils.isEmpty(sourceDes)) {
            utmSourceDes = sourceDes;
        }
        if (severFrom != null && !TextUtils.isEmpty(severFrom)) {
            this.severFrom = severFrom;
        }
    }

    @SuppressLint("NewApi")
    private void initViewPager() {
        if (PatchDispatcher.getTarget("", 5) != null) {
            PatchDispatcher.getTarget("", 5).dispatch(5, new Object[0], this);
            return;
        }
        pagerAdapter = new PagerFragmentAdapter(getSupportFragmentManager());
        List<Fragment> fragmentList = new ArrayList<Fragment>();
        Fragment carHomeFragment = new CarHomeFragment();
        Bundle bundle = new Bundle();
        int firtSelectIndex = 0;
        if ("".equals(tabIndex) || "".equals(tabIndex)) {
            firtSelectIndex = 2;
        } else {
            firtSelectIndex = 1;
        }
        // The fragment reads bigTabIndex in initFragments and selects that tab whenever it is
        // greater than zero.
        bundle.putInt("bigTabIndex", firtSelectIndex);
        bundle.putString("tabIndex", tabIndex);
        bundle.putString("orderNum", orderNum);
        bundle.putString("utmSource", utmSource);
        bundle.putString("utmSourceDes", utmSourceDes);
        bundle.putString("severFrom", severFrom);
        carHomeFragment.setArguments(bundle);
        if (!carHomeFragment.isAdded())
            fragmentList.add(carHomeFragment);
        pagerAdapter.setFragments(fragmentList);
        viewPager.setAdapter(pagerAdapter);
    }

    private void bindEvents() {
        if (PatchDispatcher.getTarget("", 4) != null) {
            PatchDispatcher.getTarget("", 4).dispatch(4, new Object[0], this);
            return;
        }
        findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PatchDispatcher.getTarget("", 1) != null) {
                    // Inside the listener, `this` is the anonymous listener, so that is what the
                    // dispatch receives, not the activity.
                    PatchDispatcher.getTarget("", 1).dispatch(1, new Object[]{view}, this);
                    return;
                }
                finish();
            }
        });
    }

    @Subcriber(tag = "event_main_activity_coupon_change")
    private void onCouponChanged(int type) {
        if (PatchDispatcher.getTarget("", 6) != null) {
            PatchDispatcher.getTarget("", 6).dispatch(6, new Object[]{new Integer(type)}, this);
            return;
        }
        // Skips the work when the event arrives after the activity has started finishing or has
        // been destroyed.
        if (!isFinishing() && !isDestroyed()) {
            if (!PubFun.isEmpty(pagerAdapter.getFragments()) && pagerAdapter.getFragments().size() > 0) {
                // Index 0 is the CarHomeFragment added in initViewPager, the adapter's only
                // fragment.
                Fragment fragment = pagerAdapter.getFragments().get(0);
                if (fragment instanceof CouponActionInterface) {
                    ((CouponActionInterface) fragment).updateCouponView();
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchDispatcher.getTarget("", 7) != null) {
            PatchDispatcher.getTarget("", 7).dispatch(7,
                    new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this);
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // Passes each result on to the pager's fragments. CarHomeFragment then forwards it to its
        // own children.
        if (!PubFun.isEmpty(pagerAdapter.getFragments()) && pagerAdapter.getFragments().size() > 0) {
            for (Fragment fragment : pagerAdapter.getFragments()) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

}
