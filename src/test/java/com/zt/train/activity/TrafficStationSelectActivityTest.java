/*
 * Drives the station picker the way the home query card reaches it. A BaseFragment hosted in a
 * plain FragmentActivity calls TrainQueryLauncher.selectCity. The test then builds the picker from
 * the exact intent that call started, so the picker gets the caller's query. Station rows are
 * written into the station database first, because the picker's local list and the code lookup
 * both read from that table. The database must be seeded before open is called.
 */
package com.zt.train.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import com.zt.base.BaseFragment;
import com.zt.base.db.TrainDBUtil;
import com.zt.base.model.Station;
import com.zt.base.model.TrainStationModel;
import com.zt.train.R;
import com.zt.train.helper.TrainQueryLauncher;
import com.zt.train6.model.KeywordQuery;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/**
 * The home query card's station picker (TrainQueryLauncher.selectCity): a station tapped in the local list for the
 * arrival, with a departure already set, takes its code from the station table and returns the query; a departure
 * the table does not know keeps the screen open.
 */
@RunWith(RobolectricTestRunner.class)
public class TrafficStationSelectActivityTest {

    /** DbManage keeps its handlers for the whole run: the station database a test found goes back after it. */
    @Rule
    public final com.weltarex.AppStateRule appState = new com.weltarex.AppStateRule();

    /**
     * Builds a station row keyed by its code. The code serves as the ID and the telegraph code,
     * its lowercase form as both pinyin fields, and its first character as the first letter. For
     * example, ("上海", "SHH") gives pinyin "shh" and first letter "S". The code must be non-empty,
     * or substring throws.
     */
    private static TrainStationModel station(String name, String code) {
        TrainStationModel model = new TrainStationModel();
        model.setStationID(code);
        model.setStationName(name);
        model.setPinYin(code.toLowerCase());
        model.setPinYinHead(code.toLowerCase());
        model.setFirstLetter(code.substring(0, 1));
        model.setTeleCode(code);
        model.setCityName(name);
        return model;
    }

    /**
     * Returns a picker whose local list has loaded. It asserts that selectCity started
     * TrafficStationSelectActivity, then sets up that activity from the same intent with request
     * code 4116.
     */
    private static TrafficStationSelectActivity open(KeywordQuery query) throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        BaseFragment fragment = new BaseFragment();
        // commitNow runs the transaction synchronously, so the fragment is already attached to
        // host when selectCity is called.
        host.getSupportFragmentManager().beginTransaction().add(fragment, "home").commitNow();
        TrainQueryLauncher.selectCity(fragment, query, false, 4116);
        // The picker is started from the host activity, so the host's shadow holds the intent.
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(TrafficStationSelectActivity.class.getName(), started.getComponent().getClassName());
        TrafficStationSelectActivity page = Robolectric.buildActivity(TrafficStationSelectActivity.class, started).setup().get();
        ListView list = page.findViewById(R.id.train_station_choose_local_list_view);
        // The loop waits at most about 2 seconds (100 × 20 ms) for four rows. The sleep gives the
        // worker thread time, and idle delivers what it posted. If the rows never arrive, the loop
        // simply ends and tap reports the missing name.
        for (int i = 0; i < 100 && list.getAdapter().getCount() < 4; i++) { // stations load on a worker thread
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return page;
    }

    /**
     * Clicks the first row whose Station name equals name, passing the position as both position
     * and id. Every adapter item is cast to Station. Throws an AssertionError when no row matches.
     */
    private static void tap(TrafficStationSelectActivity page, String name) {
        ListView list = page.findViewById(R.id.train_station_choose_local_list_view);
        ListAdapter rows = list.getAdapter();
        for (int i = 0; i < rows.getCount(); i++) {
            if (name.equals(((Station) rows.getItem(i)).getName())) {
                list.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError(name + " not listed");
    }

    @Test
    public void arrivalPickedFromTheListReturnsTheQueryWithItsCode() throws Exception {
        // DbManage's handlers live for the whole run and may hold an earlier test's station file
        java.lang.reflect.Field handlers = com.zt.base.db.DbManage.class.getDeclaredField("dbHandlerMap");
        // Makes the field readable whatever its declared access, so the cached station handler can
        // be dropped.
        handlers.setAccessible(true);
        ((java.util.Map<?, ?>) handlers.get(null)).remove(com.zt.base.db.DbManage.DBType.stationInfo);
        // Reopens the station database after the cached handler is removed, so the rows written
        // below land in the file this picker reads.
        TrainDBUtil.getInstance().initTrainStationDatabase(org.robolectric.RuntimeEnvironment.getApplication());
        ArrayList<TrainStationModel> stations = new ArrayList<>();
        stations.add(station("北京", "BJP"));
        stations.add(station("上海", "SHH"));
        // BJP is the departure already on the query, and SHH is the code the arrival lookup must
        // find.
        TrainDBUtil.getInstance().updateStations(stations, "2026-12-16 00:00:00");

        // The query has a departure but no arrival, so the tapped station fills the arrival.
        KeywordQuery query = new KeywordQuery();
        query.setDepartureName("北京");
        query.setDepartureCode("BJP");
        TrafficStationSelectActivity page = open(query);
        tap(page, "上海");
        assertTrue(page.isFinishing());
        // The returned query sits under the "result" extra. It keeps the caller's departure code
        // and gains the tapped station's name and its code from the table.
        KeywordQuery result = (KeywordQuery) shadowOf(page).getResultIntent().getSerializableExtra("result");
        assertEquals("BJP", result.getDepartureCode());
        assertEquals("上海", result.getArrivalName());
        assertEquals("SHH", result.getArrivalCode());

        // A departure name that is not in the station table, with no code set.
        KeywordQuery unknown = new KeywordQuery();
        unknown.setDepartureName("无此站");
        page = open(unknown);
        tap(page, "上海");
        // The picker stays open and the toast shows the departure prompt instead of returning a
        // result.
        assertFalse(page.isFinishing());
        assertEquals("请选择出发站名", ShadowToast.getTextOfLatestToast());
    }
}
