/*
 * Drives the mileage page from the app helper to a finished gift, against a local HTTP server that
 * answers as the bus API. The page loads the mileage and coupons, and the gift page posts a mobile
 * and an amount. The gift page then hands RESULT_OK back, which makes the mileage page load a
 * second time. The server handler counts the loads and keeps the gift body. The await helper polls
 * those values while running the main looper.
 */
package com.weltarex.bus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.zt.base.BusObjectHelp;
import com.zt.base.api.BaseAPI;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/**
 * My mileage as the app's bus job opens it (BusProcesser.showBusMileageActivity): the mileage of the bus mileage
 * API, one box a digit, the share beaten and the coupons; the gift page sends mobile and mileage, and a gift made
 * reloads the mileage.
 */
@RunWith(RobolectricTestRunner.class)
public class BusMileageTest {
    /** The app's run-wide state (prefs, database handlers, event subscribers, user) goes back after each test. */
    @org.junit.Rule
    public final com.weltarex.AppStateRule appState = new com.weltarex.AppStateRule();


    @Test
    public void mileageShowsTheDigitsAndAGiftMadeReloadsIt() throws Exception {
        // Counts getUserClockMileage calls made from the server's own thread, hence atomic; it
        // only reaches 2 once the page reloads after the gift.
        AtomicInteger loads = new AtomicInteger();
        // Keeps the raw body of each giveClockMileage request; it must still be empty after the
        // first confirm, which has no mileage.
        StringBuilder gift = new StringBuilder();
        // Port 0 lets the system pick a free port, read back below from getAddress() to build the
        // API host.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String uri = exchange.getRequestURI().toString();
            String reply = "";
            // Calls are told apart by a substring of the request URI; any other call gets an empty
            // reply and so a 404.
            if (uri.contains("getUserClockMileage")) {
                loads.incrementAndGet();
                reply = "{\"code\":1,\"return\":{\"clockMileage\":\"2350\"},"
                        + "\"couponList\":[{\"couponCode\":\"C1\",\"couponTitle\":\"5元\"}]}";
            } else if (uri.contains("giveClockMileage")) {
                gift.append(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                reply = "{\"code\":1}";
            }
            byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
            // An empty reply is sent with length -1, meaning no body; a length of 0 would announce
            // a chunked body instead.
            exchange.sendResponseHeaders(reply.isEmpty() ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        // API_HOST is a static field seen by the whole app, so the old value is kept and put back
        // in finally even when an assertion fails.
        String apiHost = BaseAPI.API_HOST;
        BaseAPI.API_HOST = "http://127.0.0.1:" + server.getAddress().getPort();
        try {
            Activity host = Robolectric.buildActivity(Activity.class).setup().get();
            BusObjectHelp.showBusMileageActivity(host);
            Intent next = shadowOf(host).getNextStartedActivity();
            assertEquals(BusMileageActivity.class.getName(), next.getComponent().getClassName());
            BusMileageActivity mileage = Robolectric.buildActivity(BusMileageActivity.class, next).setup().get();
            LinearLayout digits = mileage.findViewById(R.id.ll_mileage_number);
            // The mileage "2350" has four characters, so the page must end with four digit boxes.
            await(() -> digits.getChildCount() == 4);
            assertTrue(((TextView) mileage.findViewById(R.id.txt_beat_others)).getText().toString().contains("23%"));
            assertEquals("1", ((TextView) mileage.findViewById(R.id.tv_available_coupon_number)).getText().toString());

            mileage.findViewById(R.id.btnGiftMileage).performClick();
            ShadowActivity.IntentForResult giftIntent = shadowOf(mileage).getNextStartedActivityForResult();
            assertEquals(BusGiftMileageActivity.class.getName(), giftIntent.intent.getComponent().getClassName());
            ActivityController<BusGiftMileageActivity> giftPage =
                    Robolectric.buildActivity(BusGiftMileageActivity.class, giftIntent.intent).setup();
            ((EditText) giftPage.get().findViewById(R.id.et_mobile)).setText("13800138000");
            giftPage.get().findViewById(R.id.btnConfirmGiftMileages).performClick();
            assertEquals(0, gift.length()); // no mileage entered: nothing is sent
            ((EditText) giftPage.get().findViewById(R.id.et_mileage)).setText("100");
            giftPage.get().findViewById(R.id.btnConfirmGiftMileages).performClick();
            // The page finishes only after the gift call is answered, so this wait also covers the
            // request.
            await(() -> giftPage.get().isFinishing());
            assertTrue(gift.toString(), gift.toString().contains("13800138000") && gift.toString().contains("100"));
            assertEquals(Activity.RESULT_OK, shadowOf(giftPage.get()).getResultCode());

            // Hands the gift page's result to the mileage page as onActivityResult; the second
            // mileage load must follow from it.
            shadowOf(mileage).receiveResult(giftIntent.intent, Activity.RESULT_OK, null);
            await(() -> loads.get() == 2);
        } finally {
            BaseAPI.API_HOST = apiHost;
            server.stop(0);
        }
    }

    /**
     * Polls done up to 100 times, each time sleeping 50 ms and then running the main looper's
     * queued tasks, so replies posted back to the main thread get handled: about 5 s at most. A
     * condition already true returns at once, and one still false at the end fails the test.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(true, done.getAsBoolean());
    }
}
