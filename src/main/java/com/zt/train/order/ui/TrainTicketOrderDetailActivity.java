/*
 * Shows a train-ticket order detail screen that other modules open through the router path on the
 * class, and initContentView inflates its layout. Every method below first asks PatchDispatcher
 * for a handler at its own index; if one is found, the call goes to that handler and the rest of
 * the body is skipped. Without a handler, onCreate checks the launching URI and, when it matches,
 * broadcasts through CtripEventCenter and finishes. onStart and onStop pair EventBus registration
 * with unregistration, and onDestroy clears CtripEventCenter registrations under the class tags.
 */
package com.zt.train.order.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zt.base.ZTBaseActivity;
import com.zt.base.dialog.FlightGrabOrderCreateSuccessDialog;
import com.zt.base.model.train6.SaleInsuranceMode;
import com.zt.base.refresh.ultraptr.PtrZTFrameLayout;
import com.zt.base.uc.UIBottomPopupView;
import com.zt.base.uc.UITitleBarView;
import com.zt.train.R;
import com.zt.train.ui.UIStopStationsView;

import ctrip.android.basebusiness.eventbus.CtripEventCenter;

import hotfix.patch.runtime.PatchDispatcher;

import java.util.HashMap;

import org.json.JSONObject;
import org.simple.eventbus.EventBus;

/**
 * ARouter resolves this path to the activity, so callers can start it by path alone without
 * referencing the class.
 */
@Route(path = "/train/orderDetail")
public class TrainTicketOrderDetailActivity extends ZTBaseActivity {
    private static final String TAG_PRIMARY = "";
    private static final String TAG_SECONDARY = "";
    private static final String TAG_TERTIARY = "";
    public static final int REQUEST_CODE_ORDER_DETAIL = 10111;
    private String orderNo;
    private int orderStatus;
    private int requestFlags;
    private UIBottomPopupView changeRulePopup;
    private ImageView statusIcon;
    private UIBottomPopupView priceDetailPopup;
    private LinearLayout extraInfoContainer;
    private UIBottomPopupView stationPopup;
    private UIStopStationsView stopStationsView;
    private LinearLayout tipContainer;
    private UIBottomPopupView insurancePopup;
    private LinearLayout insuranceContainer;
    private UIBottomPopupView refundRulePopup;
    private FlightGrabOrderCreateSuccessDialog grabOrderSuccessDialog;
    private boolean isFirstLoad = true;
    private HashMap<SaleInsuranceMode, Boolean> insuranceCheckedMap = new HashMap<>(5);
    private boolean isRefreshing = false;
    private UITitleBarView titleBarView;
    private PtrZTFrameLayout refreshLayout;
    private ScrollView scrollView;
    private LinearLayout contentLayout;
    private TextView headerTitleText;
    private TextView headerSubtitleText;
    private View headerDivider;
    private TextView trainNoText;
    private ImageView arrowImage;
    private TextView durationText;
    private TextView departTimeText;
    private TextView fromStationText;
    private TextView arriveTimeText;
    private TextView toStationText;
    private TextView seatInfoText;
    private TextView ticketCountText;
    private View priceSectionView;
    private TextView totalPriceText;
    private View passengerSectionView;
    private View insuranceSectionView;
    private View topDivider;
    private View bottomDivider;
    private boolean isRegistered = false;

    /**
     * Reads the data URI of the Intent that launched the activity and returns true only when its
     * string form contains the marker; an Intent without data gives false. A handler at index 2
     * supplies the answer instead, and its result is cast to boolean, so it has to return a
     * Boolean.
     */
    private boolean isDeepLinkRedirect() {
        if (PatchDispatcher.find("", 2) != null) {
            return (boolean) PatchDispatcher.find("", 2).dispatch(2, new Object[0], this);
        }
        Uri data = getIntent().getData();
        return data != null && data.toString().contains("");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A handler at index 1 replaces the whole body, including super.onCreate, which Android
        // requires to be called, so that handler has to call it itself.
        if (PatchDispatcher.find("", 1) != null) {
            PatchDispatcher.find("", 1).dispatch(1, new Object[]{savedInstanceState}, this);
            return;
        }
        super.onCreate(savedInstanceState);
        // For a matching deep link the activity only relays an empty JSONObject on
        // CtripEventCenter and then finishes, so this instance never acts as a normal detail
        // screen.
        if (isDeepLinkRedirect()) {
            CtripEventCenter.getInstance().sendMessage("", new JSONObject());
            finish();
        }
    }

    @Override
    protected void onStart() {
        if (PatchDispatcher.find("", 6) != null) {
            PatchDispatcher.find("", 6).dispatch(6, new Object[0], this);
            return;
        }
        super.onStart();
        // Registering in onStart and unregistering in onStop limits delivery to the started
        // period, and the pairing avoids a second registration when onStart runs again after a
        // restart.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        if (PatchDispatcher.find("", 7) != null) {
            PatchDispatcher.find("", 7).dispatch(7, new Object[0], this);
            return;
        }
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onDestroy() {
        if (PatchDispatcher.find("", 8) != null) {
            PatchDispatcher.find("", 8).dispatch(8, new Object[0], this);
            return;
        }
        super.onDestroy();
        // Clears CtripEventCenter listeners kept under these tags so the event center holds no
        // references to the destroyed activity.
        CtripEventCenter.getInstance().unregisterAll("");
        CtripEventCenter.getInstance().unregisterAll("");
        CtripEventCenter.getInstance().unregisterAll("");
    }

    @Override
    protected void initContentView() {
        if (PatchDispatcher.find("", 9) != null) {
            PatchDispatcher.find("", 9).dispatch(9, new Object[0], this);
        } else {
            // When index 9 has a handler, this branch is skipped and the handler must set the
            // content view itself.
            setContentView(R.layout.activity_train_ticket_order_detail);
        }
    }

    @Override
    protected void onRestart() {
        if (PatchDispatcher.find("", 5) != null) {
            PatchDispatcher.find("", 5).dispatch(5, new Object[0], this);
        } else {
            super.onRestart();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        if (PatchDispatcher.find("", 3) != null) {
            PatchDispatcher.find("", 3).dispatch(3, new Object[]{intent}, this);
            return;
        }
        // setIntent is not called, so getIntent() and therefore isDeepLinkRedirect keep seeing the
        // Intent that first launched the activity.
        super.onNewIntent(intent);
    }

    @Override
    public void onResume() {
        if (PatchDispatcher.find("", 4) != null) {
            PatchDispatcher.find("", 4).dispatch(4, new Object[0], this);
            return;
        }
        super.onResume();
    }

}
