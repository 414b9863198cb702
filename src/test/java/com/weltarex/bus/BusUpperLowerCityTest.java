package com.weltarex.bus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.zt.base.uc.UIBottomPopupView;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * BusUpperLowerCityActivity opens with the extras its callers pass (fromCity, toCity, fromDate), asks the bus API for
 * the city pairs, and its departure-city filter opens the bottom popup.
 */
@RunWith(RobolectricTestRunner.class)
public class BusUpperLowerCityTest {
    /** The app's run-wide state (prefs, database handlers, event subscribers, user) goes back after each test. */
    @org.junit.Rule
    public final com.weltarex.AppStateRule appState = new com.weltarex.AppStateRule();


    @Test
    public void opensForTheRouteAndTheDepartureFilterOpensThePopup() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BusUpperLowerCityActivity.class)
                .putExtra("fromCity", "上海").putExtra("toCity", "杭州")
                .putExtra("fromDate", Calendar.getInstance());
        BusUpperLowerCityActivity activity = Robolectric.buildActivity(BusUpperLowerCityActivity.class, intent)
                .setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        activity.findViewById(R.id.fl_filtrate_from_city).performClick();
        UIBottomPopupView popup = activity.findViewById(R.id.bottomPopView);
        assertTrue(popup.isShow());
        TextView title = activity.findViewById(R.id.txtPopTitle);
        assertEquals(activity.getString(R.string.bus_filtrate_from_city), title.getText().toString());

        activity.findViewById(R.id.btnCancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!popup.isShow());
    }
}
