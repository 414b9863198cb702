/*
 * Walks the bus booking screens that BusNavigator starts from a plain host activity. Each started
 * intent is read from the host's shadow and built into the next activity, and results are fed back
 * by hand with receiveResult. Network calls go to a local server installed by withApi, which
 * answers each request whose address holds a key with that key's reply. Polling through await lets
 * background loads finish. AppStateRule puts prefs, databases, subscribers and the user back after
 * each test, so state one screen saves, such as the remembered passenger and phone, holds only
 * within a test.
 */
package com.weltarex.bus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.weltarex.bus.model.AreaModel;
import com.weltarex.bus.model.BusInvoiceModel;
import com.weltarex.bus.model.BusModel;
import com.weltarex.bus.model.ServiceModel;
import com.weltarex.bus.nav.BusNavigator;
import com.zt.base.api.BaseAPI;
import com.zt.base.model.PassengerModel;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * The bus booking path the bus list opens: order form -> passenger choice -> passenger editor, the
 * order placed through the bus order API; and the form's side screens (service, carried children,
 * delivery, invoice, my passengers).
 */
@RunWith(RobolectricTestRunner.class)
public class BusBookingTest {
    /** The app's run-wide state (prefs, database handlers, event subscribers, user) goes back after each test. */
    @org.junit.Rule
    public final com.weltarex.AppStateRule appState = new com.weltarex.AppStateRule();


    /**
     * Passenger list reply with two adults, 张三 then 李四, and a success ack with resultCode 1.
     */
    private static final String PASSENGERS = "{\"ResponseStatus\":{\"Ack\":\"Success\"},\"resultCode\":1,\"commonPassengers\":["
            + "{\"passengerID\":\"1\",\"passengerName\":\"张三\",\"passengerType\":\"成人票\",\"passportType\":\"身份证\",\"passportCode\":\"11010519491231002X\"},"
            + "{\"passengerID\":\"2\",\"passengerName\":\"李四\",\"passengerType\":\"成人票\",\"passportType\":\"身份证\",\"passportCode\":\"110101199003070011\"}]}";

    /**
     * The activity every navigator call starts from. The next intent it started is read from its
     * shadow.
     */
    private final Activity host = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * A bus from 上海 to 杭州 at 08:00 with a 50 fare and an order ticket count of 5.
     */
    private static BusModel bus() {
        BusModel bus = new BusModel();
        bus.setFromCityName("上海");
        bus.setToCityName("杭州");
        bus.setFromStationName("上海南站");
        bus.setToStationName("杭州东站");
        bus.setFromTime("08:00");
        bus.setBusNumber("K101");
        bus.setFullPrice("50");
        bus.setOrderTicketCount("5");
        return bus;
    }

    /**
     * Starts the order form from the host, checks the intent targets BusOrderInputActivity, and
     * builds that activity from the same intent.
     */
    private BusOrderInputActivity openOrderInput(BusModel bus) {
        BusNavigator.startOrderInput(host, bus, Calendar.getInstance(), false, false, false, -1);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(BusOrderInputActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(BusOrderInputActivity.class, next).setup().get();
    }

    /**
     * A child passenger ("儿童票") gets an empty passport code, and any other type gets a fixed ID
     * number.
     */
    private static PassengerModel passenger(String id, String name, String type, String passportType) {
        PassengerModel p = new PassengerModel();
        p.setPassengerID(id);
        p.setPassengerName(name);
        p.setPassengerType(type);
        p.setPassportType(passportType);
        p.setPassportCode("儿童票".equals(type) ? "" : "11010519491231002X");
        return p;
    }

    @Test
    public void bookingPicksPassengersAndPlacesTheOrder() throws Exception {
        // Insertion order matters only if keys overlap, since withApi keeps the last matching key.
        Map<String, String> replies = new LinkedHashMap<>();
        replies.put("GetCommonPassengerV1", PASSENGERS);
        // A successful order reply whose orderNumber B200 must reach the detail screen's intent.
        replies.put("order.addOrder", "{\"code\":1,\"return\":{\"orderId\":\"9\",\"orderNumber\":\"B200\"}}");
        withApi(replies, () -> {
            BusOrderInputActivity input = openOrderInput(bus());
            assertEquals("上海南站", ((TextView) input.findViewById(R.id.txtFromStation)).getText().toString());
            assertEquals("50", ((TextView) input.findViewById(R.id.txtBusTicketPrice)).getText().toString());

            input.findViewById(R.id.txt_bus_order_add_passenger).performClick();
            // Adding a passenger opens the passenger choice for a result, under the navigator's
            // select request code.
            ShadowActivity.IntentForResult choose = shadowOf(input).getNextStartedActivityForResult();
            assertEquals(BusSelectPassengerActivity.class.getName(), choose.intent.getComponent().getClassName());
            assertEquals(BusNavigator.REQUEST_SELECT_PASSENGER, choose.requestCode);

            BusSelectPassengerActivity select = Robolectric.buildActivity(BusSelectPassengerActivity.class, choose.intent).setup().get();
            ListView list = select.findViewById(R.id.list_bus_passenger);
            // Waits for the passenger list to load from the local server before tapping.
            await(() -> list.getAdapter().getCount() == 2);
            // Taps the second row, 李四.
            list.getAdapter().getView(1, null, list).performClick();
            select.findViewById(R.id.btn_bus_passenger_confirm).performClick();
            assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
            // Hands the picker's result intent back to the form as its activity result.
            shadowOf(input).receiveResult(choose.intent, Activity.RESULT_OK, shadowOf(select).getResultIntent());

            assertEquals(1, ((LinearLayout) input.findViewById(R.id.lay_bus_order_passengers)).getChildCount());
            assertEquals("李四", ((TextView) input.findViewById(R.id.txt_bus_order_picker)).getText().toString());
            // The total line is fare times passenger count: 50 × 1 gives "￥50 * 1 = ￥50".
            assertEquals("￥50 * 1 = ￥50", ((TextView) input.findViewById(R.id.txtTicketPrice)).getText().toString());

            // Drains every intent started so far, so the search below finds only what submit
            // starts.
            while (shadowOf(input).getNextStartedActivity() != null) {
                // drop the home page the picker's finish() opened (BaseActivity.finish of a task's last screen)
            }
            ((EditText) input.findViewById(R.id.et_bus_order_mobile)).setText("13800138000");
            input.findViewById(R.id.btn_bus_order_submit).performClick();
            // The form finishes once the order reply arrives. The detail screen's intent is then
            // picked from the intents started after it.
            await(input::isFinishing);
            Intent detail;
            do {
                detail = shadowOf(input).getNextStartedActivity();
            } while (detail != null && !BusOrderDetailActivity.class.getName().equals(detail.getComponent().getClassName()));
            assertEquals("B200", detail.getStringExtra("orderNumber"));

            // A fresh form for the same bus shows the passenger and phone from the placed order.
            BusOrderInputActivity again = openOrderInput(bus());
            assertEquals("李四", ((TextView) again.findViewById(R.id.txt_bus_order_picker)).getText().toString());
            assertEquals("13800138000", ((EditText) again.findViewById(R.id.et_bus_order_mobile)).getText().toString());
        });
    }

    @Test
    public void aBusArrivingAfterMidnightOnAMonthsLastDayShowsOneDayLater() {
        // Leaving at 23:00 and taking 120 minutes arrives at 01:00 the next day. Setting 31
        // January of next year makes that day also cross into February, and the label shows
        // "(+1)".
        BusModel bus = bus();
        bus.setFromTime("23:00");
        bus.setUse_minutes(120);
        Calendar lastDay = Calendar.getInstance();
        lastDay.set(lastDay.get(Calendar.YEAR) + 1, Calendar.JANUARY, 31);
        BusNavigator.startOrderInput(host, bus, lastDay, false, false, false, -1);
        BusOrderInputActivity input = Robolectric.buildActivity(BusOrderInputActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        assertEquals("预估01:00(+1)", ((TextView) input.findViewById(R.id.txtToTimeNew)).getText().toString());
    }

    @Test
    public void orderFormRefusesWhatTheBusRulesForbid() {
        BusOrderInputActivity input = openOrderInput(bus());
        // Empties the passengers and the picker and refreshes the form, so validation asks for a
        // passenger.
        input.passengers.clear();
        input.pickPassenger = null;
        input.onPassengersChanged();
        assertEquals("请选择乘客", input.validate());

        // A lone child is refused before any other rule is checked.
        PassengerModel child = passenger("3", "小明", "儿童票", "");
        input.passengers.add(child);
        input.onPassengersChanged();
        assertEquals("儿童不能单独出行，请选择陪同的成人", input.validate());

        // Adding an adult makes that adult the picker. With a valid phone, validation then reaches
        // the rule that this bus sells no child tickets.
        input.passengers.add(passenger("1", "张三", "成人票", "身份证"));
        input.onPassengersChanged();
        assertEquals("张三", ((TextView) input.findViewById(R.id.txt_bus_order_picker)).getText().toString());
        ((EditText) input.findViewById(R.id.et_bus_order_mobile)).setText("13800138000");
        assertEquals("当前车次不支持购买儿童票", input.validate());

        // With the child removed, the only fault left is the three-digit phone, which fails the
        // format check.
        input.passengers.remove(child);
        ((EditText) input.findViewById(R.id.et_bus_order_mobile)).setText("123");
        assertEquals("输入手机号码格式不正确", input.validate());
    }

    @Test
    public void passengerChoiceKeepsToTheTicketLimitAndOpensTheEditor() throws Exception {
        withApi(java.util.Collections.singletonMap("GetCommonPassengerV1", PASSENGERS), () -> {
            // Opens the passenger choice with no passengers chosen, the argument "1" and 身份证 as
            // the only passport type. Tapping both rows leaves only the first chosen.
            BusNavigator.startSelectPassenger(host, new ArrayList<PassengerModel>(), false, "1", new ArrayList<>(Arrays.asList("身份证")));
            Intent next = shadowOf(host).getNextStartedActivity();
            BusSelectPassengerActivity select = Robolectric.buildActivity(BusSelectPassengerActivity.class, next).setup().get();
            ListView list = select.findViewById(R.id.list_bus_passenger);
            await(() -> list.getAdapter().getCount() == 2);
            list.getAdapter().getView(0, null, list).performClick();
            list.getAdapter().getView(1, null, list).performClick();
            select.findViewById(R.id.btn_bus_passenger_confirm).performClick();
            ArrayList<PassengerModel> chosen = (ArrayList<PassengerModel>) shadowOf(select).getResultIntent()
                    .getSerializableExtra("selectedPassengers");
            assertEquals(1, chosen.size());
            assertEquals("张三", chosen.get(0).getPassengerName());

            // The row's lyMore area opens the passenger editor for a result, under the navigator's
            // edit request code.
            list.getAdapter().getView(1, null, list).findViewById(R.id.lyMore).performClick();
            ShadowActivity.IntentForResult edit = shadowOf(select).getNextStartedActivityForResult();
            assertEquals(BusPassengerEditActivity.class.getName(), edit.intent.getComponent().getClassName());
            assertEquals(BusNavigator.REQUEST_PASSENGER_EDIT, edit.requestCode);
        });
    }

    @Test
    public void passengerEditorSavesTheAccountsPassenger() throws Exception {
        // A successful save reply for passenger 1.
        withApi(java.util.Collections.singletonMap("SaveCommonPassengerV1",
                "{\"ResponseStatus\":{\"Ack\":\"Success\"},\"resultCode\":1,\"passengerId\":\"1\"}"), () -> {
            BusNavigator.startPassengerEdit(host, new ArrayList<String>(), passenger("1", "张三", "成人票", "身份证"), false);
            Intent next = shadowOf(host).getNextStartedActivity();
            BusPassengerEditActivity edit = Robolectric.buildActivity(BusPassengerEditActivity.class, next).setup().get();
            assertEquals("张三", ((TextView) edit.findViewById(R.id.passenger_name)).getText().toString());
            // Saving finishes the editor with RESULT_OK once the reply arrives.
            edit.findViewById(R.id.btn_save).performClick();
            await(edit::isFinishing);
            assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        });
    }

    @Test
    public void myPassengersListTheAccountsPassengersAndOpenTheEditor() throws Exception {
        withApi(java.util.Collections.singletonMap("GetCommonPassengerV1", PASSENGERS), () -> {
            BusNavigator.openMyPassengers(host);
            Intent next = shadowOf(host).getNextStartedActivity();
            BusMyPassengerActivity mine = Robolectric.buildActivity(BusMyPassengerActivity.class, next).setup().get();
            ListView list = mine.findViewById(R.id.list_bus_my_passenger);
            await(() -> list.getAdapter().getCount() == 2);
            // In my passengers, the first row's lyMore opens the account's editor, and the tapped
            // passenger is passed as "passengerModel".
            list.getAdapter().getView(0, null, list).findViewById(R.id.lyMore).performClick();
            ShadowActivity.IntentForResult edit = shadowOf(mine).getNextStartedActivityForResult();
            assertEquals(BusMyPassengerEditActivity.class.getName(), edit.intent.getComponent().getClassName());
            assertEquals("张三", ((PassengerModel) edit.intent.getSerializableExtra("passengerModel")).getPassengerName());
        });
    }

    @Test
    public void serviceChoiceReturnsTheTappedService() {
        ServiceModel basic = new ServiceModel();
        basic.setServiceID("S1");
        basic.setName("基础服务");
        ServiceModel plus = new ServiceModel();
        plus.setServiceID("S2");
        plus.setName("优享服务");
        // Opens the service choice with two services, S1 already selected.
        BusNavigator.startSelectInsure(host, new ArrayList<>(Arrays.asList(basic, plus)), basic);
        Intent next = shadowOf(host).getNextStartedActivity();
        BusSelectInsureActivity choose = Robolectric.buildActivity(BusSelectInsureActivity.class, next).setup().get();
        ListView list = choose.findViewById(R.id.list_bus_insure);
        // Tapping the second row sets S2 as "selectedService" in the result.
        list.getAdapter().getView(1, null, list).performClick();
        assertEquals("S2", ((ServiceModel) shadowOf(choose).getResultIntent().getSerializableExtra("selectedService")).getServiceID());
    }

    @Test
    public void carriedChildrenStayWithinTheAdultsAndTheBusLimit() {
        // With these arguments, two taps on add leave a single child row.
        BusNavigator.startTakeChild(host, 3, 1, 0, null);
        Intent next = shadowOf(host).getNextStartedActivity();
        BusTicketTakeChildActivity take = Robolectric.buildActivity(BusTicketTakeChildActivity.class, next).setup().get();
        take.findViewById(R.id.txt_bus_take_child_add).performClick();
        take.findViewById(R.id.txt_bus_take_child_add).performClick();
        ListView list = take.findViewById(R.id.list_bus_take_child);
        assertEquals(1, list.getAdapter().getCount());
        PassengerModel child = (PassengerModel) list.getAdapter().getItem(0);
        // Fills in the child's name and ID before confirming, so the result reports one carried
        // child.
        child.setPassengerName("小明");
        child.setPassportCode("110101201501010018");
        take.findViewById(R.id.btn_bus_take_child_confirm).performClick();
        assertEquals(1, shadowOf(take).getResultIntent().getIntExtra("selTakeChildNum", 0));
    }

    @Test
    public void deliveryAndInvoiceFormsHandBackWhatWasEntered() {
        AreaModel area = new AreaModel();
        area.setNames("北京,北京市,东城区");
        BusNavigator.startDeliveryTicket(host, "张三", "13800138000", area, "");
        BusDeliveryTicketActivity delivery = Robolectric.buildActivity(BusDeliveryTicketActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        // Confirming without a street leaves the delivery form open. With a street, it returns
        // both the street and the area passed in.
        delivery.findViewById(R.id.btn_bus_delivery_confirm).performClick();
        assertTrue(!delivery.isFinishing());
        ((EditText) delivery.findViewById(R.id.et_bus_delivery_street)).setText("长安街1号");
        delivery.findViewById(R.id.btn_bus_delivery_confirm).performClick();
        Intent address = shadowOf(delivery).getResultIntent();
        assertEquals("长安街1号", address.getStringExtra("street"));
        assertEquals("北京,北京市,东城区", ((AreaModel) address.getSerializableExtra("areaModel")).getNames());

        // Opens the invoice form with 60 and no earlier invoice. After a name and address are
        // entered, confirming returns them as "invoiceModel".
        BusNavigator.startInvoice(host, 60, null);
        BusInvoiceActivity invoice = Robolectric.buildActivity(BusInvoiceActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        ((EditText) invoice.findViewById(R.id.et_bus_invoice_name)).setText("某公司");
        ((EditText) invoice.findViewById(R.id.et_bus_invoice_address)).setText("上海市");
        invoice.findViewById(R.id.btn_bus_invoice_confirm).performClick();
        assertEquals("某公司", ((BusInvoiceModel) shadowOf(invoice).getResultIntent().getSerializableExtra("invoiceModel")).getInvoiceName());
    }

    /** Runs the body with the APIs pointed at a local server answering calls whose address holds a key. */
    private void withApi(Map<String, String> replies, ThrowingRunnable body) throws Exception {
        // A local server on a free port. Each request is answered with the reply of the last key
        // its URI contains.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String reply = "";
            for (Map.Entry<String, String> entry : replies.entrySet()) {
                if (exchange.getRequestURI().toString().contains(entry.getKey())) {
                    reply = entry.getValue();
                }
            }
            byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
            // With no match, the reply is a 404 with no body, since -1 tells HttpServer there is
            // none.
            exchange.sendResponseHeaders(bytes.length > 0 ? 200 : 404, bytes.length == 0 ? -1 : bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        String apiHost = BaseAPI.API_HOST;
        // Points every API at the local server, restoring the host and stopping the server in
        // finally even when the body fails.
        BaseAPI.API_HOST = "http://127.0.0.1:" + server.getAddress().getPort();
        try {
            body.run();
        } finally {
            BaseAPI.API_HOST = apiHost;
            server.stop(0);
        }
    }

    private interface ThrowingRunnable {
        void run() throws Exception;
    }

    /**
     * Polls up to 100 times, 50 ms apart (about 5 s), idling the main looper each round, then
     * asserts the condition so a timeout fails the test.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(true, done.getAsBoolean());
    }
}
