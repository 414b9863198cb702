/*
 * Each banner test builds a ResponseAdDataModel by hand and passes it to
 * DoSuccessBannerManager.doImageChange, then watches the outcome in two ways. A LayoutInitCallBack
 * writes banner results, events and destroys into results, and a TripSettingConfig trace hook
 * writes action names into traces. The main looper is idled so that posted work runs. Tests that
 * reach images, the ad request or files poll the looper with short sleeps until a result arrives.
 * ADContextHolder's static context and config are set before every test, and the config is cleared
 * afterwards so that one test's hook does not catch another test's traces.
 */
package ctrip.android.adlib.nativead.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zt.base.tripad.TripAdManager;
import com.zt.base.tripad.data.TripAdPositionType;

import ctrip.android.adlib.R;
import ctrip.android.adlib.downservice.AdApkTypePolicy;
import ctrip.android.adlib.downservice.AdDownloadProgressButton;
import ctrip.android.adlib.nativead.model.AdApkDownModel;
import ctrip.android.adlib.nativead.view.AdDownLoadDialog;
import ctrip.android.adlib.nativead.config.TripAdSdkBannerConfig;
import ctrip.android.adlib.nativead.config.TripAdSdkDialogConfig;
import ctrip.android.adlib.nativead.config.TripSettingConfig;
import ctrip.android.adlib.nativead.listener.LayoutInitCallBack;
import ctrip.android.adlib.nativead.model.AdGeoModel;
import ctrip.android.adlib.nativead.model.BannerAdDetailModel;
import ctrip.android.adlib.nativead.model.MaterialMetaModel;
import ctrip.android.adlib.nativead.model.ResponseAdDataModel;
import ctrip.android.adlib.nativead.view.ADBannerDotsLayout;
import ctrip.android.adlib.nativead.view.ADBannerViewPager;
import ctrip.android.adlib.nativead.view.AdNativeLayout;
import ctrip.android.adlib.util.ADContextHolder;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Banner and interstitial ads built from an ad answer: pages, dots, rotation, taps, close, and the failure paths. */
@RunWith(RobolectricTestRunner.class)
public class BannerAdTest {
    /**
     * These are thread-safe lists because several tests wait, using sleeps, for work that ends
     * outside the main looper, and that work adds entries while the test thread reads them.
     */
    private final List<String> traces = new CopyOnWriteArrayList<>();
    private final List<String> results = new CopyOnWriteArrayList<>();
    /**
     * Holds the last layout passed to callBannerBack; the pager tests find its ViewPager and dots
     * among its direct children.
     */
    private AdNativeLayout shown;
    /**
     * Holds the dialog passed to callInsertBack; nothing here shows it, so the test shows it
     * itself.
     */
    private Dialog insert;

    /**
     * Writes each callback as a string the asserts can compare: "banner <msg>", where the tests
     * expect 0 on success and -2 on failure; "event <status> <eventType>"; and "destroy".
     */
    private final LayoutInitCallBack caller = new LayoutInitCallBack() {
        @Override
        public void callBannerBack(int msg, AdNativeLayout bannerAd) {
            results.add("banner " + msg);
            shown = bannerAd;
        }

        @Override
        public void callInsertBack(int msg, Dialog insertAdDialog, Object metricLog) {
            insert = insertAdDialog;
        }

        @Override
        public void onEvent(String eventType, int status, Object metricLog, float delayTimes) {
            // In these tests eventType carries the banner's link, so a tap gives "event 2 <link>"
            // and a close gives "event 4 <link>".
            results.add("event " + status + " " + eventType);
        }

        @Override
        public void onDestroy(AdNativeLayout bannerAdSdkView) {
            results.add("destroy");
        }
    };

    @Before
    public void setUp() {
        ADContextHolder.context = RuntimeEnvironment.getApplication();
        // Only the trace hook records anything; the other overrides return fixed values so that
        // the library can build its requests without app data.
        ADContextHolder.config = new TripSettingConfig() {
            @Override public String getSourceId() { return "s"; }
            @Override public AdGeoModel getAdGeo() { return null; }
            @Override public String getOaid() { return ""; }
            @Override public void logUBTTrace(String actionName, Map data) {
                traces.add(actionName);
            }
        };
    }

    @After
    public void tearDown() {
        ADContextHolder.config = null;
    }

    /**
     * Builds a banner holding only a link and an empty metric-log map; it has no image or
     * background, so each test adds a colour or URL to the answer by index.
     */
    private static BannerAdDetailModel banner(String link) {
        BannerAdDetailModel banner = new BannerAdDetailModel();
        banner.creativeMaterial = new MaterialMetaModel();
        banner.creativeMaterial.linkUrl = link;
        banner.creativeMaterial.metricLogs = new LinkedHashMap<>();
        return banner;
    }

    private SDKNativeAdManager bannerManager() {
        // The pager tests use this manager with the banner flag set to true; the interstitial test
        // builds its own manager with a dialog config and false.
        TripAdSdkBannerConfig config = new TripAdSdkBannerConfig.Builder().initMust("home", 1080, 300).setDotsSite(11).build();
        return new SDKNativeAdManager(RuntimeEnvironment.getApplication(), config, caller, true);
    }

    /**
     * Searches only direct children and returns the first one of the type, or null, so nested
     * views have to be reached one level at a time.
     */
    private static <T> T child(ViewGroup parent, Class<T> type) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            if (type.isInstance(parent.getChildAt(i))) {
                return type.cast(parent.getChildAt(i));
            }
        }
        return null;
    }

    /**
     * Sends a down event and then an up event 50 ms later, two pixels away, so the view receives a
     * short tap rather than a drag; this goes through touch dispatch instead of performClick.
     */
    private static void tap(View view) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 20, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 12, 22, 0));
    }

    @Test
    public void twoBannersBecomeARotatingPagerWithTwoDotsAndTapsReachTheCaller() {
        ResponseAdDataModel answer = new ResponseAdDataModel();
        answer.bannerAds.addAll(Arrays.asList(banner("https://ad.example/a"), banner("https://ad.example/b")));
        answer.backGroundColors.put(0, Color.RED);
        answer.backGroundColors.put(1, Color.BLUE);

        // Both banners have a background colour, so no image has to be downloaded, and a single
        // idle of the looper delivers the banner result.
        new DoSuccessBannerManager(bannerManager()).doImageChange(answer, 0, caller, 0.2f, true);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList("banner 0"), results);
        assertTrue(traces.contains("o_mkt_nad_request_ok"));
        assertEquals(4, answer.bannerAds.size()); // two banners are doubled for the endless pager
        ADBannerViewPager pager = child(shown, ADBannerViewPager.class);
        ADBannerDotsLayout dots = child(shown, ADBannerDotsLayout.class);
        assertEquals(2, dots.getChildCount());
        assertTrue(dots.getChildAt(0).isEnabled());
        // The dots follow the two real banners, while the pager indexes the doubled list of four,
        // so the start item is a multiple of 4 and points at banner 0.
        int first = pager.getCurrentItem();
        assertEquals(0, first % 4);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000)); // rotation
        // Idling 3000 ms moves the pager exactly one page forward; the enabled dot moves from
        // index 0 to index 1.
        assertEquals(first + 1, pager.getCurrentItem());
        assertFalse(dots.getChildAt(0).isEnabled());
        assertTrue(dots.getChildAt(1).isEnabled());

        // The page view for position first + 1 is built into a throwaway parent; in the doubled
        // list that position is the second banner, whose link the tap should report.
        View page = (View) pager.getAdapter().instantiateItem(new FrameLayout(RuntimeEnvironment.getApplication()), first + 1);
        tap(page);
        // Index 1 is read because index 0 holds the "banner 0" result.
        assertEquals("event 2 https://ad.example/b", results.get(1));
    }

    @Test
    public void noBackgroundsOrNoImagesEndInBannerFailure() throws Exception {
        // With one banner and neither a background colour nor an image URL, the failure -2 arrives
        // synchronously, without idling the looper.
        ResponseAdDataModel noBackgrounds = new ResponseAdDataModel();
        noBackgrounds.bannerAds.add(banner("https://ad.example/a"));
        new DoSuccessBannerManager(bannerManager()).doImageChange(noBackgrounds, 0, caller, 0.2f, true);
        assertEquals(Arrays.asList("banner -2"), results);

        // both images fail: the ads are asked for again, and that request (not served) fails
        results.clear();
        // The banners have image URLs but no colours, so each image must be downloaded; the two
        // failed downloads give two down_failed traces, and then a new request is made, which also
        // fails.
        ResponseAdDataModel missingImages = new ResponseAdDataModel();
        missingImages.bannerAds.addAll(Arrays.asList(banner("https://ad.example/a"), banner("https://ad.example/b")));
        missingImages.backGroundUrls.put(0, "https://img.example/a.jpg");
        missingImages.backGroundUrls.put(1, "https://img.example/b.jpg");
        new DoSuccessBannerManager(bannerManager()).doImageChange(missingImages, 0, caller, 0.2f, true);
        // Polls for up to 100 × 50 ms, which is 5 s, and idles the main looper each round so that
        // posted callbacks can run; it stops at the first result.
        for (int i = 0; i < 100 && results.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(Arrays.asList("banner -2"), results);
        assertEquals(2, traces.stream().filter("o_mkt_nad_down_failed"::equals).count());
        assertTrue(traces.contains("o_mkt_nad_request"));
        assertTrue(traces.contains("o_mkt_nad_request_failed"));
    }

    @Test
    public void appBannerWithNoAdServiceEndsInLoadFailedAndHidesItsContainer() throws Exception {
        FrameLayout container = new FrameLayout(RuntimeEnvironment.getApplication());
        // The app-level manager loads the flight home banner into the container; the listener
        // writes each outcome into the same results list.
        TripAdManager.INSTANCE.loadBannerAd(RuntimeEnvironment.getApplication(), TripAdPositionType.FLIGHT_HOME_BANNER, container,
                new TripAdManager.TripAdLoadListener() {
                    @Override public void tripAdLoadSuccess() { results.add("loaded"); }
                    @Override public void tripAdLoadFailed() { results.add("failed"); }
                    @Override public void tripAdShowCloseBtn() { results.add("closed"); }
                    @Override public void tripAdShowError() { results.add("show error"); }
                }, null);
        for (int i = 0; i < 100 && results.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(Arrays.asList("failed"), results);
        // After a failed load the container is set to GONE, so an empty ad slot takes no space.
        assertEquals(View.GONE, container.getVisibility());
        // The exact list shows that the request and its failure are the only traces, in that
        // order.
        assertEquals(Arrays.asList("o_mkt_nad_request", "o_mkt_nad_request_failed"), traces);
    }

    @Test
    public void interstitialShowsInADialogAndCloseReportsAndDestroysTheAd() {
        ResponseAdDataModel answer = new ResponseAdDataModel();
        answer.bannerAds.add(banner("https://ad.example/insert"));
        answer.backGroundColors.put(0, Color.GREEN);
        // A dialog config with the flag set to false sends the result to callInsertBack as a
        // dialog instead of a banner layout.
        SDKNativeAdManager manager = new SDKNativeAdManager(RuntimeEnvironment.getApplication(),
                new TripAdSdkDialogConfig("insert"), caller, false);

        new DoSuccessBannerManager(manager).doImageChange(answer, 0, caller, 0.2f, false);
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(insert);
        insert.show(); // the caller shows the dialog it was handed
        // The close button dismisses the dialog, reports event 4 with the ad link, and calls
        // onDestroy; the idle lets any posted part of this run.
        insert.findViewById(R.id.sdk_dis_ad_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(insert.isShowing());
        assertTrue(results.contains("event 4 https://ad.example/insert"));
        assertTrue(results.contains("destroy"));
    }

    @Test
    public void anAppBannerOpensItsDownloadPageAndInstallsTheDownloadedApk() throws Exception {
        // Giving the banner an adApkDownModel makes a tap open an AdDownLoadDialog, which is
        // asserted below.
        BannerAdDetailModel app = banner("https://ad.example/app");
        app.creativeMaterial.adApkDownModel = new AdApkDownModel();
        app.creativeMaterial.adApkDownModel.downUrl = "https://ad.example/trip.apk";
        app.creativeMaterial.adApkDownModel.appName = "Trip app";
        app.creativeMaterial.adApkDownModel.appDes = "tickets";
        // the APK is already downloaded into the ad folder (the file downloader stands in for the ad service)
        File apk = new AdApkTypePolicy().getFile(app.creativeMaterial.adApkDownModel.downUrl);
        // The folder is created first because createNewFile throws when the parent is missing; the
        // empty file sits at the path AdApkTypePolicy derives from the download URL.
        apk.getParentFile().mkdirs();
        apk.createNewFile();
        ResponseAdDataModel answer = new ResponseAdDataModel();
        answer.bannerAds.add(app);
        answer.backGroundColors.put(0, Color.RED);
        new DoSuccessBannerManager(bannerManager()).doImageChange(answer, 0, caller, 0.2f, true);
        shadowOf(Looper.getMainLooper()).idle();

        ADBannerViewPager pager = child(shown, ADBannerViewPager.class);
        // The answer holds a single banner, so the current item is that app banner.
        tap((View) pager.getAdapter().instantiateItem(new FrameLayout(RuntimeEnvironment.getApplication()), pager.getCurrentItem()));
        Dialog page = ShadowDialog.getLatestDialog();
        assertTrue(page instanceof AdDownLoadDialog);
        // The dialog's content frame holds its layout as the first ViewGroup child, and the
        // progress button is a direct child of that layout.
        ViewGroup content = child((ViewGroup) page.findViewById(android.R.id.content), ViewGroup.class);
        AdDownloadProgressButton button = child(content, AdDownloadProgressButton.class);
        // "download": the download ends at once (the file is there) and the button turns to "install"
        button.performClick();
        // Polls for up to 100 × 20 ms until the button reaches the install state, idling the
        // looper each round.
        for (int i = 0; i < 100 && button.getState() != AdDownloadProgressButton.STATE_INSTALL; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(AdDownloadProgressButton.STATE_INSTALL, button.getState());
        button.performClick();
        // The second click starts the install from the application context; the asserts check the
        // APK MIME type and a content URI rather than a file path.
        android.content.Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content", install.getData().getScheme());
    }
}
