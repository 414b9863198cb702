/*
 * Checks when the precise-recommend bubble reaches the home screen's bubble center. For a
 * signed-out user the bubble is cancelled straight away and nothing is added. For a signed-in
 * user, emit makes a request to a local HTTP server whose reply the test sets before each emit.
 * emitAndWait polls until the center either reports a ready bubble or records one more
 * cancellation, idling the main looper between polls so posted results are delivered.
 */
package com.zt.home.bubble.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.sun.net.httpserver.HttpServer;
import com.zt.base.api.BaseAPI;
import com.zt.home.bubble.model.BubbleType;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Collections;

import ctrip.android.login.manager.LoginManager;
import ctrip.android.login.provider.LoginUserInfoViewModel;
import lib.home.bubble.core.BubbleCenter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The home's precise-recommend bubble: shown only to a signed-in user whose notice the server answers with code 1. */
@RunWith(RobolectricTestRunner.class)
public class HomeBubbleTest {

    /**
     * The body the server returns is read on each request, so changing it between emits changes
     * the next answer.
     */
    private String reply;

    @After
    public void signOut() {
        // Clears the signed-in user so the next test starts signed out.
        LoginManager.setUserModel(null);
    }

    @Test
    public void aSignedOutUserGetsNoBubble() {
        BubbleCenter center = new BubbleCenter(new FrameLayout(Robolectric.buildActivity(Activity.class).setup().get()));
        new HomePreciseRecommendBubble(center).emit(center);
        assertEquals(Collections.singletonList(BubbleType.PRECISE_RECOMMEND), center.getCancelled());
        assertEquals(0, center.getContainer().getChildCount());
    }

    @Test
    public void theNoticeShowsOnlyWhenTheServerAnswersCodeOne() throws Exception {
        // Port 0 lets the system pick a free port, which is read back through getAddress to point
        // the API host at it.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        String host = BaseAPI.API_HOST;
        // The previous host is restored and the server stopped in finally, even when an assertion
        // fails.
        BaseAPI.API_HOST = "http://127.0.0.1:" + server.getAddress().getPort();
        try {
            LoginManager.setUserModel(new LoginUserInfoViewModel());
            Activity home = Robolectric.buildActivity(Activity.class).setup().get();
            FrameLayout container = new FrameLayout(home);
            home.setContentView(container);
            BubbleCenter center = new BubbleCenter(container);
            HomePreciseRecommendBubble bubble = new HomePreciseRecommendBubble(center);

            // Code 0 leaves no ready bubble and adds one cancellation.
            reply = "{\"resultCode\":0}";
            emitAndWait(bubble, center);
            assertNull(center.getReadyBubble());
            assertEquals(Collections.singletonList(BubbleType.PRECISE_RECOMMEND), center.getCancelled());

            reply = "{\"resultCode\":1,\"title\":\"低价提醒\",\"subTitle\":\"明天 北京-上海\",\"buttonText\":\"去看看\"}";
            emitAndWait(bubble, center);
            assertSame(bubble, center.getReadyBubble());
            // With code 1 the pop view is added to the container but starts GONE, so the looper is
            // advanced past the delay before checking that it is shown.
            View pop = center.getContainer().getChildAt(0);
            assertSame(bubble.getPopView(), pop);
            assertEquals(View.GONE, pop.getVisibility());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600)); // slides in after a second
            assertEquals(View.VISIBLE, pop.getVisibility());
        } finally {
            BaseAPI.API_HOST = host;
            server.stop(0);
        }
    }

    private static void emitAndWait(HomePreciseRecommendBubble bubble, BubbleCenter center) throws InterruptedException {
        // Cancellations are counted before the emit, so a new one ends the wait.
        int heard = center.getCancelled().size();
        bubble.emit(center);
        // Waits at most 100 times 50 ms, about five seconds, before returning without a result and
        // leaving the outcome to the assertions.
        for (int i = 0; i < 100 && center.getReadyBubble() == null && center.getCancelled().size() == heard; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
