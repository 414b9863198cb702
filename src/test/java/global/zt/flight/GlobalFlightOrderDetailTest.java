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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The international order detail, opened as the order list and BusProcesser open it. */
@RunWith(RobolectricTestRunner.class)
public class GlobalFlightOrderDetailTest {

    private GlobalFlightOrderDetailActivity open(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(GlobalFlightOrderDetailActivity.class.getName(), next.getComponent().getClassName());
        GlobalFlightOrderDetailActivity detail = Robolectric.buildActivity(GlobalFlightOrderDetailActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return detail;
    }

    @Test
    public void orderListOpensTheDetailWhichLoadsTheOrderAndBackCloses() {
        Activity orderList = Robolectric.buildActivity(Activity.class).setup().get();
        FlightNavigator.openGlobalOrderDetail(orderList, "2027011800001");
        GlobalFlightOrderDetailActivity detail = open(orderList);

        // the order is asked of the global_getOrder rule; the loading view stays until the rule answers
        StateLayout stateLayout = detail.findViewById(R.id.global_order_detail_state_layout);
        assertTrue(stateLayout.getLoadingView().isShown());
        detail.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(detail.isFinishing());
    }

    @Test
    public void backFirstClosesAnOpenPayPopup() {
        Activity orderList = Robolectric.buildActivity(Activity.class).setup().get();
        FlightNavigator.openGlobalOrderDetail(orderList, "2027011800001");
        GlobalFlightOrderDetailActivity detail = open(orderList);
        GlobalFlightOrderDetailFragment fragment = (GlobalFlightOrderDetailFragment) detail.getSupportFragmentManager()
                .findFragmentByTag(GlobalFlightOrderDetailFragment.TAG);
        GlobalFlightOrderDetail order = new GlobalFlightOrderDetail();
        order.setOrderStatusDesc("待支付");
        order.setCanPay(true);
        fragment.showOrderDetail(order);

        detail.findViewById(R.id.global_order_btn_pay).performClick();
        PayPopupView popup = detail.findViewById(R.id.global_order_detail_pay_popup);
        assertTrue(popup.isShow());
        detail.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(detail.isFinishing());
        detail.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(detail.isFinishing());
    }

    @Test
    public void openedAfterPayingBackLeadsToTheOrderList() {
        Activity pay = Robolectric.buildActivity(Activity.class).setup().get();
        FlightNavigator.openGlobalOrderDetailTo(pay, "2027011800001", 538380051);
        GlobalFlightOrderDetailActivity detail = open(pay);

        detail.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals("com.zt.flight.activity.FlightOrderListActivity", next.getComponent().getClassName());
    }
}
