/*
 * Tests drive two bus search forms, each hosted in a bare FragmentActivity. They read which
 * activity each tap starts from Robolectric's record of started intents, and feed city-picker
 * results straight into onActivityResult. getNextStartedActivity pops one intent per call, so each
 * check reads the intent of the tap just before it. The picker and version tests first clear
 * DbManage's static handler map by reflection, then install the bus city database and write rows
 * with updateFromCityList, so the picker and queryToCityVersion read that data.
 */
package com.weltarex.bus.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.weltarex.bus.BusSelectActivity;
import com.weltarex.bus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The bus search forms: HomeBusQueryFragmentForZXTY and the bus job's BusQueryFragment: a search needs both cities;
 * the city picker's result fills them and the search opens the bus list BusSelectActivity with them; the bus job's
 * form also opens the other products from its tab row.
 */
@RunWith(RobolectricTestRunner.class)
public class BusQueryFormTest {
    /** The app's run-wide state (prefs, database handlers, event subscribers, user) goes back after each test. */
    @org.junit.Rule
    public final com.weltarex.AppStateRule appState = new com.weltarex.AppStateRule();


    @Test
    public void searchAsksForTheCitiesThenOpensTheBusListWithThePickedOnes() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HomeBusQueryFragmentForZXTY form = new HomeBusQueryFragmentForZXTY();
        // commitNow attaches the fragment synchronously, so getView is non-null on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, form).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        form.getView().findViewById(R.id.btnSearch).performClick();
        // With no cities picked, the search shows the departure-city toast and starts nothing,
        // which assertNull confirms.
        assertEquals("请选择出发城市", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(host).getNextStartedActivity());

        // its tab row: train goes to the app's train home, the airport bus to its web page
        form.getView().findViewById(R.id.tvTabTrain).performClick();
        assertEquals(com.zt.main.entrance.MainActivity.class.getName(),
                shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        // The airport-bus tab passes its page as a serializable WebDataModel under dataModel,
        // whose URL contains /airportbus.
        form.getView().findViewById(R.id.tvTabBus).performClick();
        assertTrue(((com.zt.base.model.WebDataModel) shadowOf(host).getNextStartedActivity()
                .getSerializableExtra("dataModel")).getUrl().contains("/airportbus"));

        // the city picker answers with request code 4102
        Intent picked = new Intent().putExtra("isChooseFromCity", true).putExtra("fromCity", "上海")
                .putExtra("toCity", "杭州");
        // Calling onActivityResult directly with request code 4102 and isChooseFromCity set fills
        // the form as the picker would, without opening it.
        form.onActivityResult(4102, Activity.RESULT_OK, picked);
        TextView from = form.getView().findViewById(R.id.txt_from_station);
        assertEquals("上海", from.getText().toString());

        // With both cities filled, the same search button now opens BusSelectActivity, carrying
        // them as fromCity and toCity.
        form.getView().findViewById(R.id.btnSearch).performClick();
        Intent list = shadowOf(host).getNextStartedActivity();
        assertEquals(BusSelectActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("上海", list.getStringExtra("fromCity"));
        assertEquals("杭州", list.getStringExtra("toCity"));
    }

    @Test
    public void busJobsFormOpensTheOtherProductsAndSearchesThePickedRoute() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // This form comes from BusProcesser.getBusQueryFragment rather than a constructor.
        BusQueryFragment form = new cn.vallarex.qiangpiao.BusProcesser().getBusQueryFragment(host);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, form).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        View root = form.getView();

        // the product row: train and flight go to the app's home, hotel to its query, ship and car to their web pages
        root.findViewById(R.id.tvTabShip).performClick();
        Intent ship = shadowOf(host).getNextStartedActivity();
        // Ship opens BaseBusBrowserActivity with a /ship URL, and car a URL containing /cars/.
        assertEquals(com.weltarex.bus.BaseBusBrowserActivity.class.getName(), ship.getComponent().getClassName());
        assertTrue(((com.zt.base.model.WebDataModel) ship.getSerializableExtra("dataModel")).getUrl().contains("/ship"));
        root.findViewById(R.id.tvTabCar).performClick();
        assertTrue(((com.zt.base.model.WebDataModel) shadowOf(host).getNextStartedActivity()
                .getSerializableExtra("dataModel")).getUrl().contains("/cars/"));
        root.findViewById(R.id.tvTabTrain).performClick();
        assertEquals(com.zt.main.entrance.MainActivity.class.getName(),
                shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        root.findViewById(R.id.tvTabHotel).performClick();
        assertEquals(com.zt.hotel.activity.HotelQueryActivity.class.getName(),
                shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        // The result also carries fromStation, which the search passes on to the bus list.
        form.onActivityResult(4102, Activity.RESULT_OK, new Intent().putExtra("isChooseFromCity", true)
                .putExtra("fromCity", "上海").putExtra("fromStation", "上海南站").putExtra("toCity", "杭州"));
        root.findViewById(R.id.btnSearch).performClick();
        Intent list = shadowOf(host).getNextStartedActivity();
        assertEquals(BusSelectActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("上海", list.getStringExtra("fromCity"));
        assertEquals("上海南站", list.getStringExtra("fromStation"));
        assertEquals("杭州", list.getStringExtra("toCity"));
    }

    @Test
    public void departureTapOpensTheCityPickerOnTheLocalCityListAndTheTappedCityComesBack() throws Exception {
        java.util.ArrayList<com.zt.base.model.CityModel> cities = new java.util.ArrayList<>();
        for (String[] c : new String[][]{{"北京", "beijing"}, {"上海", "shanghai"}}) {
            com.zt.base.model.CityModel city = new com.zt.base.model.CityModel();
            city.setNm(c[0]);
            city.setPy(c[1]);
            // sp is the first two letters of the second string, so shanghai gives sh.
            city.setSp(c[1].substring(0, 2));
            city.setGd("2");
            cities.add(city);
        }
        // DbManage keeps its database handlers for the process; a test before this one may have opened them on its
        // own (now gone) data folder, so they are dropped as at a fresh start
        java.lang.reflect.Field handlers = com.zt.base.db.DbManage.class.getDeclaredField("dbHandlerMap");
        // The field is private and static, so it is made accessible and read with a null instance.
        handlers.setAccessible(true);
        ((java.util.Map<?, ?>) handlers.get(null)).clear();
        // the start (ConfigUpdateManager) puts the shipped city database in place; the city update fills it
        com.zt.base.db.TrainDBUtil.getInstance().initBusCityDatabase(org.robolectric.RuntimeEnvironment.getApplication());
        ((com.zt.base.db.BusCityDB) com.zt.base.db.DbManage.getInstance(com.zt.base.db.DbManage.DBType.busCityInfo))
                .updateFromCityList(cities, 1);

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HomeBusQueryFragmentForZXTY form = new HomeBusQueryFragmentForZXTY();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, form).commitNow();
        // The departure area starts the picker for a result, and the recorded entry gives both its
        // intent and its request code.
        form.getView().findViewById(R.id.view_from_area).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult next = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(com.weltarex.bus.BusCityChooseActivity.class.getName(), next.intent.getComponent().getClassName());

        com.weltarex.bus.BusCityChooseActivity picker =
                Robolectric.buildActivity(com.weltarex.bus.BusCityChooseActivity.class, next.intent).setup().get();
        android.widget.ListView list = picker.findViewById(R.id.station_list);
        int row = -1;
        // The picker's list fills asynchronously. The loop idles the main looper in 50 ms steps,
        // at most 100 times, until a CityModel row named 上海 appears. The instanceof check skips
        // adapter items that are not cities.
        for (int wait = 0; wait < 100 && row < 0; wait++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                Object item = list.getAdapter().getItem(i);
                if (item instanceof com.zt.base.model.CityModel && "上海".equals(((com.zt.base.model.CityModel) item).getNm())) {
                    row = i;
                }
            }
        }
        assertEquals(true, row >= 0);
        // Clicking that position makes the picker set RESULT_OK with a result intent holding
        // fromCity.
        list.performItemClick(null, row, 0);
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Intent picked = shadowOf(picker).getResultIntent();
        assertEquals("上海", picked.getStringExtra("fromCity"));
        // Only the low 16 bits of the recorded request code go to the fragment; a recorded code of
        // 0x10000 + 4102 would pass 4102.
        form.onActivityResult(next.requestCode & 0xffff, Activity.RESULT_OK, picked);
        assertEquals("上海", ((TextView) form.getView().findViewById(R.id.txt_from_station)).getText().toString());
    }

    @Test
    public void aNewDepartureListLeavesTheDestinationListsToBeDownloaded() throws Exception {
        java.lang.reflect.Field handlers = com.zt.base.db.DbManage.class.getDeclaredField("dbHandlerMap");
        handlers.setAccessible(true);
        ((java.util.Map<?, ?>) handlers.get(null)).clear();
        com.zt.base.db.TrainDBUtil.getInstance().initBusCityDatabase(org.robolectric.RuntimeEnvironment.getApplication());
        com.zt.base.db.BusCityDB db = (com.zt.base.db.BusCityDB) com.zt.base.db.DbManage.getInstance(
                com.zt.base.db.DbManage.DBType.busCityInfo);
        com.zt.base.model.CityModel city = new com.zt.base.model.CityModel();
        city.setNm("上海");
        // One departure city is written with 5 as the second argument.
        db.updateFromCityList(new java.util.ArrayList<>(java.util.Collections.singletonList(city)), 5);
        // getToCityList(city, true) downloads while the configured destination version is above this one
        assertEquals(0, db.queryToCityVersion("上海"));
    }
}
