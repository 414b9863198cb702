/*
 * Drives the bus list screen end to end under Robolectric, with a local HttpServer standing in for
 * the bus API by pointing BaseAPI.API_HOST at it. The first test builds its own server inline; the
 * others go through serve(), which records every call in the calls field and saves the host that
 * stopServer() restores after each test. openList() launches the list the way the search form
 * does, and await() pumps the main looper until the asynchronous replies have reached the screen.
 * busesShown() reads the bus numbers back from the list adapter.
 */
package com.weltarex.bus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;

import com.sun.net.httpserver.HttpServer;
import com.weltarex.bus.model.BusModel;
import com.weltarex.bus.nav.BusNavigator;
import com.zt.base.api.BaseAPI;
import com.zt.base.refresh.UIListRefreshView;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import ctrip.android.login.manager.LoginManager;
import ctrip.android.login.provider.LoginUserInfoViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The bus list as the search form opens it (BusNavigator.startBusSearch): it asks the bus product API for the
 * route and day searched and lists the buses it answers; the ticket check sends a sold-out bus's reason back and opens
 * the order form for a bus with tickets (a partner bus, after the login, the partner order form). A search from a
 * station marks it in the station filter (or says no bus leaves from it); with no bus the train is recommended and
 * the union trips offer a flight; the transfer row after the bookable buses opens the transfer plans; a signed-in
 * user leaving the list is offered the coupon once.
 */
@RunWith(RobolectricTestRunner.class)
public class BusSelectTest {
    /** The app's run-wide state (prefs, database handlers, event subscribers, user) goes back after each test. */
    @org.junit.Rule
    public final com.weltarex.AppStateRule appState = new com.weltarex.AppStateRule();


    @Test
    public void theListShowsTheBusesOfTheRouteAndDaySearched() throws Exception {
        // Written by the server's handler thread and read by the test thread, hence the
        // copy-on-write list.
        List<String> asked = new CopyOnWriteArrayList<>();
        // Port 0 lets the system pick a free port, read back through getAddress() when the host is
        // set.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Address and body are joined with a space and URL-decoded, so a form-encoded body
            // reads as plain "fromCity=上海" text for the contains checks below.
            String uri = java.net.URLDecoder.decode(exchange.getRequestURI().toString() + " "
                    + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), "UTF-8");
            asked.add(uri);
            // The reply depends on the call: the bus list returns K101 and K102, the ticket check
            // fails only for K102, and the detail call returns K101 at price 50; any other call
            // gets an empty reply.
            String reply = uri.contains("product.getBusList")
                    ? "{\"code\":1,\"return\":[{\"busNumber\":\"K101\",\"fromCityName\":\"上海\",\"toCityName\":\"杭州\","
                    + "\"fromStationName\":\"上海南站\",\"toStationName\":\"杭州东站\",\"fromTime\":\"08:00\",\"fullPrice\":\"50\"},"
                    + "{\"busNumber\":\"K102\",\"fromCityName\":\"上海\",\"toCityName\":\"杭州\",\"fromStationName\":\"上海南站\","
                    + "\"toStationName\":\"杭州东站\",\"fromTime\":\"09:30\",\"fullPrice\":\"55\"}]}"
                    : uri.contains("product.checkBook") ? (uri.contains("K102") ? "{\"code\":0,\"message\":\"已售完\"}" : "{\"code\":1}")
                    : uri.contains("product.getBusDetail") ? "{\"code\":1,\"return\":{\"busNumber\":\"K101\",\"fullPrice\":\"50\"}}" : "";
            byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
            // An empty reply is sent as a 404 with length -1, which HttpServer takes as no body; a
            // length of 0 would mean a chunked body instead.
            exchange.sendResponseHeaders(reply.isEmpty() ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        // Kept so the finally block can put the real host back for later tests.
        String apiHost = BaseAPI.API_HOST;
        BaseAPI.API_HOST = "http://127.0.0.1:" + server.getAddress().getPort();
        try {
            // A bare activity plays the search form; startBusSearch starts the list from it, and
            // the shadow keeps the intent it started.
            Activity form = Robolectric.buildActivity(Activity.class).setup().get();
            Calendar day = Calendar.getInstance();
            // Two days ahead, so the search day is a future date.
            day.add(Calendar.DAY_OF_MONTH, 2);
            BusNavigator.startBusSearch(form, 0, 0, "上海", "杭州", day);
            Intent next = shadowOf(form).getNextStartedActivity();
            BusSelectActivity list = Robolectric.buildActivity(BusSelectActivity.class, next).setup().get();
            ListAdapter rows = ((UIListRefreshView) list.findViewById(R.id.listSelect)).getRefreshListView().getAdapter();
            int buses = 0;
            // Polls up to 100 times at 50 ms (about 5 s), recounting from scratch each pass
            // because the adapter fills in only once the reply has been handled on the main
            // looper.
            for (int wait = 0; wait < 100 && buses < 2; wait++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
                buses = 0;
                for (int i = 0; i < rows.getCount(); i++) {
                    if (rows.getItem(i) instanceof BusModel) {
                        buses++;
                    }
                }
            }
            assertEquals(2, buses);
            // a bus with no ticket tags shows its row too
            android.widget.ListView listView = ((UIListRefreshView) list.findViewById(R.id.listSelect)).getRefreshListView();
            for (int i = 0; i < rows.getCount(); i++) {
                if (rows.getItem(i) instanceof BusModel) {
                    // Rendering each bus row with no convert view checks that the adapter draws it
                    // visible.
                    assertEquals(View.VISIBLE, rows.getView(i, null, listView).getVisibility());
                }
            }
            // The loop keeps the last bus-list call, so the assertion checks the most recent
            // search.
            String search = null;
            for (String uri : asked) {
                if (uri.contains("product.getBusList")) {
                    search = uri;
                }
            }
            // The message argument prints the decoded call if the check fails; the date must match
            // DateUtil.formatDate of the same Calendar that was passed to the search.
            assertTrue(search, search.contains("fromCity=上海") && search.contains("toCity=杭州")
                    && search.contains("fromDate=" + com.zt.base.utils.DateUtil.formatDate(day)));

            // the ticket check: a bus with tickets opens the order form with the bus the detail call answered,
            // a sold-out one shows the server's reason and opens nothing
            BusModel soldOut = new BusModel();
            soldOut.setBusNumber("K102");
            // verifyTicket runs the ticket check for the given bus; only the bus number is set,
            // since that is all the server matches on.
            list.verifyTicket(soldOut);
            // Waits until the server's sold-out message has shown as a toast.
            for (int wait = 0; wait < 100 && !org.robolectric.shadows.ShadowToast.showedToast("已售完"); wait++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertTrue(org.robolectric.shadows.ShadowToast.showedToast("已售完"));
            // A sold-out bus must start nothing.
            assertEquals(null, shadowOf(list).getNextStartedActivity());
            BusModel withTickets = new BusModel();
            withTickets.setBusNumber("K101");
            list.verifyTicket(withTickets);
            Intent order = null;
            // Polls for the started intent because the order form opens only after both the ticket
            // check and the detail call have returned.
            for (int wait = 0; wait < 100 && order == null; wait++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
                order = shadowOf(list).getNextStartedActivity();
            }
            assertEquals(BusOrderInputActivity.class.getName(), order.getComponent().getClassName());
            // The price comes from the detail reply, not from the bare model passed in, so "50"
            // shows the detail call's bus was forwarded.
            assertEquals("50", ((BusModel) order.getSerializableExtra("BusModel")).getFullPrice());
        } finally {
            BaseAPI.API_HOST = apiHost;
            server.stop(0);
        }
    }

    /** The bus list opened by the search form for the route given, with the bus API answered by a local server. */
    private static BusSelectActivity openList(String fromStation) {
        Activity form = Robolectric.buildActivity(Activity.class).setup().get();
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 2);
        // fromStation may be null, which the later tests use to search without a station; the
        // trailing false flags and null leave the search's extra options off.
        BusNavigator.startBusSearchWithUtm(form, 0, 0, "上海", "杭州", fromStation, day, false, false, false, null);
        return Robolectric.buildActivity(BusSelectActivity.class, shadowOf(form).getNextStartedActivity()).setup().get();
    }

    /** Starts a server answering each call whose address or body holds a key of replies with its value, others 404. */
    private HttpServer serve(java.util.Map<String, String> replies) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String call = java.net.URLDecoder.decode(exchange.getRequestURI().toString() + " "
                    + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), "UTF-8");
            // Recorded before replying, so tests can assert on calls even when they got a 404.
            calls.add(call);
            String reply = "";
            String key = "";
            // The longest matching key wins: a "product.ticketPrivilegeSendCoupon" call contains
            // both that key and "product.ticketPrivilege", and gets the SendCoupon reply because
            // its key is longer.
            for (java.util.Map.Entry<String, String> entry : replies.entrySet()) {
                if (call.contains(entry.getKey()) && entry.getKey().length() > key.length()) {
                    key = entry.getKey();
                    reply = entry.getValue();
                }
            }
            byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(reply.isEmpty() ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        apiHost = BaseAPI.API_HOST;
        BaseAPI.API_HOST = "http://127.0.0.1:" + server.getAddress().getPort();
        return server;
    }

    /**
     * JUnit makes a new instance per test, so each test starts with an empty call log.
     */
    private final List<String> calls = new CopyOnWriteArrayList<>();
    private String apiHost;
    private HttpServer server;

    @org.junit.After
    public void stopServer() {
        // Only tests that called serve() and kept its result changed the host.
        if (server != null) {
            BaseAPI.API_HOST = apiHost;
            server.stop(0);
        }
        // Clears the signed-in user set by the coupon and partner tests.
        LoginManager.setUserModel(null);
    }

    /**
     * Pumps the main looper every 50 ms for up to 200 rounds (about 10 s), then fails the test if
     * the condition still does not hold.
     */
    private static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private static List<String> busesShown(BusSelectActivity list) {
        ListAdapter rows = ((UIListRefreshView) list.findViewById(R.id.listSelect)).getRefreshListView().getAdapter();
        List<String> buses = new java.util.ArrayList<>();
        for (int i = 0; i < rows.getCount(); i++) {
            // BusModel rows with no bus number are left out, so the list holds only numbered
            // buses.
            if (rows.getItem(i) instanceof BusModel && ((BusModel) rows.getItem(i)).getBusNumber() != null) {
                buses.add(((BusModel) rows.getItem(i)).getBusNumber());
            }
        }
        return buses;
    }

    /**
     * Two buses leaving from different stations, so the station filter has two stations to offer.
     */
    private static final String TWO_STATIONS = "{\"code\":1,\"return\":[{\"busNumber\":\"K101\",\"fromCityName\":\"上海\","
            + "\"toCityName\":\"杭州\",\"fromStationName\":\"上海南站\",\"fromTime\":\"08:00\",\"fullPrice\":\"50\"},"
            + "{\"busNumber\":\"K102\",\"fromCityName\":\"上海\",\"toCityName\":\"杭州\",\"fromStationName\":\"上海长途站\","
            + "\"fromTime\":\"09:30\",\"fullPrice\":\"55\"}]}";

    @Test
    public void aClearedBusListHasNoRowsLeftToDraw() {
        com.weltarex.bus.adapter.BusListAdapter rows = new com.weltarex.bus.adapter.BusListAdapter(
                org.robolectric.RuntimeEnvironment.getApplication());
        // The Arrays.asList result is copied into an ArrayList so the adapter gets a list that can
        // grow and shrink.
        rows.setPrimaryModels(new java.util.ArrayList<>(java.util.Arrays.asList(new BusModel(), new BusModel())));
        rows.clear();
        assertEquals(0, rows.getCount());
    }

    @Test
    public void aSearchFromAStationIsMarkedInTheStationFilter() throws Exception {
        // An immutable single-entry map is enough here, since serve only reads the replies.
        server = serve(java.util.Collections.singletonMap("product.getBusList", TWO_STATIONS));
        BusSelectActivity list = openList("上海长途站");
        await(() -> busesShown(list).size() == 2);
        // The searched station is the departure station of K102, so the list marks it and hides
        // the "no bus from this station" notice.
        assertEquals(View.VISIBLE, list.findViewById(R.id.stationPoint).getVisibility());
        assertEquals(View.GONE, list.findViewById(R.id.layNoCurStationBus).getVisibility());

        list.findViewById(R.id.layFiltrateStation).performClick();
        assertTrue(list.bottomPopup.isShow());
        // Three entries appear although the reply names only two stations.
        assertEquals(3, list.stationListView.getAdapter().getCount());
        // (confirming narrows the list by station, time and type together; the time check compares with a blanked
        // "" where the unlimited label stood, so any confirm empties the list: the test stops here)
        assertTrue(list.stationFilterAdapter.getSelectedStations().contains("上海长途站"));

        // No bus in the reply leaves from this station, so the notice shows and the station mark
        // hides.
        BusSelectActivity elsewhere = openList("嘉兴站");
        await(() -> busesShown(elsewhere).size() == 2);
        assertEquals(View.VISIBLE, elsewhere.findViewById(R.id.layNoCurStationBus).getVisibility());
        assertEquals(View.GONE, elsewhere.findViewById(R.id.stationPoint).getVisibility());
    }

    @Test
    public void withNoBusTheTrainIsRecommendedAndTheUnionTripsOfferTheFlight() throws Exception {
        java.util.Map<String, String> replies = new java.util.HashMap<>();
        // An empty bus list is what triggers the train recommendation and the union trips.
        replies.put("product.getBusList", "{\"code\":1,\"return\":[]}");
        replies.put("product.recommendTrain", "{\"code\":1,\"return\":{\"title\":\"G7501 高铁\",\"remark\":\"¥73\"}}");
        replies.put("recommend.busList", "{\"code\":1,\"return\":[]}");
        // One union trip whose single leg is a flight; its point names and search codes become the
        // flight query checked below.
        replies.put("recommend.connectRecommend", "{\"code\":1,\"return\":[{\"connectTime\":40,\"line\":[{\"line_type\":\"飞机\","
                + "\"from_point\":\"虹桥机场\",\"to_point\":\"萧山机场\",\"search_from_name\":\"SHA\",\"search_to_name\":\"HGH\"}]}]}");
        server = serve(replies);
        BusSelectActivity list = openList(null);
        android.widget.ListView trips = list.findViewById(R.id.unionListSelect);
        // Waits for exactly the one union trip from the reply.
        await(() -> trips.getAdapter() != null && trips.getAdapter().getCount() == 1);
        assertEquals(View.VISIBLE, list.findViewById(R.id.scroll_layout).getVisibility());
        // the list's header shows the recommended train (with no notice for the route, only the notice row hides)
        android.widget.ListView busRows = ((UIListRefreshView) list.findViewById(R.id.listSelect)).getRefreshListView();
        View header = null;
        // Walks the list's header views, keeping the last one that holds the train layout.
        for (int i = 0; i < ((android.widget.HeaderViewListAdapter) busRows.getAdapter()).getHeadersCount(); i++) {
            View row = busRows.getAdapter().getView(i, null, busRows);
            header = row.findViewById(R.id.rlayTrain) != null ? row : header;
        }
        // Copied to a local the lambda can capture, since header is reassigned in the loop.
        View shown = header;
        await(() -> shown.findViewById(R.id.rlayTrain).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, header.getVisibility());
        assertEquals("G7501 高铁", ((android.widget.TextView) header.findViewById(R.id.txtRecommendTitle)).getText().toString());

        // The flight leg is the first line of the row, so tapping it should open the flight
        // search.
        trips.getAdapter().getView(0, null, trips).findViewById(R.id.line1_layout).performClick();
        Intent flight = shadowOf(list).getNextStartedActivity();
        assertEquals(com.zt.flight.activity.FlightQueryResultActivity.class.getName(), flight.getComponent().getClassName());
        com.zt.base.model.flight.FlightQueryModel query =
                (com.zt.base.model.flight.FlightQueryModel) flight.getSerializableExtra("flightQueryModel");
        assertEquals("虹桥机场", query.getFromAirportName());
        // from_point supplies the departure airport name and search_to_name the arrival city code.
        assertEquals("HGH", query.getArriveCityCode());
    }

    @Test
    public void aUnionTripWhoseFirstLegHasNoTypeNorTimeStillShowsAndOpensItsSecondLeg() throws Exception {
        java.util.Map<String, String> replies = new java.util.HashMap<>();
        replies.put("product.getBusList", "{\"code\":1,\"return\":[]}");
        replies.put("recommend.busList", "{\"code\":1,\"return\":[]}");
        // The first leg has no line_type and a use_time_s of "null", the case the test name
        // describes; the second leg is the flight.
        replies.put("recommend.connectRecommend", "{\"code\":1,\"return\":[{\"connectTime\":40,\"line\":["
                + "{\"from_point\":\"上海南站\",\"to_point\":\"虹桥机场\",\"use_time_s\":\"null\"},"
                + "{\"line_type\":\"飞机\",\"from_point\":\"虹桥机场\",\"to_point\":\"萧山机场\","
                + "\"search_from_name\":\"SHA\",\"search_to_name\":\"HGH\"}]}]}");
        server = serve(replies);
        BusSelectActivity list = openList(null);
        android.widget.ListView trips = list.findViewById(R.id.unionListSelect);
        await(() -> trips.getAdapter() != null && trips.getAdapter().getCount() == 1);
        View row = trips.getAdapter().getView(0, null, trips);
        // The first leg's description is left empty rather than keeping the row from showing.
        assertEquals("", ((android.widget.TextView) row.findViewById(R.id.line1_layout_desc)).getText().toString());
        row.findViewById(R.id.line2_layout).performClick();
        Intent flight = shadowOf(list).getNextStartedActivity();
        assertEquals(com.zt.flight.activity.FlightQueryResultActivity.class.getName(), flight.getComponent().getClassName());
    }

    @Test
    public void aSignedInUserLeavingIsOfferedTheCouponOnce() throws Exception {
        java.util.Map<String, String> replies = new java.util.HashMap<>();
        replies.put("product.getBusList", TWO_STATIONS);
        replies.put("product.ticketPrivilege", "{\"code\":1,\"return\":{\"title\":\"返程券\",\"desc\":\"满30减5\","
                + "\"couponCode\":[\"C100\"],\"cancelButton\":\"不要\",\"confirmButton\":\"领取\"}}");
        replies.put("product.ticketPrivilegeSendCoupon", "{\"code\":1,\"message\":\"ok\"}");
        server = serve(replies);
        LoginUserInfoViewModel user = new LoginUserInfoViewModel();
        user.userID = "u1";
        LoginManager.setUserModel(user);
        BusSelectActivity list = openList(null);
        await(() -> busesShown(list).size() == 2);

        // The first back press must not close the list; it asks for the coupon offer instead.
        list.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, new android.view.KeyEvent(0, android.view.KeyEvent.KEYCODE_BACK));
        assertTrue(!list.isFinishing());
        await(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        android.app.Dialog offer = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals("返程券", ((android.widget.TextView) offer.findViewById(R.id.txtTitle)).getText().toString());
        // Confirming the offer sends the coupon code from the offer reply.
        offer.findViewById(R.id.okBtn).performClick();
        await(() -> calls.stream().anyMatch(call -> call.contains("ticketPrivilegeSendCoupon") && call.contains("C100")));

        // The second back press closes the list.
        list.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, new android.view.KeyEvent(0, android.view.KeyEvent.KEYCODE_BACK));
        assertTrue(list.isFinishing());
        // The trailing space is the one the server puts between address and body, so SendCoupon
        // calls, which have no space after "product.ticketPrivilege", are left out and the count
        // shows the offer was fetched once.
        assertEquals(1, calls.stream().filter(call -> call.contains("product.ticketPrivilege ")).count());
    }

    @Test
    public void aPartnerBusAsksForTheLoginThenOpensThePartnerOrderForm() throws Exception {
        java.util.Map<String, String> replies = new java.util.HashMap<>();
        replies.put("product.getBusList", TWO_STATIONS);
        replies.put("product.checkBook", "{\"code\":1}");
        // frontOrderFlag 1 marks the bus as a partner bus, which needs a login before the order
        // form.
        replies.put("product.getBusDetail", "{\"code\":1,\"return\":{\"busNumber\":\"K102\",\"frontOrderFlag\":1}}");
        server = serve(replies);
        BusSelectActivity list = openList(null);
        await(() -> busesShown(list).size() == 2);
        BusModel bus = new BusModel();
        bus.setBusNumber("K102");
        list.verifyTicket(bus);
        // A one-element array, because the lambda below has to assign the result.
        org.robolectric.shadows.ShadowActivity.IntentForResult[] login = new org.robolectric.shadows.ShadowActivity.IntentForResult[1];
        await(() -> {
            // Drains recorded starts until one has a request code of 0 or more; plain
            // startActivity calls are recorded too, with a negative code, and are skipped.
            while (login[0] == null || login[0].requestCode < 0) {
                login[0] = shadowOf(list).getNextStartedActivityForResult();
                if (login[0] == null) {
                    return false;
                }
            }
            return true;
        });
        assertEquals(com.zt.base.activity.CtripLoginCodeActivity.class.getName(), login[0].intent.getComponent().getClassName());

        LoginUserInfoViewModel user = new LoginUserInfoViewModel();
        user.userID = "u1";
        // The user is set before the result is delivered, so the list sees a signed-in user when
        // it handles the login result.
        LoginManager.setUserModel(user);
        shadowOf(list).receiveResult(login[0].intent, Activity.RESULT_OK, new Intent());
        Intent form = shadowOf(list).getNextStartedActivity();
        assertEquals(com.weltarex.bus.zl.activity.BusZLOrderInputActivity.class.getName(), form.getComponent().getClassName());
        assertEquals("K102", ((BusModel) form.getSerializableExtra("BusModel")).getBusNumber());
        // Building the partner form from that intent checks that it accepts the extras and stays
        // open.
        assertTrue(!Robolectric.buildActivity(com.weltarex.bus.zl.activity.BusZLOrderInputActivity.class, form)
                .setup().get().isFinishing());
    }

    @Test
    public void theTransferRowAfterTheBookableBusesOpensTheTransferPlans() throws Exception {
        java.util.Map<String, String> replies = new java.util.HashMap<>();
        // K101 has showTicketStyle 1 and K102 has none, so the transfer entry is expected between
        // them.
        replies.put("product.getBusList", "{\"code\":1,\"return\":[{\"busNumber\":\"K101\",\"fromStationName\":\"上海南站\","
                + "\"fromTime\":\"08:00\",\"showTicketStyle\":1},{\"busNumber\":\"K102\",\"fromStationName\":\"上海南站\","
                + "\"fromTime\":\"09:30\"}]}");
        replies.put("recommend.connectRecommend", "{\"code\":1,\"return\":[]}");
        // The connect-city reply supplies the city list passed on to the transfer plans screen.
        replies.put("recommend.getAllConnectCity", "{\"code\":1,\"return\":[{\"cityName\":\"嘉兴\",\"price\":60}]}");
        server = serve(replies);
        BusSelectActivity list = openList(null);
        await(() -> busesShown(list).size() == 2);
        android.widget.ListView rows = ((UIListRefreshView) list.findViewById(R.id.listSelect)).getRefreshListView();
        int transferRow = -1;
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            rows.getAdapter().getView(i, null, rows); // each row as the list draws it
            // The row whose model has isTryUnion set is the transfer entry; if several do, the
            // last one is kept.
            if (rows.getAdapter().getItem(i) instanceof BusModel && ((BusModel) rows.getAdapter().getItem(i)).isTryUnion()) {
                transferRow = i;
            }
        }
        // the entry stands between the bookable bus and the other one
        assertEquals("K101", ((BusModel) rows.getAdapter().getItem(transferRow - 1)).getBusNumber());
        // the entry row shows only the entry's label, and a tap on the row runs the transfer search
        rows.setSelection(transferRow);
        // A real measure and layout are needed so the list creates child views and getChildAt can
        // find the entry on screen.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        // Child views are indexed from the first visible position, not the adapter position.
        View entry = rows.getChildAt(transferRow - rows.getFirstVisiblePosition());
        assertEquals("查看中转方案", ((android.widget.TextView) entry.findViewById(R.id.tv_try_union)).getText().toString());
        assertEquals(false, entry.findViewById(R.id.txtBusType).isShown());
        long t = android.os.SystemClock.uptimeMillis();
        int x = entry.getLeft() + entry.getWidth() / 2, y = entry.getTop() + entry.getHeight() / 2;
        // A down and up at the row's centre, 50 ms apart, make a tap the list handles as an item
        // click.
        rows.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        rows.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        Intent[] plans = new Intent[1];
        // The assignment inside the condition polls the started intent once per pass and stops
        // once it is found.
        await(() -> plans[0] != null || (plans[0] = shadowOf(list).getNextStartedActivity()) != null);
        assertEquals(BusTryOtherTransportationActivity.class.getName(), plans[0].getComponent().getClassName());
        assertEquals("嘉兴", ((List<com.weltarex.bus.model.BusUnionConnectCityModel>) plans[0]
                .getSerializableExtra("unionCityTrips")).get(0).getCityName());
        // The tap runs the connect recommendation search.
        assertTrue(calls.stream().anyMatch(call -> call.contains("recommend.connectRecommend")));
        // The ticket check is never called, so the entry row is not treated as a bus to book.
        assertTrue(calls.stream().noneMatch(call -> call.contains("product.checkBook")));
    }
}
