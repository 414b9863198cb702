/*
 * Lets the user mark at most one available coupon for an order and returns it as "selectedCoupon"
 * when the title's right button is pressed. onCreate's order matters: initView finds the list
 * before initEvent attaches the click listener, adapter and load listener, and loadData reads the
 * intent extras (previous selection, orderType, eventBody) before starting the list's refresh.
 * onLoadData then fetches coupons through BaseService using those extras. The selection lives in
 * selectedCoupon and is matched by coupon id, so after every fetch or tap each coupon's selected
 * flag is rewritten from it.
 */
package com.zt.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.ixvefen.jsc.BaseService;
import com.zt.base.R;
import com.zt.base.ZTMVPBaseActivity;
import com.zt.base.adapter.CouponAdapter;
import com.zt.base.business.TZError;
import com.zt.base.business.ZTCallbackBase;
import com.zt.base.model.KeyValueModel;
import com.zt.base.model.coupon.CouponListModelV2;
import com.zt.base.model.coupon.CouponModelV2;
import com.zt.base.refresh.IOnLoadDataListener;
import com.zt.base.refresh.UIListRefreshView;
import com.zt.base.uc.IButtonClickListener;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subcriber;

/**
 * 选择代金券的界面
 */

public class ChooseCouponActivity extends ZTMVPBaseActivity implements IOnLoadDataListener {
    private UIListRefreshView listView;
    private CouponAdapter couponAdapter;
    private CouponModelV2 selectedCoupon;
    /**
     * Holds the last fetched coupon list; a successful fetch replaces it and fillValues re-marks
     * its flags.
     */
    private List<CouponModelV2> couponModels = new ArrayList<CouponModelV2>();
    /**
     * Defaults to 0 when the caller gives no "orderType"; passed unchanged to the coupon query.
     */
    private int orderType = 0;
    /**
     * Passed as-is to the coupon query; null when the caller sent no "eventBody" extra.
     */
    private List<KeyValueModel> eventBody;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_voucher_v2);
        initTitle();
        initView();
        initEvent();
        loadData();
    }

    private void initTitle() {
        initTitle(getString(R.string.title_choose_counpon), "确定").setButtonClickListener(new IButtonClickListener() {
            @Override
            public void right(View view) {
                super.right(view);
                Intent intent = new Intent();
                intent.putExtra("selectedCoupon", selectedCoupon);
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public boolean left(View view) {
                // Closes without calling setResult, so the caller receives no "selectedCoupon"
                // extra.
                finish();
                return super.left(view);
            }
        });
    }

    private void initEvent() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                CouponModelV2 couponModel = (CouponModelV2) couponAdapter.getItem(i);
                // Tapping the coupon that is already selected clears the selection; tapping any
                // other replaces it, so at most one coupon is selected at a time.
                if (selectedCoupon != null && selectedCoupon.getCouponId() == couponModel.getCouponId()) {
                    selectedCoupon = null; // 取消之前的选择
                } else {
                    selectedCoupon = couponModel;
                }
                fillValues();
            }
        });

        // The adapter can only be set here because initView has already found listView; calling
        // initEvent first would fail on a null view.
        couponAdapter = new CouponAdapter(this);
        listView.setAdapter(couponAdapter);
        listView.setOnLoadDataListener(this);
    }

    private void initView() {
        listView = (UIListRefreshView) findViewById(R.id.coupon_list_view);
        listView.setEmptyMessage("\n您还没有代金券哦");
    }

    private void loadData() {
        // May be null when the caller had no coupon selected; the fetched list is then shown with
        // no row marked.
        selectedCoupon = (CouponModelV2) getIntent().getSerializableExtra("selectedCoupon");
        orderType = getIntent().getIntExtra("orderType", 0);
        eventBody = (ArrayList<KeyValueModel>) getIntent().getSerializableExtra("eventBody");
        // onLoadData is this list's load listener, so the query runs with the extras read just
        // above.
        listView.startRefresh();
    }

    /**
     * Marks only the coupon whose id equals the selection's; e.g. with coupon 7 selected and ids
     * 3, 7, 9 loaded, only 7 is flagged, and with no selection none are.
     */
    protected void fillValues() {
        for (CouponModelV2 couponModel : couponModels) {
            if (selectedCoupon != null && couponModel.getCouponId() == selectedCoupon.getCouponId()) {
                couponModel.setSelected(true);
            } else {
                couponModel.setSelected(false);
            }
        }
        couponAdapter.setData(couponModels);
        couponAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadData(final boolean isRefresh) {
        BaseService.getInstance().getUserAvailableCoupons(orderType, eventBody, new ZTCallbackBase<CouponListModelV2>() {
            @Override
            public void onSuccess(CouponListModelV2 couponListModel) {
                if (couponListModel != null) {
                    // The server list replaces the old one, so the selection flags are recomputed
                    // for the new objects before they reach the adapter.
                    couponModels = couponListModel.getCouponList();
                    for (CouponModelV2 couponModel : couponModels) {
                        if (selectedCoupon != null && couponModel.getCouponId() == selectedCoupon.getCouponId()) {
                            couponModel.setSelected(true);
                        } else {
                            couponModel.setSelected(false);
                        }
                    }

                    // The adapter is cleared before addAll, so each successful fetch replaces the
                    // rows instead of appending to them.
                    couponAdapter.clear();
                    couponAdapter.addAll(couponModels, isRefresh);
                }
                // Runs even when the model is null, so the refresh always ends; the previous
                // couponModels are then passed.
                listView.stopRefresh(couponModels);
            }

            @Override
            public void onError(TZError error) {
                // A failed query ends the refresh with no data.
                listView.stopRefresh(null);
            }
        });
    }

    /**
     * Handles the "STOP_REFRESH" event bus message; only code -1 ends the refresh, and only once
     * the list view exists.
     */
    @Subcriber(tag = "STOP_REFRESH")
    private void postException(int code) {
        if (code == -1 && listView != null) {
            listView.stopRefresh(null);
        }
    }
}
