/*
 * Shows the user's clock mileage as a row of per-digit views, a rank percentage derived from it,
 * optional notes, and the coupons that can be exchanged for mileage. loadMileage fetches a
 * BusMileageModel and showMileage redraws the screen from it. Loading happens on create, after a
 * coupon exchange succeeds, and when the gift screen returns RESULT_OK. couponList is shared by
 * the summary count, the bottom popup and CouponAdapter2, and choosing a coupon in the adapter
 * calls exchangeCoupon. The back key closes the popup before it closes the screen.
 */
package com.weltarex.bus;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltarex.bus.adapter.CouponAdapter2;
import com.weltarex.bus.api2.BusCouponApi;
import com.weltarex.bus.api2.BusMileageApi;
import com.weltarex.bus.helper.CommonUtil;
import com.weltarex.bus.model.BusMileageModel;
import com.weltarex.bus.model.SendCouponResultModel;
import com.zt.base.BaseActivity;
import com.zt.base.BusObjectHelp;
import com.zt.base.api.impl.BaseApiImpl;
import com.zt.base.model.ApiReturnValue;
import com.zt.base.uc.IButtonClickListener;
import com.zt.base.uc.ToastView;
import com.zt.base.uc.UIBottomPopupView;
import com.zt.base.utils.AppUtil;
import com.zt.base.utils.BaseBusinessUtil;
import com.zt.base.utils.PubFun;
import com.zt.base.utils.StringUtil;

import java.util.ArrayList;

public class BusMileageActivity extends BaseActivity {
    private LinearLayout mileageContainer;
    private TextView beatOthersText;
    private LinearLayout noteContainer;
    private TextView resultDescText;
    private TextView noteText;
    private TextView couponCountText;

    private Button addMileageButton, giftMileageButton;
    private RelativeLayout couponLayout;
    protected UIBottomPopupView couponPopup;

    /**
     * These popup views come from the separately inflated coupon layout, not from the activity
     * layout, so they stay null until initCouponPopup runs.
     */
    private TextView popupCouponCountText;
    private ListView couponListView;
    private TextView noCouponText;
    private CouponAdapter2 couponAdapter;
    /**
     * Starts empty and is replaced by the model's list whenever a load returns a non-empty one;
     * the adapter receives the new list through setCoupons.
     */
    private ArrayList<BusMileageModel.CouponListBean> couponList = new ArrayList<>();
    private BusMileageApi mileageApi = new BusMileageApi();

    /**
     * Request code for the gift screen; onActivityResult reloads only for this code combined with
     * RESULT_OK.
     */
    private static int REQUEST_CODE_GIFT = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bus_mileage);
        initTitleBar();
        findViews();
        setButtonListeners();
        // initCouponPopup needs couponPopup from findViews. It must also come before loadMileage,
        // because showMileage writes to popupCouponCountText, couponListView and noCouponText.
        initCouponPopup();
        loadMileage();
    }


    private void initTitleBar() {
        initTitle("我的里程").setButtonClickListener(new IButtonClickListener() {
            @Override
            public void right(View view) {
                super.right(view);
                
            }

            @Override
            public boolean left(View view) {
                finish();
                return true;
            }
        });
    }

    private void findViews() {
        mileageContainer = (LinearLayout) findViewById(R.id.ll_mileage_number);
        beatOthersText = (TextView) findViewById(R.id.txt_beat_others);
        noteContainer = (LinearLayout) findViewById(R.id.ll_mileage_note);
        resultDescText = (TextView) findViewById(R.id.tv_mileage_result_desc);
        noteText = (TextView) findViewById(R.id.tv_mileage_note);
        couponCountText = (TextView) findViewById(R.id.tv_available_coupon_number);
        addMileageButton = (Button) findViewById(R.id.btnAddMileage);
        giftMileageButton = (Button) findViewById(R.id.btnGiftMileage);

        couponLayout = (RelativeLayout) findViewById(R.id.rl_available_coupon);
        couponPopup = (UIBottomPopupView) findViewById(R.id.bottomPopView);
        couponLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicks while the popup is open are ignored; otherwise the count and adapter are
                // refreshed before showing it.
                if (!couponPopup.isShow()) {
                    popupCouponCountText.setText(String.valueOf(couponList.size()));
                    couponListView.setAdapter(couponAdapter);
                    // With no coupons, or with three or more, the content area is fixed at 280dp.
                    // For one or two coupons the height is not reset here, so a height set on an
                    // earlier opening remains.
                    if (couponList.size() >= 3 || couponList.size() == 0) {
                        FrameLayout contentLayout = couponPopup.getContentLayout();
                        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
                        lp.height = AppUtil.dip2px(BusMileageActivity.this, 280.0);
                        contentLayout.setLayoutParams(lp);
                    }
                    couponPopup.show();
                }
            }
        });
    }

    private void initCouponPopup() {
        LayoutInflater inflater = LayoutInflater.from(this);
        View couponPopupContent = inflater.inflate(R.layout.layout_available_coupon, null);
        RelativeLayout btnRl = (RelativeLayout) couponPopupContent.findViewById(R.id.rl_available_coupon);
        popupCouponCountText = (TextView) couponPopupContent.findViewById(R.id.tv_available_coupon_number);
        couponListView = (ListView) couponPopupContent.findViewById(R.id.coupon_list);
        noCouponText = (TextView) couponPopupContent.findViewById(R.id.tv_no_coupon);

        // init the coupon chooser
        couponAdapter = new CouponAdapter2(this, couponList);
        // A chosen coupon code goes straight to exchangeCoupon with no confirmation step in
        // between.
        couponAdapter.setListener(new CouponAdapter2.CouponSelectListener() {
            @Override
            public void onCouponSelected(String code) {
                exchangeCoupon(code);
            }
        });

        // This header reuses the rl_available_coupon id but is looked up in the inflated popup
        // content, so its click closes the popup rather than opening it.
        btnRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (couponPopup != null)
                    couponPopup.hiden();

            }
        });
        couponPopup.setContentView(couponPopupContent);
    }

    private void exchangeCoupon(String code) {
        BaseBusinessUtil.showLoadingDialog(this, "兑换中…");
        // The string "mileage" is passed to sendCoupon as is. On code 1 the mileage is reloaded,
        // so the balance and the coupon list reflect the exchange.
        new BusCouponApi().sendCoupon(code, "mileage", new BaseApiImpl.IPostListener() {
            @Override
            public void post(Object o) {
                handleResult((ApiReturnValue<ArrayList<SendCouponResultModel>>) o);
            }

            public void handleResult(ApiReturnValue<ArrayList<SendCouponResultModel>> apiReturnValue) {
                BaseBusinessUtil.dissmissDialog(BusMileageActivity.this);
                // A null result only dismisses the dialog, with no toast.
                if (apiReturnValue == null)
                    return;
                if (apiReturnValue.getCode() == 1) {
                    ToastView.showToast("兑换成功",BusMileageActivity.this);
                    loadMileage();
                } else {
                    ToastView.showToast(apiReturnValue.getMessage(), BusMileageActivity.this);
                }
            }
        });
    }

    private void setButtonListeners() {
        addMileageButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                addUmentEventWatch("Punch_For_Mileage");
                BusObjectHelp.SwitchHomeActivity(BusMileageActivity.this, 2);
            }
        });

        giftMileageButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                addUmentEventWatch("Gift_Mileage");
                Intent i = new Intent();
                i.setClass(BusMileageActivity.this, BusGiftMileageActivity.class);
                // Started for a result so that onActivityResult can reload the mileage after a
                // gift succeeds.
                startActivityForResult(i, REQUEST_CODE_GIFT);
            }
        });
    }

    private void showMileage(BusMileageModel model) {
        // Each character of the clock mileage string becomes its own view. For "152", three views
        // are added, with a right margin after '1' and '5' but none after the last digit.
        if (StringUtil.strIsNotEmpty(model.getClockMileage())) {
            int length = model.getClockMileage().toString().length();
            // Old digits are cleared first so that a reload does not append to the previous row.
            mileageContainer.removeAllViews();
            for (int i = 0; i < length; i++) {
                String train = String.valueOf(model.getClockMileage().charAt(i));
                LinearLayout horizontalLine;
                if (i + 1 == length) {
                    horizontalLine = createDigitView(train, false);
                } else {
                    horizontalLine = createDigitView(train, true);
                }
                mileageContainer.addView(horizontalLine);
            }
        } else {
            // With no mileage value no digits are drawn, but the model is given "0" so the ratio
            // parse below has a number.
            model.setClockMileage(0 + "");
        }

        // Notes, when present, replace the default result description; only one of the two is
        // visible.
        if (!StringUtil.emptyOrNull(model.getNotes())) {
            noteContainer.setVisibility(View.VISIBLE);
            noteText.setText(model.getNotes());
            resultDescText.setVisibility(View.GONE);
        } else {
            noteContainer.setVisibility(View.GONE);
            resultDescText.setVisibility(View.VISIBLE);
        }
        int beatRatio = 0;
        if (model != null) {
        	// Uses integer division of the mileage by 100: "152" gives 1, shown as 1%, and any
        	// value under 100 gives 0%.
        	beatRatio = (Integer.valueOf(model.getClockMileage())/100);
        }
        beatOthersText.setText(Html.fromHtml("您打败了全国<font color='#FF0000'>"+beatRatio+"%</font>的用户"));

        // An empty or missing list from the server leaves the previous couponList in place, so the
        // counts below show the earlier coupons.
        if (!PubFun.isEmpty(model.getCouponList())) {
            couponList = model.getCouponList();
        }
        couponCountText.setText(String.valueOf(couponList.size()));
        popupCouponCountText.setText(String.valueOf(couponList.size()));
        // An empty list shows the no-coupon text instead of the ListView, and setCoupons is called
        // only when there is something to show.
        if (couponList.size() == 0) {
            noCouponText.setVisibility(View.VISIBLE);
            couponListView.setVisibility(View.GONE);
        } else {
            noCouponText.setVisibility(View.GONE);
            couponListView.setVisibility(View.VISIBLE);
            couponAdapter.setCoupons(couponList);
        }
    }

    /**
     * Wraps one inflated item_mileage TextView in a centered horizontal LinearLayout. The 6dp
     * right margin is converted to pixels with CommonUtil and is applied only when hasRightMargin
     * is true.
     */
    public LinearLayout createDigitView(String train, boolean hasRightMargin) {
        int margin = CommonUtil.dpToPx(this, 6.0);
        LayoutInflater inflater = LayoutInflater.from(this);
        TextView mileageTxt = (TextView) inflater.inflate(R.layout.item_mileage, null);
        mileageTxt.setText(train);
        LinearLayout.LayoutParams trainLayoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        if (hasRightMargin) {
            trainLayoutParam.rightMargin = margin;
        }
        LinearLayout forGroundTrainLayout = new LinearLayout(this);
        forGroundTrainLayout.setOrientation(LinearLayout.HORIZONTAL);
        forGroundTrainLayout.setGravity(Gravity.CENTER);
        forGroundTrainLayout.addView(mileageTxt);
        forGroundTrainLayout.setLayoutParams(trainLayoutParam);
        return forGroundTrainLayout;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful gift triggers a reload; cancelling the gift screen leaves the display
        // unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_GIFT) {
                loadMileage();
            }
        }
    }

    private void loadMileage() {
        // The dialog is dismissed in the callback whether or not data arrived. With a null result
        // or a null model, the old display stays.
        BaseBusinessUtil.showLoadingDialog(this, "正在获取我的里程…");
        mileageApi.fetchMileage(new BaseApiImpl.IPostListener() {
            @Override
            public void post(Object o) {
                handleResult((ApiReturnValue<BusMileageModel>) o);
            }

            public void handleResult(ApiReturnValue<BusMileageModel> apiReturnValue) {
                BaseBusinessUtil.dissmissDialog(BusMileageActivity.this);
                if (apiReturnValue != null && apiReturnValue.getReturnValue() != null) {
                    showMileage(apiReturnValue.getReturnValue());
                }
            }

        });
    }

    @Override
    public boolean onKeyBack(int keyCode, KeyEvent event) {
        // Back first closes an open coupon popup and consumes the key; only a later press reaches
        // the base handling.
        if (couponPopup.isShow()) {

            couponPopup.hiden();
            return true;
        }
        return super.onKeyBack(keyCode, event);
    }

}
