/*
 * Runs the real start-up task against a fake media store, then raises screenshot events by hand.
 * setUp saves the static context holders, registers MediaProvider and calls ZTBusTask. shoot
 * writes an image, adds its row, notifies the image URI and idles the main looper, so the
 * observer's work is done before it returns. The first test varies the front screen and the file
 * path; the second swaps the script host for a recorder and the API host for a local HTTP server.
 * tearDown and the finally block restore the swapped statics.
 */
package com.zt.flight.common.capture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.PopupWindow;

import com.ixvefen.jsc.BaseService;
import com.ixvefen.jsc.JSContext;
import com.ixvefen.jsc.JSContextInterface;
import com.ixvefen.jsc.JsFactory;
import com.sun.net.httpserver.HttpServer;
import com.zt.base.api.BaseAPI;
import com.zt.flight.R;
import com.zt.flight.main.activity.DebugFlightSettingActivity;
import com.zt.main.init.ZTBusTask;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import ctrip.android.basebusiness.eventbus.CtripEventCenter;
import ctrip.android.reactnative.CRNBaseActivity;
import ctrip.foundation.FoundationContextHolder;

/**
 * The flight screenshot observer as the start-up registers it (ZTBusTask): a new screenshot row in the media store
 * while a flight screen is in front shows the preview popup; its share asks the server for a key to the page's share
 * param and hands the key to the script host for the mini-program QR code.
 */
@RunWith(RobolectricTestRunner.class)
public class FlightScreenShotTest {

    /** The media store: image rows (path, seconds added), newest first. */
    public static class MediaProvider extends ContentProvider {
        /**
         * Kept static because Robolectric creates the provider instance. shoot adds rows at index
         * 0 so a query lists the newest first, and tearDown clears them between tests.
         */
        static final List<Object[]> rows = Collections.synchronizedList(new ArrayList<>());

        @Override public boolean onCreate() { return true; }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            for (Object[] row : rows) {
                Object[] values = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    // The DATA column gets the file path and every other requested column the
                    // stored seconds, so whatever date column the observer asks for reads the
                    // shot's time.
                    values[i] = projection[i].equals(MediaStore.Images.ImageColumns.DATA) ? row[0] : row[1];
                }
                cursor.addRow(values);
            }
            return cursor;
        }

        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Rule
    public TemporaryFolder media = new TemporaryFolder();

    private Application app;
    /**
     * Slots 0 and 1 hold the context holder's context and private application; slots 2 and 3 hold
     * the two script-host fields. JUnit creates a new instance per test, so slots 2 and 3 stay
     * null unless the second test fills them.
     */
    private final Object[] saved = new Object[4];
    private final List<String> toEngine = Collections.synchronizedList(new ArrayList<>());

    private static Field field(Class<?> type, String name) throws Exception {
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        saved[0] = FoundationContextHolder.context;
        // The application field is private, so it is read through reflection to be put back in
        // tearDown.
        saved[1] = field(FoundationContextHolder.class, "application").get(null);
        FoundationContextHolder.setApplication(app); // CTBaseLibTask's part of the start: it follows the front page
        // MediaStore URIs use the "media" authority, so resolver queries on the image URIs land in
        // MediaProvider.
        Robolectric.buildContentProvider(MediaProvider.class).create("media");
        ZTBusTask.INSTANCE.init(app);
    }

    @After
    public void tearDown() throws Exception {
        MediaProvider.rows.clear();
        FoundationContextHolder.context = (Context) saved[0];
        field(FoundationContextHolder.class, "application").set(null, saved[1]);
        // Only the second test swaps the script host, so after the first test these fields are
        // left as they are.
        if (saved[2] != null) {
            field(JsFactory.class, "jsContext").set(null, saved[2]);
            field(BaseService.class.getSuperclass(), "jsContext").set(null, saved[3]);
        }
    }

    /** Saves an image at [name] and adds its row to the media store, as the system does. */
    private String shoot(String name) throws Exception {
        File file = new File(media.getRoot(), name); // not under the app's folders, whose path names the test
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A real 40 by 80 PNG is written so the file at the row's path can be decoded as an
            // image.
            Bitmap.createBitmap(40, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        MediaProvider.rows.add(0, new Object[]{file.getPath(), System.currentTimeMillis() / 1000});
        app.getContentResolver().notifyChange(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null);
        // Idling runs the content observer callback and anything it posts, so any popup already
        // exists when shoot returns.
        shadowOf(Looper.getMainLooper()).idle();
        return file.getPath();
    }

    private PopupWindow popup() {
        // Returns the latest popup of the whole application, so a null means no popup has been
        // shown so far in the test.
        return shadowOf(app).getLatestPopupWindow();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls up to 250 times with a 20 ms pause, about five seconds, idling the main looper
        // each time so callbacks posted from other threads get to run. The final assert fails the
        // test on timeout.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void screenshotOnAFlightScreenShowsThePreviewOtherShotsAndScreensDoNot() throws Exception {
        Robolectric.buildActivity(Activity.class).setup();
        shoot("Pictures/Screenshots/Screenshot_1.png"); // not a flight screen
        assertNull(popup());

        Robolectric.buildActivity(DebugFlightSettingActivity.class).setup();
        shoot("DCIM/Camera/IMG_2.jpg"); // a photo, not a screenshot
        assertNull(popup());
        // On the same flight screen a screenshot path now brings the preview, and its close button
        // dismisses it.
        shoot("Pictures/Screenshots/Screenshot_3.png");
        PopupWindow preview = popup();
        assertNotNull(preview);
        assertTrue(preview.isShowing());
        preview.getContentView().findViewById(R.id.screen_shot_preview_close).performClick();
        assertFalse(preview.isShowing());
    }

    @Test
    public void flightRnPageShareAsksAKeyForItsPageAndTheScriptHostTheQrCodeOrderDetailTellsThePage() throws Exception {
        saved[2] = field(JsFactory.class, "jsContext").get(null);
        // getInstance runs before the superclass field is read, so the value saved is the one in
        // place once the service exists.
        BaseService.getInstance();
        saved[3] = field(BaseService.class.getSuperclass(), "jsContext").get(null);
        JSContextInterface recorder = new JSContext() {
            @Override
            public String evalScript(String jsScript, String url) {
                toEngine.add(jsScript);
                return null; // the test answers in place of the rule bundle
            }
        };
        // Both static fields get the recorder, so scripts sent through either route are captured.
        field(JsFactory.class, "jsContext").set(null, recorder);
        field(BaseService.class.getSuperclass(), "jsContext").set(null, recorder);
        List<String> sent = Collections.synchronizedList(new ArrayList<>());
        // Port 0 lets the system pick a free port. The handler records each request's path and
        // then its body, and always answers with key k-7.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            sent.add(exchange.getRequestURI().getPath());
            sent.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] body = "{\"key\":\"k-7\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        String host = BaseAPI.API_HOST;
        // API calls go to the local server until the finally block puts the host back.
        BaseAPI.API_HOST = "http://127.0.0.1:" + server.getAddress().getPort();
        List<String> events = new ArrayList<>();
        CtripEventCenter.getInstance().register(this, "screen_shot_order_detail", (name, data) -> events.add(name));
        try {
            Intent intent = new Intent(app, CRNBaseActivity.class).putExtra("CRNURLKey",
                    "/rn_zt_flight_inland/index.android.js?CRNModuleName=FlightInland&query=%7B%22orderNo%22%3A%2218%22%7D");
            CRNBaseActivity page = Robolectric.buildActivity(CRNBaseActivity.class, intent).setup().get();
            // The page name is set directly. On the order detail page the observer posts the event
            // and shows no preview.
            page.currentRNPageName = "FlightOrderDetail";
            shoot("Pictures/Screenshots/Screenshot_4.png");
            assertNull(popup());
            assertEquals(Collections.singletonList("screen_shot_order_detail"), events);

            page.currentRNPageName = "FlightOrderList";
            shoot("Pictures/Screenshots/Screenshot_5.png");
            // Sharing closes the preview; the key request and the script call are then awaited
            // with waitFor rather than checked at once.
            popup().getContentView().findViewById(R.id.screen_shot_preview_share).performClick();
            assertFalse(popup().isShowing());
            waitFor(() -> toEngine.stream().anyMatch(s -> s.contains("getWexinQRCode")));

            // sent holds the path and then the body of the first request: the share endpoint,
            // expiry 0 and a param naming the current page.
            assertTrue(sent.get(0).endsWith("/json/shareQrCode"));
            JSONObject request = new JSONObject(sent.get(1));
            assertEquals(0, request.getInt("expireTime"));
            assertTrue(request.getString("param").contains("FlightOrderList"));
            String script = toEngine.stream().filter(s -> s.contains("getWexinQRCode")).findFirst().get();
            // The JSON array between the script's first '[' and last ']' is parsed. Its element at
            // index 1 carries the QR code params, whose scene is the key the server answered with.
            JSONObject qr = new JSONArray(script.substring(script.indexOf('['), script.lastIndexOf(']') + 1))
                    .getJSONObject(1).getJSONObject("params");
            assertEquals("k-7", qr.getString("scene"));
            assertEquals("pages/market/unlimitQRCode/index", qr.getString("page"));
        } finally {
            // Runs even when an assert fails, so the listener, the API host and the server do not
            // outlive this test.
            CtripEventCenter.getInstance().unregisterAll(this);
            BaseAPI.API_HOST = host;
            server.stop(0);
        }
    }
}
