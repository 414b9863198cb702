/*
 * Drives the timely splash request through SDKSplashAdManager and through ADSDK.showTimelySplashAd
 * when there is no ad to show. A SplashCallBack writes "status:view-or-no view:reason" into
 * results and opens a one-shot latch, so the test thread can wait for the first end. The trace
 * hook writes each action name, adding the type when the data has one. SdkSplashPreUtil keeps its
 * pre-request state in static fields that outlive any manager, so every test resets them
 * afterwards. Each test idles well past the 3000 ms request window and then counts results, to
 * prove that later timeouts add no second end.
 */
package ctrip.android.adlib.nativead.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import ctrip.android.adlib.nativead.config.TripAdBaseResult;
import ctrip.android.adlib.nativead.config.TripAdSdkSplashConfig;
import ctrip.android.adlib.nativead.config.TripSettingConfig;
import ctrip.android.adlib.nativead.listener.SplashCallBack;
import ctrip.android.adlib.nativead.model.AdGeoModel;
import ctrip.android.adlib.nativead.util.SdkSplashPreUtil;
import ctrip.android.adlib.nativead.view.TripAdSdkView;
import ctrip.android.adlib.util.ADContextHolder;

import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The timely splash ad: with no ad to show, the manager ends once in its no-ad path and the caller goes on. */
@RunWith(RobolectricTestRunner.class)
public class SDKSplashAdManagerTest {
    private final List<String> traces = new CopyOnWriteArrayList<>();
    private final List<String> results = new CopyOnWriteArrayList<>();
    /**
     * A count of 1 releases the waiting test at the first callBack; any later calls would still
     * add to results, and the size checks look for that.
     */
    private final CountDownLatch ended = new CountDownLatch(1);
    private final SplashCallBack caller = new SplashCallBack() {
        @Override
        public void callBack(int status, TripAdSdkView view, String reason) {
            results.add(status + ":" + (view == null ? "no view" : "view") + ":" + reason);
            ended.countDown();
        }

        @Override
        public void callShowBack(int status, String url) {
            results.add("show " + status);
        }
    };

    @Before
    public void setUp() {
        ADContextHolder.context = RuntimeEnvironment.getApplication();
        ADContextHolder.config = new TripSettingConfig() {
            @Override public String getSourceId() { return "s"; }
            @Override public AdGeoModel getAdGeo() { return null; }
            @Override public String getOaid() { return ""; }
            @Override public void logUBTTrace(String actionName, Map data) {
                // The type is added only when the data has that key, for example
                // "o_ad_splashV2_request_ok type=1".
                traces.add(actionName + (data.containsKey("type") ? " type=" + data.get("type") : ""));
            }
        };
    }

    @After
    public void tearDown() {
        ADContextHolder.config = null;
        // These statics carry state from one manager to the next, so a pre-request flag or stored
        // answer left behind would change the next test's path.
        SdkSplashPreUtil.havePreRequest = false;
        SdkSplashPreUtil.hasFinish = false;
        SdkSplashPreUtil.preSuccessJson = null;
    }

    private TripAdSdkSplashConfig config() {
        // The 3000 ms timely request time is the window that the 10 s idles below run past.
        return new TripAdSdkSplashConfig.Builder().setImpId("launch").setTimelyRequestTime(3000).setDownloadSizeOneMax(10).build();
    }

    @Test
    public void unansweredRequestEndsOnceInTheNoAdPath() throws Exception {
        new SDKSplashAdManager().getTimelySplashAds(RuntimeEnvironment.getApplication(), config(), caller, true);

        // Waits in real time, because the request fails outside the main looper.
        assertTrue(ended.await(5, TimeUnit.SECONDS));
        // the request and the manager's own timeouts race: only the first end reaches the caller
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // Even after 10 s of idling, well past the 3000 ms window, there is still only one result.
        assertEquals(1, results.size());
        assertTrue(results.get(0), results.get(0).startsWith(TripAdBaseResult.AD_OTHER_OVER + ":no view:request failed"));
        assertEquals("o_ad_splashV2_request", traces.get(0));
        assertTrue(traces.contains("o_ad_splashV2_request_fail"));
        // The failure arrived first, so no timeout trace was logged.
        assertFalse(traces.contains("o_ad_splashV2_request_timeout"));
        assertTrue(SdkSplashPreUtil.hasFinish);
        // The no-ad end leaves hasFinish set and linkage turned off.
        assertFalse(SDKSplashAdManager.isCanLinkage());
    }

    @Test
    public void answeredPreRequestWithoutAdsIsNoAdNotAFailure() throws Exception {
        // With a pre-request marked and a stored answer, the manager reads that answer: the result
        // is delivered synchronously, and the trace shows type=1 with no failure.
        SdkSplashPreUtil.havePreRequest = true;
        // The answer is a success but its seats list is empty, so the end is AD_OTHER_OVER with
        // the reason "ADContentList null", not a request failure.
        SdkSplashPreUtil.preSuccessJson = new JSONObject("{\"message\":\"success\",\"code\":200,\"seats\":[]}");

        new SDKSplashAdManager().getTimelySplashAds(RuntimeEnvironment.getApplication(), config(), caller, false);

        assertEquals(1, results.size());
        assertEquals(TripAdBaseResult.AD_OTHER_OVER + ":no view:ADContentList null", results.get(0));
        assertTrue(traces.contains("o_ad_splashV2_request_ok type=1"));
        assertFalse(traces.contains("o_ad_splashV2_request_fail"));
    }

    @Test
    public void preloadedLaunchSplashAnswerReachesTheLaunchPageOnceOnTheMainThread() throws Exception {
        // Runs the app's preload first, so that the following show call finds the preload state
        // set up as it would be at launch.
        com.zt.base.tripad.TripAdHelper.INSTANCE.preloadLaunchAd(); // the app's preload task
        final List<String> page = new CopyOnWriteArrayList<>();
        ctrip.android.adlib.ADSDK.showTimelySplashAd(RuntimeEnvironment.getApplication(), config(),
                new ctrip.android.adlib.nativead.listener.AdResultCallBack() {
                    @Override public void onSuccess(ctrip.android.adlib.nativead.config.TripAdResult result) { page.add("success"); }
                    @Override public void onFailed(String errorMsg) {
                        // Records whether the failure came on the main looper, since the launch
                        // page must be called back on the main thread.
                        page.add((Looper.myLooper() == Looper.getMainLooper() ? "main " : "other ") + errorMsg);
                    }
                    @Override public void onEvent(String url, int eventType, Object remark) { page.add("event"); }
                });
        for (int i = 0; i < 100 && page.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // After the first answer, a further 10 s idle gives any timeout a chance to fire; the size
        // check then shows that the page heard only once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(1, page.size());
        assertTrue(page.get(0), page.get(0).startsWith("main request failed"));
        assertTrue(SdkSplashPreUtil.hasFinish);
    }
}
