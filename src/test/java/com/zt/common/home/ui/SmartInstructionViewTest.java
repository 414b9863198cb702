/*
 * Checks SmartSearchView's guide and history. The instruction config is written to ZTSharePrefs
 * before each view is built and is read on construction, so two views in one test can differ. A
 * config with three steps fills the step texts; a config with a different count leaves the
 * defaults. Two searches make two history entries, and tapping the older one searches its route
 * again without adding an entry.
 */
package com.zt.common.home.ui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.zt.base.helper.ZTSharePrefs;
import com.zt.common.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SmartInstructionViewTest {

    /**
     * Formatting with 2 and 2 gives {"icon":"","title":"t2","subtitle":"s2"}.
     */
    private static final String STEP = "{\"icon\":\"\",\"title\":\"t%d\",\"subtitle\":\"s%d\"}";

    /**
     * Stores the config first and builds a fresh activity on each call, so every view reads the
     * config given to it.
     */
    private static SmartSearchView showSearch(String config) {
        ZTSharePrefs.getInstance().putString("smart_trip_home_instruction", config);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SmartSearchView search = new SmartSearchView(activity);
        activity.setContentView(search);
        return search;
    }

    private static String text(SmartSearchView view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void smartSearchShowsTheConfiguredThreeStepsOnly() {
        // The three steps joined with commas form the body of the "instruction" array.
        String steps = String.format(STEP, 1, 1) + "," + String.format(STEP, 2, 2) + "," + String.format(STEP, 3, 3);
        SmartSearchView search = showSearch("{\"title\":\"How it works\",\"instruction\":[" + steps + "]}");
        assertEquals("How it works", text(search, R.id.trip_desc_title_tv));
        assertEquals("t1", text(search, R.id.trip_desc_search_title_tv));
        assertEquals("s2", text(search, R.id.trip_desc_compare_price_subtitle_tv));
        assertEquals("t3", text(search, R.id.trip_desc_book_title_tv));

        // a config without exactly three steps leaves the default texts
        SmartSearchView other = showSearch("{\"title\":\"Two\",\"instruction\":[" + String.format(STEP, 1, 1) + "]}");
        // With only one step, even its text and the config's title "Two" are ignored.
        assertEquals("", text(other, R.id.trip_desc_search_title_tv));
        assertEquals(other.getContext().getString(R.string.smart_search_guide), text(other, R.id.trip_desc_title_tv));
    }

    @Test
    public void tappingAnOlderHistoryEntrySearchesItsRouteWithoutAddingAnother() {
        SmartSearchView search = showSearch("{}");
        // A one-slot array so the anonymous callback can increment it; it counts startLoading
        // calls, one per search.
        int[] searches = new int[1];
        search.setSearchRouteCallback(new SearchRouteCallback() {
            @Override public void startLoading() { searches[0]++; }
            @Override public void onSearchResult(com.zt.common.home.data.SmartHomeResponse response) { }
            @Override public void onError(int code, String message) { }
        });
        search.updateSearchInfo("{\"name\":\"上海\"}", "{\"name\":\"北京\"}");
        // Each fetchData after new stations adds a history entry.
        search.fetchData();
        search.updateSearchInfo("{\"name\":\"广州\"}", "{\"name\":\"深圳\"}");
        search.fetchData();
        android.view.ViewGroup history = search.findViewById(R.id.ll_smart_history_group);
        // The newer route sits at index 0, so index 1 is Shanghai to Beijing.
        assertEquals(2, history.getChildCount());

        history.getChildAt(1).performClick(); // the older entry
        // Three is the two fetchData calls plus the tap's search.
        assertEquals(3, searches[0]);
        assertEquals("上海", text(search, R.id.tv_smart_from_station));
        assertEquals("北京", text(search, R.id.tv_smart_to_station));
        // The count stays at two, so the repeated route was not added again.
        assertEquals(2, history.getChildCount());
    }
}
