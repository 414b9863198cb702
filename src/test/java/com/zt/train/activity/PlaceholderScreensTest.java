/*
 * Robolectric tests open screens through TrainNavigator or BusObjectHelp from a bare caller
 * activity and build each target from the intent it started. Each test checks that the screen
 * shows or uses the values it was opened with. Passenger pickers are answered with receiveResult,
 * and order forms are read back through buildOrder. Tests that use the network point
 * BaseAPI.API_HOST at a local HttpServer, poll while idling the main looper, and restore the host
 * in finally. The monitor, train and seat helpers build the shared fixtures: a query from A to B,
 * train G1 and seat S at 100.
 */
package com.zt.train.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.zt.base.model.Station;
import com.zt.base.model.train6.TrainQuery;
import com.zt.train.R;
import com.zt.base.model.KeyValueModel;
import com.zt.base.model.PassengerModel;
import com.zt.base.model.train.DGOrderDetailModel;
import com.zt.base.model.train6.Train;
import com.zt.train.fragment.CloudRobInputFragment;
import com.zt.train.fragment.MonitorInputFragment;
import com.zt.train.model.JLSuccessRateModel;
import com.zt.train.model.SubmitWeltarexOrderModel;
import com.zt.train.model.SuccessRateModel;
import com.zt.train.navigation.TrainNavigator;
import com.zt.train6.model.Monitor;
import com.zt.train6.model.T6OrderProgressModel;
import com.zt.train6.model.TitleDescModel;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.zt.base.business.ZTCallbackBase;
import com.zt.base.BusObjectHelp;
import com.zt.base.model.ZTOrderPayInfo;
import com.zt.base.model.ZTTicketInfo;
import com.zt.base.model.Passenger;
import com.zt.base.model.ServiceItemModel;
import com.zt.base.model.ServicePackageModel;
import com.zt.base.model.train6.Order;
import com.zt.base.model.train6.Seat;
import com.zt.train6.model.BookTypeX;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The navigator targets filled in the second shift open with their openers' extras.
 */
@RunWith(RobolectricTestRunner.class)
public class PlaceholderScreensTest {

    /**
     * Fails unless the next started activity is of the given type, then builds it with that intent
     * so it reads its opener's extras.
     */
    private static <T extends Activity> T open(Activity caller, Class<T> type) {
        Intent started = shadowOf(caller).getNextStartedActivity();
        assertEquals(type.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(type, started).setup().get();
    }

    /** The started activity of this type (closing the last screen also starts home). */
    private static Intent started(Activity activity, Class<?> type) {
        // Reads started intents until one matches and skips the others. Running out of intents
        // fails the test.
        for (Intent i; (i = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (type.getName().equals(i.getComponent().getClassName())) return i;
        }
        throw new AssertionError(type.getName() + " not started");
    }

    /**
     * A monitor whose query runs from A to B; several tests use only its query.
     */
    private static Monitor monitor() {
        Station from = new Station();
        from.setName("A");
        Station to = new Station();
        to.setName("B");
        TrainQuery query = new TrainQuery();
        query.setFrom(from);
        query.setTo(to);
        Monitor monitor = new Monitor();
        monitor.setTq(query);
        return monitor;
    }

    @Test
    public void monitorEditOpensTheInputFormOnThePassedMonitor() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        Monitor monitor = monitor();
        TrainNavigator.openMonitorEdit(caller, monitor);
        MonitorEditActivity edit = open(caller, MonitorEditActivity.class);
        MonitorInputFragment fragment = (MonitorInputFragment) edit.getSupportFragmentManager()
                .findFragmentByTag(MonitorInputActivityV2.MONITOR_TYPE);
        assertEquals("A", fragment.getMonitorData().getTq().getFrom().getName());
        // The query label starts with the route, the from station before the to station.
        assertTrue(((TextView) fragment.getView().findViewById(R.id.train_txt_query)).getText().toString().startsWith("A - B"));
    }

    @Test
    public void successRateScreensOpenWithTheirExtrasAndShowTheRate() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        TrainNavigator.openMonitorRobSuccessRate(caller, monitor(), true);
        MonitorRobSuccessRateActivity monitorRate = open(caller, MonitorRobSuccessRateActivity.class);
        SuccessRateModel rate = new SuccessRateModel();
        rate.setRate("80%");
        rate.setDesc("d");
        // showRate is called directly with a model, so no network is used. The label joins rate
        // and description with a newline: "80%" and "d" give "80%\nd".
        monitorRate.showRate(rate);
        assertEquals("80%\nd", ((TextView) monitorRate.findViewById(R.id.train_txt_info)).getText().toString());

        TrainNavigator.openCloudRobSuccessRate(caller, new SubmitWeltarexOrderModel(), null);
        CloudRobSuccessRateActivity cloudRate = open(caller, CloudRobSuccessRateActivity.class);
        JLSuccessRateModel jl = new JLSuccessRateModel();
        jl.setSuccessRate(0.5f);
        jl.setSuccessRateReport("r");
        cloudRate.showRate(jl);
        // A float rate of 0.5 shows as 0.5, with the report on the next line.
        assertEquals("0.5\nr", ((TextView) cloudRate.findViewById(R.id.train_txt_info)).getText().toString());
    }

    @Test
    public void cloudRobInputTakesTheTrainAndAgencyPassengersIntoItsOrder() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        Train train = new Train();
        train.setData(new JSONObject().put("code", "G1"));
        TrainNavigator.openCloudRobInput(caller, monitor().getTq(), train, null, false);
        DGCloudRobInputActivity input = open(caller, DGCloudRobInputActivity.class);
        CloudRobInputFragment fragment = (CloudRobInputFragment) input.getSupportFragmentManager()
                .findFragmentByTag(MonitorInputActivityV2.CLOUD_ROB_TYPE);
        assertTrue(((TextView) fragment.getView().findViewById(R.id.train_txt_query)).getText().toString().startsWith("A - B"));

        fragment.getView().findViewById(R.id.train_btn_passengers).performClick();
        Intent started = shadowOf(input).getNextStartedActivity();
        assertEquals(DGSelectPassengerActivity.class.getName(), started.getComponent().getClassName());
        PassengerModel passenger = new PassengerModel();
        passenger.setPassengerName("P");
        passenger.setMobile("1");
        // Answers the passenger picker as if it had returned one DG-type passenger.
        shadowOf(input).receiveResult(started, Activity.RESULT_OK, new Intent().putExtra("type", "DG")
                .putExtra("result", new ArrayList<>(Arrays.asList(passenger))));

        SubmitWeltarexOrderModel order = fragment.buildOrder();
        assertEquals("G1", order.getTrainNumber());
        assertEquals("A", order.getFromName());
        // One passenger gives a ticket count of 1, and that passenger's name becomes the contact.
        assertEquals("1", order.getTicketNum());
        assertEquals("P", order.getContacts());
    }

    @Test
    public void orderProgressScreensShowThePassedOrdersSteps() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        KeyValueModel step = new KeyValueModel();
        step.setKey("k");
        step.setValue("v");
        DGOrderDetailModel detail = new DGOrderDetailModel();
        detail.setOrderProgress(Arrays.asList(step));
        TrainNavigator.openOrderProgress(caller, detail, "N1");
        DGOrderProgressActivity progress = open(caller, DGOrderProgressActivity.class);
        // Each step shows as key, two spaces, value and a newline.
        assertEquals("k  v\n", ((TextView) progress.findViewById(R.id.train_txt_info)).getText().toString());

        TitleDescModel booked = new TitleDescModel();
        booked.setTitle("b");
        booked.setDesc("1");
        TitleDescModel refunded = new TitleDescModel();
        refunded.setTitle("r");
        refunded.setDesc("2");
        T6OrderProgressModel t6 = new T6OrderProgressModel();
        t6.setDetails(new ArrayList<>(Arrays.asList(booked)));
        // Booked details come before refund details in the text.
        t6.setRefund_details(new ArrayList<>(Arrays.asList(refunded)));
        TrainNavigator.openT6OrderProgress(caller, t6);
        OrderProgressActivity t6Progress = open(caller, OrderProgressActivity.class);
        assertEquals("b  1\nr  2\n", ((TextView) t6Progress.findViewById(R.id.train_txt_info)).getText().toString());
    }

    /**
     * Train G1 from A to B, used by the order input tests.
     */
    private static Train train() throws Exception {
        Train train = new Train();
        train.setData(new JSONObject().put("code", "G1").put("from_name", "A").put("to_name", "B"));
        return train;
    }

    /**
     * Seat S at a price of 100, which the price checks multiply.
     */
    private static Seat seat() {
        Seat seat = new Seat();
        seat.setName("S");
        seat.setPrice(100);
        return seat;
    }

    @Test
    public void agencyOrderInputsReadTheirOpenersKeysAndBuildTheOrder() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        TrainQuery query = monitor().getTq();
        query.setDate("2026-12-20");
        query.setOrderType("E");
        // Package 3 is free and package 7 costs 20. Only 7 is selected, so the order carries
        // package id 7.
        ServiceItemModel plain = new ServiceItemModel();
        plain.setPackageID(3);
        plain.setPackagePrice(0d);
        ServiceItemModel speed = new ServiceItemModel();
        speed.setPackageID(7);
        speed.setPackagePrice(20d);
        speed.setSelected(true);
        ServicePackageModel service = new ServicePackageModel();
        service.setTrainPackageProductList(new ArrayList<>(Arrays.asList(plain, speed)));

        TrainNavigator.openOrderInput(caller, query, train(), seat(), service);
        DGOrderInputActivity input = open(caller, DGOrderInputActivity.class);
        input.findViewById(R.id.train_btn_passengers).performClick();
        Intent started = shadowOf(input).getNextStartedActivity();
        assertEquals(DGSelectPassengerActivity.class.getName(), started.getComponent().getClassName());
        PassengerModel passenger = new PassengerModel();
        passenger.setPassengerName("P");
        passenger.setMobile("1");
        shadowOf(input).receiveResult(started, Activity.RESULT_OK, new Intent().putExtra("type", "DG")
                .putExtra("result", new ArrayList<>(Arrays.asList(passenger, new PassengerModel()))));
        // Worked price: (seat 100 + package 20) × 2 passengers = 240.0.
        assertEquals("¥240.0", ((TextView) input.findViewById(R.id.train_dg_order_price)).getText().toString());
        SubmitWeltarexOrderModel order = input.buildOrder();
        assertEquals("G1", order.getTrainNumber());
        assertEquals("S", order.getSeatName());
        assertEquals("2026-12-20", order.getFromDate());
        assertEquals("7", order.getPackageId());
        assertEquals("E", order.getOrderType());
        assertEquals("2", order.getTicketNum());
        assertEquals("P", order.getContacts());
        // The contact mobile comes from the first passenger until the mobile field is edited.
        assertEquals("1", order.getUserMobile());
        ((EditText) input.findViewById(R.id.train_dg_order_mobile)).setText("2");
        // Text typed into the mobile field replaces it on the next build.
        assertEquals("2", input.buildOrder().getUserMobile());

        // The same query with order type P opens the personal input, whose order is built right
        // away with no passengers picked.
        query.setOrderType("P");
        TrainNavigator.openPersonalOrderInput(caller, query, train(), seat(), service);
        order = open(caller, DGPersonalOrderInputActivity.class).buildOrder();
        assertEquals("G1", order.getTrainNumber());
        assertEquals("S", order.getSeatName());
        assertEquals("7", order.getPackageId());
        assertEquals("P", order.getOrderType());
    }

    @Test
    public void ticketBookOrderInputTakesThePassengersPickedThroughItsAddRow() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        TrainNavigator.openTbOrderInputByType(caller, monitor().getTq(), train(), seat(), new BookTypeX(), "ZL");
        TBOrderInputActivity input = open(caller, TBOrderInputActivity.class);
        assertTrue(((TextView) input.findViewById(R.id.order_input_train)).getText().toString().startsWith("G1"));
        // The add row is reached through the public passengerListView field.
        input.passengerListView.addPassengerView.performClick();
        Intent started = shadowOf(input).getNextStartedActivity();
        assertEquals(TBSelectablePassengerListActivity.class.getName(), started.getComponent().getClassName());
        shadowOf(input).receiveResult(started, Activity.RESULT_OK, new Intent().putExtra("type", "ZL")
                .putExtra("result", new ArrayList<>(Arrays.asList(new Passenger(), new Passenger()))));
        assertEquals(2, input.passengers.size());
        // Two passengers at seat price 100 give 200.0; no service package was passed here.
        assertEquals("¥200.0", ((TextView) input.findViewById(R.id.order_input_price)).getText().toString());
    }

    @Test
    public void deliveryInputShowsTheAddressItIsOpenedWith() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // The test checks only the name and detail fields, filled from the first and third
        // arguments.
        TrainNavigator.openDeliveryInput(caller, "N", "C", "D", "t", null, null);
        DGDeliveryInputActivity input = open(caller, DGDeliveryInputActivity.class);
        assertEquals("N", ((TextView) input.findViewById(R.id.receiver_name)).getText().toString());
        assertEquals("D", ((TextView) input.findViewById(R.id.edittxt_receiver_detail)).getText().toString());
    }

    @Test
    public void orderDetailTicketRowsFollowTheReloadedOrdersStatus() throws Exception {
        // One ticket E1 for passenger P, shared by both order states.
        JSONArray tickets = new JSONArray().put(new JSONObject().put("sequence_no", "E1")
                .put("passenger", new JSONObject().put("name", "P")));
        Order pending = new Order();
        // With status 0 the row shows the refund, change and share buttons, and the change button
        // is visible.
        pending.setData(new JSONObject().put("sequence_no", "E1").put("status", 0).put("tickets", tickets));
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class,
                new Intent().putExtra("Order", pending)).setup().get();
        ListView list = (ListView) detail.findViewById(R.id.train_list_view);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals(View.VISIBLE, row.findViewById(R.id.btnResign).getVisibility());
        assertEquals("退票", ((TextView) row.findViewById(R.id.btnReturn)).getText().toString());
        assertEquals("改签", ((TextView) row.findViewById(R.id.btnResign)).getText().toString());
        assertEquals("分享", ((TextView) row.findViewById(R.id.btnShare)).getText().toString());

        Order done = new Order();
        done.setData(new JSONObject().put("sequence_no", "E1").put("status", 1).put("tickets", tickets));
        // orderCallback is private, so reflection reaches it. Calling onSuccess on the callback it
        // returns acts like a reload that brought back the order.
        java.lang.reflect.Method reload = OrderDetailActivity.class.getDeclaredMethod("orderCallback");
        reload.setAccessible(true);
        ((ZTCallbackBase<Order>) reload.invoke(detail)).onSuccess(done);
        // With status 1 the change button is gone in a row rebuilt from the same adapter.
        assertEquals(View.GONE, list.getAdapter().getView(0, null, list).findViewById(R.id.btnResign).getVisibility());
    }

    @Test
    public void orderDetailTicketShareSharesTheTicketsTripThroughTheShareRule() throws Exception {
        // A CopyOnWriteArrayList because the server thread adds while the test thread reads.
        java.util.List<String> shared = new java.util.concurrent.CopyOnWriteArrayList<>();
        com.sun.net.httpserver.HttpServer server = com.sun.net.httpserver.HttpServer.create(
                new java.net.InetSocketAddress("127.0.0.1", 0), 0);
        // Only the share rule path is served, and each request body is recorded as the shared
        // trip.
        server.createContext("/rule/commonShare", exchange -> {
            shared.add(new String(exchange.getRequestBody().readAllBytes(), "UTF-8"));
            // The content length 2 matches the two bytes of the reply.
            exchange.sendResponseHeaders(200, 2);
            exchange.getResponseBody().write("{}".getBytes("UTF-8"));
            exchange.close();
        });
        server.start();
        String host = com.zt.base.api.BaseAPI.API_HOST;
        com.zt.base.api.BaseAPI.API_HOST = "http://127.0.0.1:" + server.getAddress().getPort();
        try {
            JSONArray tickets = new JSONArray().put(new JSONObject().put("sequence_no", "E1").put("shareable", true)
                    .put("passenger", new JSONObject().put("name", "P")).put("train", new JSONObject()
                            .put("from_name", "上海").put("to_name", "北京").put("departure_date", "2026-12-24")));
            Order order = new Order();
            order.setData(new JSONObject().put("sequence_no", "E1").put("status", 1).put("tickets", tickets));
            OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class,
                    new Intent().putExtra("Order", order)).setup().get();
            ListView list = (ListView) detail.findViewById(R.id.train_list_view);
            list.getAdapter().getView(0, null, list).findViewById(R.id.btnShare).performClick();
            // Polls for up to about five seconds until the share request arrives.
            for (int i = 0; i < 250 && shared.isEmpty(); i++) {
                Thread.sleep(20);
                shadowOf(android.os.Looper.getMainLooper()).idle();
            }
            assertEquals(1, shared.size());
            // The shared trip carries from, to and date taken from the ticket's train.
            JSONObject trip = new JSONObject(shared.get(0));
            assertEquals("上海", trip.getString("from"));
            assertEquals("北京", trip.getString("to"));
            assertEquals("2026-12-24", trip.getString("date"));
        } finally {
            com.zt.base.api.BaseAPI.API_HOST = host;
            server.stop(0);
        }
    }

    @Test
    public void paySuccessPageOpensThePaidOrderByItsPayType() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ZTTicketInfo ticket = new ZTTicketInfo();
        ticket.setOrderNo("N1");
        ticket.setTicketType(ZTOrderPayInfo.ORDER_TYPE_TRAIN_DG);
        BusObjectHelp.switchToPaySuccessRecommendActivity(caller, ticket);
        PaySuccessRecommendActivity page = open(caller, PaySuccessRecommendActivity.class);
        // The info text ends with the order number.
        assertTrue(((TextView) page.findViewById(R.id.train_txt_info)).getText().toString().endsWith("N1"));
        page.findViewById(R.id.train_btn_confirm).performClick();
        // Confirm on a DG train ticket opens the DG order detail with the order number; started
        // skips any other starts.
        Intent detail = started(page, DGOrderDetailActivity.class);
        assertEquals("N1", detail.getStringExtra("orderNumber"));

        // The same ticket with the hotel type makes confirm open the hotel order detail instead.
        ticket.setTicketType(ZTOrderPayInfo.ORDER_TYPE_HOTEL);
        BusObjectHelp.switchToPaySuccessRecommendActivity(caller, ticket);
        page = open(caller, PaySuccessRecommendActivity.class);
        page.findViewById(R.id.train_btn_confirm).performClick();
        detail = started(page, com.zt.hotel.activity.HotelOrderDetailActivity.class);
        assertEquals("N1", detail.getStringExtra("orderNumber"));
    }

    @Test
    public void agencyOrderDetailShowsThePassengersNames() throws Exception {
        com.sun.net.httpserver.HttpServer server = com.sun.net.httpserver.HttpServer.create(new java.net.InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Every path gets the same reply: two passengers, the second on a child ticket.
            byte[] reply = ("{\"ResponseStatus\":{\"Ack\":\"Success\"},\"orderStatusDesc\":\"booked\",\"ticketInfos\":["
                    + "{\"passengerName\":\"张三\",\"passengerType\":\"成人票\"},{\"passengerName\":\"小明\",\"passengerType\":\"儿童票\"}]}")
                    .getBytes(java.nio.charset.StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        server.start();
        String host = com.zt.base.api.BaseAPI.API_HOST;
        com.zt.base.api.BaseAPI.API_HOST = "http://127.0.0.1:" + server.getAddress().getPort();
        try {
            Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
            TrainNavigator.openOrderDetail(caller, "N1");
            DGOrderDetailActivity detail = open(caller, DGOrderDetailActivity.class);
            TextView info = (TextView) detail.findViewById(R.id.train_txt_info);
            // Waits until the info view becomes visible, which happens once the reply has been
            // shown.
            for (int i = 0; i < 250 && info.getVisibility() != View.VISIBLE; i++) {
                Thread.sleep(20);
                shadowOf(android.os.Looper.getMainLooper()).idle();
            }
            // Worked text: the adult's name stands alone, the child's ticket type follows the name
            // in brackets, and each entry ends with a space.
            assertTrue(info.getText().toString(), info.getText().toString().contains("张三 小明(儿童票) "));
        } finally {
            com.zt.base.api.BaseAPI.API_HOST = host;
            server.stop(0);
        }
    }
}
