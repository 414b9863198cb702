/*
 * Checks the international order detail page, which the order list and a post-payment path open
 * through FlightNavigator, under Robolectric. The app's script context is held in two static
 * fields. swap points both at a proxy so the global_getOrder rule either never answers or answers
 * at once, and then puts the saved values back. Each test starts the detail from a plain activity
 * and builds the started intent with open. It then checks the loading view, the shown status text,
 * the pay popup and what the back key does.
 */
package global.zt.flight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import com.zt.base.uc.PayPopupView;
import com.zt.base.widget.StateLayout;
import com.zt.flight.R;
import com.zt.flight.booking.FlightNavigator;

import global.zt.flight.activity.GlobalFlightOrderDetailActivity;
import global.zt.flight.fragment.GlobalFlightOrderDetailFragment;
import global.zt.flight.model.GlobalFlightOrderDetail;

import android.widget.TextView;

import com.ixvefen.jsc.BaseRuleMethod;
import com.ixvefen.jsc.BaseService;
import com.ixvefen.jsc.JSCallback;
import com.ixvefen.jsc.JSContextInterface;
import com.ixvefen.jsc.JsFactory;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The international order detail, opened as the order list and BusProcesser open it. */
@RunWith(RobolectricTestRunner.class)
public class GlobalFlightOrderDetailTest {

    /**
     * Reads the intent the caller just started and checks that it targets the detail activity. It
     * then builds that activity from the same intent so its extras arrive as sent, and idles the
     * main looper so posted work runs before the test asserts.
     */
    private GlobalFlightOrderDetailActivity open(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(GlobalFlightOrderDetailActivity.class.getName(), next.getComponent().getClassName());
        GlobalFlightOrderDetailActivity detail = Robolectric.buildActivity(GlobalFlightOrderDetailActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return detail;
    }

    /** Puts {@code script} in both fields that hold the app's script context; returns what they held. */
    private static Object[] swap(Object... script) throws Exception {
        // Runs before either field is read, so the values saved in before are the ones the app's
        // own context setup leaves there.
        BaseService.getInstance(); // the app's script context, put back at the end
        Field[] contexts = {JsFactory.class.getDeclaredField("jsContext"), BaseRuleMethod.class.getDeclaredField("jsContext")};
        Object[] before = new Object[2];
        for (int i = 0; i < 2; i++) {
            contexts[i].setAccessible(true);
            before[i] = contexts[i].get(null);
            // With one argument both fields get it; with two, each field gets its own. For
            // example, swap(before) receives the two-element array as the varargs array itself, so
            // length is 2 and field i gets before[i] back.
            contexts[i].set(null, script[script.length == 1 ? 0 : i]);
        }
        return before;
    }

    @Test
    public void orderListOpensTheDetailWhichLoadsTheOrderAndBackCloses() throws Exception {
        // a rule layer that has not answered yet
        Object[] before = swap(Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{JSContextInterface.class},
                (proxy, method, args) -> method.getReturnType() == long.class ? 1L : null));
        // The fields are static and outlive this test, so the finally restores them even when an
        // assertion fails.
        try {
            Activity orderList = Robolectric.buildActivity(Activity.class).setup().get();
            FlightNavigator.openGlobalOrderDetail(orderList, "2027011800001");
            GlobalFlightOrderDetailActivity detail = open(orderList);

            // the order is asked of the global_getOrder rule; the loading view stays until the rule answers
            StateLayout stateLayout = detail.findViewById(R.id.global_order_detail_state_layout);
            assertTrue(stateLayout.getLoadingView().isShown());
            // No popup is open here, so the first back finishes the activity.
            detail.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            assertTrue(detail.isFinishing());
        } finally {
            swap(before);
        }
    }

    @Test
    public void theOrderRuleAnswersWithTheOrderWhichIsShown() throws Exception {
        List<JSONObject> asked = new ArrayList<>();
        JSContextInterface script = (JSContextInterface) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{JSContextInterface.class}, (proxy, method, args) -> {
                    // args[1] is the request object whose name picks the rule and whose params
                    // carry its input; args[2] is the callback. Invoking it here answers at once,
                    // with JSONObject.NULL first and an object holding only orderStatusDesc.
                    if (method.getName().equals("callJSMethod") && "global_getOrder".equals(((JSONObject) args[1]).getString("name"))) {
                        asked.add(((JSONObject) args[1]).getJSONObject("params"));
                        ((JSCallback) args[2]).invoke(JSONObject.NULL, new JSONObject().put("orderStatusDesc", "已出票"));
                    }
                    // A proxy may not return null from a method whose return type is primitive
                    // long, because unboxing the null throws NullPointerException, so such calls
                    // get 1L and all others get null.
                    return method.getReturnType() == long.class ? 1L : null;
                });
        Object[] before = swap(script);
        try {
            Activity orderList = Robolectric.buildActivity(Activity.class).setup().get();
            FlightNavigator.openGlobalOrderDetail(orderList, "2027011800001");
            GlobalFlightOrderDetailActivity detail = open(orderList);
            // The first global_getOrder call carries the number handed to openGlobalOrderDetail
            // under the key orderNumber.
            assertEquals("2027011800001", asked.get(0).getString("orderNumber"));
            assertEquals("已出票", ((TextView) detail.findViewById(R.id.global_order_status_text)).getText().toString());
            assertFalse(((StateLayout) detail.findViewById(R.id.global_order_detail_state_layout)).getLoadingView().isShown());
        } finally {
            swap(before);
        }
    }

    /**
     * This test does not swap the script context; it pushes an order into the fragment by hand so
     * the pay button can be used.
     */
    @Test
    public void backFirstClosesAnOpenPayPopup() {
        Activity orderList = Robolectric.buildActivity(Activity.class).setup().get();
        FlightNavigator.openGlobalOrderDetail(orderList, "2027011800001");
        GlobalFlightOrderDetailActivity detail = open(orderList);
        GlobalFlightOrderDetailFragment fragment = (GlobalFlightOrderDetailFragment) detail.getSupportFragmentManager()
                .findFragmentByTag(GlobalFlightOrderDetailFragment.TAG);
        GlobalFlightOrderDetail order = new GlobalFlightOrderDetail();
        order.setOrderStatusDesc("待支付");
        // canPay set to true, together with a status description, is the order state this test
        // uses before clicking the pay button.
        order.setCanPay(true);
        fragment.showOrderDetail(order);

        detail.findViewById(R.id.global_order_btn_pay).performClick();
        PayPopupView popup = detail.findViewById(R.id.global_order_detail_pay_popup);
        assertTrue(popup.isShow());
        // The first back only closes the open pay popup. Idling lets the close run before the
        // check that the page is still open.
        detail.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(detail.isFinishing());
        // With the popup gone, the second back finishes the page.
        detail.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(detail.isFinishing());
    }

    @Test
    public void openedAfterPayingBackLeadsToTheOrderList() {
        Activity pay = Robolectric.buildActivity(Activity.class).setup().get();
        // The extra int goes to openGlobalOrderDetailTo as given; with it, back does not simply
        // finish but starts the flight order list, asserted below by class name.
        FlightNavigator.openGlobalOrderDetailTo(pay, "2027011800001", 538380051);
        GlobalFlightOrderDetailActivity detail = open(pay);

        detail.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals("com.zt.flight.activity.FlightOrderListActivity", next.getComponent().getClassName());
    }
}
