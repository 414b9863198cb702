/*
 * Opens train screens the way their callers do, through TrainNavigator methods or explicit intents
 * fired from a bare Activity. Each screen is then built from the intent actually started, and the
 * test checks its views, its result, or the intent it hands on. The shared open helper pops the
 * caller's most recently started intent, so when one caller starts several screens they must be
 * opened in reverse start order. Two tests run a local HTTP server on a free port and point
 * BaseAPI.API_HOST at it, restoring the host in finally. The resign test first reseeds the station
 * database.
 */
package com.zt.train.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.zt.base.activity.ZTPayActivity;
import com.zt.base.db.TrainDBUtil;
import com.zt.base.model.Passenger;
import com.zt.base.model.Station;
import com.zt.base.model.TrainStationModel;
import com.zt.base.model.User;
import com.zt.base.model.ZTOrderPayInfo;
import com.zt.base.model.train6.Order;
import com.zt.base.model.train6.Ticket;
import com.zt.base.model.train6.TrainQuery;
import com.zt.train.R;
import com.zt.train.navigation.TrainNavigator;
import com.zt.train6.model.Monitor;
import com.zt.train6.model.ServicePayInfo;
import com.zt.train6.model.ServicePayResponse;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

/**
 * Train screens that their callers reach and no other test opened: the resign page's arrival-station picker, the
 * monitor's pay page, and the screens that hand on to another (credit, Ctrip login, the "B" order detail, the
 * agency passenger picker) or show what they are given (user info, passenger detail, passenger edit, timed rob).
 */
@RunWith(RobolectricTestRunner.class)
public class TrainCallerScreensTest {

    /** DbManage keeps its handlers for the whole run: the station database a test found goes back after it. */
    @Rule
    public final com.weltarex.AppStateRule appState = new com.weltarex.AppStateRule();
    /** A day 3 days from today, as the fixed dates here were from the day they were written. */
    private static final String IN_3_DAYS = java.time.LocalDate.now().plusDays(3).toString();
    /** A day 4 days from today, as the fixed dates here were from the day they were written. */
    private static final String IN_4_DAYS = java.time.LocalDate.now().plusDays(4).toString();

    /**
     * Pops the caller's latest started intent and asserts that it targets type. It then creates,
     * starts and resumes that activity with the intent, so the screen receives the caller's
     * extras. Fails with a NullPointerException if nothing was started.
     */
    private static <T extends Activity> T open(Activity caller, Class<T> type) {
        Intent started = shadowOf(caller).getNextStartedActivity();
        assertEquals(type.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(type, started).setup().get();
    }

    @Test
    public void resignPicksANewArrivalStation() throws Exception {
        // DbManage's handlers live for the whole run and may hold an earlier test's station file
        java.lang.reflect.Field handlers = com.zt.base.db.DbManage.class.getDeclaredField("dbHandlerMap");
        // Makes the handler map readable whatever its declared access, so the stale station
        // handler can be removed before reseeding.
        handlers.setAccessible(true);
        ((java.util.Map<?, ?>) handlers.get(null)).remove(com.zt.base.db.DbManage.DBType.stationInfo);
        // The fresh database is opened before the write below, so the picker lists 上海.
        TrainDBUtil.getInstance().initTrainStationDatabase(org.robolectric.RuntimeEnvironment.getApplication());
        TrainStationModel model = new TrainStationModel();
        model.setStationID("SHH");
        model.setStationName("上海");
        model.setPinYin("shanghai");
        model.setPinYinHead("sh");
        model.setFirstLetter("S");
        model.setTeleCode("SHH");
        TrainDBUtil.getInstance().updateStations(new ArrayList<>(Arrays.asList(model)), "2026-12-16 00:00:00");

        // The ticket allows a station change, and its train runs from A to B four days from today,
        // so the resign page accepts it.
        Ticket ticket = new Ticket();
        ticket.setData(new JSONObject().put("changeTSable", true).put("train", new JSONObject()
                .put("from_name", "A").put("to_name", "B").put("departure_date", IN_4_DAYS)));
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // The order is empty, and the resign page works from the one ticket passed in.
        TrainNavigator.openResign(caller, new Order(), new ArrayList<>(Arrays.asList(ticket)));
        ResigenActivity resign = open(caller, ResigenActivity.class);
        // Tapping the station row makes the resign page start its arrival picker, whose intent is
        // popped on the next line.
        resign.findViewById(R.id.layStationChoose).performClick();
        Intent pick = shadowOf(resign).getNextStartedActivity();
        StationSelectActivity picker = Robolectric.buildActivity(StationSelectActivity.class, pick).setup().get();
        ListView list = picker.findViewById(R.id.train_list_view);
        ListAdapter rows = list.getAdapter();
        // Scans every row, keeping the position of the last row named 上海.
        int position = -1;
        for (int i = 0; i < rows.getCount(); i++) {
            if ("上海".equals(((Station) rows.getItem(i)).getName())) position = i;
        }
        list.performItemClick(null, position, position);
        assertTrue(picker.isFinishing());
        // Hands the picker's result code and intent back to the resign page, as the framework
        // would on return. The arrival field then shows the chosen station.
        shadowOf(resign).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("上海", ((TextView) resign.findViewById(R.id.txtToStation)).getText().toString());
    }

    @Test
    public void monitorPayHandsThePaidOptionToThePayPage() {
        // The single option needs payment and has type code 2, which the pay info must carry on.
        ServicePayInfo paid = new ServicePayInfo();
        paid.setPayTitle("VIP");
        paid.setIsNeedPay(true);
        paid.setPayTypeCode(2);
        ServicePayResponse servicePay = new ServicePayResponse();
        servicePay.setOrderNo("S100");
        servicePay.setPayOptions(new ArrayList<>(Arrays.asList(paid)));
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // The service response carries order number S100 and the one paid option.
        TrainNavigator.openMonitorPay(caller, servicePay, false);
        MonitorPayActivity page = open(caller, MonitorPayActivity.class);
        ListView list = page.findViewById(R.id.train_list_view);
        // Taps row 0, the only option.
        list.performItemClick(null, 0, 0);
        Intent pay;
        // Pops started intents until one targets ZTPayActivity. assertNotNull turns an exhausted
        // list into a clear failure.
        do { // a closing root page also opens the main page
            pay = shadowOf(page).getNextStartedActivity();
            assertNotNull(pay);
        } while (!ZTPayActivity.class.getName().equals(pay.getComponent().getClassName()));
        // The order number goes on as "orderNumber", and the pay info carries the monitor order
        // type and the tapped option's code 2.
        assertEquals("S100", pay.getStringExtra("orderNumber"));
        ZTOrderPayInfo info = (ZTOrderPayInfo) pay.getSerializableExtra("ztPayInfo");
        assertEquals(ZTOrderPayInfo.ORDER_TYPE_TRAIN_MONITOR, info.getOrderType());
        assertEquals(2, info.getServiceTypeCode());
        assertTrue(page.isFinishing());
    }

    @Test
    public void handOnAndDetailScreensOpenWithTheirCallersExtras() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // The credit screen is given a loopback URL.
        TrainNavigator.openCredit(caller, "https://127.0.0.1/credit");
        CreditActivity credit = open(caller, CreditActivity.class);
        // The credit screen finishes at once and starts another screen, so it hands on rather than
        // showing anything itself.
        assertTrue(credit.isFinishing());
        assertNotNull(shadowOf(credit).getNextStartedActivity());

        TrainNavigator.openCtripLogin(caller);
        open(caller, CtripLoginActivity.class);
        caller.startActivity(new Intent(caller, TBDGSelectPassengerActivity.class)); // the account dialog's agency buy
        open(caller, TBDGSelectPassengerActivity.class);
        // The V1 order detail is started with an empty Order under the "Order" extra.
        caller.startActivity(new Intent(caller, OrderDetailV1Activity.class).putExtra("Order", new Order()));
        open(caller, OrderDetailV1Activity.class);

        User user = new User();
        user.setLogin("u12306");
        TrainNavigator.openUserInfo(caller, user);
        UserInfoActivity info = open(caller, UserInfoActivity.class);
        // The info text begins with the user's login name.
        assertTrue(((TextView) info.findViewById(R.id.train_txt_info)).getText().toString().startsWith("u12306"));

        // SupportNonPublicField lets fastjson fill the name even where Passenger has no public
        // setter for it.
        Passenger passenger = JSON.parseObject("{\"name\":\"P\"}", Passenger.class, Feature.SupportNonPublicField);
        TrainNavigator.openPassengerDetail(caller, passenger);
        // Opening passenger detail lands on PassengerEditActivity.
        PassengerEditActivity detail = open(caller, PassengerEditActivity.class);
        assertTrue(((TextView) detail.findViewById(R.id.train_txt_info)).getText().toString().startsWith("P"));

        // The "DG" kind makes openAddPassenger open the agency edit screen.
        TrainNavigator.openAddPassenger(caller, "DG");
        open(caller, DGPassengerEditActivity.class);

    }

    @Test
    public void agencyPassengerEditSavesThroughTheUserService() throws Exception {
        // The server thread appends request bodies while the test thread reads them, hence a
        // copy-on-write list.
        java.util.List<String> bodies = new java.util.concurrent.CopyOnWriteArrayList<>();
        // Port 0 lets the system pick a free port, which is read back from server.getAddress().
        com.sun.net.httpserver.HttpServer server = com.sun.net.httpserver.HttpServer.create(new java.net.InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            if (!exchange.getRequestURI().getPath().startsWith("/rule/")) { // the rule bundle's calls are not the service's
                bodies.add(new String(exchange.getRequestBody().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8));
            }
            // Each reply reports success with resultCode 1 and passengerId p9.
            byte[] reply = "{\"ResponseStatus\":{\"Ack\":\"Success\"},\"resultCode\":1,\"passengerId\":\"p9\"}".getBytes(java.nio.charset.StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        server.start();
        // The old host is kept so the finally block can restore it for later tests.
        String host = com.zt.base.api.BaseAPI.API_HOST;
        com.zt.base.api.BaseAPI.API_HOST = "http://127.0.0.1:" + server.getAddress().getPort();
        // The signed-in user is swapped for one with ID U900 and restored in finally.
        ctrip.android.login.provider.LoginUserInfoViewModel signedIn = ctrip.android.login.manager.LoginManager.getUserModel();
        ctrip.android.login.provider.LoginUserInfoViewModel user = new ctrip.android.login.provider.LoginUserInfoViewModel();
        user.userID = "U900";
        ctrip.android.login.manager.LoginManager.setUserModel(user);
        try {
            com.zt.base.model.PassengerModel passenger = new com.zt.base.model.PassengerModel();
            passenger.setPassengerID("p9");
            passenger.setPassengerType("成人票");
            passenger.setPassportType("护照");
            passenger.setPassportCode("E1234567");
            passenger.setPassengerBirth("1990-01-01");
            Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
            TrainNavigator.openPassengerEdit(caller, passenger, "DG"); // as the agency passenger list's row does
            DGPassengerEditActivity edit = open(caller, DGPassengerEditActivity.class);
            // The first save has no name, so only the name toast appears.
            edit.findViewById(R.id.btn_save).performClick();
            assertEquals("请输入乘客姓名", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
            ((android.widget.EditText) edit.findViewById(R.id.passenger_name)).setText("张三");
            edit.findViewById(R.id.btn_save).performClick();
            // Waits up to about 5 seconds (250 × 20 ms) for the save's reply to finish the screen.
            for (int i = 0; i < 250 && !edit.isFinishing(); i++) {
                Thread.sleep(20);
                shadowOf(android.os.Looper.getMainLooper()).idle();
            }
            assertTrue(edit.isFinishing());
            assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
            // The first recorded body is the save request. Its commonPassengerInfo holds the typed
            // name and the passport code carried over from the passed passenger.
            JSONObject sent = new JSONObject(bodies.get(0)).getJSONObject("commonPassengerInfo");
            assertEquals("张三", sent.getString("passengerName"));
            assertEquals("E1234567", sent.getString("passportCode"));
            // Reads the screen's passenger field whatever its declared access, to check which user
            // the save was filed under.
            java.lang.reflect.Field saved = DGPassengerEditActivity.class.getDeclaredField("passenger");
            saved.setAccessible(true);
            assertEquals("U900", ((com.zt.base.model.PassengerModel) saved.get(edit)).getUser()); // the signed-in user's
        } finally {
            ctrip.android.login.manager.LoginManager.setUserModel(signedIn);
            com.zt.base.api.BaseAPI.API_HOST = host;
            server.stop(0);
        }
    }

    @Test
    public void nearbyTicketOutletsComeFromTheMapSearch() throws Exception {
        java.util.List<String> asked = new java.util.concurrent.CopyOnWriteArrayList<>();
        com.sun.net.httpserver.HttpServer server = com.sun.net.httpserver.HttpServer.create(new java.net.InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            asked.add(exchange.getRequestURI().toString());
            // The reply has status 0 and two empty objects in data, which should become two
            // outlets.
            byte[] reply = "{\"status\":0,\"message\":\"query ok\",\"data\":[{},{}]}".getBytes(java.nio.charset.StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        server.start();
        String host = com.zt.base.api.BaseAPI.API_HOST;
        com.zt.base.api.BaseAPI.API_HOST = "http://127.0.0.1:" + server.getAddress().getPort();
        try {
            java.util.List<com.zt.base.model.ApiReturnValue<ArrayList<com.zt.base.model.train.TicketAgencyModel>>> got = new ArrayList<>();
            // got::add collects whatever the callback delivers, and the loop below waits for the
            // first delivery.
            new com.zt.train.async.OrderAsyncApi().loadNearbyTicketOutlets(31.2, 121.3, got::add);
            for (int i = 0; i < 250 && got.isEmpty(); i++) {
                Thread.sleep(20);
                shadowOf(android.os.Looper.getMainLooper()).idle();
            }
            assertEquals(0, got.get(0).getCode());
            assertEquals(2, got.get(0).getReturnValue().size());
            // The message argument prints the asked URL when the path or table check fails.
            assertTrue(asked.get(0), asked.get(0).startsWith("/lbscloud/v1/poi/search?") && asked.get(0).contains("poi_table=ticket_outlets"));
        } finally {
            com.zt.base.api.BaseAPI.API_HOST = host;
            server.stop(0);
        }
    }

    @Test
    public void emptyScreensOpenWithTheirOpenersExtras() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        TrainNavigator.openLogin(caller);
        LoginActivity login = open(caller, LoginActivity.class);
        // The register button on the login page opens RegisterActivity, popped from the login
        // page's own list.
        login.findViewById(R.id.registerbt).performClick();
        open(login, RegisterActivity.class);

        TrainNavigator.openContactEdit(caller, null, 1, "");
        TrainNavigator.openCreditPay(caller);
        TrainNavigator.openCreditPayDetail(caller, null);
        TrainNavigator.openAddresseeEdit(caller, null);
        caller.startActivity(new Intent(caller, DGBankChooseActivity.class).putExtra("goodsId", "")); // openBankChoose's extras (it asks for a top task first)
        TrainNavigator.openInvoiceAddressSelect(caller, null);
        TrainNavigator.openInvoiceInput(caller, null);
        TrainNavigator.openOrderSelectInsure(caller, null, null, false);
        TrainNavigator.openPersonalQuery(caller, 0);
        TrainNavigator.openPersonalTailor(caller);
        TrainNavigator.openSplash(caller);
        // The generated route group for "train" fills the map with RouteMeta keyed by path, and
        // getDestination gives each screen's class.
        java.util.Map<String, com.alibaba.android.arouter.facade.model.RouteMeta> routes = new java.util.HashMap<>();
        new com.alibaba.android.arouter.routes.ARouter$$Group$$train().loadInto(routes);
        for (String path : new String[]{"/train/homeTrain", "/train/debug_ui", "/train/debug_robticket"}) {
            caller.startActivity(new Intent(caller, routes.get(path).getDestination()));
        }
        // Listed in the order the screens were started above, from contact edit through the three
        // routed screens.
        Class<?>[] screens = {ContactEditActivity.class, CreditPayActivity.class, CreditPayDetailActivity.class,
                DGAddresseeEditActivity.class, DGBankChooseActivity.class, DGInvoiceAddressSelectActivity.class,
                DGInvoiceInputActivity.class, DGOrderSelectInsureActivity.class, DGPersonalQueryActivity.class,
                DGPersonalTailorActivity.class, SplashViewPagerActivity.class, TrainModuleHomeActivity.class,
                DebugTrainUIActivity.class, DebugRobTicketTestActivity.class};
        // Walking backwards pairs each pop with its class. The list must have exactly as many
        // entries as screens started since the login pop.
        for (int i = screens.length - 1; i >= 0; i--) { // the last started comes first
            open(caller, screens[i].asSubclass(Activity.class));
        }
    }

    @Test
    public void timedRobShowsTheSecKillMonitorsSaleTime() {
        // The station names are what the rob page shows as its from and to fields.
        Station from = new Station();
        from.setName("A");
        Station to = new Station();
        to.setName("B");
        Monitor monitor = new Monitor(); // a sec-kill monitor of the list, as MonitorListFragment.onSecKillClick passes it
        monitor.setTq(new TrainQuery(from, to, IN_4_DAYS));
        monitor.setTrainCodes(new HashSet<>(Arrays.asList("G1")));
        monitor.setSeatTypes(new HashSet<>(Arrays.asList("O")));
        monitor.setPassengers(new ArrayList<Passenger>());
        // The sale opens at 08:00 three days from today, one day before the travel date, so the
        // countdown state is shown.
        monitor.setSeckillTime(IN_3_DAYS + " 08:00:00");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        TrainNavigator.openRobTicket(caller, monitor, false);
        RobTicketActivity rob = open(caller, RobTicketActivity.class);
        assertEquals("A", ((TextView) rob.findViewById(R.id.txt_fromStation)).getText().toString());
        // The sale-time label includes the hour and minute taken from the sec-kill time.
        assertTrue(((TextView) rob.findViewById(R.id.txtSaleTime)).getText().toString().contains("08:00开售"));
    }

    @Test
    public void timedRobSwitchesToTheSearchWhenStartedAfterTheSaleOpened() {
        Monitor monitor = new Monitor();
        // Stations without names are enough here, since only the button and the switcher are
        // checked.
        monitor.setTq(new TrainQuery(new Station(), new Station(), IN_4_DAYS));
        monitor.setTrainCodes(new HashSet<>(Arrays.asList("G1")));
        monitor.setSeatTypes(new HashSet<>(Arrays.asList("O")));
        monitor.setPassengers(new ArrayList<Passenger>());
        monitor.setSeckillTime(java.time.LocalDate.now().minusDays(1) + " 08:00:00"); // the sale is open
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        TrainNavigator.openRobTicket(caller, monitor, false);
        RobTicketActivity rob = open(caller, RobTicketActivity.class);
        // With the sale already open, the main button shows the start label instead of a
        // countdown.
        assertEquals("开始秒杀", ((TextView) rob.findViewById(R.id.btnMonitor)).getText().toString());

        // Tapping the passenger row starts the selectable passenger list, whose intent is popped
        // next.
        rob.findViewById(R.id.ll_passenger).performClick();
        Intent picker = shadowOf(rob).getNextStartedActivity();
        assertEquals(SelectablePassengerListActivity.class.getName(), picker.getComponent().getClassName());
        // One passenger comes back under "result" with RESULT_OK, which the button press below
        // relies on.
        shadowOf(rob).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("result", new ArrayList<>(Arrays.asList(new Passenger()))));
        rob.findViewById(R.id.btnMonitor).performClick();
        android.widget.ViewSwitcher switcher = rob.findViewById(R.id.viewSwitcher);
        // After the press the switcher has moved off the countdown view to the search.
        assertTrue(switcher.getCurrentView().getId() != R.id.ll_countdown);
    }
}
