/*
 * Robolectric tests that drive hotel screens through the real navigation calls. Each test builds a
 * bare host activity, calls a navigator or helper, reads the intent the host started, and builds
 * the target activity from that intent. Two tests replace the rule engine's script context with
 * OrdersScript, which posts its replies to the main looper, so the looper is idled before the
 * screen is checked. The script context and the logged-in user are changed by one test and put
 * back in its finally block, so later tests start logged out with the engine's own context.
 */
package com.zt.hotel.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.os.Handler;
import com.ixvefen.jsc.JSCallback;
import com.ixvefen.jsc.JSContextInterface;
import com.zt.base.refresh.UIListRefreshView;
import com.zt.hotel.jsbridge.HotelJsRule;
import com.zt.train6.api.JsTrainApi;
import ctrip.android.login.manager.LoginManager;
import ctrip.android.login.provider.LoginUserInfoViewModel;
import org.json.JSONObject;
import org.robolectric.shadows.ShadowDialog;

import com.zt.base.BusObjectHelp;
import com.zt.hotel.R;
import com.zt.hotel.fragment.HotelOrderListFragment;
import com.zt.hotel.model.HotelInputRequirementItemModel;
import com.zt.hotel.model.HotelInputRequirementModel;
import com.zt.hotel.navigation.HotelNavigator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Hotel screens the navigator opens: the order list (from the order center's hotel entry) hosts the order list
 * fragment, which asks a logged-out user to log in; the invoice form shows its fields only while "need invoice" is on;
 * the special requests screen returns the default choice of each group and the boxes ticked.
 */
@RunWith(RobolectricTestRunner.class)
public class HotelScreensTest {

    /**
     * Takes the next intent the host started from its shadow's queue. Each call consumes one
     * intent, and the call gives null when nothing was started, so a following getComponent would
     * throw.
     */
    private Intent started(Activity host) {
        return shadowOf(host).getNextStartedActivity();
    }

    @Test
    public void orderListFromTheOrderCenterAsksALoggedOutUserToLogIn() {
        // No user model is set here, and the other order list test clears its own in a finally
        // block, so the list opens with nobody logged in.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        BusObjectHelp.goHotelOrderList(host);
        Intent next = started(host);
        assertEquals(HotelOrderListActivity.class.getName(), next.getComponent().getClassName());

        HotelOrderListActivity activity = Robolectric.buildActivity(HotelOrderListActivity.class, next).setup().get();
        // The fragment transaction and its first layout run on the main looper, so the looper is
        // idled before the fragment is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(HotelOrderListFragment.class,
                activity.getSupportFragmentManager().findFragmentById(R.id.lay_hotel_order_list).getClass());
        // A visible layNoLogin is the only way this test sees that the list asks for a login.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layNoLogin).getVisibility());
    }

    /** Answers the order list with one deletable order and accepts its deletion; records the hotel rules called. */
    static class OrdersScript implements JSContextInterface {
        /**
         * Records each hotel rule call as its name, a space and the params' orderNumber. optString
         * gives an empty string when there is no orderNumber, so a list fetch is recorded as
         * "hotel_getOrderList " with a trailing space.
         */
        final List<String> calls = new ArrayList<>();

        public long callJSMethod(String name, Object data, final JSCallback callback) {
            JSONObject call = (JSONObject) data;
            if (!call.optString("name").startsWith("hotel_")) return 0; // the pages' lifecycle notes
            calls.add(call.optString("name") + " " + call.optJSONObject("params").optString("orderNumber"));
            // The reply is posted, so it runs only when the test idles the main looper, after
            // callJSMethod has returned. hotel_getOrderList gets a one-order JSON array as a
            // string, and every other hotel rule gets an empty object.
            new Handler(Looper.getMainLooper()).post(() -> callback.invoke(JSONObject.NULL,
                    "hotel_getOrderList".equals(call.optString("name"))
                            ? "[{\"orderNumber\":\"H1001\",\"deleteFlag\":true,\"hotelName\":\"湖畔酒店\"}]"
                            : new JSONObject()));
            // The returned callback id is the running call count, so every recorded call gets an
            // id above zero.
            return calls.size();
        }
        /**
         * The other interface methods are no-ops, and evalScript returns null.
         */
        public String evalScript(String jsScript, String url) { return null; }
        public String evalScript(String jsScript) { return null; }
        public void breakCallback(long cbId) { }
        public void callBackToJs(Long cbId, Object... rts) { }
        public void send(String type, String data) { }
    }

    @Test
    public void signedInOrderListDeletesAConfirmedOrderAndOpensATappedOne() {
        // Following the note in QueryResultSummaryTest, the rule singletons are made before the
        // swap, so their creation cannot set the shared context back over the script.
        JsTrainApi.getInstance();
        HotelJsRule.getInstance();
        OrdersScript rules = new OrdersScript();
        // engine keeps what swap returns so the finally block can put it back.
        JSContextInterface engine = HotelOrderDetailActivityTest.Rules.swap(rules);
        // A fresh, empty user model is enough for the list to treat the user as logged in and
        // fetch orders.
        LoginManager.setUserModel(new LoginUserInfoViewModel());
        try {
            Activity host = Robolectric.buildActivity(Activity.class).setup().get();
            BusObjectHelp.goHotelOrderList(host);
            HotelOrderListActivity activity = Robolectric.buildActivity(HotelOrderListActivity.class, started(host)).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            // Opening the list makes one fetch, with no order number.
            assertEquals(Arrays.asList("hotel_getOrderList "), rules.calls);
            UIListRefreshView list = activity.findViewById(R.id.listOrder);
            // Positions here are the list view's own: the order H1001 sits at 1 and the history
            // footer at getCount() - 1.
            android.widget.ListAdapter rows = list.getRefreshListView().getAdapter();

            // Delete asks for confirmation in a dialog, and clicking its okBtn is what sends
            // hotel_deleteOrder.
            rows.getView(1, null, list.getRefreshListView()).findViewById(R.id.btnDelete).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.okBtn).performClick(); // 删除
            // Idling runs the delete reply, and the list is then fetched again, which gives the
            // third recorded call.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(Arrays.asList("hotel_getOrderList ", "hotel_deleteOrder H1001", "hotel_getOrderList "), rules.calls);

            // the footer under the orders leads to all past orders, a web page
            rows.getView(rows.getCount() - 1, null, list.getRefreshListView())
                    .findViewById(R.id.txt_hotel_history_order).performClick();
            // started(activity) reads the order list's own queue, not the host's.
            Intent web = started(activity);
            assertEquals(HotelWebActivity.class.getName(), web.getComponent().getClassName());
            HotelWebActivity page = Robolectric.buildActivity(HotelWebActivity.class, web).setup().get();
            assertEquals("酒店订单", ((android.widget.TextView) page.findViewById(com.zt.base.R.id.txtTitle)).getText().toString());

            // performItemClick at position 1 with id 0 stands for tapping the order row, and the
            // detail intent must carry that row's orderNumber.
            list.getRefreshListView().performItemClick(null, 1, 0);
            Intent detail = started(activity);
            assertEquals(HotelOrderDetailActivity.class.getName(), detail.getComponent().getClassName());
            assertEquals("H1001", detail.getStringExtra("orderNumber"));
        } finally {
            // Clearing the user and restoring the engine here keeps a failed assertion from
            // leaking login state or the script into other tests.
            LoginManager.setUserModel(null);
            HotelOrderDetailActivityTest.Rules.swap(engine);
        }
    }

    @Test
    public void invoiceFormFieldsFollowTheNeedInvoiceSwitch() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // No earlier invoice is passed (null), so the form opens with need invoice off and its
        // fields hidden.
        HotelNavigator.openInvoiceInput(host, null);
        HotelInvoiceInputActivity activity =
                Robolectric.buildActivity(HotelInvoiceInputActivity.class, started(host)).setup().get();
        View form = activity.findViewById(R.id.invoice_input_layout);
        assertEquals(View.GONE, form.getVisibility());

        // item_check_switch flips need invoice on each click, so two clicks show the fields and
        // then hide them again.
        activity.findViewById(R.id.item_check_switch).performClick();
        assertEquals(View.VISIBLE, form.getVisibility());
        activity.findViewById(R.id.item_check_switch).performClick();
        assertEquals(View.GONE, form.getVisibility());
    }

    /**
     * Builds a requirement option with only its display text set; every other field keeps the
     * model's default.
     */
    private static HotelInputRequirementItemModel item(String text) {
        HotelInputRequirementItemModel item = new HotelInputRequirementItemModel();
        item.setContext(text);
        return item;
    }

    @Test
    public void requestsReturnTheGroupDefaultsAndTheTickedBoxes() {
        // bed is a single-choice group, because its checkbox type is never set, and extras is a
        // checkbox group. The expected result is 大床, the first option of bed, which no click
        // chose, followed by the ticked 高楼层.
        HotelInputRequirementModel bed = new HotelInputRequirementModel();
        bed.setName("床型");
        bed.setSpecialList(Arrays.asList(item("大床"), item("双床")));
        HotelInputRequirementModel extras = new HotelInputRequirementModel();
        extras.setName("其他");
        extras.setCheckboxType(true);
        extras.setSpecialList(Arrays.asList(item("无烟房"), item("高楼层")));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Nothing is preselected. The screen is started for a result, so its intent is read with
        // getNextStartedActivityForResult.
        HotelNavigator.openRequirement(host, Arrays.asList(bed, extras), Collections.<HotelInputRequirementItemModel>emptyList());

        HotelRequirementActivity activity =
                Robolectric.buildActivity(HotelRequirementActivity.class, shadowOf(host).getNextStartedActivityForResult().intent)
                        .setup().get();
        android.view.ViewGroup boxes = activity.findViewById(R.id.requirement_check_layout);
        // Only the checkbox group's two options are counted in requirement_check_layout.
        assertEquals(2, boxes.getChildCount());
        boxes.getChildAt(1).findViewById(R.id.item_check_switch).performClick();
        // btnTitleRight confirms the choices and sets the result that is read below.
        activity.findViewById(R.id.btnTitleRight).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The result extra is a serializable ArrayList: bed's default first, then the ticked
        // boxes.
        List<HotelInputRequirementItemModel> result = (ArrayList<HotelInputRequirementItemModel>)
                shadowOf(activity).getResultIntent().getSerializableExtra("result");
        assertEquals(2, result.size());
        assertEquals("大床", result.get(0).getContext());
        assertEquals("高楼层", result.get(1).getContext());
    }

    /** A ticked box that needs the guest's words keeps its input box and words, on reopening and beside another box. */
    @Test
    public void aBoxNeedingWordsKeepsItsInputAndWords() {
        // wakeUp needs the guest's words and already holds "七点". Passing it as the preselected
        // list makes it ticked when the screen opens.
        HotelInputRequirementItemModel wakeUp = item("叫醒服务");
        wakeUp.setNeedUserValue(true);
        wakeUp.setText("七点");
        HotelInputRequirementModel extras = new HotelInputRequirementModel();
        extras.setName("其他");
        extras.setCheckboxType(true);
        extras.setSpecialList(Arrays.asList(wakeUp, item("高楼层")));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        HotelNavigator.openRequirement(host, Collections.singletonList(extras), Collections.singletonList(wakeUp));

        HotelRequirementActivity activity =
                Robolectric.buildActivity(HotelRequirementActivity.class, shadowOf(host).getNextStartedActivityForResult().intent)
                        .setup().get();
        // requirement_edit is shown because the ticked wakeUp needs words, and it holds wakeUp's
        // saved text.
        android.widget.TextView words = activity.findViewById(R.id.requirement_edit);
        assertEquals(View.VISIBLE, words.getVisibility());
        assertEquals("七点", words.getText().toString());
        android.view.ViewGroup boxes = activity.findViewById(R.id.requirement_check_layout);
        // Ticking the second box, which needs no words, must leave the words box visible.
        boxes.getChildAt(1).findViewById(R.id.item_check_switch).performClick();
        assertEquals(View.VISIBLE, words.getVisibility());
        activity.findViewById(R.id.btnTitleRight).performClick();

        List<HotelInputRequirementItemModel> result = (ArrayList<HotelInputRequirementItemModel>)
                shadowOf(activity).getResultIntent().getSerializableExtra("result");
        assertEquals(2, result.size());
        // The returned wakeUp keeps its words, and 高楼层 follows it.
        assertEquals("七点", result.get(0).getText());
        assertEquals("高楼层", result.get(1).getContext());
    }
}
