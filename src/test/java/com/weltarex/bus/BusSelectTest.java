package com.weltarex.bus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The bus list as the search form opens it (BusNavigator.startBusSearch): it asks the bus product API for the
 * route and day searched and lists the buses it answers; the ticket check sends a sold-out bus's reason back and opens
 * the order form for a bus with tickets.
 */
@RunWith(RobolectricTestRunner.class)
public class BusSelectTest {

    @Test
    public void theListShowsTheBusesOfTheRouteAndDaySearched() throws Exception {
        List<String> asked = new CopyOnWriteArrayList<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String uri = java.net.URLDecoder.decode(exchange.getRequestURI().toString() + " "
                    + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), "UTF-8");
            asked.add(uri);
            String reply = uri.contains("product.getBusList")
                    ? "{\"code\":1,\"return\":[{\"busNumber\":\"K101\",\"fromCityName\":\"上海\",\"toCityName\":\"杭州\","
                    + "\"fromStationName\":\"上海南站\",\"toStationName\":\"杭州东站\",\"fromTime\":\"08:00\",\"fullPrice\":\"50\"},"
                    + "{\"busNumber\":\"K102\",\"fromCityName\":\"上海\",\"toCityName\":\"杭州\",\"fromStationName\":\"上海南站\","
                    + "\"toStationName\":\"杭州东站\",\"fromTime\":\"09:30\",\"fullPrice\":\"55\"}]}"
                    : uri.contains("product.checkBook") ? (uri.contains("K102") ? "{\"code\":0,\"message\":\"已售完\"}" : "{\"code\":1}")
                    : uri.contains("product.getBusDetail") ? "{\"code\":1,\"return\":{\"busNumber\":\"K101\",\"fullPrice\":\"50\"}}" : "";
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
            Activity form = Robolectric.buildActivity(Activity.class).setup().get();
            Calendar day = Calendar.getInstance();
            day.add(Calendar.DAY_OF_MONTH, 2);
            BusNavigator.startBusSearch(form, 0, 0, "上海", "杭州", day);
            Intent next = shadowOf(form).getNextStartedActivity();
            BusSelectActivity list = Robolectric.buildActivity(BusSelectActivity.class, next).setup().get();
            ListAdapter rows = ((UIListRefreshView) list.findViewById(R.id.listSelect)).getRefreshListView().getAdapter();
            int buses = 0;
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
            String search = null;
            for (String uri : asked) {
                if (uri.contains("product.getBusList")) {
                    search = uri;
                }
            }
            assertTrue(search, search.contains("fromCity=上海") && search.contains("toCity=杭州")
                    && search.contains("fromDate=" + com.zt.base.utils.DateUtil.formatDate(day)));

            // the ticket check: a bus with tickets opens the order form with the bus the detail call answered,
            // a sold-out one shows the server's reason and opens nothing
            BusModel soldOut = new BusModel();
            soldOut.setBusNumber("K102");
            list.verifyTicket(soldOut);
            for (int wait = 0; wait < 100 && !org.robolectric.shadows.ShadowToast.showedToast("已售完"); wait++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertTrue(org.robolectric.shadows.ShadowToast.showedToast("已售完"));
            assertEquals(null, shadowOf(list).getNextStartedActivity());
            BusModel withTickets = new BusModel();
            withTickets.setBusNumber("K101");
            list.verifyTicket(withTickets);
            Intent order = null;
            for (int wait = 0; wait < 100 && order == null; wait++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
                order = shadowOf(list).getNextStartedActivity();
            }
            assertEquals(BusOrderInputActivity.class.getName(), order.getComponent().getClassName());
            assertEquals("50", ((BusModel) order.getSerializableExtra("BusModel")).getFullPrice());
        } finally {
            BaseAPI.API_HOST = apiHost;
            server.stop(0);
        }
    }
}
