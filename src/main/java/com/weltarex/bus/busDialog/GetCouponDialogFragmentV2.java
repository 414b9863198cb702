/*
 * Coupon dialog that lists the coupons of a BusHomeCouponModelAll and lets the user claim them.
 * newInstance puts the model and source in the arguments. The base onCreateView calls
 * createContentView, which inflates the layout, caches child views, wires the close and take
 * listeners and creates the BusNoticeLoader. It then calls initViews, which reads the arguments
 * and fills the rows through initContentView. A take tap checks login, possibly going through the
 * login screen, then receiveCoupon posts the claim, reloads config on success, notifies the
 * listener or EventBus, and dismisses.
 */
package com.weltarex.bus.busDialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weltarex.bus.R;
import com.weltarex.bus.api.loader.BusNoticeLoader;
import com.weltarex.bus.helper.ImageLoadHelper;
import com.weltarex.bus.model.BusCouponConfig;
import com.weltarex.bus.model.BusHomeCouponModelAll;
import com.weltarex.bus.model.BusReceiveCouponModelV2;
import com.weltarex.bus.track.BusTrackingHelper;
import com.zt.base.api.impl.BaseApiImpl;
import com.zt.base.helper.BaseActivityHelper;
import com.zt.base.result.ResultListener;

import ctrip.android.login.manager.LoginManager;

import hotfix.patch.dispatch.PatchDispatcher;

import org.simple.eventbus.EventBus;

public class GetCouponDialogFragmentV2 extends BusBaseDialogFragment {

    /**
     * Set in initViews; when null, initContentView returns early and no rows are added.
     */
    private BusHomeCouponModelAll couponModel;

    /**
     * Read from the arguments and checked in initContentView before any coupon config is loaded.
     */
    private String source;

    /**
     * Receives the coupon rows only when there are more than two; otherwise the rows go straight
     * into takeCouponParent.
     */
    private LinearLayout takeCouponContent;

    /**
     * Given a fixed height when the list scrolls, and holds the rows itself otherwise.
     */
    private LinearLayout takeCouponParent;

    private ImageView couponImage;

    /**
     * Its clickability guards against duplicate claims: it is cleared on tap and restored when the
     * claim response arrives.
     */
    private TextView takeButton;

    /**
     * Created at the end of createContentView, so it exists before initContentView or any click
     * handler uses it.
     */
    private BusNoticeLoader couponRequester;

    private static final String EMPTY_STRING = "";

    /**
     * When null, a successful claim is posted on the default EventBus instead.
     */
    private CouponReceiveListener listener;

    /**
     * Hidden together with scrollGradientMask when there are two coupons or fewer.
     */
    private ScrollView couponScrollView;

    private ImageView scrollGradientMask;

    /**
     * Fills the dialog from couponModel. It must run after createContentView has found the child
     * views, which the initViews order guarantees; otherwise the view fields would still be null.
     */
    private void initContentView() {
        if (PatchDispatcher.getInterface(EMPTY_STRING, 3) != null) {
            PatchDispatcher.getInterface(EMPTY_STRING, 3).dispatch(3, new Object[0], this);
            return;
        }
        if (couponModel == null) {
            return;
        }

        // indexCouponList must be non-null here. An empty list adds no rows and takes the
        // non-scrolling branch.
        int couponSize = couponModel.indexCouponList.size();

        // 图片下发优先
        String imageUrl = couponModel.picUrl;
        // The remote picture is loaded only when picUrl has text; otherwise the layout's own image
        // stays.
        if (!TextUtils.isEmpty(imageUrl)) {
            ImageLoadHelper.load(getActivity(), imageUrl, R.drawable.atom_bus_coupon_v2, couponImage);
        }

        // 优惠券超过2张时滚动，其他情况不滚动
        if (couponSize > 2) {
            for (int i = 0; i < couponSize; i++) {
                BusHomeCouponModelAll.Coupon coupon = couponModel.indexCouponList.get(i);
                View couponView = createCouponView(coupon);
                takeCouponContent.addView(couponView);
            }
            // The parent is fixed to 2 * 81dp + 75dp so that the scroll view shows a bounded
            // window. At density 2.0 that is 2 * 162 + 150 = 474 px.
            int couponSingleHeight = dpToPx(75);
            int couponTotalHeight = 2 * dpToPx(81) + couponSingleHeight;
            ViewGroup.LayoutParams layoutParams = takeCouponParent.getLayoutParams();
            layoutParams.height = couponTotalHeight;
            takeCouponParent.setLayoutParams(layoutParams);

        } else {
            // With two coupons, for example, both rows sit directly in takeCouponParent, and its
            // height is left as the layout defines it.
            couponScrollView.setVisibility(View.GONE);
            scrollGradientMask.setVisibility(View.GONE);
            for (int i = 0; i < couponSize; i++) {
                BusHomeCouponModelAll.Coupon coupon = couponModel.indexCouponList.get(i);
                View couponView = createCouponView(coupon);
                takeCouponParent.addView(couponView);
            }
        }

        // For an already-claimed model the button text changes, and the take handler then only
        // dismisses.
        if (couponModel.isReceive) {
            takeButton.setText(EMPTY_STRING);
        }

        if (EMPTY_STRING.equalsIgnoreCase(source) && couponRequester != null) {
            couponRequester.loadCouponConfig((BusCouponConfig busNoticeConfig) -> {
                if (PatchDispatcher.getInterface(EMPTY_STRING, 10) != null) {
                    PatchDispatcher.getInterface(EMPTY_STRING, 10).dispatch(10, new Object[]{busNoticeConfig}, null);
                }
            });
        }

    }

    /**
     * Posts a claim for couponModel. The button stays unclickable until the response arrives. Only
     * when the response is non-null with code 1 is the config reloaded, and the listener or
     * EventBus is told only inside that reload callback. The dialog is dismissed at once in every
     * case, including a null or failed response.
     */
    private void receiveCoupon() {
        if (PatchDispatcher.getInterface(EMPTY_STRING, 9) != null) {
            PatchDispatcher.getInterface(EMPTY_STRING, 9).dispatch(9, new Object[0], this);
            return;
        }
        couponRequester.requestCoupon(couponModel, new BaseApiImpl.IPostListener<BusReceiveCouponModelV2>() {
            @Override
            public void post(final BusReceiveCouponModelV2 response) {
                if (PatchDispatcher.getInterface(EMPTY_STRING, 1) != null) {
                    PatchDispatcher.getInterface(EMPTY_STRING, 1).dispatch(1, new Object[]{response}, this);
                    return;
                }
                takeButton.setClickable(true);
                if (response != null && response.code == 1) {
                    if (couponRequester != null) {
                        couponRequester.reloadConfig((BusCouponConfig busNoticeConfig) -> {
                            if (PatchDispatcher.getInterface(EMPTY_STRING, 2) != null) {
                                PatchDispatcher.getInterface(EMPTY_STRING, 2).dispatch(2, new Object[]{response, busNoticeConfig}, this);
                                return;
                            }

                            // The listener takes precedence, and without one the response is
                            // broadcast on the default EventBus.
                            if (listener != null) {
                                listener.onReceived(response);
                            } else {
                                EventBus.getDefault().post(response, EMPTY_STRING);
                            }

                        });
                    }
                }
                dismiss();
            }
        });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        if (PatchDispatcher.getInterface(EMPTY_STRING, 4) != null) {
            PatchDispatcher.getInterface(EMPTY_STRING, 4).dispatch(4, new Object[]{view, savedInstanceState}, this);
            return;
        }
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public View createContentView() {

        if (PatchDispatcher.getInterface(EMPTY_STRING, 2) != null) {
            return (View) PatchDispatcher.getInterface(EMPTY_STRING, 2).dispatch(2, new Object[0], this);
        }
        // The child views are looked up once and kept in fields, because initContentView and the
        // click listeners reach them later.
        final View contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_bus_get_coupon_merged, null, false);
        takeCouponContent = contentView.findViewById(R.id.take_coupon_content);
        takeCouponParent = contentView.findViewById(R.id.take_coupon_parent);
        couponScrollView = contentView.findViewById(R.id.get_coupon_scrollview);
        scrollGradientMask = contentView.findViewById(R.id.get_coupon_scrollview_gradient_mask);
        couponImage = contentView.findViewById(R.id.atom_bus_coupon_img);
        takeButton = contentView.findViewById(R.id.package_btn);

        // A close tap dismisses first and then logs the close event.
        contentView.findViewById(R.id.tv_bus_take_coupon_close_wrapper).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchDispatcher.getInterface(EMPTY_STRING, 1) != null) {
                    PatchDispatcher.getInterface(EMPTY_STRING, 1).dispatch(1, new Object[]{v}, this);
                    return;
                }
                dismiss();
                BusTrackingHelper.INSTANCE.logCouponClose();
            }
        });

        takeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PatchDispatcher.getInterface(EMPTY_STRING, 1) != null) {
                    PatchDispatcher.getInterface(EMPTY_STRING, 1).dispatch(1, new Object[]{view}, this);
                    return;
                }
                // 检验登录
                if (LoginManager.getUserModel() != null) {
                    takeButton.setClickable(false);
                    if (!couponModel.isReceive) {
                        receiveCoupon();
                    } else {
                        dismiss();
                    }
                } else {
                    // Without a login the login screen opens, and only a RESULT_OK return triggers
                    // the claim. The button is disabled, then re-enabled by the runnable after
                    // 2000 ms or by receiveCoupon's response, whichever comes first.
                    BaseActivityHelper.switchToLoginTyActivity(getActivity(), EMPTY_STRING, new ResultListener() {
                        @Override
                        public void onResult(int resultCode, Intent intent) {
                            if (PatchDispatcher.getInterface(EMPTY_STRING, 1) != null) {
                                PatchDispatcher.getInterface(EMPTY_STRING, 1).dispatch(1, new Object[]{resultCode, intent}, this);
                                return;
                            }
                            if (resultCode == Activity.RESULT_OK) {
                                takeButton.setClickable(false);
                                takeButton.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (PatchDispatcher.getInterface(EMPTY_STRING, 1) != null) {
                                            PatchDispatcher.getInterface(EMPTY_STRING, 1).dispatch(1, new Object[0], this);
                                            return;
                                        }
                                        takeButton.setClickable(true);
                                    }
                                }, 2000);
                                receiveCoupon();
                            }
                        }
                    });
                }
                // The take event is logged on every tap, whether the user claimed, was already
                // claimed or was sent to login.
                BusTrackingHelper.INSTANCE.logCouponTake();
            }
        });

        // Created after the listeners are wired; they use it only when clicked, by which point it
        // is set.
        couponRequester = new BusNoticeLoader();
        return contentView;
    }

    @Override
    public void initViews() {
        if (PatchDispatcher.getInterface(EMPTY_STRING, 8) != null) {
            PatchDispatcher.getInterface(EMPTY_STRING, 8).dispatch(8, new Object[0], this);
            return;
        }
        // Requires arguments to have been set, as newInstance does; without them getArguments() is
        // null and this line throws. initContentView runs last because it needs both fields.
        couponModel = (BusHomeCouponModelAll) getArguments().getSerializable(EMPTY_STRING);
        source = (String) getArguments().getSerializable(EMPTY_STRING);
        initContentView();
    }

    /**
     * Keeps the model and source in the arguments Bundle rather than in constructor fields, so the
     * framework can restore them when it recreates the fragment.
     */
    public static GetCouponDialogFragmentV2 newInstance(BusHomeCouponModelAll couponModel, String source) {
        if (PatchDispatcher.getInterface(EMPTY_STRING, 1) != null) {
            return (GetCouponDialogFragmentV2) PatchDispatcher.getInterface(EMPTY_STRING, 1).dispatch(1, new Object[]{couponModel, source}, null);
        }
        GetCouponDialogFragmentV2 fragment = new GetCouponDialogFragmentV2();
        Bundle bundle = new Bundle();
        bundle.putSerializable(EMPTY_STRING, couponModel);
        bundle.putSerializable(EMPTY_STRING, source);
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * Multiplies by the display density and adds 0.5 before truncating, so positive values round
     * to the nearest pixel: 75dp at density 1.5 gives 112.5 + 0.5 = 113, and at 2.75 gives 206.25
     * + 0.5 = 206.
     */
    public int dpToPx(float dpValue) {
        if (PatchDispatcher.getInterface(EMPTY_STRING, 7) != null) {
            return (Integer) PatchDispatcher.getInterface(EMPTY_STRING, 7).dispatch(7, new Object[]{dpValue}, this);
        }
        final float scale = getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Builds one coupon row. The price is turned into text and the title is always set. The
     * description and tag are shown only when they have text, and are left as the layout defines
     * them otherwise.
     */
    private View createCouponView(BusHomeCouponModelAll.Coupon coupon) {
        if (PatchDispatcher.getInterface("", 5) != null) {
            return (View) PatchDispatcher.getInterface("", 5).dispatch(5, new Object[]{coupon}, this);
        }
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_dialog_bus_get_coupons, null);
        TextView tvCouponDes = view.findViewById(R.id.tv_get_coupon_money);
        TextView tvCouponTitle = view.findViewById(R.id.tv_get_coupon_title);
        TextView tvCouponRes = view.findViewById(R.id.tv_get_coupon_dec);
        TextView tvCouponTag = view.findViewById(R.id.tv_coupon_tag);
        String couponPrice = coupon.price + "";
        tvCouponDes.setText(couponPrice);
        tvCouponTitle.setText(coupon.promotionTitle);
        String couponDesc = coupon.promotionDes;

        if (!TextUtils.isEmpty(couponDesc)) {
            tvCouponRes.setVisibility(View.VISIBLE);
            tvCouponRes.setText(coupon.promotionDes);
        }

        String couponTag = coupon.tag;
        if (!TextUtils.isEmpty(couponTag)) {
            // Tags longer than four characters are cut, so "ABCDEF" shows as "ABCD"; shorter tags
            // stay whole.
            if (couponTag.length() > 4) {
                couponTag = couponTag.substring(0, 4);
            }
            tvCouponTag.setVisibility(View.VISIBLE);
            tvCouponTag.setText(couponTag);
        }

        return view;
    }

    /**
     * Callback for claim results. receiveCoupon calls onReceived after a successful claim and the
     * config reload that follows it.
     */
    public interface CouponReceiveListener {
        void onReceived(BusReceiveCouponModelV2 model);

        void onFailed();
    }

    /**
     * Must be set before a claim's reload callback fires for the result to reach it; otherwise the
     * result goes to EventBus.
     */
    public void setListener(CouponReceiveListener listener) {
        if (PatchDispatcher.getInterface("", 6) != null) {
            PatchDispatcher.getInterface("", 6).dispatch(6, new Object[]{listener}, this);
            return;
        }
        this.listener = listener;
    }
}
