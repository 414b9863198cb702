/*
 * Runs the surprise-coupon helper against a local HTTP server that BaseAPI.API_HOST points at
 * during each test. The server records each request path and answers with one coupon, under a
 * status the test can change. The first test shows a group offer, checks the shown-record written
 * to shared preferences, claims the offer and waits for the coupon's price and title. The second
 * test checks that an offer with showDialog 0 stays hidden and unrecorded. It then makes a claim
 * fail with status 500 and expects a false result and a closed dialog.
 */
package com.zt.flight.inland.uc.dialog.redpackage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.zt.base.api.BaseAPI;
import com.zt.base.helper.ZTSharePrefs;
import com.zt.flight.R;
import com.zt.flight.inland.model.FlightSurpriseCoupon;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The surprise coupon: which offers show (and are recorded as shown), claiming a group shows the coupon got, a failed claim ends the dialog. */
@RunWith(RobolectricTestRunner.class)
public class FlightSurpriseCouponTest {

    private HttpServer server;
    private String host;
    /**
     * Filled on the server's handler thread and read on the test thread, hence the synchronized
     * wrapper.
     */
    private final List<String> requested = Collections.synchronizedList(new ArrayList<>());
    /**
     * Volatile because the handler thread reads what the test thread writes; the second test sets
     * it to 500 to make the claim fail.
     */
    private volatile int status = 200;

    @Before
    public void startGateway() throws Exception {
        // Port 0 lets the system pick a free port; the real port is read back below to build the
        // host URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requested.add(exchange.getRequestURI().getPath());
            byte[] reply = "{\"couponList\":[{\"couponPrice\":20,\"couponTitle\":\"机票红包\",\"couponDesc\":\"满500可用\"}]}".getBytes("UTF-8");
            exchange.sendResponseHeaders(status, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        server.start();
        // Saves the static host so stopGateway can restore it; otherwise later tests would send
        // their requests to a stopped server.
        host = BaseAPI.API_HOST;
        BaseAPI.API_HOST = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopGateway() {
        BaseAPI.API_HOST = host;
        server.stop(0);
    }

    private static FlightSurpriseCoupon coupon(int type, int showDialog) {
        FlightSurpriseCoupon coupon = new FlightSurpriseCoupon();
        coupon.couponType = type;
        coupon.showDialog = showDialog;
        coupon.couponToken = "T1";
        coupon.storeKey = "K" + type;
        return coupon;
    }

    /**
     * Polls up to 250 times, running pending main-looper tasks and sleeping 20 ms each round,
     * about 5 s in all; on timeout it returns quietly and leaves the next assertion to fail.
     */
    private static void waitFor(java.util.function.BooleanSupplier done) throws Exception {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void groupOfferShowsClaimsAndShowsTheCouponGot() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FlightSurpriseCouponHelper helper = new FlightSurpriseCouponHelper(activity, 0, "home");
        assertTrue(helper.getDialog() instanceof CouponListDialog);
        helper.setCoupon(coupon(0, 0));
        long before = System.currentTimeMillis();
        helper.showCoupon();
        assertTrue(helper.getDialog().isShowing());
        // The key combines 200 with the store key K0 that coupon(0, 0) sets, and its stored value
        // must be at least one day (86,400,000 ms) past the time taken before showing.
        assertTrue(ZTSharePrefs.getInstance().getLong("flight_coupon_shown_200_K0", 0) >= before + 86400000L);

        Thread.sleep(900); // past the double-tap guard (its last tap may be another test's)
        helper.getDialog().findViewById(R.id.flight_coupon_confirm).performClick();
        TextView price = helper.getDialog().findViewById(R.id.flight_coupon_price);
        waitFor(() -> price.getText().length() > 0);
        // Exactly one path was requested, so showing the dialog made no call and the claim made
        // one.
        assertEquals(Collections.singletonList("/restapi/soa2/0/json/querySurpriseCoupon"), requested);
        assertEquals("¥20", price.getText().toString());
        assertEquals("机票红包", ((TextView) helper.getDialog().findViewById(R.id.flight_coupon_title)).getText().toString());
    }

    @Test
    public void popupOfferShowsOnlyWhenAskedAndAFailedClaimEndsTheDialog() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FlightSurpriseCouponHelper quiet = new FlightSurpriseCouponHelper(activity, 3, "");
        quiet.setCoupon(coupon(3, 0));
        quiet.showCoupon();
        assertFalse(quiet.getDialog().isShowing());
        // Zero is the default passed to getLong, so this proves nothing was stored for the hidden
        // offer.
        assertEquals(0L, (long) ZTSharePrefs.getInstance().getLong("flight_coupon_shown_200_K3", 0));

        FlightSurpriseCouponHelper helper = new FlightSurpriseCouponHelper(activity, 4, "order");
        assertTrue(helper.getDialog() instanceof CouponConfirmDialog);
        helper.setCoupon(coupon(4, 1));
        String[] result = new String[1];
        helper.setResultListener(new CouponResultListener() {
            @Override
            public void onResult(boolean success, String message) {
                result[0] = String.valueOf(success);
            }

            @Override
            public void onClose() {
            }
        });
        helper.showCoupon();
        assertTrue(helper.getDialog().isShowing());
        status = 500;
        Thread.sleep(900); // past the double-tap guard
        helper.getDialog().findViewById(R.id.flight_coupon_confirm).performClick();
        waitFor(() -> result[0] != null);
        assertEquals("false", result[0]);
        assertFalse(helper.getDialog().isShowing());
    }
}
