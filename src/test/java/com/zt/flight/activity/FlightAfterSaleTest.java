/*
 * Robolectric tests of the flight after-sale screens, driven by clicks and by following the intent
 * each screen starts. Before each test, a proxy replaces the static script context of JsFactory
 * and BaseRuleMethod. The proxy answers script calls by name from answers and records every
 * payload in calls, so lastCall can check what a screen asked for. After each test,
 * closeOrderDetails destroys the order details built by openOrderWithChangeCard, writes the saved
 * script contexts back and clears the rebook preference. Without it, those three would leak into
 * later tests.
 */
package com.zt.flight.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixvefen.jsc.BaseRuleMethod;
import com.ixvefen.jsc.JSCallback;
import com.ixvefen.jsc.JSContextInterface;
import com.ixvefen.jsc.JsFactory;
import com.zt.base.helper.ZTSharePrefs;
import com.zt.base.model.flight.FlightModel;
import com.zt.base.model.flight.FlightQueryModel;
import com.zt.base.model.flight.RebookPassengerInfo;
import com.zt.flight.R;
import com.zt.flight.booking.FlightNavigator;
import com.zt.flight.model.RebookCondition;
import com.zt.flight.model.RefundTicketModel;
import com.zt.flight.widget.FlightChangeDialog;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * After-sale: the order detail shows the airline's schedule change (FlightChangeDialog); its refund asks the script for
 * the refund terms and opens the refund passenger choice, which shows the leg's rules, prices the picked passenger and
 * hands it on to the refund form.
 */
@RunWith(RobolectricTestRunner.class)
public class FlightAfterSaleTest {

    /**
     * Canned script answers keyed by the "name" field of a call's payload; a name with no entry
     * never gets its callback invoked.
     */
    private final Map<String, Object> answers = new HashMap<>();
    /**
     * Every callJSMethod payload, in call order. It is never cleared, so it holds all calls of one
     * test; JUnit's fresh instance per test keeps tests apart.
     */
    private final List<JSONObject> calls = new ArrayList<>();

    @Before
    public void installScript() throws Exception {
        // Only callJSMethod is served: args[1] is the payload and args[2] the callback. A matching
        // answer goes to the callback, with JSONObject.NULL as the first argument, before
        // callJSMethod returns, so screens get their data synchronously. The returned id is the
        // running call count, e.g. 1 for the first call.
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
                    // Every other interface method does nothing and returns 0L when declared long,
                    // null otherwise.
                    return method.getReturnType() == long.class ? 0L : null;
                });
        com.ixvefen.jsc.BaseService.getInstance(); // so that the app's script context is the one put back
        // Each holder's private static jsContext is saved at the same index of scriptBefore and
        // then set to the proxy, so both classes route to one recorder.
        for (int i = 0; i < SCRIPT_HOLDERS.length; i++) {
            Field field = SCRIPT_HOLDERS[i].getDeclaredField("jsContext");
            field.setAccessible(true);
            scriptBefore[i] = field.get(null);
            field.set(null, script);
        }
    }

    /**
     * Classes whose static jsContext is swapped; scriptBefore is indexed in step with this array,
     * so the two must keep the same length.
     */
    private static final Class<?>[] SCRIPT_HOLDERS = {JsFactory.class, BaseRuleMethod.class};
    /** The app's script context, put back after each test. */
    private final Object[] scriptBefore = new Object[2];

    /**
     * Writes each saved context back in SCRIPT_HOLDERS order; closeOrderDetails calls it only
     * after the order details are destroyed.
     */
    private void restoreScript() throws Exception {
        for (int i = 0; i < SCRIPT_HOLDERS.length; i++) {
            Field field = SCRIPT_HOLDERS[i].getDeclaredField("jsContext");
            field.setAccessible(true);
            field.set(null, scriptBefore[i]);
        }
    }

    /**
     * Controllers of the order details built in openOrderWithChangeCard, kept so that
     * closeOrderDetails can destroy each one.
     */
    private final List<org.robolectric.android.controller.ActivityController<?>> openDetails = new ArrayList<>();

    /** The order details listen on the event bus for changes: close them so later tests' posts don't reach them. */
    @After
    public void closeOrderDetails() throws Exception {
        for (org.robolectric.android.controller.ActivityController<?> controller : openDetails) {
            controller.destroy();
        }
        restoreScript();
        ZTSharePrefs.getInstance().remove("flight_rebook_use_phone"); // the prefs object lives for the run
    }

    /**
     * Scans calls from newest to oldest and returns the "params" object of the latest call with
     * that name, or null when this test made no such call.
     */
    private JSONObject lastCall(String name) throws Exception {
        for (int i = calls.size() - 1; i >= 0; i--) {
            if (name.equals(calls.get(i).getString("name"))) {
                return calls.get(i).getJSONObject("params");
            }
        }
        return null;
    }

    /**
     * A price line as the script returns it: a title, an amount and a fixed unit.
     */
    private static JSONObject price(String title, double price) throws Exception {
        return new JSONObject().put("title", title).put("price", price).put("unit", "张");
    }

    /** Opens the paid order F300 whose leg the airline changed; returns the change card shown over it. */
    private View openOrderWithChangeCard(FlightOrderDetailActivity[] detailOut) throws Exception {
        // The order's leg; its retAndResRules text is what the refund passenger screen later shows
        // as the leg's rules.
        JSONObject leg = new JSONObject().put("flightNumber", "MU5101").put("departCityName", "上海").put("arriveCityName", "北京")
                .put("segmentType", 1).put("departDateTime", "2027-01-10 08:00:00").put("retAndResRules", "起飞前2小时收取10%");
        // Change info that allows both refund and rebook, with change order id 77. The after leg
        // is a copy made through toString, so moving its departure from 08:00 to 12:00 leaves leg
        // untouched; leg itself is also the segment's own info.
        JSONObject change = new JSONObject().put("showCard", true).put("isChangeOrderRefund", true).put("isChangeOrderRebook", true)
                .put("flightChangeOrderId", 77).put("changeRefundBtnRemark", "申请退票").put("originalSegmentInfo", leg)
                .put("afterSegmentInfo", new JSONObject(leg.toString()).put("departDateTime", "2027-01-10 12:00:00"));
        // Order detail answer for F300 with one segment that carries both the leg and the change
        // info.
        answers.put("flight_orderDetail", new JSONObject().put("orderNumber", "F300").put("orderStateDesc", "已出票")
                .put("flightSegments", new JSONArray().put(new JSONObject().put("flightSegmentInfo", leg).put("flightChangeInfo", change))));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The navigator only starts the detail from host; the test builds the detail from that
        // intent, and its setup asks the script for flight_orderDetail.
        FlightNavigator.openOrderDetailOnlyFinish(host, "F300", true);
        org.robolectric.android.controller.ActivityController<FlightOrderDetailActivity> controller =
                Robolectric.buildActivity(FlightOrderDetailActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        // Registered here so that closeOrderDetails destroys it, because the detail stays
        // subscribed to the event bus until then.
        openDetails.add(controller);
        detailOut[0] = controller.get();
        // Keeps the last FlightChangeDialog among all the dialogs shown so far and passes over any
        // other dialog.
        FlightChangeDialog changes = null;
        for (android.app.Dialog shown : ShadowDialog.getShownDialogs()) {
            changes = shown instanceof FlightChangeDialog ? (FlightChangeDialog) shown : changes;
        }
        assertTrue(changes.isShowing());
        // The dialog content holds a pager; the first child of its first child is the card with
        // the refund and rebook buttons.
        ViewGroup pager = (ViewGroup) changes.findViewById(android.R.id.content);
        return ((ViewGroup) pager.getChildAt(0)).getChildAt(0);
    }

    @Test
    public void changeCardRefundLeadsThroughThePassengerChoiceToTheRefundForm() throws Exception {
        // Refund terms with one segment and one refundable ticket: price 680 and refund fee 68.
        // The segment has no rules text of its own.
        answers.put("flight_flightRefundCondition", new JSONObject().put("orderType", 1).put("refundDes", "退票说明")
                .put("segmentList", new JSONArray().put(new JSONObject().put("segmentTag", 1).put("departCityName", "上海")
                        .put("arriveCityName", "北京").put("departDateTime", "2027-01-10 08:00:00")
                        .put("tickets", new JSONArray().put(new JSONObject().put("passengerName", "张三").put("canRefund", true)
                                .put("stateCode", 1).put("priceDetails", new JSONArray().put(price("机票", 680)))
                                .put("refundPriceDetails", new JSONArray().put(price("退票费", 68))))))));

        // Out-parameter for the detail, since the helper's return value is the card.
        FlightOrderDetailActivity[] opened = new FlightOrderDetailActivity[1];
        View card = openOrderWithChangeCard(opened);
        FlightOrderDetailActivity detail = opened[0];
        TextView refund = card.findViewById(R.id.air_change_refund_btn);
        assertEquals("申请退票", refund.getText().toString());
        // The refund button asks the script for the refund terms of the card's order and then
        // starts the passenger choice from the detail.
        refund.performClick();
        assertEquals("F300", lastCall("flight_flightRefundCondition").getString("orderNumber"));

        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(FlightRefundSelectPassengerActivity.class.getName(), next.getComponent().getClassName());
        FlightRefundSelectPassengerActivity select = Robolectric.buildActivity(FlightRefundSelectPassengerActivity.class, next).setup().get();
        // The first child of layContentView is the row of the only refund segment.
        View segment = ((ViewGroup) select.findViewById(R.id.layContentView)).getChildAt(0);
        assertEquals("上海", ((TextView) segment.findViewById(R.id.txtFrom)).getText().toString());
        // the leg has no refund policy of its own: the order leg's rules show
        segment.findViewById(R.id.layRefundBooK).performClick();
        // The popup is read from the application's shadow, which keeps the latest popup shown; it
        // is dismissed before the next steps.
        PopupWindow rules = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(rules);
        assertEquals("起飞前2小时收取10%", ((TextView) rules.getContentView().findViewById(R.id.pop_text)).getText().toString());
        rules.dismiss();

        // no passenger picked: nothing opens
        select.findViewById(R.id.btnNext).performClick();
        // Next, with no passenger picked, starts no activity.
        assertEquals(null, shadowOf(select).getNextStartedActivity());
        ListView passengers = segment.findViewById(R.id.listPassenger);
        // getView with a null convertView inflates a new row for position 0, and clicking it picks
        // that passenger, as the form's extras later confirm.
        passengers.getAdapter().getView(0, null, passengers).performClick();
        // the passenger's refund fee allows an invoice: the box opens its form and closes it again
        select.findViewById(R.id.lay_use_invoice).performClick();
        // The first click on the box shows the invoice title field and the second click hides it
        // again, so the box toggles.
        assertTrue(select.findViewById(R.id.edtFlyInvoiceTitle).isShown());
        select.findViewById(R.id.lay_use_invoice).performClick();
        assertTrue(!select.findViewById(R.id.edtFlyInvoiceTitle).isShown());
        ((EditText) select.findViewById(R.id.etPhoneNumber)).setText("13800138000");
        // With a passenger picked and a phone typed, Next goes ahead; idleMainLooper runs whatever
        // the click posted before the start is read.
        select.findViewById(R.id.btnNext).performClick();
        ShadowLooper.idleMainLooper();

        Intent form = shadowOf(select).getNextStartedActivity();
        assertEquals(FlightRefundActivity.class.getName(), form.getComponent().getClassName());
        assertEquals("F300", form.getStringExtra("orderNumber"));
        // The refund form gets the picked ticket, 680 paid from priceDetails, 68 kept from
        // refundPriceDetails, and the typed phone number.
        assertEquals("张三", ((ArrayList<RefundTicketModel>) form.getSerializableExtra("selectedPassengerModels")).get(0).getPassengerName());
        assertEquals(680.0, form.getDoubleExtra("payTotalPrice", 0), 0.001);
        assertEquals(68.0, form.getDoubleExtra("detainTotalPrice", 0), 0.001);
        assertEquals("13800138000", form.getStringExtra("phoneNumber"));
        // Building the form checks that it starts from these extras without throwing.
        Robolectric.buildActivity(FlightRefundActivity.class, form).setup();
    }

    /** A picked passenger whose refund fee is not loaded yet: the invoice box opens its form (the fee is not known to be 0). */
    @Test
    public void invoiceBoxOpensWhileThePickedTicketsRefundFeeIsNotLoaded() {
        // The ticket has no refundPriceDetails, so its fee is unknown rather than 0.
        RefundTicketModel ticket = new RefundTicketModel();
        ticket.setPassengerName("张三");
        ticket.setCanRefund(true);
        ticket.setStateCode(1);
        com.zt.flight.model.RefundSegmentModel leg = new com.zt.flight.model.RefundSegmentModel();
        leg.setDepartDateTime("2027-01-10 08:00:00");
        leg.setTickets(java.util.Collections.singletonList(ticket));
        com.zt.flight.model.FlightRefundModel refund = new com.zt.flight.model.FlightRefundModel();
        refund.setSegmentList(java.util.Collections.singletonList(leg));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Opened straight from the navigator with no script answers put; the order number F301
        // travels in the intent.
        FlightNavigator.openRefundSelectPassenger(host, refund, "F301");
        FlightRefundSelectPassengerActivity select = Robolectric.buildActivity(FlightRefundSelectPassengerActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        ListView passengers = ((ViewGroup) select.findViewById(R.id.layContentView)).getChildAt(0).findViewById(R.id.listPassenger);
        // The only passenger is picked before the invoice box is clicked.
        passengers.getAdapter().getView(0, null, passengers).performClick();
        select.findViewById(R.id.lay_use_invoice).performClick();
        assertTrue(select.findViewById(R.id.edtFlyInvoiceTitle).isShown());
    }

    @Test
    public void changeCardRebookOpensTheRebookApplyAndARebookListFlightOpensTheRebookForm() throws Exception {
        // Stored before the detail opens and removed again in closeOrderDetails.
        ZTSharePrefs.getInstance().putString("flight_rebook_use_phone", "false");
        // An empty condition answer is enough for the apply screen to be started.
        answers.put("flight_flightRebookCondition", new JSONObject());
        FlightOrderDetailActivity[] opened = new FlightOrderDetailActivity[1];
        // The change card's resign button asks the script for rebook conditions.
        openOrderWithChangeCard(opened).findViewById(R.id.air_change_resign_btn).performClick();
        assertEquals(2, lastCall("flight_flightRebookCondition").getInt("operateType"));
        Intent apply = shadowOf(opened[0]).getNextStartedActivity();
        assertEquals(FlightRebookApplyActivity.class.getName(), apply.getComponent().getClassName());
        // changeOrderId is the change info's flightChangeOrderId of 77, read as a long.
        assertEquals(77L, apply.getLongExtra("changeOrderId", 0));
        assertEquals("F300", apply.getStringExtra("orderNumber"));
        Robolectric.buildActivity(FlightRebookApplyActivity.class, apply).setup();

        // the rebook list: a flight picked there goes to the rebook form with the condition and passengers
        answers.put("flight_getFlightList", new JSONObject().put("productGroupList", new JSONArray().put(new JSONObject()
                .put("flightNumber", "MU5103").put("departTime", "2027-01-11 08:00:00").put("adultPrice", 700))));
        // Shanghai to Beijing on the 11th, matching the one flight, MU5103, in the list answer; a
        // single blank passenger rides along.
        FlightQueryModel query = new FlightQueryModel();
        query.setDepartCityCode("SHA");
        query.setArriveCityCode("BJS");
        query.setDepartDate("2027-01-11");
        ArrayList<RebookPassengerInfo> passengers = new ArrayList<>();
        passengers.add(new RebookPassengerInfo());
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The navigator starts the query list with the empty condition and the passenger list.
        FlightNavigator.openRebookQueryResult(host, query, new RebookCondition(), passengers);
        FlightQueryResultActivity list = Robolectric.buildActivity(FlightQueryResultActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        // Runs the list's posted work, so its flight request and the synchronous answer are in
        // before the rows are read.
        ShadowLooper.idleMainLooper();
        android.support.v7.widget.RecyclerView rows = findList(list.getWindow().getDecorView());
        // Row 0 is created and bound by hand, which gives a clickable item view without laying out
        // the list.
        android.support.v7.widget.RecyclerView.ViewHolder row = rows.getAdapter().onCreateViewHolder(rows, rows.getAdapter().getItemViewType(0));
        rows.getAdapter().onBindViewHolder(row, 0);
        row.itemView.performClick();
        Intent input = shadowOf(list).getNextStartedActivity();
        assertEquals(FlightRebookInputActivity.class.getName(), input.getComponent().getClassName());
        assertEquals("MU5103", ((FlightModel) input.getSerializableExtra("flightModel")).getFlightNumber());
        assertTrue(input.getSerializableExtra("rebookCondition") instanceof RebookCondition);
        // The one passenger handed to the navigator reaches the rebook form.
        assertEquals(1, ((ArrayList<?>) input.getSerializableExtra("passengerList")).size());
        Robolectric.buildActivity(FlightRebookInputActivity.class, input).setup();
    }

    /** The after-sale screens no page opens (delivery, refund and rebook progress, ticket numbers) open from the navigator. */
    @Test
    public void navigatorOpensTheOtherAfterSaleScreensWithTheirExtras() {
        // Each navigator call is checked by open right after it, because getNextStartedActivity
        // hands out starts in the order they were made.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        com.zt.base.model.flight.FlightOrderDetailModel order = new com.zt.base.model.flight.FlightOrderDetailModel();
        FlightNavigator.openDelivery(host, order);
        open(host, FlightDeliveryActivity.class);
        FlightNavigator.openDeliveryModification(host, order);
        open(host, FlightDeliveryModificationActivity.class);
        FlightNavigator.openRefundProgress(host, new com.zt.base.model.flight.FlightRefundInfo(), "MU5101");
        open(host, FlightRefundProgressActivity.class);
        // A null ticket list arrives as an empty list under "electronic_tickets".
        FlightNavigator.openElectronicNumbers(host, null);
        assertEquals(0, ((ArrayList<?>) open(host, ElectronicNumberActicity.class).getSerializableExtra("electronic_tickets")).size());
        FlightNavigator.openRebookProgress(host, new com.zt.base.model.flight.FlightResignInfoModel(), "C1", true);
        open(host, FlightRebookProgressActivity.class);
    }

    /**
     * Takes the next start made from `from`, checks its target class, builds that screen through
     * setup with the intent, and returns the intent for extra checks.
     */
    private static Intent open(Activity from, Class<? extends Activity> screen) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        Robolectric.buildActivity(screen, next).setup();
        return next;
    }

    /**
     * Depth-first search for a RecyclerView whose adapter is a FlightQueryAdapter; it returns the
     * first one in child order, or null when there is none.
     */
    private static android.support.v7.widget.RecyclerView findList(View view) {
        if (view instanceof android.support.v7.widget.RecyclerView
                && ((android.support.v7.widget.RecyclerView) view).getAdapter() instanceof com.zt.flight.adapter.FlightQueryAdapter) {
            return (android.support.v7.widget.RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                android.support.v7.widget.RecyclerView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
