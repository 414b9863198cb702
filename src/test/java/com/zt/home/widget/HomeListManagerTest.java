/*
 * Drives HomeTrainQueryFragment under Robolectric to check three flows. The feed under the query
 * card is asked for and added only when the abt_test pref selects B. Picked stations and a picked
 * date reach the card through activity results and then go into the search intent. The bus app's
 * train tab shows the query kept in HomeQueryManager's static state. Each test saves the global
 * state it changes (BaseAPI.API_HOST, the abt_test pref, HomeQueryManager's static fields,
 * Config.clientType) and restores it in finally, because that state outlives a test.
 */
package com.zt.home.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;
import com.zt.base.api.BaseAPI;
import com.zt.base.helper.ZTSharePrefs;
import com.zt.base.model.train6.TrainQuery;
import com.zt.base.utils.DateUtil;
import com.zt.train.R;
import com.zt.train.fragment.HomeTrainQueryFragment;
import com.zt.train6.model.KeywordQuery;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The train home's page (HomeTrainQueryFragment): the query card on top, the feed's products under it in the home's B version only. */
@RunWith(RobolectricTestRunner.class)
public class HomeListManagerTest {

    /** The picked date goes into SharedPreferencesHelper's prefs, which outlive the test. */
    @Rule
    public final com.weltarex.AppStateRule appState = new com.weltarex.AppStateRule();

    /**
     * Counts only the feed's requests. It is written on the HTTP server's thread and read on the
     * test thread, so it is atomic.
     */
    private final AtomicInteger requests = new AtomicInteger();

    /** The train home as the home's pager shows it. */
    private static RecyclerView open() {
        // A fresh activity and fragment for each call, so the version B page is built after the
        // pref changes instead of reusing the version A page.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HomeTrainQueryFragment page = new HomeTrainQueryFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        // The fragment's root view is the RecyclerView itself, and this cast depends on that.
        return (RecyclerView) page.getView();
    }

    private static void settle(RecyclerView list) throws InterruptedException {
        // Thirty rounds give 15 s of simulated main-looper time (30 × 500 ms) and about 1.5 s of
        // real time (30 × 50 ms). That lets HTTP replies from other threads be posted back and
        // laid out.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            // No window lays the list out, so it is measured and laid out by hand at 1080×4000
            // each round. Without this, getChildAt would find no children.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 4000);
            // The real sleep gives the server and network threads wall-clock time, which idleFor
            // does not advance.
            Thread.sleep(50);
        }
    }

    @Test
    public void theFeedLoadsUnderTheQueryCardInVersionBOnly() throws Exception {
        // Port 0 lets the system pick a free port, which is read back with getAddress to build the
        // API host.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // the feed's calls only: the query card, shown, asks for its own parts too
            if (exchange.getRequestURI().getPath().contains("GetHomePageMarketInfoStream")) {
                requests.incrementAndGet();
            }
            // Every path gets the same body: a title and three empty products. That is where the 3
            // in the item count comes from.
            byte[] bytes = "{\"title\":\"猜你喜欢\",\"productList\":[{},{},{}]}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        String host = BaseAPI.API_HOST;
        // Points every API call at the local server, and the old host is kept for finally.
        BaseAPI.API_HOST = "http://127.0.0.1:" + server.getAddress().getPort();
        try {
            // version A: the query card alone, no feed asked for
            RecyclerView plain = open();
            settle(plain);
            // Only the query card is in the list, and no feed call was made.
            assertEquals(1, plain.getAdapter().getItemCount());
            assertEquals(0, requests.get());

            // version B: the feed's placeholder asks for the feed; its products follow the card, the footer ends it
            ZTSharePrefs.getInstance().putString("abt_test", "home_train_head,B");
            RecyclerView feed = open();
            settle(feed);
            assertEquals(1, requests.get());
            // The card, the reply's three products and the footer: 1 + 3 + 1 = 5 items.
            assertEquals(1 + 3 + 1, feed.getAdapter().getItemCount());
            // The title from the reply must show in the first laid-out child.
            TextView section = feed.getChildAt(0).findViewById(R.id.tvSection);
            assertEquals("猜你喜欢", section.getText().toString());
            assertTrue(section.getVisibility() == View.VISIBLE);
        } finally {
            ZTSharePrefs.getInstance().putString("abt_test", ""); // the prefs object outlives this test
            BaseAPI.API_HOST = host;
            server.stop(0);
        }
    }

    @Test
    public void pickedStationsAndDateShowOnTheCardAndGoIntoTheSearch() throws Exception {
        // The current query and the history are private static fields, read by reflection so they
        // can be saved before the test changes them.
        java.lang.reflect.Field current = HomeQueryManager.class.getDeclaredField("keywordQuery");
        current.setAccessible(true);
        java.lang.reflect.Field history = HomeQueryManager.class.getDeclaredField("history");
        history.setAccessible(true);
        Object query = current.get(null);
        // A copy is taken, because the live list is cleared and refilled in finally.
        java.util.List<?> queries = new java.util.ArrayList<>((java.util.List<?>) history.get(null));
        java.util.Calendar day = HomeQueryManager.getCalSelected();
        String in5Days = java.time.LocalDate.now().plusDays(5).toString();
        try {
            FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            HomeTrainQueryFragment page = new HomeTrainQueryFragment();
            activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
            RecyclerView card = (RecyclerView) page.getView();
            settle(card);
            KeywordQuery picked = new KeywordQuery();
            picked.setDepartureName("北京");
            picked.setDepartureCode("BJP");
            picked.setArrivalName("上海");
            picked.setArrivalCode("SHH");
            // The destination field opens the station picker. Its result, with the picked
            // KeywordQuery under "result", is fed back through the shadow.
            card.findViewById(R.id.view_to_area).performClick();
            Intent station = shadowOf(activity).getNextStartedActivity();
            shadowOf(activity).receiveResult(station, Activity.RESULT_OK, new Intent().putExtra("result", picked));
            card.findViewById(R.id.layDateChoose).performClick();
            Intent date = shadowOf(activity).getNextStartedActivity();
            // The date picker's result carries a Date parsed from in5Days under "currentDate".
            shadowOf(activity).receiveResult(date, Activity.RESULT_OK,
                    new Intent().putExtra("currentDate", DateUtil.StrToDate(in5Days, "yyyy-MM-dd")));
            assertEquals("上海", ((TextView) card.findViewById(R.id.txt_to_station_fake)).getText().toString());
            // Month and day are parsed as ints, which drops leading zeros, and joined with no
            // separator: the substrings "03" and "09" give "39".
            assertEquals(Integer.parseInt(in5Days.substring(5, 7)) + "" + Integer.parseInt(in5Days.substring(8)),
                    ((TextView) card.findViewById(R.id.txtChooseFromDate)).getText().toString());

            card.findViewById(R.id.btnSearch).performClick();
            // The search must start an activity whose trainQuery extra carries the picked arrival
            // code and the date in yyyy-MM-dd form.
            TrainQuery search = (TrainQuery) shadowOf(activity).getNextStartedActivity().getSerializableExtra("trainQuery");
            assertEquals("SHH", search.getTo().getCode());
            assertEquals(in5Days, search.getDate());
        } finally { // HomeQueryManager outlives the test
            // Puts back the saved query, history and date, since HomeQueryManager's statics are
            // shared with later tests.
            current.set(null, query);
            ((java.util.List<Object>) history.get(null)).clear();
            ((java.util.List<Object>) history.get(null)).addAll(queries);
            HomeQueryManager.setCalSelected(day);
        }
    }

    @Test
    public void theBusAppsTrainTabShowsTheKeptQueryOnTheCard() throws Exception {
        java.lang.reflect.Field current = HomeQueryManager.class.getDeclaredField("keywordQuery");
        current.setAccessible(true);
        java.lang.reflect.Field list = HomeQueryManager.class.getDeclaredField("history");
        list.setAccessible(true);
        java.util.List<Object> history = (java.util.List<Object>) list.get(null);
        Object query = current.get(null);
        java.util.List<Object> queries = new java.util.ArrayList<>(history);
        java.util.Calendar day = HomeQueryManager.getCalSelected();
        com.zt.base.config.Config.ClientType app = com.zt.base.config.Config.clientType;
        // The client type is a static field, switched to BUS only for this test and put back in
        // finally.
        com.zt.base.config.Config.clientType = com.zt.base.config.Config.ClientType.BUS; // the bus app's form opens it
        String in5Days = java.time.LocalDate.now().plusDays(5).toString();
        try {
            KeywordQuery kept = new KeywordQuery();
            kept.setDepartureName("上海");
            kept.setArrivalName("北京");
            // Seeds the history and the selected date directly, before any page is built, so the
            // train page has a kept query to show.
            HomeQueryManager.addHistory(kept);
            HomeQueryManager.setCalSelected(DateUtil.DateToCal(DateUtil.StrToDate(in5Days, "yyyy-MM-dd"), "yyyy-MM-dd"));
            FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            // BusProcesser builds the bus search form, and its train tab starts the train query
            // activity.
            androidx.fragment.app.Fragment form = new cn.vallarex.qiangpiao.BusProcesser().getBusQueryFragment(host);
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, form).commitNow();
            form.getView().findViewById(com.weltarex.bus.R.id.tvTabTrain).performClick();
            // The intent the tab started is used to build that activity.
            Activity train = Robolectric.buildActivity(com.weltarex.bus.BusTrainQueryActivity.class,
                    shadowOf(host).getNextStartedActivity()).setup().get();
            // Runs the posted work so the card's fields are filled before they are read.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("上海", ((TextView) train.findViewById(R.id.txt_from_station_fake)).getText().toString());
            assertEquals("北京", ((TextView) train.findViewById(R.id.txt_to_station_fake)).getText().toString());
            assertEquals(Integer.parseInt(in5Days.substring(5, 7)) + "" + Integer.parseInt(in5Days.substring(8)),
                    ((TextView) train.findViewById(R.id.txtChooseFromDate)).getText().toString());
        } finally { // HomeQueryManager and the app's type outlive the test
            com.zt.base.config.Config.clientType = app;
            current.set(null, query);
            history.clear();
            history.addAll(queries);
            HomeQueryManager.setCalSelected(day);
        }
    }
}
