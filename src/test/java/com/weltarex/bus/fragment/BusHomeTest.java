package com.weltarex.bus.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.sun.net.httpserver.HttpServer;
import com.weltarex.bus.R;
import com.zt.base.api.BaseAPI;
import com.zt.common.home.data.HomeModule;
import com.zt.common.home.helper.HomeModuleFactory;
import com.zt.common.home.helper.HomeModuleHelper;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The bus home as the home page's switch page creates it (by the class name of its bus module): shown, it asks
 * the bus API for the coupons, shows the bus coupon tip on the bus form and asks whether to pop the claim dialog;
 * the product tabs switch the search form shown.
 */
@RunWith(RobolectricTestRunner.class)
public class BusHomeTest {

    @Test
    public void busHomeShowsTheCouponTipAndSwitchesProductForms() throws Exception {
        List<String> asked = new CopyOnWriteArrayList<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String uri = exchange.getRequestURI().toString();
            asked.add(uri);
            String reply = "";
            if (uri.contains("getHomeCoupon")) {
                reply = "{\"code\":1,\"indexCouponList\":[{\"price\":5,\"promotionTitle\":\"汽车票券\"}],"
                        + "\"busCouponNotice\":{\"couponTips\":\"领5元汽车票券\"}}";
            } else if (uri.contains("getCouponConfig")) {
                reply = "{\"code\":1,\"mNeedShow\":false}";
            }
            byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(bytes.length == 0 ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        String apiHost = BaseAPI.API_HOST;
        BaseAPI.API_HOST = "http://127.0.0.1:" + server.getAddress().getPort();
        try {
            HomeModule bus = null;
            for (HomeModule module : HomeModuleHelper.getModules()) {
                if (HomeModuleFactory.TAG_BUS.equals(module.getTag())) {
                    bus = module;
                }
            }
            Fragment home = (Fragment) Class.forName(bus.getFragmentClass()).newInstance();
            ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class);
            controller.get().setTheme(R.style.AppTheme);
            FragmentActivity host = controller.setup().get();
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();

            View busForm = home.getView().findViewById(R.id.bus_tab_wrapper);
            TextView tip = busForm.findViewById(R.id.home_zxty_tv_marquee);
            for (int i = 0; i < 200 && !asked.toString().contains("getCouponConfig"); i++) {
                Thread.sleep(25);
                shadowOf(Looper.getMainLooper()).idle();
            }
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(asked.toString(), asked.toString().contains("getHomeCoupon"));
            assertTrue(asked.toString(), asked.toString().contains("getCouponConfig"));
            assertEquals("领5元汽车票券", tip.getText().toString());
            assertEquals(View.VISIBLE, busForm.getVisibility());

            View shipForm = home.getView().findViewById(R.id.ship_tab_wrapper);
            assertEquals(View.GONE, shipForm.getVisibility());
            ((ViewGroup) home.getView().findViewById(R.id.title_tabs)).getChildAt(1).performClick();
            assertEquals(View.VISIBLE, shipForm.getVisibility());
            assertEquals(View.GONE, busForm.getVisibility());
        } finally {
            BaseAPI.API_HOST = apiHost;
            server.stop(0);
        }
    }
}
