/*
 * Records which page was last on screen into a private SharedPreferences file, so the next launch
 * can tell whether the previous process ended while a page was visible. Activity start and stop
 * callbacks, and fragment calls from outside, go through recordPageInfo. It writes page type, URL,
 * package and memory figures, then arms a heartbeat that rewrites the update time every 5 s on a
 * dedicated HandlerThread. On the next launch, init runs checkLastPageAndCrash first: it reads the
 * saved values, logs a crash or background-reboot metric, then wipes the file and marks it
 * AppLaunch. All state lives in static fields and that one file.
 */
package ctrip.android.tools.usecrash;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.ctrip.apm.uiwatch.a;
import com.ctrip.apm.uiwatch.i_2;
import com.ctrip.ubt.mobile.UBTInitiator;
import com.facebook.react.ReactInstanceManager;

import ctrip.android.basebusiness.utils.Tick;
import ctrip.android.pkg.PackageModel;
import ctrip.android.pkg.util.PackageUtil;
import ctrip.android.reactnative.CRNBaseActivity;
import ctrip.android.reactnative.CRNBaseFragment;
import ctrip.android.reactnative.CRNURL;
import ctrip.android.view.h5.view.H5Container;
import ctrip.business.CTUsageStatistics;
import ctrip.foundation.FoundationContextHolder;
import ctrip.foundation.pageflow.CTUserPageFlow;
import ctrip.foundation.util.AppInfoUtil;
import ctrip.foundation.util.CtripURLUtil;
import ctrip.foundation.util.DeviceUtil;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.StringUtil;
import ctrip.foundation.util.UBTLogPrivateUtil;
import ctrip.foundation.util.UBTLogUtil;
import ctrip.foundation.util.threadUtils.ThreadUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * All members are static and share the preferences file and the handler below.
 */
public class LastPageChecker {
    public static final String SP_NAME_FOR_LAST_ACTIVITY = "sp_name_for_last_activity";
    public static final String SP_KEY_CLASS_NAME = "className";
    public static final String SP_KEY_UPDATE_TIME = "updateTime";
    public static final String SP_KEY_INSTANCE_ID = "pageInstanceId";
    public static final String SP_KEY_PKG_ID = "pagePKGId";
    public static final String SP_KEY_PRODUCT_NAME = "pageProductName";
    public static final String SP_KEY_URL = "pageUrl";
    public static final String SP_KEY_TYPE = "pageType";
    public static final String SP_KEY_STATUS = "pageStatus";
    public static final String SP_KEY_PAGE_ID = "pageUBtId";
    public static final String SP_KEY_RN_VIEW = "pageHasRNView";
    public static final String SP_KEY_TRIM_MEM_COUNT = "applicationTrimMemCount";
    public static final String SP_RN_PAGE_NAME = "rnPageName";
    public static final String SP_KEY_APP_BIRTH_TIME = "appBirthTime";
    public static final String STATUS_ONSTART = "onStart";
    public static final String STATUS_ONSTOP = "onStop";
    /**
     * Cached on first use by getLastActivitySP; every read and write in this class goes through
     * it.
     */
    private static SharedPreferences lastActivitySP;
    /**
     * With writes every 5000 ms, the stored update time trails real time by at most about 5 s
     * while the process runs.
     */
    private static long CHECK_UPDATE_TIME = 5000; // 每隔5S更新一次
    /**
     * Heartbeat: stamps the current time and re-posts itself, so once started it keeps running
     * every 5 s for the life of the process, whether the last status was onStart or onStop.
     */
    private static Runnable updateLastTimeRunnable = new Runnable() {
        @Override
        public void run() {
            SharedPreferences.Editor editor = getLastActivitySP().edit();
            editor.putLong(SP_KEY_UPDATE_TIME, System.currentTimeMillis());
            editor.apply();
            postUpdateCheckIfNeed();
        }
    };
    /**
     * Bound to the single HandlerThread created in getHandlerThread, so the heartbeat runs off the
     * main thread.
     */
    private static Handler pageCheckHandler;
    /**
     * Set when any activity is created from saved state; nothing here resets it, so it stays true
     * for the rest of the process and is reported with o_app_reboot_background.
     */
    private static boolean isRestoredBySystem = false;
    /**
     * hashCode of the page last recorded, -1 until the first record; used to drop an onStop from a
     * page that is no longer current.
     */
    private static int lastPageId = -1;
    /**
     * Supplies the trim-memory count; null until init assigns it, and then no count is written.
     */
    private static UserCrashInfoProvider userCrashInfoProvider;

    /**
     * Creates the thread and handler on the first call and reuses them afterwards; the thread is
     * never quit here.
     */
    private static Handler getHandlerThread() {
        if (pageCheckHandler == null) {
            HandlerThread handlerThread = new HandlerThread("LastPageChecker");
            handlerThread.start();
            pageCheckHandler = new Handler(handlerThread.getLooper());
        }
        return pageCheckHandler;
    }

    /**
     * FoundationContextHolder must already hold a context when this is first called.
     */
    private static SharedPreferences getLastActivitySP() {
        if (lastActivitySP == null) {
            lastActivitySP = FoundationContextHolder.getContext().getSharedPreferences(SP_NAME_FOR_LAST_ACTIVITY, Context.MODE_PRIVATE);
        }
        return lastActivitySP;
    }

    /**
     * Runs once per launch, before any page of the new process is recorded: reads what the
     * previous process left, decides whether it ended abnormally, reports it, then resets the
     * file. Missing keys read as 0 or empty, so on a first install updateTime is 0, the age is far
     * beyond 24 h, and neither case matches.
     */
    public static void checkLastPageAndCrash() {
        LogUtil.e("setupLastPageCheck checkLastPageAndCrash inner");
        Tick.start("checkLastPageAndCrash");
        // Only the main process inspects and resets the file, so a secondary process starting up
        // cannot wipe the main process's record.
        if (!AppInfoUtil.isMainProcess(FoundationContextHolder.getContext())) {
            return;
        }
        long updateTime = getLastActivitySP().getLong(SP_KEY_UPDATE_TIME, 0);
        long appBirthTime = getLastActivitySP().getLong(SP_KEY_APP_BIRTH_TIME, 0);
        String className = getLastActivitySP().getString(SP_KEY_CLASS_NAME, "");
        String pageStatus = getLastActivitySP().getString(SP_KEY_STATUS, "");
        String pageType = getLastActivitySP().getString(SP_KEY_TYPE, "");
        String url = getLastActivitySP().getString(SP_KEY_URL, "");
        String productName = getLastActivitySP().getString(SP_KEY_PRODUCT_NAME, "");
        String instanceID = getLastActivitySP().getString(SP_KEY_INSTANCE_ID, "");
        String rnPageName = getLastActivitySP().getString(SP_RN_PAGE_NAME, "");

        boolean isCacheValid = false;
        // Age of the last heartbeat or page write. For example, a last write 7 s before this
        // launch gives 7000, reported as the metric value 7.0 seconds.
        long time = System.currentTimeMillis() - updateTime;
        // 上次页面处于 onStart 且 10s 内仍有更新，视为崩溃
        if (System.currentTimeMillis() - updateTime < 10 * 1000 && StringUtil.equalsIgnoreCase(pageStatus, STATUS_ONSTART)) {
            isCacheValid = true;
        }
        boolean isLastFlowValid = false;
        // Background-reboot case: within 24 h, the page flow says the user did not quit and the
        // last page had gone to the background. If the crash case also holds, the crash branch
        // below wins.
        if (System.currentTimeMillis() - updateTime < 24 * 60 * 60 * 1000 &&
                !CTUserPageFlow.INSTANCE().isLastFlowUserQuit() &&
                CTUserPageFlow.INSTANCE().isLastFlowLastPageGotoBackground()) {
            isLastFlowValid = true;
        }
        if (isCacheValid || isLastFlowValid) {
            // Final so both delayed runnables can capture it. Optional fields are added only when
            // non-empty, while pageType, className and rnPageName are always present, possibly
            // empty.
            final HashMap<String, Object> map = new HashMap<>();
            if (!TextUtils.isEmpty(url)) {
                map.put("url", url);
            }
            map.put("pageType", pageType);
            map.put("className", className);
            if (!TextUtils.isEmpty(productName)) {
                map.put("productName", productName);
            }
            if (!TextUtils.isEmpty(instanceID)) {
                map.put("instanceID", instanceID);
            }
            if (getLastActivitySP().getBoolean(SP_KEY_RN_VIEW, false)) {
                map.put("hasRNView", "1");
            }
            String pageId = getLastActivitySP().getString(SP_KEY_PAGE_ID, "");
            if (!TextUtils.isEmpty(pageId)) {
                map.put("pageId", pageId);
            }
            String pkgId = getLastActivitySP().getString(SP_KEY_PKG_ID, "");
            if (!TextUtils.isEmpty(pkgId)) {
                map.put("pkgId", pkgId);
            }
            map.put("rnPageName", rnPageName);
            map.put("pageUsedMemory", getLastActivitySP().getString("pageUsedMemory", ""));
            map.put("pageInitJavaMemory", getLastActivitySP().getString("pageInitJavaMemory", ""));
            map.put("pageInitNativeMemory", getLastActivitySP().getString("pageInitNativeMemory", ""));
            map.put("pageUsedJavaHeapMemory", getLastActivitySP().getString("pageUsedJavaHeapMemory", ""));
            map.put("pageUsedNativeHeapMemory", getLastActivitySP().getString("pageUsedNativeHeapMemory", ""));
            // This key matches SP_KEY_TRIM_MEM_COUNT, written by recordPageInfo when a provider
            // exists; it reads 0 when it never was.
            map.put("memoryWarningCount", getLastActivitySP().getInt("applicationTrimMemCount", 0));
            // Set for both the crash and the background-reboot outcome.
            UBTInitiator.getInstance().setCrashFlag(true); //打标
            if (isCacheValid) {
                map.put("pageFlow", CTUserPageFlow.INSTANCE().getLastLaunchPageFlow());
                // Logged on a background thread 1 s later; time and map are captured from this
                // call.
                ThreadUtils.runOnBackgroundThread(new Runnable() {
                    @Override
                    public void run() {
                        UBTLogUtil.logMetric("o_user_crash", time / (float) 1000, map);
                    }
                }, 1000);
                // Duration is sent only in the crash case, from the saved birth time to the last
                // update time.
                CTUsageStatistics.getInstance().sendDuration(appBirthTime, updateTime, pageId, true);
                LogUtil.e("o_user_crash bingo:" + className + "," + pageType + "," + url + "," + pageStatus);
            } else {
                // isRestoredBySystem is read when this runs 3 s later, so an activity restored
                // from saved state during the first 3 s of this launch turns it into "1".
                ThreadUtils.runOnBackgroundThread(new Runnable() {
                    @Override
                    public void run() {
                        map.put("isRestoredBySystem", isRestoredBySystem ? "1" : "0");
                        UBTLogUtil.logMetric("o_app_reboot_background", time / (float) 1000, map);
                    }
                }, 3 * 1000);
                LogUtil.e("o_o_app_reboot_background:" + className + "," + pageType + "," + url + "," + pageStatus);
            }
            LogUtil.e("o_user_crash bingo:" + className + "," + pageType + "," + url + "," + pageStatus);
        }
        // Must follow every read above. It also drops the saved birth time, so the next launch
        // sees 0 unless setBirthTimeForUsageStatistics runs again after this.
        getLastActivitySP().edit().clear().apply();
        // Seeds a fresh record with no status, so the next launch cannot count a crash until some
        // page reaches onStart.
        SharedPreferences.Editor editor = getLastActivitySP().edit();
        editor.putLong(SP_KEY_UPDATE_TIME, System.currentTimeMillis());
        editor.putString(SP_KEY_CLASS_NAME, "AppLaunch");
        editor.apply();
        LogUtil.e("o_user_crash normal:" + className + "," + pageType + "," + url + "," + pageStatus);
        Tick.end();

    }

    /**
     * checkLastPageAndCrash runs before the callbacks are registered, so the previous record is
     * read before the first activity of this launch overwrites it.
     */
    public static void init(Application application, UserCrashInfoProvider provider) {
        checkLastPageAndCrash();
        userCrashInfoProvider = provider;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                if (savedInstanceState != null) {
                    isRestoredBySystem = true;
                    LogUtil.d("LastPage", "isRestoredBySystem");
                }
                recordCreateHost(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                recordDestroyHost(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // Only onStart and onStop feed the record; pause and resume are ignored.
                setupLastPageCheck(activity, STATUS_ONSTART);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                setupLastPageCheck(activity, STATUS_ONSTOP);
            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }

    /**
     * Removing first keeps at most one pending heartbeat, so each page change restarts the 5 s
     * countdown instead of stacking runnables.
     */
    private static void postUpdateCheckIfNeed() {
        getHandlerThread().removeCallbacks(updateLastTimeRunnable);
        getHandlerThread().postDelayed(updateLastTimeRunnable, CHECK_UPDATE_TIME); // 5s
    }

    /**
     * Logs o_page_create for each created activity and, for CRN activities, wires a listener that
     * saves the React page name into the record. A CRN activity without a URL returns early and
     * logs nothing.
     */
    public static void recordCreateHost(Activity activity) {
        if (activity == null) {
            return;
        }
        final HashMap<String, Object> map = new HashMap<>();
        String className = activity.getClass().getName();
        map.put("className", className);
        String url = "";
        String pageType = "Native";
        String productName = "";
        String pkgId = "";
        if (activity instanceof CRNBaseActivity) {
            pageType = "CRN";
            CRNBaseActivity crnBaseActivity = (CRNBaseActivity) activity;
            CRNURL crnurl = crnBaseActivity.getCRNURL();
            if (crnurl != null && !TextUtils.isEmpty(crnurl.urlStr)) {
                url = crnurl.urlStr;
                PackageModel packageModel = PackageUtil.getInUsePackageIfo(crnurl.getProductName());
                if (packageModel != null) {
                    pkgId = packageModel.packageID;
                }
                // The listener writes straight to preferences, separately from recordPageInfo's
                // batched editor.
                CRNBaseActivity.OnPageNameChangeListener pageNameChangeListener = new CRNBaseActivity.OnPageNameChangeListener() {
                    @Override
                    public void onSetPageName(String name) {
                        getLastActivitySP().edit().putString(SP_RN_PAGE_NAME, name).apply();
                    }
                };
                crnBaseActivity.setOnPageNameChangeListener(pageNameChangeListener);
            } else {
                return;
            }
        } else if (activity instanceof H5Container) {
            pageType = "H5";
            url = ((H5Container) activity).getLoadURL();
            // Package info is looked up only for URLs that isOnlineHTTPURL rejects.
            if (!CtripURLUtil.isOnlineHTTPURL(url)) {
                productName = PackageUtil.getHybridModuleNameByURL(url);
                PackageModel hybridModule = PackageUtil.getInUsePackageIfo(productName);
                if (hybridModule != null) {
                    pkgId = hybridModule.packageID;
                }
            }
        }
        map.put("pageType", pageType);
        if (!TextUtils.isEmpty(url)) {
            map.put("url", url);
        }
        if (!TextUtils.isEmpty(pkgId)) {
            map.put("pkgId", pkgId);
        }
        if (!TextUtils.isEmpty(productName)) {
            map.put("productName", productName);
        }
        // Runs for every created activity, so a native page created after a CRN page keeps no
        // stale rnPageName.
        getLastActivitySP().edit().remove(SP_RN_PAGE_NAME).apply();
        LogUtil.e("o_page_create normal:" + url + "," + pkgId + "," + productName + "," + className);
        UBTLogUtil.logMetric("o_page_create", 1, map);
    }

    /**
     * Detaches the listener set in recordCreateHost, so a destroyed CRN activity no longer writes
     * its page name.
     */
    public static void recordDestroyHost(Activity activity) {
        if (activity instanceof CRNBaseActivity) {
            CRNBaseActivity crnBaseActivity = (CRNBaseActivity) activity;
            crnBaseActivity.removeOnPageNameChangeListener();
        }
    }

    /**
     * Builds one editor batch, applies it once at the end, then restarts the heartbeat. data is
     * normally an Activity or a CRNBaseFragment; any other object is still recorded, under its own
     * class name with type Native.
     */
    private static void recordPageInfo(Object data, String status) {
        Tick.start("setupLastPageCheck inner");
        if (data == null) {
            return;
        }
        // Example: moving from A to B runs A.onPause, B.onStart, then A.onStop. lastPageId already
        // holds B's hash, so A's onStop is dropped and B stays recorded as onStart.
        if (StringUtil.equals(status, STATUS_ONSTOP) && lastPageId != data.hashCode()) {
            return;
        }
        // 避免 onStart、onStop 不匹配
        lastPageId = data.hashCode();
        Activity usingActivity = null;
        SharedPreferences.Editor editor = getLastActivitySP().edit();
        boolean hasRNView = false;
        i_2 pageMetrics = null;
        if (data instanceof Activity) {
            usingActivity = (Activity) data;
            pageMetrics = a.b().d(usingActivity);
        } else if (data instanceof CRNBaseFragment) {
            hasRNView = true;
            CRNBaseFragment fragment = (CRNBaseFragment) data;
            usingActivity = fragment.getActivity();
            pageMetrics = a.b().d(usingActivity);
        }
        // When no metrics object exists or d() returns -1, the six memory keys are removed, so
        // figures from an earlier page are not carried over.
        if (pageMetrics != null && pageMetrics.d() != -1) {
            // Difference between the current reading and the pageMetrics value, divided by 1024
            // twice: a difference of 10,485,760 gives 10.0.
            float usedJavaHeapMem = (float) (DeviceUtil.getUsedJavaHeapMem() - pageMetrics.d()) / 1024 / 1024;
            float usedNativeHeapMem = (float) (DeviceUtil.getUsedNativeHeapMem() - pageMetrics.e()) / 1024 / 1024;
            long initJavaMem = pageMetrics.d();
            long initNativeMem = pageMetrics.e();
            // The two floats are added before string concatenation, so 10.0 and 2.5 are stored as
            // "12.5".
            editor.putString("pageUsedMemory", usedJavaHeapMem + usedNativeHeapMem + "");
            editor.putString("pageInitMemory", (float) (initJavaMem + initNativeMem) / 1024 / 1024 + "");
            editor.putString("pageInitJavaMemory", (float) (initJavaMem) / 1024 / 1024 + "");
            editor.putString("pageInitNativeMemory", (float) (initNativeMem) / 1024 / 1024 + "");
            editor.putString("pageUsedJavaHeapMemory", usedJavaHeapMem + "");
            editor.putString("pageUsedNativeHeapMemory", usedNativeHeapMem + "");
        } else {
            editor.remove("pageUsedMemory");
            editor.remove("pageInitMemory");
            editor.remove("pageInitJavaMemory");
            editor.remove("pageInitNativeMemory");
            editor.remove("pageUsedJavaHeapMemory");
            editor.remove("pageUsedNativeHeapMemory");
        }
        editor.putLong(SP_KEY_UPDATE_TIME, System.currentTimeMillis());
        // For a fragment the host activity's class name is stored; the object's own class is used
        // only when no activity was found.
        editor.putString(SP_KEY_CLASS_NAME, (usingActivity == null ? data.getClass() : usingActivity.getClass()).getName());
        editor.putBoolean(SP_KEY_RN_VIEW, hasRNView);
        // Without a provider, the previously stored count is left in place.
        if (userCrashInfoProvider != null) {
            editor.putInt(SP_KEY_TRIM_MEM_COUNT, userCrashInfoProvider.getTrimCount());
        }
        String url = "";
        String pageType = "Native";
        String sp_key_status = status;
        String instanceID = "";
        String productName = "";
        String pkgId = "";
        // A CRN fragment counts here even inside a non-CRN activity; then pageType stays Native
        // and only hasRNView marks it.
        if (usingActivity instanceof CRNBaseActivity || data instanceof CRNBaseFragment) {
            editor.putString(SP_KEY_PRODUCT_NAME, "");
            if (usingActivity instanceof CRNBaseActivity) {
                pageType = "CRN";
            }
            CRNURL crnurl = null;
            ReactInstanceManager reactInstanceManager = null;
            if (usingActivity instanceof CRNBaseActivity) {
                CRNBaseActivity crnBaseActivity = (CRNBaseActivity) usingActivity;
                crnurl = crnBaseActivity.getCRNURL();
                reactInstanceManager = crnBaseActivity.getReactInstanceManager();
            } else if (data instanceof CRNBaseFragment) {
                CRNBaseFragment crnFragment = (CRNBaseFragment) data;
                if (crnFragment != null) {
                    crnurl = crnFragment.getCRNURL();
                    reactInstanceManager = crnFragment.getReactInstanceManager();
                }
            }
            if (crnurl != null) {
                url = crnurl.urlStr;
                productName = crnurl.getProductName();
                PackageModel packageModel = PackageUtil.getInUsePackageIfo(productName);
                if (packageModel != null) {
                    pkgId = packageModel.packageID;
                }
            }
            if (reactInstanceManager != null && reactInstanceManager.getCRNInstanceInfo() != null) {
                instanceID = reactInstanceManager.getCRNInstanceInfo().instanceID;
            }
        } else if (data instanceof H5Container) {
            pageType = "H5";
            url = ((H5Container) data).getLoadURL();
            // Stores an empty string rather than null when no URL is loaded.
            if (url == null) {
                url = "";
            } else if (!CtripURLUtil.isOnlineHTTPURL(url)) {
                productName = PackageUtil.getHybridModuleNameByURL(url);
                PackageModel hybridModule = PackageUtil.getInUsePackageIfo(productName);
                if (hybridModule != null) {
                    pkgId = hybridModule.packageID;
                }
            }
        }
        editor.putString(SP_KEY_URL, url);
        editor.putString(SP_KEY_TYPE, pageType);
        editor.putString(SP_KEY_STATUS, sp_key_status);
        editor.putString(SP_KEY_INSTANCE_ID, instanceID);
        editor.putString(SP_KEY_PRODUCT_NAME, productName);
        editor.putString(SP_KEY_PKG_ID, pkgId);

        // If no current page info is available, the previous pageId stays in the file.
        Map<String, String> currentPageInfo = UBTLogPrivateUtil.getCurrentPageInfo(true);
        if (currentPageInfo != null) {
            String pageId = currentPageInfo.get("page");
            editor.putString(SP_KEY_PAGE_ID, pageId == null ? "" : pageId);
        }
        editor.apply();
        //这里推迟5000ms再做延续更新时间
        postUpdateCheckIfNeed();
        Tick.end();
    }

    /**
     * Stores the birth time read by the next launch's duration report; calling it before
     * checkLastPageAndCrash would lose the value to clear().
     */
    public static void setBirthTimeForUsageStatistics(long birthTime) {
        saveAppBirthTime(birthTime);
    }

    private static void saveAppBirthTime(long birthTime) {
        SharedPreferences.Editor editor = getLastActivitySP().edit();
        editor.putLong(SP_KEY_APP_BIRTH_TIME, birthTime);
        editor.apply();
    }

    /**
     * Entry point used by the activity callbacks in init.
     */
    public static void setupLastPageCheck(Activity activity, String status) {
        recordPageInfo(activity, status);
    }

    /**
     * Fragments share lastPageId with activities, so a fragment's onStop is dropped once any other
     * page has been recorded after it.
     */
    public static void setupLastPageCheck(CRNBaseFragment fragment, String status) {
        recordPageInfo(fragment, status);
    }
}
