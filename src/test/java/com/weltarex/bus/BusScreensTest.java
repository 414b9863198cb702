/*
 * Opens bus screens through BusNavigator, and two through the bus app's ARouter tables, and checks
 * what each shows or hands back. Most tests build a page from the intent that the navigator
 * started on a plain host activity. The network-backed tests run inside withBusApi. withBusApi
 * points BaseAPI.API_HOST at a local server that answers one API method and sends 404 for the
 * rest. It restores the host afterwards. Those tests then poll with await while the main looper
 * runs the callbacks.
 */
package com.weltarex.bus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.weltarex.bus.model.BusModel;
import com.weltarex.bus.nav.BusNavigator;
import com.weltarex.bus.zl.activity.BusZLOrderDetailActivity;
import com.sun.net.httpserver.HttpServer;
import com.weltarex.bus.zx.ZXBusSelectActivity;
import com.zt.base.api.BaseAPI;
import com.zt.base.helper.ZTSharePrefs;
import com.zt.base.model.AppRecommendModel;
import com.zt.base.model.WebDataModel;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * Bus screens the bus navigator opens: the transfer plan's bus list hands the picked bus and its day back instead of
 * booking; the bus web page opens on the page given; the recommended apps list shows the configured apps, highest
 * order first; the coupon list shows the coupons the bus API lists; the order detail shows the order the bus API
 * (or, for a partner order, the zl order API) returns for the order number; the screens only the bus app's route
 * tables name, and the partner passenger choice, open.
 */
@RunWith(RobolectricTestRunner.class)
public class BusScreensTest {
    /** The app's run-wide state (prefs, database handlers, event subscribers, user) goes back after each test. */
    @org.junit.Rule
    public final com.weltarex.AppStateRule appState = new com.weltarex.AppStateRule();


    /**
     * A new host for each test, since JUnit makes a new instance per test method; it only starts
     * pages and receives their intents.
     */
    private final Activity host = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void transferBusListReturnsThePickedBusAndItsDay() {
        // The day handed in is compared later to the millisecond, so the page must pass it back
        // untouched.
        Calendar day = Calendar.getInstance();
        // 0x808 is the request code the result must come back under; the empty string is passed
        // through as given.
        BusNavigator.startZxBusSearch(host, "上海", "杭州", "", day, 0x808);
        ShadowActivity.IntentForResult next = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(ZXBusSelectActivity.class.getName(), next.intent.getComponent().getClassName());
        assertEquals(0x808, next.requestCode);

        ZXBusSelectActivity list = Robolectric.buildActivity(ZXBusSelectActivity.class, next.intent).setup().get();
        // A bus with only its number set is enough for the transfer list to hand it back.
        BusModel bus = new BusModel();
        bus.setBusNumber("K101");
        ((BusSelectActivity) list).verifyTicket(bus);

        // In the transfer list, verifyTicket ends the page with RESULT_OK and a result intent
        // instead of booking.
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        Intent result = shadowOf(list).getResultIntent();
        assertEquals("K101", ((BusModel) result.getSerializableExtra("selectedBus")).getBusNumber());
        // The day returned under "fromDate" holds the same millisecond as the Calendar handed in.
        assertEquals(day.getTimeInMillis(), ((Calendar) result.getSerializableExtra("fromDate")).getTimeInMillis());
    }

    @Test
    public void busWebPageOpensOnThePageGiven() {
        // No server answers this URL; the test only checks that the page opens and stays open.
        BusNavigator.openBrowser(host, new WebDataModel("购票须知", "http://127.0.0.1/bus/notice"), 0);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(BaseBusBrowserActivity.class.getName(), next.getComponent().getClassName());

        BaseBusBrowserActivity page = Robolectric.buildActivity(BaseBusBrowserActivity.class, next).setup().get();
        assertFalse(page.isFinishing());
    }

    @Test
    public void recommendedAppsAreListedHighestOrderFirst() throws InterruptedException {
        // Two apps are set under "app_recommendation": 火车票 with order 1 and 汽车票 with order 5.
        ZTSharePrefs.getInstance().putString("app_recommendation",
                "[{\"title\":\"火车票\",\"order\":1},{\"title\":\"汽车票\",\"order\":5}]");
        BusNavigator.openCommendList(host);
        Intent next = shadowOf(host).getNextStartedActivity();
        AppCommendListActivity activity = Robolectric.buildActivity(AppCommendListActivity.class, next).setup().get();
        ListView list = activity.findViewById(R.id.list_app_commend);
        // The list fills after a posted task, so this polls like await, up to 100 times 50 ms.
        for (int i = 0; i < 100 && list.getAdapter().getCount() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, list.getAdapter().getCount());
        // 汽车票 has order 5, higher than 1, so it must be the first item.
        assertEquals("汽车票", ((AppRecommendModel) list.getAdapter().getItem(0)).getTitle());
    }

    @Test
    public void positionShareShowsTheScreenshotAndDeletesItOnClose() throws Exception {
        // A real 40 by 80 PNG is written so that the page has an image to decode and show.
        java.io.File shot = java.io.File.createTempFile("pos", ".png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(shot)) {
            android.graphics.Bitmap.createBitmap(40, 80, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        BusNavigator.startPositionShare(host, shot.getPath());
        ShadowActivity.IntentForResult next = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(BusNavigator.REQUEST_POSITION_SHARE, next.requestCode);
        org.robolectric.android.controller.ActivityController<PositionShareActivity> share =
                Robolectric.buildActivity(PositionShareActivity.class, next.intent).setup();
        assertEquals(true, ((android.widget.ImageView) share.get().findViewById(R.id.ivSharePos)).getDrawable() != null);
        share.get().findViewById(R.id.btnCancel).performClick();
        assertEquals(true, share.get().isFinishing());
        // The file must be gone once destroy has run the page's teardown, which the next line
        // checks.
        share.destroy();
        assertFalse(shot.exists());
    }

    @Test
    public void stationMapShowsTheFirstStationAndReturnsItsName() {
        // Both stations share address and coordinates, so only their names tell them apart.
        java.util.ArrayList<BusModel> stations = new java.util.ArrayList<>();
        for (String name : new String[]{"上海南站", "上海长途总站"}) {
            BusModel station = new BusModel();
            station.setFromStationName(name);
            station.setFromStationAddress("石龙路");
            station.setCoordinateX("121.43");
            station.setCoordinateY("31.15");
            stations.add(station);
        }
        BusNavigator.openStationMap(host, stations);
        ShadowActivity.IntentForResult next = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(BusNavigator.REQUEST_MAP, next.requestCode);
        MapActivity map = Robolectric.buildActivity(MapActivity.class, next.intent).setup().get();
        // Runs the posted work that fills the station panel before its text is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("上海南站", ((TextView) map.findViewById(R.id.tvStationName)).getText().toString());
        // Clicking laySort must end the map with RESULT_OK and the first station's name under
        // "selectedStation".
        map.findViewById(R.id.laySort).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(map).getResultCode());
        assertEquals("上海南站", shadowOf(map).getResultIntent().getStringExtra("selectedStation"));
    }

    @Test
    public void busAppQueryHostsHoldTheTrainAndFlightFormsOfTheBusJob() {
        // Built without an intent; the query fragment must sit in flayOrderList after setup.
        BusTrainQueryActivity train = Robolectric.buildActivity(BusTrainQueryActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(com.zt.train.fragment.TrainQueryFragment.class,
                train.getSupportFragmentManager().findFragmentById(R.id.flayOrderList).getClass());
        train.findViewById(R.id.tvTabOrder).performClick();
        assertEquals(com.zt.train.activity.OrderListActivity.class.getName(),
                shadowOf(train).getNextStartedActivity().getComponent().getClassName());

        BusFlightQueryActivity flight = Robolectric.buildActivity(BusFlightQueryActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(com.zt.flight.fragment.FlightFragment.class,
                flight.getSupportFragmentManager().findFragmentById(R.id.flayOrderList).getClass());
        flight.findViewById(R.id.ivBackBusFlightQuery).performClick();
        assertEquals(true, flight.isFinishing());
    }

    @Test
    public void routeOnlyScreensAndThePartnerPassengerChoiceOpen() throws Exception {
        // the bus app's routes (ARouter$$Root$$ZTBus) that only the route tables name
        java.util.Map<String, Class<? extends com.alibaba.android.arouter.facade.template.IRouteGroup>> groups =
                new java.util.HashMap<>();
        // The root fills groups with group names mapped to their group classes.
        new com.alibaba.android.arouter.routes.ARouter$$Root$$ZTBus().loadInto(groups);
        java.util.Map<String, com.alibaba.android.arouter.facade.model.RouteMeta> atlas = new java.util.HashMap<>();
        for (Class<? extends com.alibaba.android.arouter.facade.template.IRouteGroup> group : groups.values()) {
            // Each group is made through its no-arg constructor and adds its RouteMeta entries
            // keyed by path.
            group.getConstructor().newInstance().loadInto(atlas);
        }
        for (String path : new String[]{"/bus/previewUI", "/bus/schemeDispatch", "/robticket/pushRobticketListVC"}) {
            // A path missing from the tables leaves get returning null and fails the test, and
            // asSubclass throws unless the destination is an Activity.
            Class<? extends Activity> page = atlas.get(path).getDestination().asSubclass(Activity.class);
            // Each page gets a plain explicit intent with no extras and must not finish during
            // setup.
            assertFalse(path, Robolectric.buildActivity(page, new Intent(host, page)).setup().get().isFinishing());
        }

        BusModel bus = new BusModel();
        bus.setBusNumber("K102");
        java.util.ArrayList<String> types = new java.util.ArrayList<>(java.util.Arrays.asList("成人票", "儿童票"));
        // The arguments are passed as given; only the request code, the target page and that it
        // stays open are checked.
        BusNavigator.startZlSelectPassenger(host, new java.util.ArrayList<>(), true, "2", types, null, null, bus, null, 1, false);
        ShadowActivity.IntentForResult next = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(BusNavigator.REQUEST_SELECT_PASSENGER, next.requestCode);
        assertEquals(com.weltarex.bus.zl.activity.BusZLSelectPassengerActivity.class.getName(),
                next.intent.getComponent().getClassName());
        assertFalse(Robolectric.buildActivity(com.weltarex.bus.zl.activity.BusZLSelectPassengerActivity.class, next.intent)
                .setup().get().isFinishing());
    }

    @Test
    public void invitationCodeAsksForACodeOnlyFromThePersonalPage() {
        // With true, the code input shows and the link to get a code hides.
        BusNavigator.openInvitationCode(host, true);
        InvitationCodeActivity fromPersonal =
                Robolectric.buildActivity(InvitationCodeActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        assertEquals(View.VISIBLE, fromPersonal.findViewById(R.id.ll_input_invitation_code).getVisibility());
        assertEquals(View.GONE, fromPersonal.findViewById(R.id.tv_get_invitation_code).getVisibility());
        View confirm = fromPersonal.findViewById(R.id.tv_invitation_code_confirm);
        ((android.widget.EditText) fromPersonal.findViewById(R.id.et_invitation_code)).setText("A1");
        // Typing any code, here "A1", must mark the confirm button selected.
        assertEquals(true, confirm.isSelected());

        BusNavigator.openInvitationCode(host, false);
        InvitationCodeActivity other =
                Robolectric.buildActivity(InvitationCodeActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        // With false, the code input is hidden.
        assertEquals(View.GONE, other.findViewById(R.id.ll_input_invitation_code).getVisibility());
    }

    /**
     * Runs the body with the bus API pointed at a local server that answers the calls whose address holds the method
     * given with the reply given, and any other call with 404.
     */
    private void withBusApi(String method, String reply, ThrowingRunnable body) throws Exception {
        // Port 0 picks a free port, read back from getAddress() to build the API host.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Matching is by substring of the request URI, so only the method name has to appear
            // in the address.
            boolean known = exchange.getRequestURI().toString().contains(method);
            byte[] bytes = (known ? reply : "").getBytes(StandardCharsets.UTF_8);
            // Unmatched calls get a 404 with length -1, meaning no body, since 0 would announce a
            // chunked body.
            exchange.sendResponseHeaders(known ? 200 : 404, bytes.length == 0 ? -1 : bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        // This local String shadows the host activity only inside the method; the bodies, written
        // in the tests, still see the activity field.
        String host = BaseAPI.API_HOST;
        BaseAPI.API_HOST = "http://127.0.0.1:" + server.getAddress().getPort();
        try {
            body.run();
        } finally {
            BaseAPI.API_HOST = host;
            server.stop(0);
        }
    }

    /**
     * Lets a body throw checked exceptions, such as InterruptedException from await, which
     * Runnable would not allow.
     */
    private interface ThrowingRunnable {
        void run() throws Exception;
    }

    /**
     * Polls done up to 100 times, 50 ms apart, running the main looper after each sleep; a
     * condition still false after about 5 s fails the test.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(true, done.getAsBoolean());
    }

    @Test
    public void couponListShowsTheUsableCouponsOrSaysThereAreNone() throws Exception {
        // One coupon in the reply gives one list row and hides the empty text.
        withBusApi("getAvailableCouponList", "{\"code\":1,\"return\":[{\"displayName\":\"满20减5\",\"couponCode\":\"C1\"}]}", () -> {
            BusCouponActivity activity = Robolectric.buildActivity(BusCouponActivity.class).setup().get();
            ListView list = activity.findViewById(R.id.list_bus_coupon);
            await(() -> list.getAdapter().getCount() == 1);
            assertEquals(View.GONE, activity.findViewById(R.id.txt_bus_coupon_empty).getVisibility());
        });
        // A second server and a new page, so the empty reply is not mixed with the first one's
        // rows.
        withBusApi("getAvailableCouponList", "{\"code\":1,\"return\":[]}", () -> {
            BusCouponActivity activity = Robolectric.buildActivity(BusCouponActivity.class).setup().get();
            await(() -> activity.findViewById(R.id.txt_bus_coupon_empty).getVisibility() == View.VISIBLE);
        });
    }

    @Test
    public void orderDetailShowsTheOrderOfTheNumberGiven() throws Exception {
        // The order reply gives state 已出票, route 上海南 to 杭州, a date four days ahead, and a fee of
        // 60 titled 总价.
        withBusApi("order.detail", "{\"code\":1,\"return\":{\"orderNumber\":\"B100\",\"orderState\":\"已出票\","
                + "\"fromShowName\":\"上海南\",\"toShowName\":\"杭州\",\"ticketDate\":\"" + java.time.LocalDate.now().plusDays(4) + "\","
                + "\"ticketFromTime\":\"08:00\",\"busNumber\":\"K101\",\"totalFee\":\"60\",\"totalFeeTitle\":\"总价\"}}", () -> {
            BusNavigator.openOrderDetailWithType(host, "B100", false, false);
            Intent next = shadowOf(host).getNextStartedActivity();
            assertEquals(BusOrderDetailActivity.class.getName(), next.getComponent().getClassName());
            BusOrderDetailActivity activity = Robolectric.buildActivity(BusOrderDetailActivity.class, next).setup().get();
            TextView state = activity.findViewById(R.id.txt_bus_order_state);
            // The state is set only after the reply is parsed, hence the wait before the other
            // fields are read.
            await(() -> "已出票".equals(state.getText().toString()));
            // The route joins fromShowName and toShowName with " - ".
            assertEquals("上海南 - 杭州", ((TextView) activity.findViewById(R.id.txt_bus_order_route)).getText().toString());
            // The fee line is totalFeeTitle, then " ¥", then totalFee: "总价" and "60" give "总价
            // ¥60".
            assertEquals("总价 ¥60", ((TextView) activity.findViewById(R.id.txt_bus_order_fee)).getText().toString());
        });
    }

    @Test
    public void partnerOrderDetailAsksTheZlOrderApi() throws Exception {
        // Only front.orderDetail is answered, so the route can only appear if the partner page
        // asks that method; order.detail would get 404.
        withBusApi("front.orderDetail", "{\"code\":1,\"return\":{\"orderState\":\"待支付\",\"fromShowName\":\"广州\",\"toShowName\":\"深圳\"}}", () -> {
            BusNavigator.openZlOrderDetail(host, "Z100", false, false);
            Intent next = shadowOf(host).getNextStartedActivity();
            assertEquals(BusZLOrderDetailActivity.class.getName(), next.getComponent().getClassName());
            BusZLOrderDetailActivity activity = Robolectric.buildActivity(BusZLOrderDetailActivity.class, next).setup().get();
            TextView route = activity.findViewById(R.id.txt_bus_order_route);
            await(() -> "广州 - 深圳".equals(route.getText().toString()));
        });
    }
}
