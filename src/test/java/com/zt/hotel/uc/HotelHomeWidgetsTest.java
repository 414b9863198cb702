/*
 * Robolectric tests of hotel home widgets, each built directly on a bare activity. The gift
 * package test runs a local HTTP server whose status and body the test changes between steps. It
 * points the HTTP client's static server host at that server and waits on the main looper for each
 * view to settle. The original host is restored and the server stopped in finally. awaitMainLooper
 * polls up to 100 times, 50 ms apart, idling the main looper each time, and fails if the condition
 * still does not hold.
 */
package com.zt.hotel.uc;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.sun.net.httpserver.HttpServer;

import com.zt.hotel.R;
import com.zt.hotel.uc.HomeFlowView.HotelHomeFlowTabItem;
import com.zt.hotel.uc.HomeFlowView.HotelHomeFlowTabLayout;
import com.zt.hotel.activity.HotelDetailActivity;
import com.zt.hotel.model.HotelLivedRecommendModel;
import com.zt.hotel.model.HotelLivedRecommendTitleModel;
import com.zt.hotel.model.HotelModel;
import com.zt.hotel.model.HotelQueryModel;

import ctrip.android.httpv2.CTHTTPClient;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Hotel home widgets: the "stayed before" card shows the hotel and, tapped, hides itself and opens that hotel's
 * detail; the flow tab bar starts on its first tab and reports a tapped tab once; the gift package entry asks the
 * hotel service for the package and shows its rights, and stays hidden when the service answers no package (also
 * when asked to show) or fails.
 */
@RunWith(RobolectricTestRunner.class)
public class HotelHomeWidgetsTest {

    @Test
    public void cardShowsTheHotelAndOpensItsDetail() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HotelModel hotel = new HotelModel();
        hotel.setName("如家酒店");
        // A real price of 0 leaves the price text empty instead of showing a zero price.
        hotel.setRealPrice(0);
        HotelLivedRecommendTitleModel title = new HotelLivedRecommendTitleModel();
        title.setTitle("你住过的酒店");
        HotelLivedRecommendModel lived = new HotelLivedRecommendModel();
        lived.setTitle(title);
        lived.setTyHotelItem(hotel);

        HotelHomeLivedCardView card = new HotelHomeLivedCardView(activity);
        // The card gets a blank query model; the detail intent takes the hotel given to setData.
        card.setQueryModel(new HotelQueryModel());
        card.setData(lived);
        assertEquals("你住过的酒店", ((TextView) card.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("如家酒店", ((TextView) card.findViewById(R.id.tvHotelName)).getText().toString());
        assertEquals("", ((TextView) card.findViewById(R.id.tvHotelPrice)).getText().toString());

        // Tapping the card hides it and starts HotelDetailActivity, with the hotel as the
        // serialized "hotel" extra.
        card.performClick();
        assertEquals(View.GONE, card.getVisibility());
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(HotelDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("如家酒店", ((HotelModel) detail.getSerializableExtra("hotel")).getName());
    }

    @Test
    public void flowTabBarStartsOnTheFirstTabAndReportsATappedTab() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The null attributes mean the layout is built in code rather than inflated.
        HotelHomeFlowTabLayout tabs = new HotelHomeFlowTabLayout(activity, null);
        HotelHomeFlowTabItem first = new HotelHomeFlowTabItem(activity);
        HotelHomeFlowTabItem second = new HotelHomeFlowTabItem(activity);
        final List<Integer> selected = new ArrayList<>();
        tabs.setOnTabSelectedListener(new HotelHomeFlowTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(HotelHomeFlowTabItem item, int position) {
                selected.add(position);
            }
        });
        // The first item added becomes the selected tab without a click, and adding it does not
        // notify the listener, as the final list holds only 1.
        tabs.addItem(first, 0);
        tabs.addItem(second, 1);
        assertEquals(first, tabs.getCurrentSelectedTab());

        // The second tap lands on the tab that is already selected and reports nothing, so the
        // listener sees position 1 once.
        second.performClick();
        second.performClick();
        assertEquals(Arrays.asList(1), selected);
        assertEquals(1, tabs.getCurrentTabIndex());
        assertEquals(second, tabs.getCurrentSelectedTab());
        // Only the selected tab shows its indicator. The other tab's indicator is INVISIBLE, so it
        // still keeps its space.
        assertEquals(View.VISIBLE, second.findViewById(R.id.tab_item_indicator).getVisibility());
        assertEquals(View.INVISIBLE, first.findViewById(R.id.tab_item_indicator).getVisibility());
    }

    @Test
    public void giftPackageShowsTheServicesRightsAndStaysHiddenOnFailure() throws Exception {
        // One-element arrays let the handler lambda read values that the test changes later.
        final int[] status = {200};
        final String[] body = {"{\"resultCode\":1,\"crossPackageEnterEntity\":{\"title\":\"新客礼包\","
                + "\"rightList\":[{\"desc\":\"满减券\"},{\"desc\":\"延迟退房\"}]}}"};
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Every request, whatever its path, gets the current status and body.
        server.createContext("/", exchange -> {
            byte[] reply = body[0].getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status[0], reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        server.start();
        // serverHost is static, so its value is saved here and restored in finally.
        String host = CTHTTPClient.serverHost;
        CTHTTPClient.serverHost = "http://127.0.0.1:" + server.getAddress().getPort();
        try {
            FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            HotelHomeGiftPackageView view = new HotelHomeGiftPackageView(activity);
            // The view starts hidden until package data arrives.
            assertEquals(View.GONE, view.getVisibility());
            view.getGiftPackageData();
            // The reply arrives asynchronously, so the test polls until the view turns visible.
            awaitMainLooper(() -> view.getVisibility() == View.VISIBLE);
            assertEquals("新客礼包", ((TextView) view.findViewById(R.id.tv_title)).getText().toString());
            LinearLayout rights = view.findViewById(R.id.lay_right_list_container);
            // The view adds one child per entry of rightList, in order.
            assertEquals(2, rights.getChildCount());
            assertEquals("延迟退房", ((TextView) rights.getChildAt(1)).getText().toString());

            // A success code without crossPackageEnterEntity counts as no package: the view hides,
            // and setShow(true) afterwards does not show it again.
            body[0] = "{\"resultCode\":1}";
            HotelHomeGiftPackageView empty = new HotelHomeGiftPackageView(activity);
            empty.setVisibility(View.VISIBLE);
            empty.getGiftPackageData();
            awaitMainLooper(() -> empty.getVisibility() == View.GONE);
            empty.setShow(true);
            assertEquals(View.GONE, empty.getVisibility());

            // A 500 status is a failed call, so the view, made visible first, must be hidden
            // again.
            status[0] = 500;
            HotelHomeGiftPackageView failed = new HotelHomeGiftPackageView(activity);
            failed.setVisibility(View.VISIBLE);
            failed.getGiftPackageData();
            awaitMainLooper(() -> failed.getVisibility() == View.GONE);
        } finally {
            CTHTTPClient.serverHost = host;
            server.stop(0);
        }
    }

    private static void awaitMainLooper(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The condition is checked once more after the loop, so one that was never met fails here
        // instead of passing silently.
        assertEquals(true, done.getAsBoolean());
    }
}
