package com.weltarex.bus;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.weltarex.bus.fragment.BusOrderListFragment;
import com.weltarex.bus.zl.activity.BusZLOrderDetailActivity;
import com.zt.base.BusObjectHelp;
import com.zt.base.api.BaseAPI;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import ctrip.android.login.manager.LoginManager;
import ctrip.android.login.provider.LoginUserInfoViewModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The bus order list as the app's bus job opens it (BusProcesser.goBusOrderList): signed out it asks for a login;
 * signed in it lists the orders of the bus order API, counts the finished trips still to review, and a partner
 * order (book type 4) opens the partner order detail.
 */
@RunWith(RobolectricTestRunner.class)
public class BusOrderListTest {

    private final Activity host = Robolectric.buildActivity(Activity.class).setup().get();

    @After
    public void signOut() {
        LoginManager.setUserModel(null);
    }

    private BusOrderListActivity openList() {
        BusObjectHelp.goBusOrderList(host);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(BusOrderListActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(BusOrderListActivity.class, next).setup().get();
    }

    @Test
    public void signedOutListAsksForTheLogin() {
        BusOrderListActivity list = openList();
        assertEquals(View.VISIBLE, list.findViewById(R.id.layNoLogin).getVisibility());
    }

    @Test
    public void signedInListShowsTheOrdersAndOpensAPartnerOrder() throws Exception {
        LoginUserInfoViewModel user = new LoginUserInfoViewModel();
        user.userID = "u1";
        LoginManager.setUserModel(user);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String reply = exchange.getRequestURI().toString().contains("order.list")
                    ? "{\"code\":1,\"return\":[{\"orderNumber\":\"B1\",\"orderState\":\"已成交\",\"canReview\":1,"
                    + "\"fromCityName\":\"上海\",\"toCityName\":\"杭州\",\"ticketDate\":\"2026-12-20\"},"
                    + "{\"orderNumber\":\"Z2\",\"orderState\":\"待支付\",\"bookType\":\"4\","
                    + "\"fromCityName\":\"广州\",\"toCityName\":\"深圳\",\"ticketDate\":\"2026-12-21\"}]}" : "";
            byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(reply.isEmpty() ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        String apiHost = BaseAPI.API_HOST;
        BaseAPI.API_HOST = "http://127.0.0.1:" + server.getAddress().getPort();
        try {
            BusOrderListActivity list = openList();
            assertEquals(View.GONE, list.findViewById(R.id.layNoLogin).getVisibility());
            TextView tips = list.findViewById(R.id.txtTips);
            await(() -> tips.getText().toString().contains("1条出行未评价"));
            assertEquals(View.VISIBLE, list.findViewById(R.id.layTips).getVisibility());

            BusOrderListFragment fragment =
                    (BusOrderListFragment) list.getSupportFragmentManager().findFragmentById(R.id.flayOrderList);
            ListView orders = fragment.orderListView.getRefreshListView();
            assertEquals(2, fragment.orderList.size());
            orders.performItemClick(null, 2, 0); // row 2 below the pull header
            Intent detail = shadowOf(list).getNextStartedActivity();
            assertEquals(BusZLOrderDetailActivity.class.getName(), detail.getComponent().getClassName());
            assertEquals("Z2", detail.getStringExtra("orderNumber"));
        } finally {
            BaseAPI.API_HOST = apiHost;
            server.stop(0);
        }
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(true, done.getAsBoolean());
    }
}
