package com.zt.flight.main.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.sun.net.httpserver.HttpServer;
import ctrip.android.bus.Bus;
import com.zt.base.api.BaseAPI;
import com.zt.flight.R;
import com.zt.flight.main.helper.FlightBusObject;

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

import ctrip.android.login.manager.LoginManager;
import ctrip.android.login.provider.LoginUserInfoViewModel;

/** The monitors tab's flight page (asked from Bus as the tab does): the signed-in user's monitor orders. */
@RunWith(RobolectricTestRunner.class)
public class FlightMonitorTest {

    private HttpServer server;
    private final List<String> requested = Collections.synchronizedList(new ArrayList<>());
    private String host;

    @Before
    public void startGateway() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requested.add(exchange.getRequestURI().getPath());
            byte[] reply = ("{\"count\":1,\"orders\":[{\"departureCityName\":\"北京\",\"arrivalCityName\":\"深圳\","
                    + "\"orderTypeTag\":\"往返\",\"statusDesc\":\"监控中\",\"tripDesc\":\"5月1日-5月5日\",\"lowestPrice\":680.0,"
                    + "\"preferences\":\"经济舱直飞\"}]}").getBytes("UTF-8");
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        server.start();
        host = BaseAPI.API_HOST;
        BaseAPI.API_HOST = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopGateway() {
        BaseAPI.API_HOST = host;
        server.stop(0);
        LoginManager.setUserModel(null);
    }

    private Fragment show(FragmentActivity activity) {
        // as the app's start-up bus task registers it
        Bus.register(new FlightBusObject());
        Fragment page = (Fragment) Bus.callData(activity, "flightbushost/getFlightMonitorListFragment");
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        return page;
    }

    @Test
    public void signedInUserSeesMonitorOrders() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        // signed out: no request, the empty text
        Fragment signedOut = show(activity);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, signedOut.getView().findViewById(R.id.flight_monitor_empty).getVisibility());
        assertTrue(requested.isEmpty());

        LoginManager.setUserModel(new LoginUserInfoViewModel());
        Fragment page = show(activity);
        ListView list = page.getView().findViewById(R.id.flight_monitor_list);
        for (int i = 0; i < 250 && list.getAdapter().getCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(Collections.singletonList("/restapi/soa2/0/json/domesticMonitorList"), requested);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, page.getView().findViewById(R.id.flight_monitor_empty).getVisibility());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("北京 → 深圳  往返", ((TextView) row.findViewById(R.id.fmoRoute)).getText().toString());
        assertEquals("¥680", ((TextView) row.findViewById(R.id.fmoPrice)).getText().toString());
        assertEquals("监控中", ((TextView) row.findViewById(R.id.fmoStatus)).getText().toString());
    }
}
