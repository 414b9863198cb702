package global.zt.flight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import com.zt.flight.R;
import com.zt.flight.booking.FlightNavigator;

import global.zt.flight.activity.GlobalFlightOrderDetailActivity;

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

        // the order is asked of the global_getOrder rule; with no rule engine here it fails, and the error view shows
        View stateLayout = detail.findViewById(R.id.global_order_detail_state_layout);
        assertTrue(stateLayout.isShown());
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
