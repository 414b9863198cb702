/*
 * Opens the domestic flight list activities with the intent FlightNavigator builds and with the
 * flight route group, under Robolectric, and checks what the list fragment shows for unreachable,
 * empty, loaded and extended service replies. Several tests point the static BaseAPI.API_HOST at a
 * local HttpServer whose handler chooses a reply by request path, and put the host back in
 * finally. One test also replaces the static script contexts of JsFactory and BaseRuleMethod with
 * a proxy and restores them. Shared helpers build a query from SHA to BJS five days ahead, flights
 * on that day, and a wait that pumps the main looper while network threads answer.
 */
package com.galmera.flight.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.routes.ARouter$$Group$$flight;
import com.galmera.flight.adapter.FlightListExpandableAdapter_B;
import com.galmera.flight.fragment.FlightListFragment_B;
import com.galmera.flight.model.Flight;
import com.galmera.flight.model.FlightListResponseV2;
import com.galmera.flight.model.FlightQuery;
import com.galmera.flight.contract.FlightListContract;
import com.galmera.flight.mvp.presenter.FlightListPresenter;
import com.zt.base.helper.SharedPreferencesHelper;
import com.zt.base.utils.DateUtil;
import com.zt.flight.R;
import com.zt.flight.booking.FlightNavigator;

import com.sun.net.httpserver.HttpServer;
import com.zt.base.api.BaseAPI;

import com.ixvefen.jsc.BaseRuleMethod;
import com.ixvefen.jsc.BaseService;
import com.ixvefen.jsc.JSCallback;
import com.ixvefen.jsc.JSContextInterface;
import com.ixvefen.jsc.JsFactory;
import com.zt.flight.model.FlightGrabCheckResponse;
import com.zt.flight.model.FlightNearbyRoute;
import com.zt.flight.uc.FlightMonitorSuccessDialog;
import ctrip.android.login.manager.LoginManager;
import ctrip.android.login.provider.LoginUserInfoViewModel;
import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** The domestic one-way and round-trip lists as the home's search and the route table open them. */
@RunWith(RobolectricTestRunner.class)
public class FlightListScreensTest {

    /**
     * The depart date is today plus five days; a round trip also gets a return date today plus
     * eight and the round flag, which the navigator test shows selects the round-trip activity.
     */
    static FlightQuery query(boolean roundTrip) {
        FlightQuery query = new FlightQuery();
        query.setDepartCityCode("SHA");
        query.setDepartCityName("上海");
        query.setArriveCityCode("BJS");
        query.setArriveCityName("北京");
        query.setDepartDate(DateUtil.addDay(5, DateUtil.getTodayStr()));
        if (roundTrip) {
            query.setNextDepartDate(DateUtil.addDay(8, DateUtil.getTodayStr()));
            query.setRoundTrip(true);
        }
        return query;
    }

    /**
     * The air code is the first two characters of the number, so "MU5101" gives "MU"; the
     * departure time is the query's depart day joined with the given time and ":00" seconds.
     */
    static Flight flight(String no, double price, String time) {
        Flight flight = new Flight();
        flight.setApr(price);
        flight.setDptTime(DateUtil.addDay(5, DateUtil.getTodayStr()) + " " + time + ":00");
        Flight.Sequence sequence = new Flight.Sequence();
        sequence.flightNo = no;
        sequence.airCode = no.substring(0, 2);
        flight.setSequences(Collections.singletonList(sequence));
        return flight;
    }

    /**
     * Up to 100 rounds of idling the main looper and sleeping 50 ms give background replies about
     * 5 s to arrive and run; if the view is still not visible the final assert fails.
     */
    static void waitVisible(View view) throws InterruptedException {
        for (int i = 0; i < 100 && view.getVisibility() != View.VISIBLE; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(View.VISIBLE, view.getVisibility());
    }

    /**
     * The intent's component is checked to be the one-way activity before the activity is built
     * and taken through setup.
     */
    static FlightSingleTripListActivity openOneWay() {
        Intent intent = FlightNavigator.flightListIntent(RuntimeEnvironment.getApplication(), query(false));
        assertEquals(FlightSingleTripListActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(FlightSingleTripListActivity.class, intent).setup().get();
    }

    @Test
    public void routeTableAndNavigatorOpenTheOneWayListWhichReportsAnUnreachableService() throws Exception {
        // Only the flight group is loaded, which is enough to look up the single-list path.
        Map<String, RouteMeta> atlas = new HashMap<>();
        new ARouter$$Group$$flight().loadInto(atlas);
        assertSame(FlightSingleTripListActivity.class, atlas.get("/flight/flightSingleList").getDestination());

        // The host is left as it is, so the list's request does not reach a service and the
        // fragment ends in its error state with bottomLayout gone.
        FlightSingleTripListActivity activity = openOneWay();
        assertEquals("上海北京", ((TextView) activity.findViewById(R.id.txt_flight_title)).getText().toString());
        // The list fragment is the one placed in R.id.content.
        FlightListFragment_B list = (FlightListFragment_B) activity.getSupportFragmentManager().findFragmentById(R.id.content);
        waitVisible(list.getView().findViewById(R.id.state_error));
        assertEquals(View.GONE, list.getView().findViewById(R.id.bottomLayout).getVisibility());
    }

    @Test
    public void aRecreatedOneWayListKeepsItsRestoredListAloneAndLoadsIt() throws Exception {
        Intent intent = FlightNavigator.flightListIntent(RuntimeEnvironment.getApplication(), query(false));
        // recreate after setup tears the activity down and builds it again from saved state;
        // counting FlightListFragment_B instances then checks that exactly one list exists and
        // that it still reaches its error state.
        FlightSingleTripListActivity activity = Robolectric.buildActivity(FlightSingleTripListActivity.class, intent)
                .setup().recreate().get();
        List<FlightListFragment_B> lists = new ArrayList<>();
        for (Object f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof FlightListFragment_B) lists.add((FlightListFragment_B) f);
        }
        assertEquals(1, lists.size());
        waitVisible(lists.get(0).getView().findViewById(R.id.state_error));
    }

    @Test
    public void loadedListIsSortedByPriceAndTheCompensateServiceReachesTheTitleOnce() throws Exception {
        FlightSingleTripListActivity activity = openOneWay();
        FlightListFragment_B list = (FlightListFragment_B) activity.getSupportFragmentManager().findFragmentById(R.id.content);
        // The first load's failure is waited for, so the reply handed in below is applied after
        // it.
        waitVisible(list.getView().findViewById(R.id.state_error));

        Flight dear = flight("MU5101", 900, "08:00");
        Flight cheap = flight("CA1502", 500, "10:00");
        FlightListResponseV2 rs = new FlightListResponseV2();
        rs.setSingles(Arrays.asList(dear, cheap));
        rs.setPriceCompensate(true);
        // The flights go in dearest first; sorting by price must put the 500 flight at row 0, and
        // the compensate flag must show the title button.
        list.showLoadDataSuccess(rs);
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        FlightListExpandableAdapter_B adapter = (FlightListExpandableAdapter_B)
                ((RecyclerView) list.getView().findViewById(R.id.recycler_view_flight_list)).getAdapter();
        assertEquals(2, adapter.getItemCount());
        assertSame(cheap, adapter.getPrimitiveAt(0));
        assertEquals(View.VISIBLE, list.getView().findViewById(R.id.bottomLayout).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_right_button_compensate).getVisibility());
        // Showing the compensate title stores true under flight_compensate_had_show in shared
        // preferences.
        assertTrue(SharedPreferencesHelper.getBoolean("flight_compensate_had_show", false));
    }

    @Test
    public void theLowestPriceIsTheCheapestFlightsEvenUnderOneUnitApart() {
        FlightListResponseV2 rs = new FlightListResponseV2();
        rs.setSingles(Arrays.asList(flight("MU5101", 500.6, "08:00"), flight("CA1502", 500.2, "10:00")));
        // The prices differ by only 0.4 and the delta is 0, so the lowest price must be exactly
        // 500.2, the second flight's, not a rounded value.
        assertEquals(500.2, rs.getLowPrice(), 0);
        assertEquals("today", rs.getLowPriceSection(rs.getSingles().get(1)).getValue());
    }

    @Test
    public void oneWayListShowsTheServiceReplyOrItsEmptyState() throws Exception {
        // The reply sits in a one-element array so the handler lambda sees the later switch to an
        // empty list.
        final String[] reply = {"{\"singles\":[{\"apr\":500,\"dptTime\":\"" + DateUtil.addDay(5, DateUtil.getTodayStr())
                + " 10:00:00\",\"sequences\":[{\"flightNo\":\"CA1502\"}]}]}"};
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // the list's service answers; the grab check gets an empty reply (no offer row)
            byte[] body = (exchange.getRequestURI().getPath().endsWith("/singleTripList") ? reply[0] : "").getBytes(StandardCharsets.UTF_8);
            // A length of -1 tells HttpServer there is no body, while 0 would mean a chunked body
            // of unknown length.
            exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        String host = BaseAPI.API_HOST;
        // The old host is kept and restored in finally, because the field is static and other
        // tests rely on it.
        BaseAPI.API_HOST = "http://127.0.0.1:" + server.getAddress().getPort();
        try {
            FlightSingleTripListActivity activity = openOneWay();
            FlightListFragment_B list = (FlightListFragment_B) activity.getSupportFragmentManager().findFragmentById(R.id.content);
            // bottomLayout turns visible once the reply's flights are shown, as it did after the
            // hand-fed success above.
            waitVisible(list.getView().findViewById(R.id.bottomLayout));
            RecyclerView rows = list.getView().findViewById(R.id.recycler_view_flight_list);
            assertEquals(1, rows.getAdapter().getItemCount());

            reply[0] = "{\"singles\":[]}";
            // Loading again now gets an empty singles list, which must bring up the empty state.
            list.onLoadData();
            waitVisible(list.getView().findViewById(R.id.state_empty));
        } finally {
            BaseAPI.API_HOST = host;
            server.stop(0);
        }
    }

    @Test
    public void replyOffersNearbyRoutesAndTheGrabWhoseAddCreatesTheMonitor() throws Exception {
        List<String> asked = new ArrayList<>();
        // The proxy answers only callJSMethod for flight_nearbyAirportRecommend, invoking its
        // callback with a null error and one route from NAY priced 300; other calls return 1L
        // where the return type is long and null otherwise.
        JSContextInterface script = (JSContextInterface) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{JSContextInterface.class}, (proxy, method, args) -> {
                    if (method.getName().equals("callJSMethod")
                            && "flight_nearbyAirportRecommend".equals(((JSONObject) args[1]).getString("name"))) {
                        ((JSCallback) args[2]).invoke(JSONObject.NULL, new JSONObject().put("lowestPriceFlightRoutes",
                                new JSONArray().put(new JSONObject().put("departureCityCode", "NAY").put("lowestPrice", 300))));
                    }
                    return method.getReturnType() == long.class ? 1L : null;
                });
        // The service is made first, so the values saved below are the contexts the app itself set
        // up.
        BaseService.getInstance(); // the app's script context, put back at the end
        Field[] contexts = {JsFactory.class.getDeclaredField("jsContext"), BaseRuleMethod.class.getDeclaredField("jsContext")};
        Object[] before = new Object[2];
        // Both static jsContext fields are saved and then pointed at the proxy.
        for (int i = 0; i < 2; i++) {
            contexts[i].setAccessible(true);
            before[i] = contexts[i].get(null);
            contexts[i].set(null, script);
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // The last path segment names the service: flightGrabCheck and createFlightMonitor get
            // their own replies, and any other path gets the list reply with the nearby airport
            // enabled and one flight.
            String name = exchange.getRequestURI().getPath().replaceAll(".*/", "");
            asked.add(name + " " + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            String reply = name.equals("flightGrabCheck") ? "{\"remindMeDesc\":\"降价提醒\"}"
                    : name.equals("createFlightMonitor") ? "{\"orderNumber\":\"M100\"}"
                    : "{\"nearbyAirport\":{\"enabled\":true,\"style\":2},\"singles\":[{\"apr\":500,\"dptTime\":\""
                    + DateUtil.addDay(5, DateUtil.getTodayStr()) + " 10:00:00\",\"sequences\":[{\"flightNo\":\"CA1502\"}]}]}";
            byte[] body = reply.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        String host = BaseAPI.API_HOST;
        BaseAPI.API_HOST = "http://127.0.0.1:" + server.getAddress().getPort();
        // A logged-in user with id u1 is set for the grab calls and cleared in finally.
        LoginUserInfoViewModel user = new LoginUserInfoViewModel();
        user.userID = "u1";
        LoginManager.setUserModel(user);
        try {
            FlightListFragment_B list = (FlightListFragment_B) openOneWay().getSupportFragmentManager().findFragmentById(R.id.content);
            RecyclerView rows = list.getView().findViewById(R.id.recycler_view_flight_list);
            FlightListExpandableAdapter_B adapter = (FlightListExpandableAdapter_B) rows.getAdapter();
            // Waits until the adapter holds three rows: the nearby route, the flight and the grab
            // offer.
            for (int i = 0; i < 100 && adapter.getItemCount() < 3; i++) {
                Shadows.shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            // the nearby route goes on top, the grab offer after the flight
            assertTrue(adapter.getPrimitiveAt(0) instanceof FlightNearbyRoute);
            assertSame(FlightGrabCheckResponse.class, adapter.getPrimitiveAt(2).getClass());

            // The offer row's holder is created and bound straight from the adapter at position 2,
            // then its add button is clicked.
            RecyclerView.ViewHolder offer = adapter.onCreateViewHolder(rows, adapter.getItemViewType(2));
            adapter.onBindViewHolder(offer, 2);
            offer.itemView.findViewById(R.id.btn_grab_recommend_add).performClick();
            // Creating the monitor removes the offer row, so the wait ends when two rows remain.
            for (int i = 0; i < 100 && adapter.getItemCount() > 2; i++) {
                Shadows.shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            assertEquals(2, adapter.getItemCount());
            assertTrue(ShadowDialog.getLatestDialog() instanceof FlightMonitorSuccessDialog);
            // The last recorded request must be createFlightMonitor with the query's depart city
            // SHA in its body.
            String create = asked.get(asked.size() - 1);
            assertTrue(create, create.startsWith("createFlightMonitor") && create.contains("\"departCityCode\":\"SHA\""));
        } finally {
            LoginManager.setUserModel(null);
            BaseAPI.API_HOST = host;
            server.stop(0);
            // Restores both script contexts saved at the start.
            for (int i = 0; i < 2; i++) {
                contexts[i].set(null, before[i]);
            }
        }
    }

    @Test
    public void navigatorOpensTheRoundTripListForARoundQuery() throws Exception {
        // query(true) sets the round flag, so the intent must name the round-trip activity.
        Intent intent = FlightNavigator.flightListIntent(RuntimeEnvironment.getApplication(), query(true));
        assertEquals(FlightRoundTripListActivity.class.getName(), intent.getComponent().getClassName());
        FlightRoundTripListActivity activity = Robolectric.buildActivity(FlightRoundTripListActivity.class, intent).setup().get();
        // The round list's error view lives under state_layout_flight_round_list rather than in a
        // list fragment.
        waitVisible(activity.findViewById(R.id.state_layout_flight_round_list).findViewById(R.id.state_error));
    }
    @Test
    public void aGrabTheServiceDoesNotCreateShowsItsMessageButNoEmptyToast() throws Exception {
        List<String> toasts = new ArrayList<>();
        // The view proxy records every showToastMessage text; methods returning boolean get false
        // and all others null.
        FlightListContract.IView view = (FlightListContract.IView) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{FlightListContract.IView.class}, (proxy, method, args) -> {
                    if (method.getName().equals("showToastMessage")) toasts.add((String) args[0]);
                    return method.getReturnType() == boolean.class ? false : null;
                });
        final String[] reply = {""};
        // The list is synchronized because the server thread adds to it while the test thread
        // reads its size.
        List<String> asked = Collections.synchronizedList(new ArrayList<>());
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            asked.add(exchange.getRequestURI().getPath());
            byte[] body = reply[0].getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        String host = BaseAPI.API_HOST;
        BaseAPI.API_HOST = "http://127.0.0.1:" + server.getAddress().getPort();
        try {
            FlightListPresenter presenter = new FlightListPresenter(view);
            // The presenter's query field is set through reflection, so createGrab works on the
            // one-way query.
            Field query = FlightListPresenter.class.getDeclaredField("query"); // as loadFlights keeps it
            query.setAccessible(true);
            query.set(presenter, query(false));
            // The first answer has an empty body and the second carries a message; only that
            // message may reach the toast list.
            for (String answer : new String[]{"", "{\"message\":\"该航线已在监控中\"}"}) {
                reply[0] = answer;
                int before = asked.size();
                presenter.createGrab(RuntimeEnvironment.getApplication());
                // Waits up to 2 s for the server to log the request, then idles the main looper
                // ten times 30 ms apart so the reply's main-thread work runs.
                for (int i = 0; i < 100 && asked.size() == before; i++) Thread.sleep(20);
                for (int i = 0; i < 10; i++) {
                    Thread.sleep(30);
                    Shadows.shadowOf(Looper.getMainLooper()).idle();
                }
            }
            // The first request went to createFlightMonitor, so createGrab asks that service
            // directly.
            assertTrue(asked.get(0).endsWith("/createFlightMonitor"));
            assertEquals(Collections.singletonList("该航线已在监控中"), toasts);
        } finally {
            BaseAPI.API_HOST = host;
            server.stop(0);
        }
    }
}
