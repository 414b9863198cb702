package com.weltarex.bus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.weltarex.bus.model.BusModel;
import com.weltarex.bus.nav.BusNavigator;
import com.weltarex.bus.zx.ZXBusSelectActivity;
import com.zt.base.helper.ZTSharePrefs;
import com.zt.base.model.AppRecommendModel;
import com.zt.base.model.WebDataModel;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * Bus screens the bus navigator opens: the transfer plan's bus list hands the picked bus and its day back instead of
 * booking; the bus web page opens on the page given; the recommended apps list shows the configured apps, highest
 * order first.
 */
@RunWith(RobolectricTestRunner.class)
public class BusScreensTest {

    private final Activity host = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void transferBusListReturnsThePickedBusAndItsDay() {
        Calendar day = Calendar.getInstance();
        BusNavigator.startZxBusSearch(host, "上海", "杭州", "", day, 0x808);
        ShadowActivity.IntentForResult next = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(ZXBusSelectActivity.class.getName(), next.intent.getComponent().getClassName());
        assertEquals(0x808, next.requestCode);

        ZXBusSelectActivity list = Robolectric.buildActivity(ZXBusSelectActivity.class, next.intent).setup().get();
        BusModel bus = new BusModel();
        bus.setBusNumber("K101");
        list.verifyTicket(bus);

        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        Intent result = shadowOf(list).getResultIntent();
        assertEquals("K101", ((BusModel) result.getSerializableExtra("selectedBus")).getBusNumber());
        assertEquals(day.getTimeInMillis(), ((Calendar) result.getSerializableExtra("fromDate")).getTimeInMillis());
    }

    @Test
    public void busWebPageOpensOnThePageGiven() {
        BusNavigator.openBrowser(host, new WebDataModel("购票须知", "http://127.0.0.1/bus/notice"), 0);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(BaseBusBrowserActivity.class.getName(), next.getComponent().getClassName());

        BaseBusBrowserActivity page = Robolectric.buildActivity(BaseBusBrowserActivity.class, next).setup().get();
        assertFalse(page.isFinishing());
    }

    @Test
    public void recommendedAppsAreListedHighestOrderFirst() throws InterruptedException {
        ZTSharePrefs.getInstance().putString("app_recommendation",
                "[{\"title\":\"火车票\",\"order\":1},{\"title\":\"汽车票\",\"order\":5}]");
        BusNavigator.openCommendList(host);
        Intent next = shadowOf(host).getNextStartedActivity();
        AppCommendListActivity activity = Robolectric.buildActivity(AppCommendListActivity.class, next).setup().get();
        ListView list = activity.findViewById(R.id.list_app_commend);
        for (int i = 0; i < 100 && list.getAdapter().getCount() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("汽车票", ((AppRecommendModel) list.getAdapter().getItem(0)).getTitle());
    }
}
