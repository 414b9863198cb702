package com.weltarex.bus.view.travel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.weltarex.bus.R;
import com.weltarex.bus.helper.CalendarHelper;
import com.zt.base.helper.ZTSharePrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The new bus home's search form: a search needs both cities; a search with both keeps the route in the
 * search history.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchMsgViewTest {

    private static final String FIRST_ROUTE = "home_bus_dep_arr_history_0";

    @Test
    public void searchNeedsBothCitiesAndKeepsTheRoute() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SearchMsgView form = new SearchMsgView(activity, SearchMsgView.TAB_TYPE_BUS, new CalendarHelper());
        form.setActivity(activity);
        form.updateSearchMsgFromDepartCityChanged("上海", "2", "", "", null);
        ShadowLooper.idleMainLooper();

        form.findViewById(R.id.atom_bt_search).performClick();
        assertEquals("", ZTSharePrefs.getInstance().getString(FIRST_ROUTE));

        form.updateSearchMsgFromArrCityChanged("南京", "12", "", "", null);
        ShadowLooper.idleMainLooper();
        Thread.sleep(600);
        form.findViewById(R.id.atom_bt_search).performClick();
        String route = ZTSharePrefs.getInstance().getString(FIRST_ROUTE);
        assertTrue(route, route.indexOf("上海") >= 0 && route.indexOf("南京") > route.indexOf("上海"));
    }
}
