/*
 * Checks the bus order list that BusObjectHelp.goBusOrderList opens, both signed out and signed
 * in. Each signed-in test sets a user on LoginManager and points BaseAPI.API_HOST at its own local
 * HTTP server. That server picks its reply by a substring of the request URI. The test opens the
 * list through openList, then waits with await while the main looper runs the network callbacks.
 * The user is cleared after each test, and each finally block puts back the API host and stops the
 * server.
 */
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
 * order (book type 4) opens the partner order detail; a finished trip's return button asks whether the way back is
 * bookable and searches it on the day picked, and its delete button deletes it.
 */
@RunWith(RobolectricTestRunner.class)
public class BusOrderListTest {
    /** The app's run-wide state (prefs, database handlers, event subscribers, user) goes back after each test. */
    @org.junit.Rule
    public final com.weltarex.AppStateRule appState = new com.weltarex.AppStateRule();

    /** The trips' days: from today. */
    private static final String IN_4_DAYS = java.time.LocalDate.now().plusDays(4).toString();
    /** A day 5 days from today, as the fixed dates here were from the day they were written. */
    private static final String IN_5_DAYS = java.time.LocalDate.now().plusDays(5).toString();
    /** A day 7 days from today, as the fixed dates here were from the day they were written. */
    private static final String IN_7_DAYS = java.time.LocalDate.now().plusDays(7).toString();

    /**
     * JUnit makes a new instance of the class for each test, so each test gets its own host; it
     * only serves to start the list.
     */
    private final Activity host = Robolectric.buildActivity(Activity.class).setup().get();

    @After
    public void signOut() {
        // Clears the user a test set, so a later test that expects the login panel does not find
        // one left over.
        LoginManager.setUserModel(null);
    }

    /**
     * Fails unless the helper started BusOrderListActivity, then builds and resumes that page from
     * the very intent that was started.
     */
    private BusOrderListActivity openList() {
        BusObjectHelp.goBusOrderList(host);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(BusOrderListActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(BusOrderListActivity.class, next).setup().get();
    }

    @Test
    public void signedOutListAsksForTheLogin() {
        BusOrderListActivity list = openList();
        // With no user set the login panel shows; no server is started for this case.
        assertEquals(View.VISIBLE, list.findViewById(R.id.layNoLogin).getVisibility());
    }

    @Test
    public void signedInListShowsTheOrdersAndOpensAPartnerOrder() throws Exception {
        // Only userID is set, and that is enough for the list to hide the login panel below.
        LoginUserInfoViewModel user = new LoginUserInfoViewModel();
        user.userID = "u1";
        LoginManager.setUserModel(user);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Only order.list is answered. B1 is a finished order with canReview 1. Z2 is an
            // unpaid order with bookType "4". The dates are taken from the current day, so both
            // trips lie ahead on any run.
            String reply = exchange.getRequestURI().toString().contains("order.list")
                    ? "{\"code\":1,\"return\":[{\"orderNumber\":\"B1\",\"orderState\":\"已成交\",\"canReview\":1,"
                    + "\"fromCityName\":\"上海\",\"toCityName\":\"杭州\",\"ticketDate\":\"" + IN_4_DAYS + "\"},"
                    + "{\"orderNumber\":\"Z2\",\"orderState\":\"待支付\",\"bookType\":\"4\","
                    + "\"fromCityName\":\"广州\",\"toCityName\":\"深圳\",\"ticketDate\":\"" + IN_5_DAYS + "\"}]}" : "";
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
            // The tip appears only after the list reply is parsed, hence the wait; one order has
            // canReview 1, so it counts one trip.
            await(() -> tips.getText().toString().contains("1条出行未评价"));
            assertEquals(View.VISIBLE, list.findViewById(R.id.layTips).getVisibility());

            BusOrderListFragment fragment =
                    (BusOrderListFragment) list.getSupportFragmentManager().findFragmentById(R.id.flayOrderList);
            // The list's ListView carries a pull-to-refresh header at position 0, so orders start
            // at position 1.
            ListView orders = fragment.orderListView.getRefreshListView();
            assertEquals(2, fragment.orderList.size());
            // Position 1 would be B1; position 2 is Z2, whose bookType 4 must lead to the partner
            // detail page.
            orders.performItemClick(null, 2, 0); // row 2 below the pull header
            Intent detail = shadowOf(list).getNextStartedActivity();
            assertEquals(BusZLOrderDetailActivity.class.getName(), detail.getComponent().getClassName());
            // The detail page gets the order number under "orderNumber".
            assertEquals("Z2", detail.getStringExtra("orderNumber"));
        } finally {
            BaseAPI.API_HOST = apiHost;
            server.stop(0);
        }
    }

    @Test
    public void aRefreshWithNoOrdersLeftEmptiesTheList() throws Exception {
        LoginUserInfoViewModel user = new LoginUserInfoViewModel();
        user.userID = "u1";
        LoginManager.setUserModel(user);
        // Counts order.list calls; getAndIncrement returns 0 only on the first, so the first load
        // gets B1 and every later load an empty list.
        java.util.concurrent.atomic.AtomicInteger lists = new java.util.concurrent.atomic.AtomicInteger();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String reply = !exchange.getRequestURI().toString().contains("order.list") ? ""
                    : lists.getAndIncrement() > 0 ? "{\"code\":1,\"return\":[]}"
                    : "{\"code\":1,\"return\":[{\"orderNumber\":\"B1\",\"orderState\":\"已成交\",\"canReview\":1,"
                    + "\"fromCityName\":\"上海\",\"toCityName\":\"杭州\",\"ticketDate\":\"" + IN_4_DAYS + "\"}]}";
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
            BusOrderListFragment fragment =
                    (BusOrderListFragment) list.getSupportFragmentManager().findFragmentById(R.id.flayOrderList);
            // orderList is null until the first reply is parsed, which the null check guards
            // before size is read.
            await(() -> fragment.orderList != null && fragment.orderList.size() == 1);
            assertEquals(View.VISIBLE, list.findViewById(R.id.layTips).getVisibility());

            fragment.orderListView.startRefresh(); // e.g. after the last order was deleted
            // Both checks matter: the count proves a reload went out, and the empty orderList
            // proves its reply replaced the old rows.
            await(() -> lists.get() == 2 && fragment.orderList.isEmpty());
            // Because of the pull header the ListView's adapter is a HeaderViewListAdapter whose
            // count includes header rows; the wrapped adapter's count is the orders alone, which
            // must drop to 0.
            android.widget.HeaderViewListAdapter orders =
                    (android.widget.HeaderViewListAdapter) fragment.orderListView.getRefreshListView().getAdapter();
            assertEquals(0, orders.getWrappedAdapter().getCount());
            // With no order left, the tips bar hides.
            assertEquals(View.GONE, list.findViewById(R.id.layTips).getVisibility());
        } finally {
            BaseAPI.API_HOST = apiHost;
            server.stop(0);
        }
    }

    @Test
    public void aFinishedTripIsBookedBackOnThePickedDayOrDeleted() throws Exception {
        LoginUserInfoViewModel user = new LoginUserInfoViewModel();
        user.userID = "u1";
        LoginManager.setUserModel(user);
        // A copy-on-write list, since the server thread appends while the test thread streams over
        // it.
        java.util.List<String> calls = new java.util.concurrent.CopyOnWriteArrayList<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // The URI and body are joined and URL-decoded, so the checks can search JSON fields
            // and city names as plain text; URLDecoder also turns + into a space.
            String call = java.net.URLDecoder.decode(exchange.getRequestURI() + " "
                    + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), "UTF-8");
            calls.add(call);
            // order.list returns one finished trip, B1, from 上海 to 杭州 without canReview.
            // recommendBusReturnTicket and order.delete get code 1, and any other call gets 404.
            String reply = call.contains("order.list") ? "{\"code\":1,\"return\":[{\"orderNumber\":\"B1\","
                    + "\"orderState\":\"已成交\",\"fromCityName\":\"上海\",\"toCityName\":\"杭州\",\"ticketDate\":\"" + IN_4_DAYS + "\"}]}"
                    : call.contains("recommendBusReturnTicket") || call.contains("order.delete") ? "{\"code\":1}" : "";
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
            BusOrderListFragment fragment =
                    (BusOrderListFragment) list.getSupportFragmentManager().findFragmentById(R.id.flayOrderList);
            await(() -> fragment.orderList != null && fragment.orderList.size() == 1);
            ListView orders = fragment.orderListView.getRefreshListView();
            // Builds the row straight from the adapter at position 1, the first order after the
            // header; its buttons carry the row's handlers without the row being laid out.
            View row = orders.getAdapter().getView(1, null, orders); // row 1 below the pull header
            row.findViewById(R.id.btnBack).performClick();

            // the way back (杭州 to 上海) is asked, then the day picker opens on the day after the trip
            org.robolectric.shadows.ShadowActivity.IntentForResult[] picker = new org.robolectric.shadows.ShadowActivity.IntentForResult[1];
            await(() -> {
                // Drains the started-for-result queue until an intent with request code 4115 turns
                // up, skipping any other page started first; an empty queue returns false and the
                // next poll carries on.
                while (picker[0] == null || picker[0].requestCode != 4115) {
                    picker[0] = shadowOf(list).getNextStartedActivityForResult();
                    if (picker[0] == null) {
                        return false;
                    }
                }
                return true;
            });
            // The return query swaps the trip's cities, so it must go from 杭州 to 上海.
            assertEquals(true, calls.stream().anyMatch(call -> call.contains("recommendBusReturnTicket")
                    && call.contains("\"fromCity\":\"杭州\"") && call.contains("\"toCity\":\"上海\"")));
            // The trip is on IN_4_DAYS, so the picker must open on the next day, IN_5_DAYS.
            assertEquals(IN_5_DAYS, picker[0].intent.getStringExtra("selectedDate"));

            // The pick is IN_7_DAYS instead, handed back as a Date under "currentDate".
            java.util.Calendar day = com.zt.base.utils.DateUtil.strToCalendar(IN_7_DAYS);
            shadowOf(list).receiveResult(picker[0].intent, Activity.RESULT_OK,
                    new Intent().putExtra("currentDate", day.getTime()));
            // The picked day leads straight to a search with the swapped cities, isReturnTicket
            // set and the picked day as fromDate.
            Intent search = shadowOf(list).getNextStartedActivity();
            assertEquals(BusSelectActivity.class.getName(), search.getComponent().getClassName());
            assertEquals("杭州", search.getStringExtra("fromCity"));
            assertEquals("上海", search.getStringExtra("toCity"));
            assertEquals(true, search.getBooleanExtra("isReturnTicket", false));
            assertEquals(IN_7_DAYS, com.zt.base.utils.DateUtil.formatDate(
                    (java.util.Calendar) search.getSerializableExtra("fromDate"), "yyyy-MM-dd"));

            // the same finished trip can be deleted: the dialog's "删除" sends order.delete for its number
            row.findViewById(R.id.btnDelete).performClick();
            // The delete dialog puts "删除" on its cancelBtn, so clicking that button confirms the
            // delete.
            android.app.Dialog ask = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            assertEquals("删除", ((TextView) ask.findViewById(R.id.cancelBtn)).getText().toString());
            ask.findViewById(R.id.cancelBtn).performClick();
            // The delete call must carry the number B1 of the row's order.
            await(() -> calls.stream().anyMatch(call -> call.contains("order.delete") && call.contains("B1")));
        } finally {
            BaseAPI.API_HOST = apiHost;
            server.stop(0);
        }
    }

    @Test
    public void theBusAppAsksToReviewAFinishedTripUntilPutOffForTheDay() throws Exception {
        // only the bus app builds ask (AppUtil.isBusApp); this app starts as Config.ClientType.QP and never does
        com.zt.base.config.Config.ClientType app = com.zt.base.config.Config.clientType;
        // clientType is static, so the old value is kept and restored in finally for the tests
        // that expect it.
        com.zt.base.config.Config.clientType = com.zt.base.config.Config.ClientType.BUS;
        // never asked nor put off yet
        com.zt.base.helper.SharedPreferencesHelper.setInt("bus_mark_version", -1);
        com.zt.base.helper.SharedPreferencesHelper.setLong("bus_review_later", 0L);
        LoginUserInfoViewModel user = new LoginUserInfoViewModel();
        user.userID = "u1";
        LoginManager.setUserModel(user);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String reply = exchange.getRequestURI().toString().contains("order.list")
                    ? "{\"code\":1,\"return\":[{\"orderNumber\":\"B1\",\"orderState\":\"已成交\",\"fromCityName\":\"上海\","
                    + "\"toCityName\":\"杭州\",\"ticketDate\":\"" + IN_4_DAYS + "\"}]}" : "";
            byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(reply.isEmpty() ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        String apiHost = BaseAPI.API_HOST;
        BaseAPI.API_HOST = "http://127.0.0.1:" + server.getAddress().getPort();
        // "today" of the framework (DateUtils.isToday) runs on Robolectric's clock: set to now, as on a device
        android.os.SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        try {
            openList();
            // The ask comes after the order list loads with a finished trip; the wait covers both
            // the reply and the dialog being shown.
            await(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                    && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
            android.app.Dialog ask = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            assertEquals("稍后提醒", ((TextView) ask.findViewById(R.id.txtLater)).getText().toString());
            // "稍后提醒" must dismiss the dialog at once, before any further looper work.
            ask.findViewById(R.id.txtLater).performClick();
            assertEquals(false, ask.isShowing());

            // put off for today: the list opened again does not ask
            BusOrderListActivity again = openList();
            BusOrderListFragment fragment =
                    (BusOrderListFragment) again.getSupportFragmentManager().findFragmentById(R.id.flayOrderList);
            // Waiting for the order gives the second page the same chance to ask that the first
            // one had.
            await(() -> fragment.orderList != null && fragment.orderList.size() == 1);
            // getShownDialogs keeps every dialog shown during the test, so one dialog with
            // txtLater means only the first opening asked.
            assertEquals(1, org.robolectric.shadows.ShadowDialog.getShownDialogs().stream()
                    .filter(d -> d.findViewById(R.id.txtLater) != null).count());
        } finally {
            com.zt.base.config.Config.clientType = app;
            BaseAPI.API_HOST = apiHost;
            server.stop(0);
        }
    }

    /**
     * Polls up to 100 times, 50 ms apart, running the main looper after each sleep so posted
     * replies get handled; a condition still false after about 5 s fails the test.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(true, done.getAsBoolean());
    }
}
