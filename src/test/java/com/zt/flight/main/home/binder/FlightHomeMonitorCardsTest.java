/*
 * Signs in and points the API host at a local server that returns two domestic watched orders, M1
 * and M2, and "{}" for every other path. The first test clicks the inland monitor card for order
 * M2. It expects FlightMonitorListActivity with that order number, then builds the page and waits
 * for both orders to be listed. The second clicks the special card whose deals type is "monitor",
 * once before and once after FlightDateMonitor has loaded the list. Teardown restores the host,
 * signs out and clears the FlightDateMonitor singleton's orders, since that state outlives a test.
 */
package com.zt.flight.main.home.binder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.sun.net.httpserver.HttpServer;
import com.zt.base.AppManager;
import com.zt.base.api.BaseAPI;
import com.zt.flight.R;
import com.zt.flight.common.model.FlightMonitorListBean;
import com.zt.flight.main.activity.FlightMonitorListActivity;
import com.zt.flight.main.helper.FlightDateMonitor;
import com.zt.flight.main.model.FlightMonitor;
import com.zt.flight.main.model.FlightSpecialArea;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetSocketAddress;

import ctrip.android.login.manager.LoginManager;
import ctrip.android.login.provider.LoginUserInfoViewModel;

/** The home's watched-route cards and its "monitor" special card open the flight monitors page. */
@RunWith(RobolectricTestRunner.class)
public class FlightHomeMonitorCardsTest {

    private HttpServer server;
    private String host;

    @Before
    public void startGateway() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // the domestic watched routes; no international ones
            byte[] reply = (!exchange.getRequestURI().getPath().endsWith("/domesticMonitorList") ? "{}"
                    : "{\"count\":2,\"orders\":[{\"orderNumber\":\"M1\",\"departureCityName\":\"北京\",\"arrivalCityName\":\"深圳\"},"
                    + "{\"orderNumber\":\"M2\",\"departureCityName\":\"上海\",\"arrivalCityName\":\"成都\"}]}").getBytes("UTF-8");
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        server.start();
        host = BaseAPI.API_HOST;
        BaseAPI.API_HOST = "http://127.0.0.1:" + server.getAddress().getPort();
        // Signed in before either test runs, so the page and loadMonitorList below can request the
        // lists.
        LoginManager.setUserModel(new LoginUserInfoViewModel());
    }

    @After
    public void stopGateway() {
        BaseAPI.API_HOST = host;
        server.stop(0);
        LoginManager.setUserModel(null);
        // Without this, orders loaded in one test stay in the singleton and send a later
        // special-card click down the watching branch.
        FlightDateMonitor.getInstance().clearOrders();
    }

    @Test
    public void watchedRouteCardOpensMonitorsPageAtItsOrder() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AppManager.getAppManager().addActivity(host);
        try {
            FlightMonitorListBean.Order order = new FlightMonitorListBean.Order();
            // M2 matches the second order in the server's reply.
            order.orderNumber = "M2";
            order.departureCityName = "上海";
            order.arrivalCityName = "成都";
            order.status = 2;
            FlightHomeFeedInlandMonitorBinder binder = new FlightHomeFeedInlandMonitorBinder();
            FlightHomeFeedInlandMonitorBinder.FlightHomeFeedInlandMonitorHolder card =
                    binder.onCreateViewHolder(LayoutInflater.from(host), new FrameLayout(host));
            binder.onBindViewHolder(card, order);
            card.itemView.performClick();
            Intent intent = shadowOf(host).getNextStartedActivity();
            assertEquals(FlightMonitorListActivity.class.getName(), intent.getComponent().getClassName());
            // The tapped card's order number is passed on as EXTRA_ORDER_NUMBER.
            assertEquals("M2", intent.getStringExtra(FlightMonitorListActivity.EXTRA_ORDER_NUMBER));

            // the page lists the user's watched routes (scrolled to the tapped one)
            FlightMonitorListActivity page = Robolectric.buildActivity(FlightMonitorListActivity.class, intent).setup().get();
            ListView list = page.findViewById(R.id.flight_monitor_list);
            // Polls for at most 250 × 20 ms, about five seconds, while idle delivers the loaded
            // list to the adapter.
            for (int i = 0; i < 250 && list.getAdapter().getCount() == 0; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            // Two rows, both domestic orders; the "{}" replies add none.
            assertEquals(2, list.getAdapter().getCount());
        } finally {
            AppManager.getAppManager().popActivity(host);
        }
    }

    @Test
    public void monitorSpecialCardOpensListWhenWatchingElseANewMonitor() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AppManager.getAppManager().addActivity(host);
        try {
            FlightSpecialArea area = new FlightSpecialArea();
            area.setDealsType("monitor");
            FlightHomeSpecialCardBinder binder = new FlightHomeSpecialCardBinder();
            FlightHomeSpecialCardBinder.FlightHomeSpecialCardHolder card =
                    binder.onCreateViewHolder(LayoutInflater.from(host), new FrameLayout(host));
            binder.onBindViewHolder(card, area);

            // nothing watched: the page for a new monitor
            card.itemView.performClick();
            Intent intent = shadowOf(host).getNextStartedActivity();
            assertEquals(FlightMonitorListActivity.class.getName(), intent.getComponent().getClassName());
            assertNotNull(intent.getSerializableExtra(FlightMonitorListActivity.EXTRA_MONITOR));
            // The extra must be exactly a FlightMonitor, not a subclass.
            assertEquals(FlightMonitor.class, intent.getSerializableExtra(FlightMonitorListActivity.EXTRA_MONITOR).getClass());

            // routes watched (loaded as the home does): the monitors list, with its back button
            boolean[] loaded = new boolean[1];
            FlightDateMonitor.getInstance().loadMonitorList(new com.zt.base.business.ZTCallbackBase<FlightMonitorListBean>() {
                @Override
                public void onSuccess(FlightMonitorListBean data) {
                    loaded[0] = true;
                }
            });
            // The success callback needs the main looper to be idled, so the loop idles it until
            // the flag is set or about five seconds pass.
            for (int i = 0; i < 250 && !loaded[0]; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            // The same card, not bound again, now opens the list, so which branch is taken depends
            // on FlightDateMonitor's state when the card is clicked.
            card.itemView.performClick();
            intent = shadowOf(host).getNextStartedActivity();
            assertEquals(FlightMonitorListActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(true, intent.getBooleanExtra(FlightMonitorListActivity.EXTRA_SHOW_BACK, false));
        } finally {
            AppManager.getAppManager().popActivity(host);
        }
    }
}
