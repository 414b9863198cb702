/*
 * One Robolectric test that points the HTTP client at a local server counting its requests, sets a
 * user model, and asks HotelBeatNewSignManager for a strong signature. It then checks that no
 * request reached the server and that no signature result was stored. The static host and the user
 * model are restored, and the server stopped, in finally whatever the outcome.
 */
package com.zt.hotel.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.sun.net.httpserver.HttpServer;
import com.zt.hotel.constants.HotelConst;

import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicInteger;

import ctrip.android.httpv2.CTHTTPClient;
import ctrip.android.login.manager.LoginManager;
import ctrip.android.login.provider.LoginUserInfoViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The hotel's strong signature: the hotel settings are asked for only with a signature the security SDK made. */
@RunWith(RobolectricTestRunner.class)
public class HotelSignTest {

    @Test
    public void withoutASignatureNoHotelSettingsAreAsked() throws Exception {
        AtomicInteger asked = new AtomicInteger();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            asked.incrementAndGet();
            // The server replies with no body (length -1) and closes the exchange; only the
            // request count matters.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        String host = CTHTTPClient.serverHost;
        CTHTTPClient.serverHost = "http://127.0.0.1:" + server.getAddress().getPort();
        try {
            FragmentActivity owner = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            LoginManager.setUserModel(new LoginUserInfoViewModel());
            // the security SDK is not in this build: it refuses every signature
            HotelBeatNewSignManager.strongSign(owner);
            // The sleep and the idle give any background request, and any reply posted back, time
            // to happen before the checks.
            Thread.sleep(300);
            shadowOf(Looper.getMainLooper()).idle();
            // beatNewSignResult stays null: without a signature nothing is stored and the server
            // is never asked.
            assertNull(HotelConst.beatNewSignResult);
            assertEquals(0, asked.get());
        } finally {
            LoginManager.setUserModel(null);
            CTHTTPClient.serverHost = host;
            server.stop(0);
        }
    }
}
