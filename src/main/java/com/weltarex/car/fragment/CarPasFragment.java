/*
 * Hosts a two-panel screen, a pick container and a send container under a tab strip, and routes
 * data and user picks to whichever panel is showing. onCreate reads the arguments into string
 * fields. onCreateView then finds the views and stores rootView. onViewCreated uses that rootView
 * to style icons, request a scene config and bind listeners, in that order. Trip lists come from
 * loadData and go to both panels, while the public dispatch methods pass address, airport,
 * station, date and hide events only to the visible panel. Each method and callback first asks
 * PatchDispatcher for a handler in its own numbered slot; if one exists, the call is handed to it
 * with its arguments and the receiver, and the body is skipped.
 */
package com.weltarex.car.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.weltarex.car.widget.CarMsgContainer;
import com.weltarex.car.widget.CarMsgPasTab;
import com.zt.base.api.impl.BaseApiImpl;
import com.zt.base.crn.util.CRNUtil;
import com.zt.base.model.ApiReturnValue;
import com.zt.base.utils.AppUtil;
import com.zt.base.utils.permission.SimplePermissionCallback;
import com.zt.base.utils.permission.ZTPermission;
import com.zt.ztcar.R;

import vendor.car.core.api.request.ApiRequestHelp;
import vendor.car.core.image.ImageLoader2;
import app.car.core.model.AddressInfo;
import app.car.core.model.AirportInfo;
import vendor.car.core.model.CarPasConfig;
import app.car.core.model.TripListResult;
import app.car.core.model.StationInfo;
import app.car.core.helper.PageTracker;
import vendor.patch.runtime.PatchDispatcher;

public class CarPasFragment extends Fragment {
    /**
     * Argument key read in onCreate into paramD.
     */
    public static final String ARG_PLACEHOLDER_M = "";

    /**
     * Argument key read in onCreate into paramE.
     */
    public static final String ARG_PLACEHOLDER_N = "";

    private static final String placeholderK = "";
    private final static String placeholderL = "";
    /**
     * Kept from onCreateView so that updateArrowIcon, initData and bindListeners, which run later
     * in onViewCreated, can look up child views.
     */
    private View rootView;
    /**
     * Drives the tab labels, the request key from buildRequestKey, the page ids used for tracking,
     * and whether onActivityResult forwards results.
     */
    private String asType = "";
    private String defaultParam = "";
    private String paramC = "";
    private String paramD = "";
    private String paramE = "";
    private String paramF = "";

    private CarMsgPasTab pasTabs;
    private CarMsgContainer pickContainer;
    private CarMsgContainer sendContainer;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // When a handler is registered for slot 1, its return value becomes the fragment's view
        // and none of the setup below runs.
        if (PatchDispatcher.get("", 1) != null) {
            return (View) PatchDispatcher.get("", 1).dispatch(1, new Object[]{inflater, container, savedInstanceState}, this);
        }

        View rootView = inflater.inflate(R.layout.fragment_car_pas, null);

        pasTabs = rootView.findViewById(R.id.car_pas_tabs);
        pickContainer = rootView.findViewById(R.id.pick_container);
        sendContainer = rootView.findViewById(R.id.send_container);

        // The tab labels are set only when asType matches this comparison constant; otherwise the
        // tab strip keeps what the layout gives it.
        if ("".equals(asType)) {
            pasTabs.setTabs("", "");
        }

        // The send container reports data changes and permission needs through this callback, so
        // the fragment can reload and request permissions on its behalf.
        sendContainer.setCallback(new CarMsgContainer.SearchCallback() {
            @Override
            public void onDataChanged() {
                if (PatchDispatcher.get("", 2) != null) {
                    PatchDispatcher.get("", 2).dispatch(2, new Object[0], this);
                    return;
                }
                // Reloads the list for this fragment's own asType through loadData.
                refreshData();
            }

            @Override
            public void requestPermission() {
                if (PatchDispatcher.get("", 1) != null) {
                    PatchDispatcher.get("", 1).dispatch(1, new Object[0], this);
                    return;
                }
                // Asks for the location permission set against the host activity.
                ZTPermission.get(getActivity()).requestPermission(ZTPermission.LOCATION_PERMISSIONS, new SimplePermissionCallback() {
                    @Override
                    public void onPermissionsDenied(String[] permissions) {
                        if (PatchDispatcher.get("", 2) != null) {
                            PatchDispatcher.get("", 2).dispatch(2, new Object[]{permissions}, this);
                            return;
                        }
                        // Denial falls back to the default handling of SimplePermissionCallback
                        // and does not notify the container.
                        super.onPermissionsDenied(permissions);
                    }

                    @Override
                    public void onPermissionGranted(String[] permissions) {
                        if (PatchDispatcher.get("", 1) != null) {
                            PatchDispatcher.get("", 1).dispatch(1, new Object[]{permissions}, this);
                            return;
                        }
                        // Tells the send container the permission is now held, so it can carry on
                        // with its location work.
                        sendContainer.hasLocationPermission();
                    }
                });
            }
        });

        // Both containers get the same asType, so they query and render for the same scene as the
        // fragment.
        pickContainer.setASType(asType);
        sendContainer.setASType(asType);
        this.rootView = rootView;

        return rootView;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        if (PatchDispatcher.get("", 5) != null) {
            PatchDispatcher.get("", 5).dispatch(5, new Object[]{view, savedInstanceState}, this);
            return;
        }
        super.onViewCreated(view, savedInstanceState);

        // The order matters: all three steps read the rootView field, which onCreateView has
        // already set.
        updateArrowIcon();
        initData();
        bindListeners();
    }

    private void bindListeners() {
        if (PatchDispatcher.get("", 16) != null) {
            PatchDispatcher.get("", 16).dispatch(16, new Object[0], this);
            return;
        }

        // Index 0 shows the pick panel and any other index shows the send panel. Before switching,
        // the exposure of the panel being left is recorded, then the newly shown panel gets
        // onSelected.
        pasTabs.setCallback(new CarMsgPasTab.TabSelectCallback() {

            @Override
            public void onTabSelected(int index) {
                if (PatchDispatcher.get("", 1) != null) {
                    PatchDispatcher.get("", 1).dispatch(1, new Object[]{new Integer(index)}, this);
                    return;
                }
                if (index == 0) {
                    sendContainer.recordPageExpose();
                    pickContainer.setVisibility(View.VISIBLE);
                    sendContainer.setVisibility(View.GONE);
                    pickContainer.onSelected();
                } else {
                    pickContainer.recordPageExpose();
                    sendContainer.setVisibility(View.VISIBLE);
                    pickContainer.setVisibility(View.GONE);
                    sendContainer.onSelected();
                }
            }
        });

        rootView.findViewById(R.id.my_order).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchDispatcher.get("", 1) != null) {
                    PatchDispatcher.get("", 1).dispatch(1, new Object[]{v}, this);
                    return;
                }

                // Opens the order page with no data, then logs the click using the category and
                // page id of the panel visible at that moment.
                CRNUtil.switchCRNPageWithData(getContext(), "", null);

                PageTracker.instance.traceMyOrderClick(getTrackCategory(), getPageId());
            }
        });
    }

    private String getTrackCategory() {
        if (PatchDispatcher.get("", 18) != null) {
            return (String) PatchDispatcher.get("", 18).dispatch(18, new Object[0], this);
        }
        // The category depends on which panel is visible; for a matching asType the second check
        // below replaces it.
        String category = sendContainer.getVisibility() == View.VISIBLE ? "" : "";

        if ("".equals(asType)) {
            category = sendContainer.getVisibility() == View.VISIBLE ? "" : "";
        }

        return category;
    }

    private String getPageId() {
        if (PatchDispatcher.get("", 17) != null) {
            return (String) PatchDispatcher.get("", 17).dispatch(17, new Object[0], this);
        }
        // Chooses the regular page ids by send-panel visibility. For a matching asType, the scene
        // page ids replace them.
        String pageId = sendContainer.getVisibility() == View.VISIBLE ? PageTracker.PAGE_ID_PICK : PageTracker.PAGE_ID_SEND;

        if ("".equals(asType)) {
            pageId = sendContainer.getVisibility() == View.VISIBLE ? PageTracker.SCENE_PAGE_ID_SEND : PageTracker.SCENE_PAGE_ID_PICK;
        }

        return pageId;
    }

    private void initData() {
        if (PatchDispatcher.get("", 14) != null) {
            PatchDispatcher.get("", 14).dispatch(14, new Object[0], this);
            return;
        }
        //初始化场景配置

        ImageView bottomImg = rootView.findViewById(R.id.bottom_img);
        // The alternate bottom image is set at once, so it shows even before or without a config
        // response.
        if (AppUtil.isTY()) {
            bottomImg.setImageResource(R.drawable.car_placeholder_bottom_pic_ty);
        }
        ApiRequestHelp help = new ApiRequestHelp();
        String apiKey = buildRequestKey(asType);

        // The config response styles both panels. The tag background is applied only when it is
        // non-empty, the notice is always passed on, and a remote bottom picture is loaded only
        // when a URL is present, with a placeholder that matches the isTY branch.
        help.requestSceneConfig(apiKey, new BaseApiImpl.IPostListener<ApiReturnValue<CarPasConfig>>() {
            @Override
            public void post(ApiReturnValue<CarPasConfig> apiReturnValue) {
                if (PatchDispatcher.get("", 1) != null) {
                    PatchDispatcher.get("", 1).dispatch(1, new Object[]{apiReturnValue}, this);
                    return;
                }
                CarPasConfig bean = apiReturnValue.getReturnValue();
                if (!TextUtils.isEmpty(bean.btnTagBg)) {
                    pickContainer.setBtnTagBg(bean.btnTagBg);
                    sendContainer.setBtnTagBg(bean.btnTagBg);
                }
                pickContainer.setDialogNotice(bean.noticeTitle, bean.noticeContent);
                sendContainer.setDialogNotice(bean.noticeTitle, bean.noticeContent);
                if (!TextUtils.isEmpty(bean.bottomPicUrl)) {
                    int placeHolderId = R.drawable.car_placeholder_bottom_pic;
                    if (AppUtil.isTY()) {
                        placeHolderId = R.drawable.car_placeholder_bottom_pic_ty;

                    }
                    ImageLoader2.loadImage(getContext(), bean.bottomPicUrl, placeHolderId, bottomImg, 2 + 8);
                }
            }
        });
        // The record parameters are handed to both panels right away, without waiting for the
        // config request.
        pickContainer.setRecordParams(paramD, paramE, paramF);
        sendContainer.setRecordParams(paramD, paramE, paramF);

        if ("".equals(asType) && "".equals(paramC) || "".equals(asType) && "".equals(paramC)) {
            // For certain asType and paramC combinations, the third tab is opened at start.
            pasTabs.selectTab(2);
        }
    }


    private void updateArrowIcon() {
        if (PatchDispatcher.get("", 13) != null) {
            PatchDispatcher.get("", 13).dispatch(13, new Object[0], this);
            return;
        }
        // Only the isTY variant changes the arrow drawable; otherwise the layout's default stays.
        if (AppUtil.isTY()) {
            ImageView rightArrow = rootView.findViewById(R.id.arrow_right);
            rightArrow.setImageResource(R.drawable.car_arrow_right_orange);
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchDispatcher.get("", 19) != null) {
            PatchDispatcher.get("", 19).dispatch(19, new Object[]{savedInstanceState}, this);
            return;
        }
        super.onCreate(savedInstanceState);
        // With no arguments bundle, every field keeps its empty default.
        Bundle args = getArguments();
        if (args != null) {
            asType = args.getString("", "");
            defaultParam = args.getString("", "");
            paramC = args.getString("", "");

            paramD = args.getString(ARG_PLACEHOLDER_M, "");
            paramE = args.getString(ARG_PLACEHOLDER_N, "");
            paramF = args.getString(placeholderK, "");
        }
    }


    public void refreshData() {
        if (PatchDispatcher.get("", 3) != null) {
            PatchDispatcher.get("", 3).dispatch(3, new Object[0], this);
            return;
        }
        // Uses the fragment's own asType and no date, so loadData falls back to the defaultParam
        // stored from the arguments.
        loadData(asType, "");
    }

    public void dispatchAddressSelected(AddressInfo addressInfo) {
        if (PatchDispatcher.get("", 6) != null) {
            PatchDispatcher.get("", 6).dispatch(6, new Object[]{addressInfo}, this);
            return;
        }
        // Events are ignored while the fragment is hidden. The null checks below cover calls made
        // before onCreateView has found the containers.
        if (isHidden()) {
            return;
        }

        // Each panel is checked on its own, so if both were visible both would get the address.
        if (pickContainer != null && pickContainer.getVisibility() == View.VISIBLE) {
            pickContainer.onAddressSelected(addressInfo);
        }

        if (sendContainer != null && sendContainer.getVisibility() == View.VISIBLE) {
            sendContainer.onAddressSelected(addressInfo);
        }
    }

    public void dispatchAirportSelected(String tag, AirportInfo addressInfo) {
        if (PatchDispatcher.get("", 8) != null) {
            PatchDispatcher.get("", 8).dispatch(8, new Object[]{tag, addressInfo}, this);
            return;
        }
        // Same routing as dispatchAddressSelected: skip while hidden, then forward to each visible
        // panel.
        if (isHidden()) {
            return;
        }

        if (pickContainer != null && pickContainer.getVisibility() == View.VISIBLE) {
            pickContainer.onAirportSelected(tag, addressInfo);
        }

        if (sendContainer != null && sendContainer.getVisibility() == View.VISIBLE) {
            sendContainer.onAirportSelected(tag, addressInfo);
        }
    }


    public void dispatchDateTimeSelected(int index, int position, long selectTime) {
        if (PatchDispatcher.get("", 10) != null) {
            PatchDispatcher.get("", 10).dispatch(10, new Object[]{new Integer(index), new Integer(position), new Long(selectTime)}, this);
            return;
        }
        if (isHidden()) {
            return;
        }

        if (pickContainer != null && pickContainer.getVisibility() == View.VISIBLE) {
            // The trailing true is passed the same way to both panels.
            pickContainer.onDateTimeSelected(index, position, selectTime, true);
        }

        if (sendContainer != null && sendContainer.getVisibility() == View.VISIBLE) {
            sendContainer.onDateTimeSelected(index, position, selectTime, true);
        }
    }

    public void dispatchStationSelected(String tag, StationInfo station) {
        if (PatchDispatcher.get("", 9) != null) {
            PatchDispatcher.get("", 9).dispatch(9, new Object[]{tag, station}, this);
            return;
        }
        // Same routing as the other dispatch methods, for a station pick.
        if (isHidden()) {
            return;
        }

        if (pickContainer != null && pickContainer.getVisibility() == View.VISIBLE) {
            pickContainer.onStationSelected(tag, station);
        }

        if (sendContainer != null && sendContainer.getVisibility() == View.VISIBLE) {
            sendContainer.onStationSelected(tag, station);
        }

    }


    public void dispatchSelection(String asType, String tag) {
        if (PatchDispatcher.get("", 7) != null) {
            PatchDispatcher.get("", 7).dispatch(7, new Object[]{asType, tag}, this);
            return;
        }
        // The reload runs for any asType passed in; loadData itself returns early when it is null
        // or empty.
        loadData(asType, tag);

        // The visible panel is told it was selected only when the event targets this fragment's
        // own scene; the null check keeps equals from being called on null.
        if (asType != null && asType.equals(this.asType)) {
            if (pickContainer != null && pickContainer.getVisibility() == View.VISIBLE) {
                pickContainer.onSelected();
            }

            if (sendContainer != null && sendContainer.getVisibility() == View.VISIBLE) {
                sendContainer.onSelected();
            }
        }
    }

    public void dispatchPageHide(boolean hidden) {
        if (PatchDispatcher.get("", 2) != null) {
            PatchDispatcher.get("", 2).dispatch(2, new Object[]{new Byte(hidden ? (byte) 1 : (byte) 0)}, this);
            return;
        }

        // Only a transition to hidden is handled. Becoming visible again does nothing here.
        if (!hidden) {
            return;
        }
        if (sendContainer != null && sendContainer.getVisibility() == View.VISIBLE) {
            sendContainer.onPageHide();
        }

        if (pickContainer != null && pickContainer.getVisibility() == View.VISIBLE) {
            pickContainer.onPageHide();
        }
    }

    private String buildRequestKey(String asType) {
        if (PatchDispatcher.get("", 15) != null) {
            return (String) PatchDispatcher.get("", 15).dispatch(15, new Object[]{asType}, this);
        }
        String apiKey = "";

        // A matching asType swaps the default key for another, so the config and list requests
        // reach a different endpoint key.
        if ("".equals(asType)) {
            apiKey = "";
        }

        return apiKey;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchDispatcher.get("", 12) != null) {
            PatchDispatcher.get("", 12).dispatch(12, new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this);
            return;
        }

        // Activity results are passed on only as date results, and only to a visible pick panel
        // for a matching asType. The send panel never gets them here.
        if (pickContainer != null && pickContainer.getVisibility() == View.VISIBLE && "".equals(asType)) {
            pickContainer.onDateSelect(requestCode, resultCode, data);
        }
    }

    public void recordVisiblePageExpose() {
        if (PatchDispatcher.get("", 11) != null) {
            PatchDispatcher.get("", 11).dispatch(11, new Object[0], this);
            return;
        }
        // At most one exposure is recorded: pick wins when visible, and send is checked only
        // otherwise.
        if (pickContainer != null && pickContainer.getVisibility() == View.VISIBLE) {
            pickContainer.recordPageExpose();
        } else if (sendContainer != null && sendContainer.getVisibility() == View.VISIBLE) {
            sendContainer.recordPageExpose();
        }
    }

    public void loadData(String asType, String date) {
        if (PatchDispatcher.get("", 4) != null) {
            PatchDispatcher.get("", 4).dispatch(4, new Object[]{asType, date}, this);
            return;
        }

        // A null or empty asType logs an error and sends no request, so the panels keep their
        // current data.
        if (TextUtils.isEmpty(asType)) {
            Log.e("", "" + TextUtils.isEmpty(asType));
            return;
        }

        // A non-empty date replaces defaultParam as the second request argument; otherwise the
        // value read from the arguments is used.
        String model = this.defaultParam;
        if (!TextUtils.isEmpty(date)) {
            model = date;
        }

        ApiRequestHelp pasHelp = new ApiRequestHelp();
        String apiKey = buildRequestKey(asType);
        pasHelp.requestList(apiKey, model, new BaseApiImpl.IPostListener<ApiReturnValue<TripListResult>>() {
            @Override
            public void post(ApiReturnValue<TripListResult> listResponseApiReturnValue) {
                if (PatchDispatcher.get("", 1) != null) {
                    PatchDispatcher.get("", 1).dispatch(1, new Object[]{listResponseApiReturnValue}, this);
                    return;
                }
                TripListResult bean = listResponseApiReturnValue.getReturnValue();


                // Both panels get the list whether visible or not, so switching tabs shows current
                // data without a new request. The null checks cover a response arriving when the
                // containers have not been found yet.
                if (pickContainer != null) {
                    pickContainer.updateData(bean);
                }

                if (sendContainer != null) {
                    sendContainer.updateData(bean);
                }

            }
        });

    }


}
