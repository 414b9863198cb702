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
import com.zt.base.helper.SharedPreferencesHelper;
import com.zt.base.utils.DateUtil;
import com.zt.flight.R;
import com.zt.flight.booking.FlightNavigator;

import com.sun.net.httpserver.HttpServer;
import com.zt.base.api.BaseAPI;

import java.net.InetSocketAddress;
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

    static void waitVisible(View view) throws InterruptedException {
        for (int i = 0; i < 100 && view.getVisibility() != View.VISIBLE; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(View.VISIBLE, view.getVisibility());
    }

    static FlightSingleTripListActivity openOneWay() {
        Intent intent = FlightNavigator.flightListIntent(RuntimeEnvironment.getApplication(), query(false));
        assertEquals(FlightSingleTripListActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(FlightSingleTripListActivity.class, intent).setup().get();
    }

    @Test
    public void routeTableAndNavigatorOpenTheOneWayListWhichReportsAnUnreachableService() throws Exception {
        Map<String, RouteMeta> atlas = new HashMap<>();
        new ARouter$$Group$$flight().loadInto(atlas);
        assertSame(FlightSingleTripListActivity.class, atlas.get("/flight/flightSingleList").getDestination());

        FlightSingleTripListActivity activity = openOneWay();
        assertEquals("上海北京", ((TextView) activity.findViewById(R.id.txt_flight_title)).getText().toString());
        FlightListFragment_B list = (FlightListFragment_B) activity.getSupportFragmentManager().findFragmentById(R.id.content);
        waitVisible(list.getView().findViewById(R.id.state_error));
        assertEquals(View.GONE, list.getView().findViewById(R.id.bottomLayout).getVisibility());
    }

    @Test
    public void loadedListIsSortedByPriceAndTheCompensateServiceReachesTheTitleOnce() throws Exception {
        FlightSingleTripListActivity activity = openOneWay();
        FlightListFragment_B list = (FlightListFragment_B) activity.getSupportFragmentManager().findFragmentById(R.id.content);
        waitVisible(list.getView().findViewById(R.id.state_error));

        Flight dear = flight("MU5101", 900, "08:00");
        Flight cheap = flight("CA1502", 500, "10:00");
        FlightListResponseV2 rs = new FlightListResponseV2();
        rs.setSingles(Arrays.asList(dear, cheap));
        rs.setPriceCompensate(true);
        list.showLoadDataSuccess(rs);
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        FlightListExpandableAdapter_B adapter = (FlightListExpandableAdapter_B)
                ((RecyclerView) list.getView().findViewById(R.id.recycler_view_flight_list)).getAdapter();
        assertEquals(2, adapter.getItemCount());
        assertSame(cheap, adapter.getPrimitiveAt(0));
        assertEquals(View.VISIBLE, list.getView().findViewById(R.id.bottomLayout).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_right_button_compensate).getVisibility());
        assertTrue(SharedPreferencesHelper.getBoolean("flight_compensate_had_show", false));
    }

    @Test
    public void oneWayListShowsTheServiceReplyOrItsEmptyState() throws Exception {
        final String[] reply = {"{\"singles\":[{\"apr\":500,\"dptTime\":\"" + DateUtil.addDay(5, DateUtil.getTodayStr())
                + " 10:00:00\",\"sequences\":[{\"flightNo\":\"CA1502\"}]}]}"};
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = reply[0].getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        String host = BaseAPI.API_HOST;
        BaseAPI.API_HOST = "http://127.0.0.1:" + server.getAddress().getPort();
        try {
            FlightSingleTripListActivity activity = openOneWay();
            FlightListFragment_B list = (FlightListFragment_B) activity.getSupportFragmentManager().findFragmentById(R.id.content);
            waitVisible(list.getView().findViewById(R.id.bottomLayout));
            RecyclerView rows = list.getView().findViewById(R.id.recycler_view_flight_list);
            assertEquals(1, rows.getAdapter().getItemCount());

            reply[0] = "{\"singles\":[]}";
            list.onLoadData();
            waitVisible(list.getView().findViewById(R.id.state_empty));
        } finally {
            BaseAPI.API_HOST = host;
            server.stop(0);
        }
    }

    @Test
    public void navigatorOpensTheRoundTripListForARoundQuery() throws Exception {
        Intent intent = FlightNavigator.flightListIntent(RuntimeEnvironment.getApplication(), query(true));
        assertEquals(FlightRoundTripListActivity.class.getName(), intent.getComponent().getClassName());
        FlightRoundTripListActivity activity = Robolectric.buildActivity(FlightRoundTripListActivity.class, intent).setup().get();
        waitVisible(activity.findViewById(R.id.state_layout_flight_round_list).findViewById(R.id.state_error));
    }
}
