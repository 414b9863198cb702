/*
 * Opens the flight city picker through Robolectric with an intent carrying the select type, the
 * multi-pick flag and the title, then feeds it search results through onFuzzyItemSelected. A
 * single pick returns a one-item city list and the screen finishes once the looper runs on. Type 0
 * accepts neither an international city nor a row without a code. Multi-pick keeps one tag per
 * city and returns through the confirm button. The last test seeds seventeen cities under one
 * letter into the station database and checks that the list hides the last two behind a more row
 * until it is tapped.
 */
package com.zt.flight.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zt.base.db.DB;
import com.zt.base.db.DbManage;
import com.zt.base.db.TrainDBUtil;
import com.zt.base.model.FlightAirportModel;
import com.zt.base.model.StationModel;
import com.zt.flight.R;
import com.zt.flight.main.adapter.binder.citypick.model.CityPickMore;
import com.zt.flight.model.FlightFuzzySearchItem;

import java.time.Duration;
import java.util.List;

import androidx.recyclerview.widget.RecyclerView;

import me.drakeet.multitype.MultiTypeAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The flight city picker: a picked search result is handed back, the trip-type limit holds, multi-pick keeps tags,
 * a letter's cities past the first fifteen come with its more row.
 */
@RunWith(RobolectricTestRunner.class)
public class FlightCitySelectTest {

    /**
     * Builds a search result of type 5 whose code and both names come from the arguments; passing
     * a null code gives a row with no city code.
     */
    static FlightFuzzySearchItem city(String code, String name, boolean international) {
        FlightFuzzySearchItem item = new FlightFuzzySearchItem();
        item.setType(5);
        item.setCityCode(code);
        item.setCityName(name);
        item.setName(name);
        item.setInternational(international);
        return item;
    }

    /**
     * Runs the full setup lifecycle; the tests use citySelectType 2 where an international pick is
     * accepted and 0 where it is refused.
     */
    static FlightCitySelectActivity open(int citySelectType, boolean multi) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FlightCitySelectActivity.class)
                .putExtra("citySelectType", citySelectType)
                .putExtra("isMultiSelect", multi)
                .putExtra("titleText", "选择城市");
        FlightCitySelectActivity activity = Robolectric.buildActivity(FlightCitySelectActivity.class, intent).setup().get();
        // Runs tasks posted during setup so the list and views are ready before the test acts.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void pickedCityIsHandedBackAndTheScreenCloses() {
        FlightCitySelectActivity activity = open(2, false);
        assertEquals("选择城市", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());

        activity.onFuzzyItemSelected(city("TYO", "东京", true));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        List<StationModel> picked = (List<StationModel>) shadowOf(activity).getResultIntent().getSerializableExtra("cityList");
        assertEquals(1, picked.size());
        assertEquals("TYO", picked.get(0).getUId());
        // Advancing the looper 600 ms lets any delayed finish run before the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void domesticPickerRefusesAnInternationalCityAndTheNoResultRow() {
        FlightCitySelectActivity activity = open(0, false);
        activity.onFuzzyItemSelected(city("TYO", "东京", true));
        FlightFuzzySearchItem noCode = city(null, "没有结果", false);
        activity.onFuzzyItemSelected(noCode);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // No result intent was set at all, so neither pick was accepted.
        assertNull(shadowOf(activity).getResultIntent());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void multiPickKeepsOneTagPerCityAndATagTapRemovesIt() {
        FlightCitySelectActivity activity = open(2, true);
        View bottom = activity.findViewById(R.id.bottomView);
        LinearLayout tags = activity.findViewById(R.id.ll_selected);
        assertEquals(View.GONE, bottom.getVisibility());

        activity.onFuzzyItemSelected(city("SHA", "上海", false));
        // The same city picked twice still yields one tag, so these three calls leave two tags.
        activity.onFuzzyItemSelected(city("SHA", "上海", false));
        activity.onFuzzyItemSelected(city("BJS", "北京", false));
        assertEquals(2, tags.getChildCount());
        assertEquals("上海", ((TextView) tags.getChildAt(0)).getText().toString());
        assertEquals(View.VISIBLE, bottom.getVisibility());
        assertFalse(activity.isFinishing());

        // Tapping the first tag removes it, leaving one tag to confirm.
        tags.getChildAt(0).performClick();
        assertEquals(1, tags.getChildCount());
        activity.findViewById(R.id.tv_conform).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void theMoreRowOfALetterShowsEveryCityPastTheFirstFifteen() throws Exception {
        // the first TrainDBUtil replaces a station file without train stations by the bundled one: make it first
        TrainDBUtil.getInstance().clearFlightCommonCity();
        ((DB) DbManage.getInstance(DbManage.DBType.stationInfo)).doInOneTx(db -> {
            db.execSQL("create table if not exists flight_city (airportcitydataId integer, cityID integer, cityName text,"
                    + " cityNamePY text, cityNameJP text, cityCode text, firstLetter text, countryID integer, countryName text)");
            db.execSQL("delete from flight_city");
            // Seventeen rows under the letter S, codes C1 to C17: two past the fifteen shown
            // before the more row.
            for (int i = 1; i <= 17; i++) {
                db.execSQL("insert into flight_city (airportcitydataId, cityID, cityName, cityNamePY, cityNameJP, cityCode,"
                        + " firstLetter, countryID, countryName) values (?,?,?,?,?,?,?,?,?)",
                        new Object[]{i, i, "城" + i, "s" + i, "s" + i, "C" + i, "S", 1, "中国"});
            }
        });
        FlightCitySelectActivity activity = open(2, false);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        List<?> items = ((MultiTypeAdapter) list.getAdapter()).getItems();
        // The items arrive asynchronously; poll up to 250 times at 20 ms until all seventeen are
        // present.
        for (int i = 0; i < 250 && items.size() < 17; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // the letter's title, its first fifteen cities, then its more row
        assertEquals(17, items.size());
        assertTrue(items.get(16) instanceof CityPickMore);

        // Scrolling, measuring and laying out with tall bounds makes a view holder exist for
        // position 16 before it is clicked.
        list.scrollToPosition(16);
        list.measure(0, 0);
        list.layout(0, 0, 480, 4000);
        list.findViewHolderForAdapterPosition(16).itemView.performClick();
        // the more row gives way to the sixteenth and seventeenth cities
        assertEquals(18, items.size());
        // Seventeen city models: the fifteen shown at first plus the two the more row released;
        // the remaining item is the letter title.
        assertEquals(17, items.stream().filter(item -> item instanceof FlightAirportModel).count());
    }
}
