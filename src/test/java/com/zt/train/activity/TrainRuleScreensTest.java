/*
 * Drives the train app's screens under Robolectric with the script engine replaced by a recorder.
 * setUp swaps the static jsContext fields of JsFactory and of BaseService's superclass for a
 * JSContext whose evalScript only records each script. tearDown puts the saved values back and
 * clears the monitor store and the prefs keys the tests write. Each test opens a screen, finds the
 * last recorded request for a method with lastCall, checks its params, and replies with answer,
 * which sends a callback carrying the request's id and then runs the main looper so the screen has
 * reacted before the asserts. Started activities are read from Robolectric's shadow queue and
 * built from their intents, so one screen's intent leads to the next; one test also points the API
 * host at a local HTTP server.
 */
package com.zt.train.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ixvefen.jsc.BaseService;
import com.ixvefen.jsc.JSContext;
import com.ixvefen.jsc.JSContextInterface;
import com.ixvefen.jsc.JsFactory;
import com.zt.base.model.Station;
import com.zt.base.model.train6.Order;
import com.zt.base.model.train6.Seat;
import com.zt.base.model.train6.StopStation;
import com.zt.base.model.train6.Ticket;
import com.zt.base.model.train6.Train;
import com.zt.base.model.train6.TrainQuery;
import com.zt.base.refresh.UIListRefreshView;
import com.zt.base.utils.DateUtil;
import com.zt.train.R;
import com.zt.train.navigation.TrainNavigator;
import com.zt.train6.model.Monitor;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * The train screens that ask the rule layer (the test stands in for the rule bundle: it records what JSContext hands
 * the engine and answers through JSContext.send, the engine's way back): the resign page puts a newly picked date into its
 * resign query; the monitor's train list lists the trains found for the monitor; the repair-ticket list shows one
 * row per scheme, fills the row the search reports on, and a tapped row without a last train goes on to the
 * no-ticket page; the stop list shows the stops an order row's schedule button or the schedule route loads; the
 * station search shows the stations found; the new order form picks its passengers and submits a new order.
 */
@RunWith(RobolectricTestRunner.class)
public class TrainRuleScreensTest {
    /** A day 4 days from today, as the fixed dates here were from the day they were written. */
    private static final String IN_4_DAYS = java.time.LocalDate.now().plusDays(4).toString();
    /** A day 6 days from today, as the fixed dates here were from the day they were written. */
    private static final String IN_6_DAYS = java.time.LocalDate.now().plusDays(6).toString();

    /** The station search reads the station database, which DbManage keeps for the whole run; MainActivity's tab
     *  registers its screens and puts its prefs: they go back after the test. */
    @org.junit.Rule
    public final com.weltarex.AppStateRule appState = new com.weltarex.AppStateRule();

    /**
     * Every script the recorder is handed, in call order; lastCall searches it and the new-order
     * test scans it for a request that must not have been sent. JUnit makes a fresh instance per
     * test, so each test starts with an empty list.
     */
    private final List<String> toEngine = new ArrayList<>();
    /**
     * The two jsContext values in place before setUp, index 0 for JsFactory and index 1 for
     * BaseService's superclass; tearDown writes them back in that order so later tests see the
     * engine they had.
     */
    private final Object[] saved = new Object[2];

    /**
     * Looks up the field named jsContext declared directly on the given class and opens it for
     * reflection; getDeclaredField does not search superclasses, hence the explicit getSuperclass
     * in setUp. Callers pass null as the target, so the field is used as a static one.
     */
    private static Field field(Class<?> type) throws Exception {
        Field f = type.getDeclaredField("jsContext");
        f.setAccessible(true);
        return f;
    }

    @Before
    public void setUp() throws Exception {
        // Getting the singleton first initialises BaseService and, by the language's rules, its
        // superclass before their static fields are read below.
        BaseService.getInstance();
        saved[0] = field(JsFactory.class).get(null);
        saved[1] = field(BaseService.class.getSuperclass()).get(null);
        // Only evaluation is overridden, so every other JSContext behaviour is inherited; nothing
        // runs, and the reply comes later from answer through send.
        JSContextInterface recorder = new JSContext() {
            @Override
            public String evalScript(String jsScript, String url) {
                toEngine.add(jsScript);
                return null; // the test answers in place of the rule bundle
            }
        };
        // The same recorder goes into both holders, so requests made through either path land in
        // toEngine, and the test sends its answers through JsFactory.jsContext().
        field(JsFactory.class).set(null, recorder);
        field(BaseService.class.getSuperclass()).set(null, recorder);
    }

    /**
     * Returns the request of the last recorded script whose text contains method, parsed from its
     * first '[' to its last ']' as a JSON array: index 1 is the request object whose params the
     * tests read, index 2 the callback id that answer echoes. Matching is by substring, so a name
     * that is part of a longer one also matches it. When a screen sends the same method twice, the
     * later request wins. Fails the test, naming the method, if none was recorded.
     */
    private JSONArray lastCall(String method) throws Exception {
        JSONArray call = null;
        for (String script : toEngine) {
            if (script.contains(method)) {
                // A later match overwrites an earlier one, which is what makes the result the last
                // call.
                call = new JSONArray(script.substring(script.indexOf('['), script.lastIndexOf(']') + 1));
            }
        }
        assertNotNull(method, call);
        return call;
    }

    /**
     * Replies to a recorded request by sending a "callback" message with the request's id and an
     * inner array holding null first and the result second, the result pasted in as raw JSON text.
     * For id 12 and result {} the message is [12,[null,{}]].
     */
    private static void answer(JSONArray call, String result) throws Exception {
        JsFactory.jsContext().send("callback", "[" + call.getLong(2) + ",[null," + result + "]]");
        // Whatever the answer posts to the main thread runs here, so the screen has updated before
        // the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() throws Exception {
        com.zt.train.monitor.MonitorStore.getInstance().replaceMonitors(new ArrayList<>()); // the store outlives the test
        // The three keys the speed-up test writes; removing them keeps later tests, such as the
        // one that expects no cloudMonitor config, from seeing them.
        for (String key : new String[]{"monitorSpeedUp", "cloudMonitor", "left_monitor_speed_pack_template"}) {
            com.zt.base.helper.ZTSharePrefs.getInstance().remove(key); // so does the prefs object
        }
        // The engine holders go back last, after the state clean-up, in the order they were saved.
        field(JsFactory.class).set(null, saved[0]);
        field(BaseService.class.getSuperclass()).set(null, saved[1]);
    }

    @Test
    public void newDateGoesIntoTheResignQuery() throws Exception {
        // A ticket marked changeTSable whose train runs from A to B four days out, the trip the
        // resign page is opened with.
        Ticket ticket = new Ticket();
        ticket.setData(new JSONObject().put("changeTSable", true).put("train", new JSONObject()
                .put("from_name", "A").put("to_name", "B").put("departure_date", IN_4_DAYS)));
        ArrayList<Ticket> tickets = new ArrayList<>();
        tickets.add(ticket);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // openResign only queues the start; the intent is read back and used to build the page, so
        // the extras the navigator puts are exactly what the page receives.
        TrainNavigator.openResign(caller, new Order(), tickets);
        Intent started = shadowOf(caller).getNextStartedActivity();
        assertEquals(ResigenActivity.class.getName(), started.getComponent().getClassName());
        ResigenActivity page = Robolectric.buildActivity(ResigenActivity.class, started).setup().get();
        // The page shows the date as month, 月, day, 日, cut from the yyyy-MM-dd string: characters
        // 5 and 6 are the month, characters from 8 on the day.
        assertEquals(IN_4_DAYS.substring(5, 7) + "月" + IN_4_DAYS.substring(8) + "日", ((TextView) page.findViewById(R.id.txtFromDate)).getText().toString());

        // Tapping the date row starts a picker; its result is delivered by hand with RESULT_OK and
        // a Date under currentDate, as a picker would return it.
        page.findViewById(R.id.layDateChoose).performClick();
        Intent picker = shadowOf(page).getNextStartedActivity();
        assertNotNull(picker);
        shadowOf(page).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putExtra("currentDate", DateUtil.StrToDate(IN_6_DAYS, "yyyy-MM-dd")));
        // The label now shows the picked day, which shows the result was read before the query is
        // built.
        assertEquals(IN_6_DAYS.substring(5, 7) + "月" + IN_6_DAYS.substring(8) + "日", ((TextView) page.findViewById(R.id.txtFromDate)).getText().toString());

        page.findViewById(R.id.btnQuery).performClick();
        JSONArray call = lastCall("requestResign");
        // The same reply answer would make, written out: an empty object for requestResign, after
        // which the page moves on to the result page.
        JsFactory.jsContext().send("callback", "[" + call.getLong(2) + ",[null,{}]]");
        shadowOf(Looper.getMainLooper()).idle();

        Intent result;
        // The page may start other screens before the result page, so started intents are skipped
        // until QueryResultActivity; running out of intents fails at assertNotNull instead of
        // looping forever.
        do {
            result = shadowOf(page).getNextStartedActivity();
            assertNotNull(result);
        } while (!QueryResultActivity.class.getName().equals(result.getComponent().getClassName()));
        // The query handed to the result page is marked as a resign and carries the picked date,
        // not the ticket's original one.
        TrainQuery query = (TrainQuery) result.getSerializableExtra("trainQuery");
        assertTrue(query.isResign());
        assertEquals(IN_6_DAYS, query.getDate());
    }

    @Test
    public void listsTheMonitorsTrains() throws Exception {
        Station from = new Station();
        from.setName("A");
        from.setCode("AAA");
        Station to = new Station();
        to.setName("B");
        to.setCode("BBB");
        Monitor monitor = new Monitor();
        // The id the page must pass as params.monitorId in findTrainsByMonitor below.
        monitor.setMonitorId("m-query-1");
        monitor.setTq(new TrainQuery(from, to, IN_4_DAYS));
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        TrainNavigator.openMonitorQueryResult(caller, monitor);
        Intent started = shadowOf(caller).getNextStartedActivity();
        assertEquals(MonitorQueryResultActivity.class.getName(), started.getComponent().getClassName());
        MonitorQueryResultActivity page = Robolectric.buildActivity(MonitorQueryResultActivity.class, started).setup().get();
        // Idling runs anything the page posted while starting, so its train request is recorded
        // before lastCall looks for it.
        shadowOf(Looper.getMainLooper()).idle();

        JSONArray call = lastCall("findTrainsByMonitor");
        assertEquals("m-query-1", call.getJSONObject(1).getJSONObject("params").optString("monitorId"));
        // Three trains arrive, G1 and G3 plus K5, so the filter below has one to drop: 3 train
        // rows before it and 2 after.
        JsFactory.jsContext().send("callback", "[" + call.getLong(2) + ",[null,{\"resultType\":1,\"trains\":["
                + "{\"code\":\"G1\",\"from_name\":\"A\",\"to_name\":\"B\",\"departure_time\":\"08:00\"},{\"code\":\"G3\",\"from_name\":\"A\",\"to_name\":\"B\",\"departure_time\":\"09:30\"},"
                + "{\"code\":\"K5\",\"from_name\":\"A\",\"to_name\":\"B\",\"departure_time\":\"10:00\"}]}]]");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, trainRows(page));

        page.findViewById(R.id.btnFiller).performClick(); // the filter panel: high-speed trains only
        // The filter panel is a dialog, reached through Robolectric's latest-dialog record rather
        // than through the page's views.
        android.app.Dialog filter = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        filter.findViewById(R.id.layGaoTie).performClick();
        filter.findViewById(R.id.txtOk).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, trainRows(page));
    }

    /**
     * Reads the adapter of the list inside the page's UIListRefreshView and counts only items that
     * are Train objects, so header or other item types don't change the count.
     */
    private static int trainRows(Activity page) {
        ListAdapter rows = ((UIListRefreshView) page.findViewById(R.id.resultListView)).getRefreshListView().getAdapter();
        int trains = 0;
        for (int i = 0; i < rows.getCount(); i++) {
            if (rows.getItem(i) instanceof com.zt.base.model.train6.Train) trains++;
        }
        return trains;
    }

    @Test
    public void repairListFillsSchemesAndGoesOn() throws Exception {
        // A K1 train departing four days out; the stop list handed to the page is empty.
        Train train = new Train();
        train.setData(new JSONObject().put("code", "K1").put("departure_at", IN_4_DAYS + " 08:00:00"));
        ArrayList<StopStation> stops = new ArrayList<>();
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        TrainNavigator.openRepairTicketList(caller, new TrainQuery(new Station(), new Station(), IN_4_DAYS), train, stops);
        Intent started = shadowOf(caller).getNextStartedActivity();
        assertEquals(RepairTicketListActivity.class.getName(), started.getComponent().getClassName());
        RepairTicketListActivity page = Robolectric.buildActivity(RepairTicketListActivity.class, started).setup().get();

        // Two schemes at positions 0 and 1 give the list two rows; their from and to stations are
        // left empty.
        answer(lastCall("halfwayQuerys"), "[{\"currentPosition\":0,\"from\":{},\"to\":{}},{\"currentPosition\":1,\"from\":{},\"to\":{}}]");
        ListView rows = page.findViewById(R.id.listOtherPepairTicket);
        assertEquals(2, rows.getAdapter().getCount());
        // The search request is answered twice on its one callback id: first a runQuery report
        // naming position 1, then the queryResult for K1 with last false. The test thus relies on
        // that callback staying live for more than one answer.
        JSONArray search = lastCall("runHalfwayAll");
        answer(search, "{\"returnType\":\"runQuery\",\"data\":{\"currentPosition\":1}}");
        answer(search, "{\"returnType\":\"queryResult\",\"data\":{\"code\":\"K1\",\"last\":false}}");

        // Row 0 never got a result, so tapping it starts nothing; row 1, filled with last false,
        // opens the no-ticket page.
        rows.performItemClick(null, 0, 0);
        assertEquals(null, shadowOf(page).getNextStartedActivity());
        rows.performItemClick(null, 1, 1);
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(RepairTicketNoTicketActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("任意座席", ((Seat) next.getSerializableExtra("seat")).getName());
    }

    @Test
    public void monitorListRemovesAnExpiredMonitorAndAsksABookedOnesOrder() throws Exception {
        // Two monitors in different states, so the list shows two rows and each row's submit leads
        // to a different request: queryMonitorOrder for the booked one, monitor_remove for the
        // expired one.
        Monitor expired = new Monitor();
        expired.setMonitorId("m-old");
        expired.setTq(new TrainQuery(new Station(), new Station(), "2026-12-01"));
        expired.setStatus(Monitor.MonitorStatusOutTime);
        expired.setMonitorLog(""); // MonitorConverter reads a missing log as ""
        Monitor booked = new Monitor();
        booked.setMonitorId("m-booked");
        booked.setTq(new TrainQuery(new Station(), new Station(), IN_4_DAYS));
        booked.setStatus(Monitor.MonitorStatusBookSuccess);
        booked.setMonitorLog("");
        com.zt.train.monitor.MonitorStore.getInstance().replaceMonitors(new ArrayList<>(java.util.Arrays.asList(expired, booked)));

        // A push message whose extra has source set to monitor; handing it to TrainPushHelper
        // starts MonitorActivity from the application, and that intent builds the page.
        com.umeng.message.entity.UMessage push = new com.umeng.message.entity.UMessage();
        push.extra = new java.util.HashMap<>();
        push.extra.put("source", "monitor");
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        new com.zt.train.helper.TrainPushHelper().onDealWithCustomAction(app, push);
        MonitorActivity page = Robolectric.buildActivity(MonitorActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        ListView list = ((UIListRefreshView) page.findViewById(R.id.monitor_list_view)).getRefreshListView();
        // monitorRows counts only rows backed by a Monitor, here one per stored monitor.
        assertEquals(2, monitorRows(list));

        // submit taps the monitor_rob_submit view of a freshly built row view for that monitor.
        submit(list, "m-booked");
        assertEquals("m-booked", lastCall("queryMonitorOrder").getJSONObject(1).getJSONObject("params").optString("monitorId"));
        answer(lastCall("queryMonitorOrder"), "{}"); // the list asked with no callback: the answer tells no one
        submit(list, "m-old");
        // Once the removal is answered, the row disappears and the store drops the same monitor: 2
        // becomes 1 in both.
        answer(lastCall("monitor_remove"), "{}");
        assertEquals(1, monitorRows(list));
        assertEquals(1, com.zt.train.monitor.MonitorStore.getInstance().getMonitors().size());
    }

    @Test
    public void monitorInputStartsTheMonitorOrOpensItsPayPage() throws Exception {
        // The monitor has a query but no id; the returned monitor is what ends up in the store.
        Monitor monitor = new Monitor();
        monitor.setTq(new TrainQuery(new Station(), new Station(), IN_4_DAYS));
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        TrainNavigator.openMonitorInput(caller, monitor);
        MonitorInputActivity input = Robolectric.buildActivity(MonitorInputActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        input.findViewById(R.id.train_btn_confirm).performClick();
        JSONArray call = lastCall("monitor_start");
        assertTrue(call.getJSONObject(1).getJSONObject("params").getBoolean("needCheck"));
        // A reply with a monitor and no servicePay closes the form and stores the returned
        // monitor; the second reply below carries servicePay with payFlag Y and leads to the pay
        // page instead.
        answer(call, "{\"monitor\":{\"monitorId\":\"m-new\",\"monitorLog\":\"\",\"tq\":{\"date\":\"2026-12-20\"}}}");
        assertTrue(input.isFinishing());
        // The store is searched by id rather than checked by size or position.
        boolean stored = false;
        for (Monitor m : com.zt.train.monitor.MonitorStore.getInstance().getMonitors()) {
            stored |= "m-new".equals(m.getMonitorId());
        }
        assertTrue(stored);

        // A second form for the same monitor, since the first has finished.
        TrainNavigator.openMonitorInput(caller, monitor);
        input = Robolectric.buildActivity(MonitorInputActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        input.findViewById(R.id.train_btn_confirm).performClick();
        answer(lastCall("monitor_start"), "{\"monitor\":{\"monitorId\":\"m-pay\"},\"servicePay\":{\"payFlag\":\"Y\",\"orderNo\":\"S1\",\"payOptions\":[{\"payTitle\":\"VIP\"}]}}");
        Intent pay;
        do { // the closing root page also opens the main page
            pay = shadowOf(input).getNextStartedActivity();
            assertNotNull(pay);
        } while (!MonitorPayActivity.class.getName().equals(pay.getComponent().getClassName()));
        // The pay page receives the whole servicePay reply, whose monitor is the one the reply
        // named.
        assertEquals("m-pay", ((com.zt.train6.model.ServicePayResponse) pay.getSerializableExtra("servicePay")).getMonitor().getMonitorId());
    }

    @Test
    public void monitorSpeedUpShowsThePointsAndResubmitsWithTheChosenPacks() throws Exception {
        // Three prefs the speed-up panel reads: the speed-up flags, the cloud-monitor price and
        // limit, and the template for the points line; tearDown removes all three.
        com.zt.base.helper.ZTSharePrefs prefs = com.zt.base.helper.ZTSharePrefs.getInstance();
        prefs.putString("monitorSpeedUp", "{\"showPackageNum\":true}");
        prefs.putString("cloudMonitor", "{\"packagePrice\":5,\"maxPackageNum\":10}");
        prefs.putString("left_monitor_speed_pack_template", "left %d");
        Monitor running = new Monitor();
        running.setMonitorId("m-speed");
        running.setTq(new TrainQuery(new Station(), new Station(), IN_4_DAYS));
        running.setStatus(Monitor.MonitorStatusRuning);
        running.setMonitorLog("");
        // A running monitor with speedMonitor Y and one passenger; its row's service button opens
        // the speed-up panel.
        running.setSpeedMonitor("Y");
        running.setPassengers(new ArrayList<>(java.util.Arrays.asList(new com.zt.base.model.Passenger())));
        com.zt.train.monitor.MonitorStore.getInstance().replaceMonitors(new ArrayList<>(java.util.Arrays.asList(running)));
        com.umeng.message.entity.UMessage push = new com.umeng.message.entity.UMessage();
        push.extra = new java.util.HashMap<>();
        push.extra.put("source", "monitor");
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        new com.zt.train.helper.TrainPushHelper().onDealWithCustomAction(app, push);
        MonitorActivity page = Robolectric.buildActivity(MonitorActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        ListView list = ((UIListRefreshView) page.findViewById(R.id.monitor_list_view)).getRefreshListView();

        click(list, "m-speed", R.id.monitor_rob_service);
        // The points reply fills the template: "left %d" with availablePoint 3 gives "left 3".
        answer(lastCall("getUserPointInfo"), "{\"availablePoint\":3}");
        assertEquals("left 3", ((TextView) page.findViewById(R.id.monitor_up_left_num)).getText().toString());
        // One tap of plus, then submit: the resent monitor_start carries speedPacks 1.
        page.findViewById(R.id.monitor_accelerate_plus).performClick();
        page.findViewById(R.id.monitor_up_submit_speed).performClick();
        JSONArray start = lastCall("monitor_start");
        assertEquals(1, start.getJSONObject(1).getJSONObject("params").getJSONObject("monitor").getInt("speedPacks"));
    }

    @Test
    public void speedUpSubmitWithoutTheCloudMonitorConfigSubmitsNoPrice() {
        // The presenter is built by hand on a plain activity, without the monitor list.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        com.zt.base.uc.UIBottomPopupView popup = new com.zt.base.uc.UIBottomPopupView(host);
        com.zt.train.ui.SpeedPackPresenter speedUp = new com.zt.train.ui.SpeedPackPresenter(host, new com.zt.train.ui.SpeedUpShareHelper(popup, host));
        // Starts at -1 so the final check shows the listener ran and reported a unit price of 0,
        // rather than never running.
        final double[] price = {-1};
        speedUp.setListener(new com.zt.train.ui.SpeedPackPresenter.SpeedPackListener() {
            public void onMonitorSubmitted(Monitor monitor, double unitPrice, int speedPackCount) {
                price[0] = unitPrice;
            }

            public void onMonitorSelected(Monitor monitor) {
            }
        });
        // An empty monitor is enough; only the price reported on submit is checked.
        speedUp.setMonitor(new Monitor());
        speedUp.show(); // no "cloudMonitor" config: the package section stays hidden
        popup.findViewById(R.id.monitor_up_submit_speed).performClick();
        assertEquals(0, price[0], 0);
    }

    @Test
    public void cloudRobSpeedUpPaysTheChosenExtra() throws Exception {
        // A local HTTP server on a port the system picks (0 asks for any free one) answers every
        // path with {} except the order-list path, which returns one order J1 from A to B.
        com.sun.net.httpserver.HttpServer server = com.sun.net.httpserver.HttpServer.create(new java.net.InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] reply = (exchange.getRequestURI().getPath().endsWith("GetJLTaskOrderListV1")
                    ? "{\"ResponseStatus\":{\"Ack\":\"Success\"},\"orderInfos\":[{\"orderNumber\":\"J1\",\"fromStationName\":\"A\","
                    + "\"toStationName\":\"B\",\"orderDesc\":\"robbing\",\"speedUpDesc\":\"faster\",\"buttonStyle\":1,\"displayable\":true}]}"
                    : "{}").getBytes(java.nio.charset.StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        server.start();
        // The host is saved, pointed at the local server and restored in finally, together with
        // the user model and the server itself, so later tests keep the usual host and no user.
        String host = com.zt.base.api.BaseAPI.API_HOST;
        com.zt.base.api.BaseAPI.API_HOST = "http://127.0.0.1:" + server.getAddress().getPort();
        // A user model with id u1 is set for the length of the test.
        ctrip.android.login.provider.LoginUserInfoViewModel user = new ctrip.android.login.provider.LoginUserInfoViewModel();
        user.userID = "u1";
        ctrip.android.login.manager.LoginManager.setUserModel(user);
        try {
            com.umeng.message.entity.UMessage push = new com.umeng.message.entity.UMessage();
            push.extra = new java.util.HashMap<>();
            push.extra.put("source", "monitor");
            android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
            new com.zt.train.helper.TrainPushHelper().onDealWithCustomAction(app, push);
            MonitorActivity page = Robolectric.buildActivity(MonitorActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
            ListView list = ((UIListRefreshView) page.findViewById(R.id.monitor_list_view)).getRefreshListView();
            int row = -1;
            // The orders come over a real socket rather than through the recorder, so the test
            // polls: up to 250 rounds of 20 ms, about 5 seconds, idling the main looper each round
            // until a MonitorRobItem appears.
            for (int i = 0; i < 250 && row < 0; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
                for (int j = 0; j < list.getAdapter().getCount(); j++) {
                    if (list.getAdapter().getItem(j) instanceof com.zt.train.adapter.MonitorRobAdapter.MonitorRobItem) row = j;
                }
            }
            // The row view is built fresh and its service button tapped, which asks the engine for
            // the order's extra options.
            list.getAdapter().getView(row, null, list).findViewById(R.id.monitor_rob_service).performClick();
            // One option: id 7, price 10, default count 1, allowed 1 to 5.
            answer(lastCall("trainRescheduleGrabTicketDetailH5"), "[{\"AppendID\":7,\"AppendPrice\":10,\"DefaultNum\":1,"
                    + "\"LowerLimitNum\":1,\"UpperLimitNum\":5,\"AppendTitle\":\"Extra\",\"BookingType\":\"T\"}]");
            assertEquals("A", ((TextView) page.findViewById(R.id.txtSpeedUpFrom)).getText().toString());
            // One tap of plus from the default 1 gives appendNum 2, within the upper limit of 5;
            // the pay request also carries the id as the string "7" and the order J1.
            page.findViewById(R.id.monitor_accelerate_plus).performClick();
            page.findViewById(R.id.monitor_up_submit_speed).performClick();
            JSONObject params = lastCall("openZTPayForExtra").getJSONObject(1).getJSONObject("params");
            assertEquals("7", params.getString("appendID"));
            assertEquals(2, params.getInt("appendNum"));
            assertEquals("J1", params.getJSONObject("cloudRob").getString("orderNumber"));
        } finally {
            ctrip.android.login.manager.LoginManager.setUserModel(null);
            com.zt.base.api.BaseAPI.API_HOST = host;
            server.stop(0);
        }
    }

    @Test
    public void monitorsTabOfTheMainPageListsTheMonitors() throws Exception {
        // One stored monitor; after MainActivity switches to tab 1, the tab's list must show it as
        // one row.
        Monitor monitor = new Monitor();
        monitor.setMonitorId("m-tab");
        monitor.setTq(new TrainQuery(new Station(), new Station(), IN_4_DAYS));
        monitor.setMonitorLog("");
        com.zt.train.monitor.MonitorStore.getInstance().replaceMonitors(new ArrayList<>(java.util.Arrays.asList(monitor)));
        com.zt.main.init.ZTInitTasks.register(); // the agreed start's tasks (they register the monitor pages' bus objects)
        ctrip.common.MainApplication.getInstance().doInitTask();
        shadowOf(Looper.getMainLooper()).idle();
        // Three pieces of process-wide state are saved first and put back in finally: the protocol
        // agreement flag, the splash-ad mark and the coupon refresh time.
        Field agreed = com.zt.base.protocol.UserProtocolManager.class.getDeclaredField("isAgreed");
        agreed.setAccessible(true);
        Object wasAgreed = agreed.get(null);
        boolean launchPage = com.zt.base.tripad.TripAdManager.INSTANCE.getCanShowSplashAdMark();
        Field couponRefresh = com.zt.base.widget.coupon.CouponManager.class.getDeclaredField("lastUpdateTipMillis");
        couponRefresh.setAccessible(true);
        long couponsRefreshed = couponRefresh.getLong(com.zt.base.widget.coupon.CouponManager.getInstance());
        // MainActivity opened again in a process whose user agreed and whose launch page was shown
        agreed.set(null, true);
        com.zt.base.tripad.TripAdManager.INSTANCE.setCanShowSplashAdMark(false);
        try {
            org.robolectric.android.controller.ActivityController<com.zt.main.entrance.MainActivity> main =
                    Robolectric.buildActivity(com.zt.main.entrance.MainActivity.class).create().start().resume();
            cn.vallarex.qiangpiao.StartApp.tapTab(main.get(), 1);
            main.visible(); // the first layout pass, the home tab out of sight (its bus form throws on blanked colours)
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(1, monitorRows(((UIListRefreshView) main.get().findViewById(R.id.monitor_list_view)).getRefreshListView()));
        } finally {
            agreed.set(null, wasAgreed);
            com.zt.base.tripad.TripAdManager.INSTANCE.setCanShowSplashAdMark(launchPage);
            couponRefresh.setLong(com.zt.base.widget.coupon.CouponManager.getInstance(), couponsRefreshed); // MainActivity refreshed the coupons
        }
    }

    @Test
    public void monitorFormOpenedWithoutAQueryTakesPickedStationsAndDate() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        TrainNavigator.openMonitorInputV1(caller, null, false); // the monitor list's "+", then 监控抢票
        MonitorInputActivity input = Robolectric.buildActivity(MonitorInputActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        input.findViewById(R.id.train_btn_confirm).performClick(); // sent as it stands, no stations yet
        Station from = new Station();
        from.setName("A");
        from.setCode("AAA");
        Station to = new Station();
        to.setName("B");
        to.setCode("BBB");
        // Each pick taps the form's button and hands back the picker's result; the station extras
        // are keyed fromStation and toStation, the date currentDate.
        pick(input, R.id.train_btn_from_station, StationSelectActivity.class, new Intent().putExtra("fromStation", from));
        pick(input, R.id.train_btn_to_station, StationSelectActivity.class, new Intent().putExtra("toStation", to));
        pick(input, R.id.train_btn_date, com.zt.base.activity.DatePickActivity.class,
                new Intent().putExtra("currentDate", DateUtil.StrToDate(IN_6_DAYS, "yyyy-MM-dd")));
        // With stations and date set, the trains button opens DGCloudRobSelectStationActivity;
        // nothing is returned to the form from it.
        input.findViewById(R.id.train_btn_trains).performClick();
        assertEquals(DGCloudRobSelectStationActivity.class.getName(), shadowOf(input).getNextStartedActivity().getComponent().getClassName());

        // The second confirm sends another monitor_start; lastCall takes this later one, so the
        // first request, sent before the stations, doesn't affect the checks.
        input.findViewById(R.id.train_btn_confirm).performClick();
        JSONObject tq = lastCall("monitor_start").getJSONObject(1).getJSONObject("params").getJSONObject("monitor").getJSONObject("tq");
        assertEquals("AAA", tq.getJSONObject("from").getString("code"));
        assertEquals("BBB", tq.getJSONObject("to").getString("code"));
        assertEquals(IN_6_DAYS, tq.getString("date"));
    }

    /** Taps the form's button, which opens {@code picker}, and hands the form what the picker returns. */
    private static void pick(Activity form, int button, Class<?> picker, Intent result) {
        form.findViewById(button).performClick();
        Intent started = shadowOf(form).getNextStartedActivity();
        // The started intent is checked against the picker class before the result is delivered,
        // so a button that opens the wrong screen fails here.
        assertEquals(picker.getName(), started.getComponent().getClassName());
        shadowOf(form).receiveResult(started, Activity.RESULT_OK, result);
    }

    @Test
    public void aTappedTrainOpensItsOwnBooking() throws Exception {
        Station from = new Station();
        from.setName("A");
        Station to = new Station();
        to.setName("B");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // Stations named A and B; the page requests trains when it starts, and the answer gives G1
        // and G3.
        TrainNavigator.openQueryResult(caller, new TrainQuery(from, to, IN_4_DAYS));
        QueryResultActivity page = Robolectric.buildActivity(QueryResultActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        answer(lastCall("findTrains"), "[{\"code\":\"G1\",\"from_name\":\"A\",\"to_name\":\"B\",\"departure_time\":\"08:00\"},"
                + "{\"code\":\"G3\",\"from_name\":\"A\",\"to_name\":\"B\",\"departure_time\":\"09:30\"}]");
        ListView list = ((UIListRefreshView) page.findViewById(R.id.resultListView)).getRefreshListView();
        // One entry per Train row, "row code>booked code", or "code>null" when the tap started
        // nothing; the result must be G1>G1 then G3>G3, so each row books its own train.
        List<String> opened = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i) instanceof Train) {
                list.performItemClick(null, i, i);
                Intent book = shadowOf(page).getNextStartedActivity();
                opened.add(((Train) list.getAdapter().getItem(i)).getCode() + ">" + (book == null ? null : ((Train) book.getSerializableExtra("train")).getCode()));
            }
        }
        assertEquals(java.util.Arrays.asList("G1>G1", "G3>G3"), opened);
    }

    /**
     * Counts items that are MonitorRobItems wrapping a Monitor; rows wrapping anything else are
     * skipped.
     */
    private static int monitorRows(ListView list) {
        int rows = 0;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof com.zt.train.adapter.MonitorRobAdapter.MonitorRobItem
                    && ((com.zt.train.adapter.MonitorRobAdapter.MonitorRobItem) item).getPrimitiveObj() instanceof Monitor) rows++;
        }
        return rows;
    }

    private static void submit(ListView list, String monitorId) {
        click(list, monitorId, R.id.monitor_rob_submit);
    }

    /**
     * Finds the first row whose Monitor has monitorId, builds its view with getView and taps
     * viewId on it; the view is not attached to the list, so only listeners bound in getView fire.
     * Throws AssertionError if no row matches.
     */
    private static void click(ListView list, String monitorId, int viewId) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof com.zt.train.adapter.MonitorRobAdapter.MonitorRobItem && ((com.zt.train.adapter.MonitorRobAdapter.MonitorRobItem) item).getPrimitiveObj() instanceof Monitor
                    && monitorId.equals(((Monitor) ((com.zt.train.adapter.MonitorRobAdapter.MonitorRobItem) item).getPrimitiveObj()).getMonitorId())) {
                list.getAdapter().getView(i, null, list).findViewById(viewId).performClick();
                return;
            }
        }
        throw new AssertionError(monitorId + " not listed");
    }

    @Test
    public void numberQueryOpensTheTrainsStops() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        com.zt.base.BusObjectHelp.switchToTrainQueryByNumberActivity(caller); // the bus side's train-number entry
        Intent started = shadowOf(caller).getNextStartedActivity();
        assertEquals(TrainQueryByNumberActivity.class.getName(), started.getComponent().getClassName());
        TrainQueryByNumberActivity page = Robolectric.buildActivity(TrainQueryByNumberActivity.class, started).setup().get();
        ((android.widget.EditText) page.findViewById(R.id.train_edit_number)).setText(" g1 ");
        page.findViewById(R.id.train_btn_confirm).performClick();
        JSONArray call = lastCall("stationsByCode");
        assertEquals("G1", call.getJSONObject(1).getJSONObject("params").optString("code"));
        // The two stops in the reply become a two-item stopStations extra on the stop page, next
        // to a query with train number G1.
        answer(call, "[{\"name\":\"A\"},{\"name\":\"B\"}]");
        Intent stops = shadowOf(page).getNextStartedActivity();
        assertEquals(TrianStationActivity.class.getName(), stops.getComponent().getClassName());
        assertEquals("G1", ((TrainQuery) stops.getSerializableExtra("trainQuery")).getTrainNo());
        assertEquals(2, ((ArrayList<?>) stops.getSerializableExtra("stopStations")).size());
    }

    @Test
    public void speedUpQrButtonShowsTheServersQrCode() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The method is private, so it is opened by reflection and called with the scene m-qr.
        java.lang.reflect.Method qr = com.zt.train.ui.SpeedUpShareHelper.class.getDeclaredMethod("showQrCode", String.class);
        qr.setAccessible(true); // what the share board's QR_CODE button runs; the board is the share SDK's stand-in
        qr.invoke(new com.zt.train.ui.SpeedUpShareHelper(host), "m-qr");
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // The dialog shows its progress view until the reply arrives.
        assertTrue(dialog instanceof com.zt.train.ui.QrCodeDialog && dialog.isShowing());
        assertEquals(android.view.View.VISIBLE, dialog.findViewById(R.id.progress).getVisibility());
        JSONArray call = lastCall("getWexinQRCode");
        assertEquals("m-qr", call.getJSONObject(1).getJSONObject("params").getString("scene"));
        // The reply is built from a real image: a 4×4 PNG, gzipped, then Base64-encoded, so the
        // page's decoding yields a bitmap.
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream(), gz = new java.io.ByteArrayOutputStream();
        android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, png);
        try (java.util.zip.GZIPOutputStream out = new java.util.zip.GZIPOutputStream(gz)) {
            out.write(png.toByteArray());
        }
        answer(call, "{\"resultCode\":1,\"wexinQRCode\":\"" + java.util.Base64.getEncoder().encodeToString(gz.toByteArray()) + "\"}");
        // After resultCode 1 the progress view is gone and the image view holds a drawable; cancel
        // then dismisses the dialog.
        assertEquals(android.view.View.GONE, dialog.findViewById(R.id.progress).getVisibility());
        assertNotNull(((android.widget.ImageView) dialog.findViewById(R.id.img_qr_code)).getDrawable());
        dialog.findViewById(R.id.txt_cancel).performClick();
        assertTrue(!dialog.isShowing());
    }

    @Test
    public void resignFragmentSubmitsTheQuerysPassengersForTheResign() throws Exception {
        // A query with one passenger and a named seat; the train is built with no data.
        TrainQuery query = new TrainQuery();
        com.zt.base.model.Passenger p = new com.zt.base.model.Passenger();
        p.setName("张三");
        query.setPassengers(new ArrayList<>(java.util.Collections.singletonList(p)));
        Seat seat = new Seat();
        seat.setName("二等座");
        android.os.Bundle args = new android.os.Bundle(); // the arguments its base TBOrderInputZLFragment reads
        args.putSerializable("train", new Train());
        args.putSerializable("cq", query);
        args.putSerializable("seat", seat);
        args.putBoolean("show_captcha", false);
        com.zt.train.fragment.TBResignOrderInputZLFragment form = new com.zt.train.fragment.TBResignOrderInputZLFragment();
        form.setArguments(args);
        androidx.fragment.app.FragmentActivity host = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
        // commitNow adds the fragment at once, so its view exists before the submit tap.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, form).commitNow();
        form.getView().findViewById(R.id.zl_book_submit).performClick();
        JSONArray call = lastCall("confirmOrderResign");
        JSONObject sent = call.getJSONObject(1).getJSONObject("params");
        // The request's code is empty, as the train had no data; the passengers are those of the
        // query passed as cq.
        assertEquals("", sent.getString("code"));
        assertEquals("张三", sent.getJSONArray("passengers").getJSONObject(0).getString("name"));
        answer(call, "{}");
        assertNotNull(shadowOf(host).getNextStartedActivity()); // the order's page (or the sign-in before it)
    }

    /**
     * Builds a new row view, as convertView is null, and reads its station name.
     */
    private static String stopName(ListView rows, int row) {
        return ((TextView) rows.getAdapter().getView(row, null, rows).findViewById(R.id.train_station_station_name)).getText().toString();
    }

    @Test
    public void orderRowsScheduleShowsTheTrainsStops() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        TrainNavigator.openOrderList(caller);
        OrderListActivity list = Robolectric.buildActivity(OrderListActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        // One order E1 on G1 from B to C; its row view is built and its schedule button tapped.
        answer(lastCall("findOrders"), "[{\"sequence_no\":\"E1\",\"train_code\":\"G1\",\"departure_at\":\"" + IN_4_DAYS
                + " 08:00:00\",\"from_name\":\"B\",\"to_name\":\"C\",\"showCheckDelay\":true}]");
        ListView orders = list.findViewById(R.id.train_list_view);
        orders.getAdapter().getView(0, null, orders).findViewById(R.id.btn_train_schedule).performClick();
        // The stops reply lists A, B and C, so row 0 is A and row 2 is C: the stop page shows the
        // whole route, not only the order's B to C.
        answer(lastCall("stationsByCode"), "[{\"name\":\"A\"},{\"name\":\"B\"},{\"name\":\"C\"}]");
        TrianStationActivity stops = Robolectric.buildActivity(TrianStationActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        ListView rows = stops.findViewById(R.id.train_list_view);
        assertEquals("A", stopName(rows, 0));
        assertEquals("C", stopName(rows, 2));
    }

    @Test
    public void scheduleRouteLoadsTheStopsOfItsTrainAndDate() throws Exception {
        // The init tasks run first, as in the main-tab test, before the router is asked to open
        // the route.
        com.zt.main.init.ZTInitTasks.register();
        ctrip.common.MainApplication.getInstance().doInitTask();
        shadowOf(Looper.getMainLooper()).idle();
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // The route's query gives the train code and departure date; the page sends them as code
        // and start_date.
        com.zt.base.router.ZTRouter.openURI(caller, "/train/scheduleQueryList?code=G1&departure_date=" + IN_4_DAYS);
        Intent started = shadowOf(caller).getNextStartedActivity();
        assertEquals(TrianStationActivity.class.getName(), started.getComponent().getClassName());
        TrianStationActivity page = Robolectric.buildActivity(TrianStationActivity.class, started).setup().get();
        JSONArray call = lastCall("stationsByCode");
        assertEquals("G1", call.getJSONObject(1).getJSONObject("params").getString("code"));
        assertEquals(IN_4_DAYS, call.getJSONObject(1).getJSONObject("params").getString("start_date"));
        answer(call, "[{\"name\":\"A\"},{\"name\":\"B\"}]");
        ListView rows = page.findViewById(R.id.train_list_view);
        assertEquals(2, rows.getAdapter().getCount());
        assertEquals("B", stopName(rows, 1));
    }

    @Test
    public void typedStationNameShowsTheMatchingStations() throws Exception {
        // A plain activity hosts a view-less fragment that selectCity starts the picker from; the
        // start shows up on the host's queue.
        androidx.fragment.app.FragmentActivity host = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
        com.zt.base.BaseFragment home = new com.zt.base.BaseFragment();
        host.getSupportFragmentManager().beginTransaction().add(home, "home").commitNow();
        com.zt.train.helper.TrainQueryLauncher.selectCity(home, new com.zt.train6.model.KeywordQuery(), false, 4116);
        TrafficStationSelectActivity page = Robolectric.buildActivity(TrafficStationSelectActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        Field keyboard = TrafficStationSelectActivity.class.getDeclaredField("keyboardShowing");
        keyboard.setAccessible(true);
        keyboard.set(page, true); // the soft keyboard is up while the user types
        ((android.widget.EditText) page.findViewById(R.id.train_station_choose_to_station)).setText("南京");
        // The looper is run one second ahead so delayed work posted after typing runs and the
        // keyword request is made.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        JSONArray call = lastCall("searchStationByKeyword");
        assertEquals("南京", call.getJSONObject(1).getJSONObject("params").getString("key"));
        // Two train stations come back; the list then holds a header row plus one row each: 1 + 2
        // = 3 children.
        answer(call, "{\"keyword\":\"南京\",\"others\":[],\"trainStations\":[{\"showName\":\"南京\",\"code\":\"NJH\"},{\"showName\":\"南京南\",\"code\":\"NKH\"}]}");
        android.support.v7.widget.RecyclerView list = page.findViewById(R.id.train_station_choose_fuzzy_search_list_view);
        int exactly = android.view.View.MeasureSpec.EXACTLY;
        // A RecyclerView makes its child views only when laid out, so it is measured at 480×800
        // and laid out by hand before the children are counted.
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(480, exactly), android.view.View.MeasureSpec.makeMeasureSpec(800, exactly));
        list.layout(0, 0, 480, 800); // the list draws its rows
        assertEquals(3, list.getChildCount());
        assertEquals("为您找到以下火车站 :", ((TextView) list.getChildAt(0).findViewById(R.id.item_text)).getText().toString());
        assertEquals("南京南", ((TextView) list.getChildAt(2).findViewById(R.id.keyword_station_name)).getText().toString());
    }

    @Test
    public void newOrderFormPicksPassengersAndSubmitsANewOrder() throws Exception {
        // A G1 train with a token and a bookable seat at 100; bookSeat on the booking page starts
        // the order form.
        Train train = new Train();
        train.setData(new JSONObject().put("code", "G1").put("token", "t1"));
        Seat seat = new Seat();
        seat.setBookable(true);
        seat.setPrice(100);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        TrainNavigator.openTrainBook(caller, train, new TrainQuery(new Station(), new Station(), IN_4_DAYS));
        TrainBookActivity book = Robolectric.buildActivity(TrainBookActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        book.bookSeat(seat);
        OrderInputActivity form = Robolectric.buildActivity(OrderInputActivity.class, shadowOf(book).getNextStartedActivity()).setup().get();

        form.findViewById(R.id.zl_book_submit).performClick(); // no passenger yet: asked for one, nothing sent
        assertEquals("请选择乘客", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // Every recorded script is checked, so no confirmOrder request of any kind went out.
        for (String script : toEngine) {
            assertTrue(!script.contains("confirmOrder"));
        }
        // addPassengerView opens the passenger picker; its result, of type ZL with one passenger,
        // is delivered by hand.
        form.passengerListView.addPassengerView.performClick();
        Intent picker = shadowOf(form).getNextStartedActivity();
        assertEquals(SelectablePassengerListActivity.class.getName(), picker.getComponent().getClassName());
        com.zt.base.model.Passenger p = new com.zt.base.model.Passenger();
        p.setName("张三");
        shadowOf(form).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("type", "ZL")
                .putExtra("result", new ArrayList<>(java.util.Collections.singletonList(p))));
        // With one passenger and a seat price of 100 the total label reads ¥100.0.
        assertEquals("¥100.0", ((TextView) form.findViewById(R.id.order_input_price)).getText().toString());

        form.findViewById(R.id.zl_book_submit).performClick();
        JSONObject sent = lastCall("confirmOrder").getJSONObject(1);
        // The name field shows the matched request is confirmOrder itself and not a longer name
        // containing it, which lastCall's substring match would also accept.
        assertEquals("confirmOrder", sent.getString("name"));
        assertEquals("张三", sent.getJSONObject("params").getJSONArray("passengers").getJSONObject(0).getString("name"));
    }
}
