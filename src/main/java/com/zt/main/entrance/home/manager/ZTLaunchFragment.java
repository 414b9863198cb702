/*
 * Drives the launch screen: once the host activity is created it runs startup checks, shows a
 * splash ad when the network is available, asks for base permissions, has the host activity load
 * its main page and finally shows the home dialogs. The ad callbacks, requestPermissions and
 * finishLaunch all lead to loadMainPageOnce, whose mainPageLoaded flag stops a second load, while
 * permissionRequested limits the prompt to one attempt. Deferred steps are queued as main-thread
 * idle handlers that return false, so each runs once when the queue is idle. Each method first
 * offers the call to PatchDispatcher and skips its own body when a handler is returned.
 */
package com.zt.main.entrance.home.manager;

import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixvefen.jsc.BaseService;
import com.zt.base.BaseFragment;
import com.zt.base.boot.ZTAppBootUtil;
import com.zt.base.crn.util.CRNUtil;
import com.zt.base.debug.util.ZTDebugUtils;
import com.zt.base.fix.AppFixManager;
import com.zt.base.helper.ZTSharePrefs;
import com.zt.base.home.dialog.HomeDialogManager;
import com.zt.base.init.util.AppInitLog;
import com.zt.base.interfaces.InitCallback;
import com.zt.base.router.ZTRouter;
import com.zt.base.security.ZTSignChecker;
import com.zt.base.tripad.TripAdManager;
import com.zt.base.tripad.data.TripAdPositionType;
import com.zt.base.utils.AppUtil;
import com.zt.base.utils.DateUtil;
import com.zt.base.utils.SYLog;
import com.zt.base.utils.permission.PermissionResultListener;
import com.zt.base.utils.permission.ZTPermission;
import com.zt.base.utils.permission.ZTPermissionChecker;
import com.zt.main.R;

import ctrip.android.adlib.ADSDK;
import ctrip.android.adlib.nativead.config.TripAdResult;
import ctrip.android.adlib.nativead.config.TripAdSdkSplashConfig;
import ctrip.android.adlib.nativead.listener.AdResultCallBack;
import ctrip.foundation.util.UBTLogUtil;

import hotfix.patch.dispatch.PatchDispatcher;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ZTLaunchFragment extends BaseFragment {

    private View rootView;
    /**
     * Set just before the permission prompt is requested; later calls to requestPermissions then
     * return at once.
     */
    private boolean permissionRequested = false;
    /**
     * Set once the host activity has been told to load its main page.
     */
    private boolean mainPageLoaded = false;
    private static final String logTag = "";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (PatchDispatcher.getInterface("", 2) != null) {
            return (View) PatchDispatcher.getInterface("", 2).accessFunc(2, new Object[]{inflater, container, savedInstanceState}, this);
        }

        // Kept because the ad success callback later finds the ad container inside this view.
        rootView = inflater.inflate(R.layout.activity_launch, container, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (PatchDispatcher.getInterface("", 4) != null) {
            PatchDispatcher.getInterface("", 4).accessFunc(4, new Object[]{savedInstanceState}, this);
            return;
        }

        super.onActivityCreated(savedInstanceState);
        // startLaunch reads the activity's intent and may finish the activity, so it runs only
        // once the activity exists.
        startLaunch();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchDispatcher.getInterface("", 1) != null) {
            PatchDispatcher.getInterface("", 1).accessFunc(1, new Object[]{savedInstanceState}, this);
            return;
        }

        AppInitLog.INSTANCE.d(logTag, "");
        super.onCreate(savedInstanceState);
        // The launch flag stays true until showHomeDialog clears it at the end of the launch
        // sequence.
        HomeDialogManager.INSTANCE.setLaunchFlag(true);
        ZTDebugUtils.disableAndroidPWarningDialog();
    }

    @Override
    public void onResume() {
        if (PatchDispatcher.getInterface("", 3) != null) {
            PatchDispatcher.getInterface("", 3).accessFunc(3, new Object[0], this);
            return;
        }

        super.onResume();
        actionZTLogPage(logTag, logTag);
    }

    /**
     * Runs the gates in order: a failed signature check stops the launch with nothing further; a
     * needed fix opens the fix page and finishes the activity; with no network the splash ad is
     * skipped and launch goes straight to the permission step; otherwise the ad callbacks decide
     * what follows.
     */
    private void startLaunch() {
        if (PatchDispatcher.getInterface("", 5) != null) {
            PatchDispatcher.getInterface("", 5).accessFunc(5, new Object[0], this);
            return;
        }

        if (getActivity() != null && !ZTSignChecker.checkAppIsLegal(getActivity())) {
            return;
        }

        if (getActivity() != null) {
            CRNUtil.execCodeForRNTest(getActivity().getIntent());
        }

        // checkNeedFix is evaluated before the activity check, so it runs even when the fragment
        // is detached, but the fix page opens only with an activity.
        if (AppFixManager.INSTANCE.checkNeedFix() && getActivity() != null) {
            AppFixManager.INSTANCE.goAppFixPage(getActivity());
            getActivity().finish();
            return;
        }

        BaseService.getInstance().setJsContext("", new JSONObject());

        if (!AppUtil.isNetworkAvailable(context)) {
            requestPermissions();
            return;
        }

        showSplashAd();
    }

    /**
     * Calls loadMainPage at most once per fragment instance, and only when the host implements
     * InitCallback; for any other host the flag stays false and nothing is loaded here.
     */
    private void loadMainPageOnce() {
        if (PatchDispatcher.getInterface("", 11) != null) {
            PatchDispatcher.getInterface("", 11).accessFunc(11, new Object[0], this);
            return;
        }

        if (getActivity() == null) {
            return;
        }

        if (getActivity() instanceof InitCallback && !mainPageLoaded) {
            ((InitCallback) getActivity()).loadMainPage();
            mainPageLoaded = true;
        }
    }

    private void showSplashAd() {
        if (PatchDispatcher.getInterface("", 9) != null) {
            PatchDispatcher.getInterface("", 9).accessFunc(9, new Object[0], this);
            return;
        }

        SYLog.d(logTag, "");
        // The ad is requested for the launch page position with the launch logo in both full and
        // half screen layouts, and with scheme jumps turned off inside the SDK, so jumps are
        // handled in onEvent below.
        TripAdSdkSplashConfig.Builder splashBuilder = new TripAdSdkSplashConfig.Builder()
                .setImpId(TripAdManager.INSTANCE.getAdId(TripAdPositionType.LAUNCH_PAGE))
                .setDownloadSizeOneMax(10)
                .setTimelyRequestTime(TripAdManager.INSTANCE.adRequestTime())
                .setFullScreenLogoResId(R.drawable.ic_launch_logo)
                .setHalfScreenLogoResId(R.drawable.ic_launch_logo)
                .setCanJumpScheme(false)
                .setBgTransparent(true)
                .isLargeLogo(true);
        // Captured before the request, so logLaunchMetric measures the wait until success or
        // failure; a start of 1000 ms and a callback at 1850 ms gives 850.
        final long startTime = System.currentTimeMillis();
        ADSDK.showTimelySplashAd(context, splashBuilder.build(), new AdResultCallBack() {
            @Override
            public void onSuccess(TripAdResult tripAdResult) {
                if (PatchDispatcher.getInterface("", 1) != null) {
                    PatchDispatcher.getInterface("", 1).accessFunc(1, new Object[]{tripAdResult}, this);
                    return;
                }

                // Results can arrive after a delay, so each callback ignores them once the
                // activity is gone, finishing or destroyed.
                if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
                    return;
                }

                SYLog.d(logTag, "");
                logLaunchMetric(startTime, true);

                // The ad view fills the container; when there is no view nothing is added, but the
                // main page still loads below.
                if (tripAdResult.adSdkView != null) {
                    FrameLayout adContainer = rootView.findViewById(R.id.layout_trip_ad_container);
                    adContainer.addView(tripAdResult.adSdkView, new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.MATCH_PARENT));
                    ZTAppBootUtil.recordBootTime(ZTAppBootUtil.FromType.ADVERT, null);
                }

                // The main page loads only when the main thread is next idle, after work already
                // queued such as laying out the ad view; returning false removes the handler after
                // one run.
                Looper.myQueue().addIdleHandler(() -> {
                    if (PatchDispatcher.getInterface("", 5) != null) {
                        return (Boolean) PatchDispatcher.getInterface("", 5).accessFunc(5, new Object[0], this);
                    }

                    loadMainPageOnce();
                    return false;
                });
            }

            @Override
            public void onFailed(String errorMsg) {
                if (PatchDispatcher.getInterface("", 2) != null) {
                    PatchDispatcher.getInterface("", 2).accessFunc(2, new Object[]{errorMsg}, this);
                    return;
                }

                if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
                    return;
                }

                SYLog.d(logTag, "" + errorMsg);
                logLaunchMetric(startTime, false);
                // On failure there is no ad to wait for, so the main page loads immediately and
                // the permission step follows.
                loadMainPageOnce();
                requestPermissions();
            }

            @Override
            public void onEvent(String interactiveUrl, int eventType, Object remark) {
                if (PatchDispatcher.getInterface("", 3) != null) {
                    PatchDispatcher.getInterface("", 3).accessFunc(3, new Object[]{interactiveUrl, eventType, remark}, this);
                    return;
                }

                if (getActivity() == null) {
                    return;
                }
                // Event types 1 and 3 go straight to the permission step. Type 8 opens
                // interactiveUrl through ADSDK.jumpScheme and type 2 through ZTRouter, and every
                // type other than 1 and 3 then asks for permissions once the queue is idle.
                if (eventType == 1 || eventType == 3) {
                    requestPermissions();
                } else {
                    if (eventType == 8) {
                        ADSDK.jumpScheme(getActivity(), interactiveUrl);
                    } else if (eventType == 2) {
                        ZTRouter.INSTANCE.openURI(getActivity(), interactiveUrl);
                    }
                    Looper.myQueue().addIdleHandler(() -> {
                        if (PatchDispatcher.getInterface("", 4) != null) {
                            return (Boolean) PatchDispatcher.getInterface("", 4).accessFunc(4, new Object[0], this);
                        }

                        requestPermissions();
                        return false;
                    });
                }
            }
        });
    }

    /**
     * Both outcomes of the prompt end in finishLaunch, so refusing permissions does not block
     * startup. The skip path returns before permissionRequested is set, so on that path every call
     * reaches finishLaunch.
     */
    private void requestPermissions() {
        if (PatchDispatcher.getInterface("", 6) != null) {
            PatchDispatcher.getInterface("", 6).accessFunc(6, new Object[0], this);
            return;
        }

        if (permissionRequested) {
            return;
        }

        if (ZTPermissionChecker.isSkipPermissionCheckForLaunch()) {
            finishLaunch();
            return;
        }

        permissionRequested = true;
        // Without an activity the flag is already set, so the prompt is not retried and
        // finishLaunch is not reached through this call.
        if (getActivity() != null) {
            ZTPermission.get(getActivity()).requestPermission(ZTPermission.BASE_PERMISSIONS, new PermissionResultListener() {
                @Override
                public void onGranted() {
                    if (PatchDispatcher.getInterface("", 1) != null) {
                        PatchDispatcher.getInterface("", 1).accessFunc(1, new Object[0], this);
                        return;
                    }

                    finishLaunch();
                }

                @Override
                public void onRefused() {
                    if (PatchDispatcher.getInterface("", 2) != null) {
                        PatchDispatcher.getInterface("", 2).accessFunc(2, new Object[0], this);
                        return;
                    }

                    // A refusal stores the current formatted date in shared preferences before
                    // launch continues.
                    String now = DateUtil.formatDate(Calendar.getInstance());
                    ZTSharePrefs.getInstance().putString("", now);
                    finishLaunch();
                }
            });
        }
    }

    /**
     * The main page is requested first, and showHomeDialog is deferred to the next idle moment, so
     * it runs after the work already queued behind the page load.
     */
    private void finishLaunch() {
        if (PatchDispatcher.getInterface("", 7) != null) {
            PatchDispatcher.getInterface("", 7).accessFunc(7, new Object[0], this);
            return;
        }

        loadMainPageOnce();
        Looper.myQueue().addIdleHandler(() -> {
            if (PatchDispatcher.getInterface("", 12) != null) {
                return (Boolean) PatchDispatcher.getInterface("", 12).accessFunc(12, new Object[0], this);
            }

            showHomeDialog();
            return false;
        });
    }

    /**
     * Asks an InitCallback host to hide its launch page, then clears the launch flag set in
     * onCreate before showing the home dialogs.
     */
    public void showHomeDialog() {
        if (PatchDispatcher.getInterface("", 8) != null) {
            PatchDispatcher.getInterface("", 8).accessFunc(8, new Object[0], this);
            return;
        }

        if (getActivity() instanceof InitCallback) {
            ((InitCallback) getActivity()).hideLaunchPageIfExit();
        }

        HomeDialogManager.INSTANCE.setLaunchFlag(false);
        HomeDialogManager.INSTANCE.show();
    }

    /**
     * Reports the milliseconds elapsed since startTime as a metric tagged with the splash outcome.
     * The clock is read separately for the log line and for the metric, so the two values can
     * differ slightly.
     */
    private void logLaunchMetric(long startTime, boolean isSplashSuccess) {
        if (PatchDispatcher.getInterface("", 10) != null) {
            // The boolean reaches the dispatcher boxed as a Byte, 1 for true and 0 for false.
            PatchDispatcher.getInterface("", 10).accessFunc(10, new Object[]{startTime, Byte.valueOf(isSplashSuccess ? (byte) 1 : (byte) 0)}, this);
            return;
        }

        SYLog.d(logTag, String.valueOf(System.currentTimeMillis() - startTime));
        Map<String, String> tags = new HashMap<>();
        tags.put(logTag, isSplashSuccess ? "" : "");
        UBTLogUtil.logMetric(logTag, System.currentTimeMillis() - startTime, tags);
    }
}
