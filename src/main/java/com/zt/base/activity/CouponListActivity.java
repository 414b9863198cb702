/*
 * Shows the logged-in user's coupons with paging, and lets the user redeem a code for a coupon. On
 * every resume checkLogin reads the current user: without one the not-logged-in panel is shown,
 * and with one it is hidden and a refresh starts only if no page has been loaded yet. onLoadData
 * queries the list's current page through BaseService, first passing the previous query's callback
 * id to breakCallback, and hands the result to the adapter together with isRefresh. A successful
 * redemption shows a dialog whose confirm button restarts the list's refresh.
 */
package com.zt.base.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.ixvefen.jsc.BaseService;
import com.zt.base.R;
import com.zt.base.ZTMVPBaseActivity;
import com.zt.base.adapter.CouponAdapter;
import com.zt.base.api.impl.BaseApiImpl;
import com.zt.base.api.impl.CouponApiImpl;
import com.zt.base.business.TZError;
import com.zt.base.business.ZTCallbackBase;
import com.zt.base.helper.BaseActivityHelper;
import com.zt.base.model.ApiReturnValue;
import com.zt.base.model.coupon.CouponListModelV2;
import com.zt.base.model.coupon.CouponModelV2;
import com.zt.base.refresh.IOnLoadDataListener;
import com.zt.base.refresh.UIListRefreshView;
import com.zt.base.utils.BaseBusinessUtil;

import ctrip.business.login.CTLoginManager;
import ctrip.business.login.businessmodel.UserInfoViewModel;

import java.util.List;

import org.simple.eventbus.Subcriber;

/**
 * 卡券列表
 */

public class CouponListActivity extends ZTMVPBaseActivity implements IOnLoadDataListener {
    private ViewGroup layNoLogin;
    private EditText editInviteNo;
    private Button btnChange;
    private Button btnLoginTY;
    private UIListRefreshView listCoupon;
    private CouponAdapter couponAdapter;
    /**
     * Stays null until the first successful load; checkLogin uses that to decide whether to start
     * a refresh. Afterwards it holds only the last page received.
     */
    private List<CouponModelV2> couponModels;
    /**
     * Callback id of the last coupon query; 0 means none has been issued yet.
     */
    private long queryCallBackId = 0;
    private CouponApiImpl couponApiImpl;
    private UserInfoViewModel userModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_list);
        initTitle();
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        checkLogin();
    }

    private void initTitle() {
        initTitle(getString(R.string.title_coupon));
    }

    private void initView() {
        layNoLogin = (ViewGroup) findViewById(R.id.layNoLogin);
        btnLoginTY = (Button) findViewById(R.id.btnLoginTY);
        // Clicks on both buttons go to this activity's onClick, which tells them apart by view id.
        btnLoginTY.setOnClickListener(this);
        editInviteNo = (EditText) findViewById(R.id.editInviteNo);
        btnChange = (Button) findViewById(R.id.btnChange);
        btnChange.setOnClickListener(this);
        listCoupon = (UIListRefreshView) findViewById(R.id.listCoupon);
        listCoupon.setEmptyMessage("\n您还没有代金券哦");

        couponApiImpl = new CouponApiImpl();
        couponAdapter = new CouponAdapter(this, true);

        listCoupon.setOnLoadDataListener(this);
        // Turns on paging, so onLoadData is also called with isRefresh false for later pages.
        listCoupon.setEnableLoadMore(true);
        listCoupon.setAdapter(couponAdapter);
    }

    private void exchangeCode() {
        // Surrounding spaces are trimmed, so a code of only spaces counts as empty and the user is
        // asked to enter one.
        String inviteCode = editInviteNo.getText().toString().trim();
        if (!TextUtils.isEmpty(inviteCode)) {
            BaseBusinessUtil.showLoadingDialog(this, "正在兑换…");
            couponApiImpl.exchangeCoupon(inviteCode, new BaseApiImpl.IPostListener<ApiReturnValue<String>>() {
                @Override
                public void post(ApiReturnValue<String> response) {
                    // The loading dialog is dismissed before any branch, so it closes on success,
                    // failure and a null response alike.
                    dissmissDialog();
                    if (response != null) {
                        if (response.isOk()) {
                            String msg = response.getMessage();
                            // The server's message is shown as-is; tapping the confirm button
                            // restarts the refresh so the coupon list is reloaded.
                            BaseBusinessUtil.showWaringDialog(CouponListActivity.this, "温馨提示", msg, "确认", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    listCoupon.getRefreshListView().startRefresh();
                                }
                            }, false);
                        } else {
                            String errMsg = response.getMessage();
                            // An empty server error message is replaced by a generic "try again"
                            // text.
                            showToastMessage(TextUtils.isEmpty(errMsg) ? "操作失败，请重试" : errMsg);
                        }
                    } else {
                        showToastMessage("操作失败，请重试");
                    }
                }
            });
        } else {
            showToastMessage("请输入兑换码");
        }
    }

    /**
     * Returns whether a user is logged in; the result is not used by onResume.
     */
    private boolean checkLogin() {
        userModel = CTLoginManager.getInstance().getUserInfoModel();
        if (userModel != null) {
            layNoLogin.setVisibility(View.GONE);
            // Once any page has loaded, coming back to the screen does not reload it.
            if (couponModels == null) {
                listCoupon.startRefresh();
            }
            return true;
        } else {
            layNoLogin.setVisibility(View.VISIBLE);
            return false;
        }
    }

    @Override
    public void onLoadData(final boolean isRefresh) {
        // The earlier query's callback id is passed to breakCallback before a new query starts, so
        // only the latest query's response is meant to reach the adapter.
        if (queryCallBackId != 0) {
            BaseService.getInstance().breakCallback(queryCallBackId);
        }
        // The page number comes from the list view; the two other arguments are always 0 here.
        queryCallBackId = BaseService.getInstance().getCouponList(0, listCoupon.getCurrentPage(), 0, new ZTCallbackBase<CouponListModelV2>() {
            @Override
            public void onSuccess(CouponListModelV2 couponListModel) {
                if (couponListModel != null) {
                    couponModels = couponListModel.getCouponList();
                    // isRefresh is handed to the adapter, which decides whether the new page
                    // replaces or extends the rows it holds.
                    couponAdapter.addAll(couponModels, isRefresh);
                }
                // The refresh is stopped with the adapter's accumulated rows, not just the page
                // just received.
                listCoupon.stopRefresh(couponAdapter.getCouponModels());
            }

            @Override
            public void onError(TZError error) {
                // Refresh is stopped with the list as it was, keeping the loaded coupons.
                listCoupon.stopRefresh(couponAdapter.getCouponModels());
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        // Dispatches by id: btnChange redeems the entered code and btnLoginTY opens the login
        // screen.
        if (id == R.id.btnChange) {
            exchangeCode();
        } else if (id == R.id.btnLoginTY) {
            BaseActivityHelper.switchToLoginTyActivity(this);
        }
    }

    /**
     * Handles the "STOP_REFRESH" event bus message; only code -1 ends the refresh, with no data,
     * and only once the list view exists.
     */
    @Subcriber(tag = "STOP_REFRESH")
    private void postException(int eventCode) {
        if (eventCode == -1) {
            if (listCoupon != null) {
                listCoupon.stopRefresh(null);
            }
        }
    }
}
