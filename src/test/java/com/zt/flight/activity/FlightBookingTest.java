/*
 * Robolectric tests of the domestic booking screens the navigator opens: query list, flight
 * detail, order form, passenger picker and editor, delivery form, pay success page and order
 * detail. installScript puts a recording proxy into the static jsContext of JsFactory and
 * BaseRuleMethod. The proxy answers calls by name from answers and keeps each payload in calls,
 * and restoreScript puts the saved contexts back. Tests start screens from host or from an earlier
 * screen, find the started intent with started or getNextStartedActivity, and build the target
 * activity from it. installScript also stores a single card type in the card type preference,
 * which the English name test replaces.
 */
package com.zt.flight.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ixvefen.jsc.BaseRuleMethod;
import com.ixvefen.jsc.JSCallback;
import com.ixvefen.jsc.JSContextInterface;
import com.ixvefen.jsc.JsFactory;
import com.zt.base.activity.ZTPayActivity;
import com.zt.base.helper.ZTSharePrefs;
import com.zt.base.model.PassengerModel;
import com.zt.base.model.ZTOrderPayInfo;
import com.zt.base.model.flight.CabinDetailListModel;
import com.zt.base.model.flight.FlightModel;
import com.zt.base.model.flight.FlightQueryModel;
import com.zt.flight.R;
import com.zt.flight.booking.FlightNavigator;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.simple.eventbus.EventBus;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The domestic booking path the navigator opens: flight detail (cabins from the script), a cabin's "选择" leads to the
 * order form; the form takes the picked passengers, prices them and places the order, which opens the order detail;
 * the order detail pays an unpaid order and reloads when a schedule change was accepted.
 */
@RunWith(RobolectricTestRunner.class)
public class FlightBookingTest {
    @org.junit.Rule
    public final com.weltarex.AppStateRule appState = new com.weltarex.AppStateRule();

    /**
     * Canned answers keyed by script method name; a name with no entry never gets its callback
     * invoked.
     */
    private final Map<String, Object> answers = new HashMap<>();
    /**
     * Payloads of all callJSMethod calls made in this test, oldest first.
     */
    private final List<JSONObject> calls = new ArrayList<>();
    /**
     * Bare activity that the navigator starts screens from; every test instance gets its own.
     */
    private final Activity host = Robolectric.buildActivity(Activity.class).setup().get();

    /** The script engine: records each call and answers the call's name from {@link #answers}. */
    @Before
    public void installScript() throws Exception {
        // callJSMethod logs the payload and, when both an answer and a callback exist, invokes the
        // callback with JSONObject.NULL and the answer before returning. The calling screen
        // therefore receives its data within the same call. The returned id is the running call
        // count.
        JSContextInterface script = (JSContextInterface) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{JSContextInterface.class}, (proxy, method, args) -> {
                    if (method.getName().equals("callJSMethod")) {
                        JSONObject payload = (JSONObject) args[1];
                        calls.add(payload);
                        Object answer = answers.get(payload.getString("name"));
                        if (answer != null && args[2] != null) {
                            ((JSCallback) args[2]).invoke(JSONObject.NULL, answer);
                        }
                        return (long) calls.size();
                    }
                    // Other interface methods return 0L when declared long and null otherwise.
                    return method.getReturnType() == long.class ? 0L : null;
                });
        com.ixvefen.jsc.BaseService.getInstance(); // the app's script context, put back after the test
        // Saves, then replaces, JsFactory's private static context. Index 0 of scriptBefore pairs
        // with JsFactory and index 1 with BaseRuleMethod, and restoreScript relies on that
        // pairing.
        Field factory = JsFactory.class.getDeclaredField("jsContext");
        factory.setAccessible(true);
        scriptBefore[0] = factory.get(null);
        factory.set(null, script);
        Field rules = BaseRuleMethod.class.getDeclaredField("jsContext");
        rules.setAccessible(true);
        scriptBefore[1] = rules.get(null);
        rules.set(null, script);
        // A single card type is configured for every test; the English name test overwrites it and
        // then removes it.
        ZTSharePrefs.getInstance().putString("flightCardTypes", "[{\"code\":\"1\",\"name\":\"身份证\"}]");
    }

    /**
     * Contexts that were in place before installScript swapped them, indexed as described above.
     */
    private final Object[] scriptBefore = new Object[2];

    @org.junit.After
    public void restoreScript() throws Exception {
        Field factory = JsFactory.class.getDeclaredField("jsContext");
        factory.setAccessible(true);
        factory.set(null, scriptBefore[0]);
        Field rules = BaseRuleMethod.class.getDeclaredField("jsContext");
        rules.setAccessible(true);
        rules.set(null, scriptBefore[1]);
    }

    /**
     * Scans calls newest first and returns the "params" of the latest call with that name, or null
     * when this test made no such call.
     */
    private JSONObject lastCall(String name) throws Exception {
        for (int i = calls.size() - 1; i >= 0; i--) {
            if (name.equals(calls.get(i).getString("name"))) {
                return calls.get(i).getJSONObject("params");
            }
        }
        return null;
    }

    /** The latest start of cls (a finishing last screen also opens home, started after it). */
    private static Intent started(Activity from, Class<?> cls) {
        // Consumes starts one at a time; starts before the match are dropped, and null means
        // nothing matched.
        Intent next;
        while ((next = shadowOf(from).getNextStartedActivity()) != null) {
            if (cls.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
        }
        return null;
    }

    /**
     * Returns a new object on each call, so a caller that adds keys, as the query list test does
     * with adultPrice, changes no other fixture.
     */
    private static JSONObject flight() throws Exception {
        return new JSONObject().put("flightNumber", "MU5101").put("departCityName", "上海").put("arriveCityName", "北京")
                .put("departTime", "2027-01-10 08:00:00").put("arriveTime", "2027-01-10 10:15:00");
    }

    /**
     * Detail answer with one economy cabin at 680. Cabin detail answer with favToken fav-1, at
     * most 2 passengers, adult fare 680, adult airport tax 50 and child fare 340.
     */
    private Intent openDetailAndPickCabin() throws Exception {
        answers.put("flight_getFlightDetail", new JSONObject().put("flightOverview", flight()).put("cabinList", new JSONArray()
                .put(new JSONObject().put("cabinCode", "Y").put("cabinName", "经济舱").put("price", 680).put("inventoryRemark", "余票充足"))));
        answers.put("flight_getCabinDetail", new JSONObject().put("resultCode", 1).put("data", new JSONObject().put("favToken", "fav-1")
                .put("cabinDetailList", new JSONArray().put(new JSONObject().put("flightOverview", flight()).put("maxPassengerNum", 2)
                        .put("adultFarePrice", 680).put("adultAirportTaxPrice", 50).put("childFarePrice", 340)))));
        FlightQueryModel query = new FlightQueryModel();
        query.setDepartCityCode("SHA");
        query.setArriveCityCode("BJS");
        query.setDepartDate("2027-01-10");
        FlightModel chosen = new FlightModel();
        chosen.setFlightNumber("MU5101");
        // A chosen flight is passed, so the detail's request names that flight's number.
        FlightNavigator.openFlightDetail(host, query, chosen, null, null);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(FlightDetailActivity.class.getName(), next.getComponent().getClassName());

        FlightDetailActivity detail = Robolectric.buildActivity(FlightDetailActivity.class, next).setup().get();
        assertEquals("MU5101", lastCall("flight_getFlightDetail").getJSONArray("flightSegments").getJSONObject(0).getString("flightNumber"));
        ListView cabins = detail.findViewById(R.id.flight_detail_cabin_list);
        assertEquals(1, cabins.getAdapter().getCount());
        // getView with no convertView inflates the row for cabin 0; its submit button asks for the
        // cabin detail and then starts the order form.
        View row = cabins.getAdapter().getView(0, null, cabins);
        row.findViewById(R.id.flight_cabin_change_submit).performClick();

        assertEquals("Y", lastCall("flight_getCabinDetail").getJSONArray("flightSegments").getJSONObject(0).getString("cabinCode"));
        Intent input = shadowOf(detail).getNextStartedActivity();
        assertEquals(FlightOrderInputActivity.class.getName(), input.getComponent().getClassName());
        // The form's cabinList extra is the cabin detail answer's data, recognised by its
        // favToken.
        assertEquals("fav-1", ((CabinDetailListModel) input.getSerializableExtra("cabinList")).getFavToken());
        return input;
    }

    /**
     * Passenger fixture: the name doubles as the ID, passenger type and ticket type are the same,
     * and the card number and birth date are fixed.
     */
    private static PassengerModel passenger(String name, String type) {
        PassengerModel p = new PassengerModel();
        p.setPassengerID(name);
        p.setPassengerName(name);
        p.setPassengerType(type);
        p.setTicketType(type);
        p.setPassportType("身份证");
        p.setPassportCode("110101199001011234");
        p.setPassengerBirth("1990-01-01");
        return p;
    }

    @Test
    public void queryResultListsTheScriptsFlightsAndAFlightOpensItsDetail() throws Exception {
        answers.put("flight_getFlightList", new JSONObject().put("productGroupList", new JSONArray().put(flight().put("adultPrice", 680))));
        FlightQueryModel query = new FlightQueryModel();
        query.setDepartCityCode("SHA");
        query.setArriveCityCode("BJS");
        query.setFromStation("上海");
        query.setToStation("北京");
        query.setDepartDate("2027-01-10");
        // openQueryResult starts the list from host; started drops any other start made before it.
        FlightNavigator.openQueryResult(host, query, null);
        FlightQueryResultActivity result = Robolectric.buildActivity(FlightQueryResultActivity.class,
                started(host, FlightQueryResultActivity.class)).setup().get();
        // Runs the list's posted work, so its flight request and the synchronous answer are done
        // before the list is read.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertEquals("SHA", lastCall("flight_getFlightList").getString("departCityCode"));

        android.support.v7.widget.RecyclerView list = findList(result.getWindow().getDecorView());
        assertEquals(1, list.getAdapter().getItemCount());
        // Row 0 is created and bound by hand, so its item view can be clicked without a layout
        // pass.
        android.support.v7.widget.RecyclerView.ViewHolder row = list.getAdapter().onCreateViewHolder(list, list.getAdapter().getItemViewType(0));
        list.getAdapter().onBindViewHolder(row, 0);
        row.itemView.performClick();
        Intent detail = started(result, FlightDetailActivity.class);
        assertEquals("MU5101", ((FlightModel) detail.getSerializableExtra("flightModel")).getFlightNumber());
    }

    /**
     * Depth-first search for a RecyclerView with a FlightQueryAdapter; it returns the first one in
     * child order, or null when there is none.
     */
    private static android.support.v7.widget.RecyclerView findList(View view) {
        if (view instanceof android.support.v7.widget.RecyclerView
                && ((android.support.v7.widget.RecyclerView) view).getAdapter() instanceof com.zt.flight.adapter.FlightQueryAdapter) {
            return (android.support.v7.widget.RecyclerView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                android.support.v7.widget.RecyclerView found = findList(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void detailCabinLeadsToTheOrderFormWhichPlacesTheOrder() throws Exception {
        FlightOrderInputActivity form = Robolectric.buildActivity(FlightOrderInputActivity.class, openDetailAndPickCabin()).setup().get();
        // The one leg in the cabin detail gives one flight row.
        assertEquals(1, ((LinearLayout) form.findViewById(R.id.flight_order_input_flights)).getChildCount());

        form.findViewById(R.id.flight_order_input_add_passenger).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult pick = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(FlightSelectPassengerActivity.class.getName(), pick.intent.getComponent().getClassName());
        // orderTicketCount is 2, which is the cabin detail's maxPassengerNum.
        assertEquals(2, pick.intent.getIntExtra("orderTicketCount", 0));

        ArrayList<PassengerModel> picked = new ArrayList<>();
        picked.add(passenger("张三", "成人票"));
        picked.add(passenger("张小三", "儿童票"));
        // Feeds the picker's result back as if the picker had returned RESULT_OK with an adult and
        // a child.
        shadowOf(form).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("PassengerList", picked));
        assertEquals(2, ((LinearLayout) form.findViewById(R.id.flight_order_input_passengers)).getChildCount());
        // Worked total: the adult's 680 fare plus 50 airport tax is 730; adding the child's 340
        // fare gives 1070, since the answer has no child tax.
        assertEquals(730 + 340, form.getTotalPrice(), 0.001);

        // createOrder answer carrying order number F100, which the detail intent must then carry.
        answers.put("flight_createOrder", new JSONObject().put("resultCode", 1).put("data", new JSONObject().put("orderNumber", "F100")));
        ((EditText) form.findViewById(R.id.flight_order_input_phone)).setText("13800138000");
        form.findViewById(R.id.flight_order_input_submit).performClick();

        // The order request carries the typed phone, both passengers and cabin Y from the detail.
        JSONObject order = lastCall("flight_createOrder");
        assertEquals("13800138000", order.getString("contactPhone"));
        assertEquals(2, order.getJSONArray("passengers").length());
        assertEquals("Y", order.getJSONArray("flightSegments").getJSONObject(0).getString("cabinCode"));
        Intent detail = started(form, FlightOrderDetailActivity.class);
        assertEquals("F100", detail.getStringExtra("orderNumber"));
        // Placing the order starts the detail and finishes the form.
        assertTrue(form.isFinishing());
    }

    /** The passenger row of the order form (opened from the detail's cabin) once the passenger is picked. */
    private View orderFormRow(PassengerModel passenger) throws Exception {
        // Every call builds a new form through openDetailAndPickCabin, so the card type preference
        // is whatever is stored at that moment.
        FlightOrderInputActivity form = Robolectric.buildActivity(FlightOrderInputActivity.class, openDetailAndPickCabin()).setup().get();
        ArrayList<PassengerModel> picked = new ArrayList<>();
        picked.add(passenger);
        form.findViewById(R.id.flight_order_input_add_passenger).performClick();
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("PassengerList", picked));
        // Row 0 is the only passenger's row.
        return ((LinearLayout) form.findViewById(R.id.flight_order_input_passengers)).getChildAt(0);
    }

    @Test
    public void orderFormOffersTheEnglishNameWhereTheCardTypeConfigAllowsItAndWorksWithoutTheConfig() throws Exception {
        // Adds a passport type with englishEnable true next to the ID card type.
        ZTSharePrefs.getInstance().putString("flightCardTypes",
                "[{\"code\":\"1\",\"name\":\"身份证\"},{\"code\":\"2\",\"name\":\"护照\",\"englishEnable\":true}]");
        PassengerModel traveller = passenger("张三", "成人票");
        traveller.setPassportType("护照");
        traveller.setPassengerENFirstName("SAN");
        traveller.setPassengerENLastName("ZHANG");
        // For a passport holder with English names, the name switch is shown.
        assertEquals(View.VISIBLE, orderFormRow(traveller).findViewById(R.id.sbtnSwitchName).getVisibility());

        // With the config removed, a newly built form still opens and hides the switch.
        ZTSharePrefs.getInstance().remove("flightCardTypes");
        assertEquals(View.GONE, orderFormRow(traveller).findViewById(R.id.sbtnSwitchName).getVisibility());
    }

    @Test
    public void orderFormRefusesAChildAloneAndABadPhoneWithoutCallingTheScript() throws Exception {
        FlightOrderInputActivity form = Robolectric.buildActivity(FlightOrderInputActivity.class, openDetailAndPickCabin()).setup().get();
        ArrayList<PassengerModel> picked = new ArrayList<>();
        // A child ticket with no adult on the order.
        picked.add(passenger("张小三", "儿童票"));
        form.findViewById(R.id.flight_order_input_add_passenger).performClick();
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("PassengerList", picked));
        form.findViewById(R.id.flight_order_input_submit).performClick();
        // the long message comes as a warning dialog
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        // null here means no createOrder call at all in this test, because calls keeps every call.
        assertNull(lastCall("flight_createOrder"));

        // picked now holds the child and an adult, and the whole list is returned to the form
        // again.
        picked.add(passenger("张三", "成人票"));
        form.findViewById(R.id.flight_order_input_add_passenger).performClick();
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("PassengerList", picked));
        ((EditText) form.findViewById(R.id.flight_order_input_phone)).setText("12345");
        // The phone number "12345" is refused before any script call is made.
        form.findViewById(R.id.flight_order_input_submit).performClick();
        assertEquals("请填写正确的联系手机", ShadowToast.getTextOfLatestToast());
        assertNull(lastCall("flight_createOrder"));
        // The form stays open after both refusals.
        assertFalse(form.isFinishing());
    }

    @Test
    public void detailShowsTheScriptErrorWhenNoCabinsLoad() throws Exception {
        FlightQueryModel query = new FlightQueryModel();
        // Only a flight number is set on the query, and no chosen flight is passed.
        query.setFlightNumber("CA1501");
        FlightNavigator.openFlightDetail(host, query, null, null, null);
        FlightDetailActivity detail = Robolectric.buildActivity(FlightDetailActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        // TransferNavigator opens it without a flight: the query's flight number is asked for
        assertEquals("CA1501", lastCall("flight_getFlightDetail").getJSONArray("flightSegments").getJSONObject(0).getString("flightNumber"));
        // onError is called directly with a script error, and its message fills the empty view.
        detail.onError(new com.zt.base.business.TZError(-1, "航班已取消"));
        TextView empty = detail.findViewById(R.id.flight_detail_empty);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals("航班已取消", empty.getText().toString());
    }

    @Test
    public void passengerPickerRefusesWhatTheFlightDoesNotAllowAndReturnsTheChecked() {
        // Opens the picker with a limit of 1 passenger, the departure date and "18-60"; the
        // request code is the navigator's constant.
        FlightNavigator.openSelectPassenger(host, new ArrayList<PassengerModel>(), 1, "2027-01-10", null, "18-60", false);
        org.robolectric.shadows.ShadowActivity.IntentForResult pick = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(FlightNavigator.REQUEST_CODE_SELECT_PASSENGER, pick.requestCode);
        FlightSelectPassengerActivity picker = Robolectric.buildActivity(FlightSelectPassengerActivity.class, pick.intent).setup().get();
        ListView list = picker.findViewById(R.id.flight_select_passenger_list);
        com.zt.flight.adapter.PassengerSelectAdapter adapter = (com.zt.flight.adapter.PassengerSelectAdapter) list.getAdapter();
        PassengerModel elder = passenger("王老", "成人票");
        elder.setPassportCode("110101195001011230"); // the birth date comes from the card
        ArrayList<PassengerModel> all = new ArrayList<>();
        all.add(elder);
        all.add(passenger("张三", "成人票"));
        all.add(passenger("李四", "成人票"));
        // Three adults are offered, none preselected, with a limit of 1.
        adapter.setPassengers(all, new ArrayList<PassengerModel>(), 1);

        // Clicking the first row leaves the selection empty, so this passenger is refused while
        // the next one can still be picked.
        adapter.getView(0, null, list).performClick();
        assertTrue(adapter.getSelectedPassengers().isEmpty());
        adapter.getView(1, null, list).performClick();
        // The second row is picked first, so the third click goes past the limit of 1 and brings
        // the seat-shortage toast.
        adapter.getView(2, null, list).performClick();
        assertTrue(ShadowToast.showedToast("座席不足，最多只能选择1位乘客"));

        // Confirm sets RESULT_OK and returns only the picked passenger under "PassengerList".
        picker.findViewById(R.id.flight_select_passenger_confirm).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        ArrayList<PassengerModel> chosen = (ArrayList<PassengerModel>) shadowOf(picker).getResultIntent().getSerializableExtra("PassengerList");
        assertEquals(1, chosen.size());
        assertEquals("张三", chosen.get(0).getPassengerName());
    }

    @Test
    public void passengerFormRefusesAMissingNameAndAWrongIdCard() {
        // The editor is started for a result with the navigator's request code for passenger
        // editing.
        FlightNavigator.openPassengerEdit(host, "2027-01-10", false);
        org.robolectric.shadows.ShadowActivity.IntentForResult edit = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(FlightNavigator.REQUEST_CODE_PASSENGER_EDIT, edit.requestCode);
        FlightPassengerEditActivity form = Robolectric.buildActivity(FlightPassengerEditActivity.class, edit.intent).setup().get();
        // The card type shown at first matches the only type that installScript configures.
        assertEquals("身份证", ((TextView) form.findViewById(R.id.flight_passenger_edit_card_type)).getText().toString());

        // Saving with no name is refused with the name toast.
        form.findViewById(R.id.flight_passenger_edit_save).performClick();
        assertEquals("请输入乘机人姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.flight_passenger_edit_name)).setText("张三");
        ((EditText) form.findViewById(R.id.flight_passenger_edit_card_code)).setText("110101199001011235");
        // This card number differs from the fixture's only in its last digit, and saving is
        // refused with the card number toast.
        form.findViewById(R.id.flight_passenger_edit_save).performClick();
        assertEquals("请填写正确的证件号码！", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
    }

    @Test
    public void refundReceiverFormSavesTheReceiverWhereTheInvoiceFormReadsIt() {
        // Receiver name, city and street are passed in; null and the file name go to the navigator
        // unchanged.
        FlightNavigator.openDeliveryInput(host, "李四", "上海市浦东新区", "世纪大道1号", null, "userAddress.json");
        Intent next = started(host, FlightDeliveryInputActivity.class);
        FlightDeliveryInputActivity form = Robolectric.buildActivity(FlightDeliveryInputActivity.class, next).setup().get();
        // The right title button saves the receiver and sets RESULT_OK.
        form.findViewById(R.id.btnTitleRight).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        // The three receiver fields are stored in SharedPreferencesHelper under keys ending in
        // "_flight".
        assertEquals("李四", com.zt.base.helper.SharedPreferencesHelper.getString("delivery_receiver_name_flight", ""));
        assertEquals("上海市浦东新区", com.zt.base.helper.SharedPreferencesHelper.getString("delivery_receiver_city_flight", ""));
        assertEquals("世纪大道1号", com.zt.base.helper.SharedPreferencesHelper.getString("delivery_receiver_detail_flight", ""));
    }

    @Test
    public void paidFlightOrderPageOpensTheOrder() {
        com.zt.base.model.ZTTicketInfo ticket = new com.zt.base.model.ZTTicketInfo();
        ticket.setOrderNo("F200");
        ticket.setTicketType(ZTOrderPayInfo.ORDER_TYPE_FLIGHT);
        // The pay success helper starts the recommend page for flight ticket F200.
        com.zt.base.BusObjectHelp.switchToFlightPaySuccessRecommendActivity(host, ticket);
        FlightPaySuccessRecommendActivity page = Robolectric.buildActivity(FlightPaySuccessRecommendActivity.class,
                started(host, FlightPaySuccessRecommendActivity.class)).setup().get();
        // The page's order button opens the order detail for the ticket's order number.
        page.findViewById(R.id.flight_pay_success_order).performClick();
        assertEquals("F200", started(page, FlightOrderDetailActivity.class).getStringExtra("orderNumber"));
    }

    @Test
    public void orderDetailPaysAndReloadsAfterAnAcceptedChange() throws Exception {
        // An unpaid order for 1070, with payFlag true and a single leg.
        answers.put("flight_orderDetail", new JSONObject().put("orderNumber", "F100").put("orderStateDesc", "待支付").put("orderPrice", 1070)
                .put("payFlag", true).put("flightSegments", new JSONArray().put(new JSONObject().put("flightSegmentInfo",
                        new JSONObject().put("flightNumber", "MU5101").put("departCityName", "上海").put("arriveCityName", "北京")))));
        FlightNavigator.openOrderDetailOnlyFinish(host, "F100", true);
        FlightOrderDetailActivity detail = Robolectric.buildActivity(FlightOrderDetailActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        assertEquals("F100", lastCall("flight_orderDetail").getString("orderNumber"));
        assertEquals("待支付", ((TextView) detail.findViewById(R.id.flight_order_detail_state)).getText().toString());
        assertEquals(1, ((LinearLayout) detail.findViewById(R.id.flight_order_detail_segments)).getChildCount());

        // The unpaid order shows the pay button and hides refund.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.flight_order_detail_pay).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.flight_order_detail_refund).getVisibility());
        detail.findViewById(R.id.flight_order_detail_pay).performClick();
        Intent pay = shadowOf(detail).getNextStartedActivity();
        assertEquals(ZTPayActivity.class.getName(), pay.getComponent().getClassName());
        // The pay info carries the flight order type, and the order number travels as a separate
        // extra.
        ZTOrderPayInfo payInfo = (ZTOrderPayInfo) pay.getSerializableExtra("ztPayInfo");
        assertEquals(ZTOrderPayInfo.ORDER_TYPE_FLIGHT, payInfo.getOrderType());
        assertEquals("F100", pay.getStringExtra("orderNumber"));

        // Call count taken before the bus post.
        int before = calls.size();
        // The post reaches the open detail through the event bus; after the main looper runs,
        // exactly one new script call shows that the detail reloaded.
        EventBus.getDefault().post(true, "UPDATE_FLIHGT_ORDER_DETAIL");
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertEquals(before + 1, calls.size());
    }
}
