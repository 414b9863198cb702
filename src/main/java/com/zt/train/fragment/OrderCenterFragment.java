/*
 * Order-center tab. Four fixed rows each log an event tag and open one order list: train, flight,
 * bus or hotel. Below them sits a list built from the "OrderCenterList" config. Clicks in that
 * list need a login: while logged out, the clicked view is held in pendingActionView across the
 * login screen and run when it returns. The view tree is built once and reused across calls to
 * onCreateView.
 */
package com.zt.train.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zt.base.BaseFragment;
import com.zt.base.BusObjectHelp;
import com.zt.base.config.ZTConfig;
import com.zt.base.helper.BaseActivityHelper;
import com.zt.base.jsonview.BaseView;
import com.zt.base.jsonview.CollectionView;
import com.zt.base.jsonview.ZTClickListener;
import com.zt.base.utils.AppViewUtil;
import com.zt.base.utils.StatusBarUtil;
import com.zt.train.R;
import com.zt.main.entrance.MainActivity;
import com.zt.train.navigation.TrainNavigator;

import ctrip.business.login.CTLoginManager;
import ctrip.business.login.businessmodel.UserInfoViewModel;

import org.json.JSONObject;

public class OrderCenterFragment extends BaseFragment implements View.OnClickListener {
    private View rootView;

    private View topView;
    private TextView trainText;
    private TextView flightText;
    private TextView busText;
    private TextView hotelText;
    private UserInfoViewModel userInfo;
    private CollectionView collectionView;
    /**
     * Set only by a click in the config list while logged out, and read only in onActivityResult.
     */
    private BaseView pendingActionView;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable android.os.Bundle savedInstanceState) {
        // The inflated root is kept for the fragment's lifetime. On later calls it is detached from
        // its old parent, because a view can have only one parent.
        if (rootView == null) {
            // The first call inflates the layout and then runs the steps in order. Views are found
            // first, because binding and content both use the fields that initViews sets.
            rootView = inflater.inflate(R.layout.fragment_order_center, null);
            initViews();
            bindClickListeners();
            setupContent();
        } else {
            if (rootView.getParent() != null) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The login state can change while the tab is hidden, so it is read again on each resume.
        userInfo = CTLoginManager.getInstance().getUserInfoModel();
        try {
            // The page log is sent only when the hosting MainActivity reports tab index 2. A
            // failed cast or any other exception is swallowed, so resume goes on.
            if (((MainActivity)getActivity()).getCurrentTabIndex() == 2) {
                actionZTLogPage("10320667253", "10320667254");
            }
        }catch (Exception e){

        }
    }

    private void initViews() {
        collectionView = (CollectionView) rootView.findViewById(R.id.json_view);
        topView = rootView.findViewById(R.id.topView);
        trainText = (TextView) rootView.findViewById(R.id.txtTrain);
        flightText = (TextView) rootView.findViewById(R.id.txtFlight);
        busText = (TextView) rootView.findViewById(R.id.txtBus);
        hotelText = (TextView) rootView.findViewById(R.id.txtHotel);

        // The top spacer spans the full width and is as tall as the status bar, so the content
        // below starts beneath it.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, StatusBarUtil.getStatusBarHeight(activity));
        topView.setLayoutParams(layoutParams);

    }

    private void bindClickListeners() {
        AppViewUtil.setClickListener(rootView, R.id.layTrain, this);
        AppViewUtil.setClickListener(rootView, R.id.layPlane, this);
        AppViewUtil.setClickListener(rootView, R.id.layBus, this);
        AppViewUtil.setClickListener(rootView, R.id.layHotel, this);
    }

    private void setupContent() {
        JSONObject jsonObject = ZTConfig.getJSONObject("OrderCenterList");
        // Without the "OrderCenterList" config the list stays empty, but the four fixed rows still
        // work.
        if (jsonObject != null) {
            collectionView.renderView(activity, jsonObject);
        }

        // Each row's icon comes from a local drawable URI and is drawn above its text.
        AppViewUtil.displayDrawableTop(trainText, "local://drawable/ic_order_train");
        AppViewUtil.displayDrawableTop(flightText, "local://drawable/ic_order_plane");
        AppViewUtil.displayDrawableTop(busText, "local://drawable/ic_order_bus");
        AppViewUtil.displayDrawableTop(hotelText, "local://drawable/ic_order_center_hotel");

        collectionView.setClickListener(new ZTClickListener() {

            @Override
            public void onZTViewClick(BaseView view) {
                // When logged out, the clicked view is stored and login opens with request code
                // LOGIN_TY_REQUEST_CODE. onActivityResult runs the stored action after a successful login.
                if (CTLoginManager.getInstance().getUserInfoModel() == null) {
                    pendingActionView = view;
                    BaseActivityHelper.switchToLoginTyActivity("", OrderCenterFragment.this, BaseActivityHelper.LOGIN_TY_REQUEST_CODE);
                } else {
                    view.runAction();
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Each row id maps to one event tag and one order-list screen. Any other id does nothing.
        int id = view.getId();
        if (id == R.id.layTrain) {
            addUmentEventWatch("HCDD");
            TrainNavigator.openOrderList(getActivity());
        } else if (id == R.id.layPlane) {
            addUmentEventWatch("JPDD");
            BusObjectHelp.goFlightOrderList(getActivity());
        } else if (id == R.id.layBus) {
            addUmentEventWatch("QCDD");
            BusObjectHelp.goBusOrderList(getActivity());
        } else if (id == R.id.layHotel) {
            addUmentEventWatch("JDDD");
            BusObjectHelp.goHotelOrderList(getActivity());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The stored action runs only for RESULT_OK on the login request, and only if a view was
        // stored.
        if (resultCode == Activity.RESULT_OK && requestCode == BaseActivityHelper.LOGIN_TY_REQUEST_CODE && pendingActionView != null) {
            pendingActionView.runAction();
        }
    }
}
